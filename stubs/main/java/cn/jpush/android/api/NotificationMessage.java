/*
 * Stand-in for the JPush client SDK's opened-notification bean (not served here): the extras JSON
 * that the notification carried.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras = "";
}
