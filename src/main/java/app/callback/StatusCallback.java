/*
 * Callback reporting a success flag together with a message string.
 */
package app.callback;

public interface StatusCallback {

    void onStatus(boolean status, String msg);

}
