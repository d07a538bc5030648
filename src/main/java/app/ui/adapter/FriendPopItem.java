/*
 * Data for one popup row: its title, icon path and icon type.
 */
package app.ui.adapter;

public class FriendPopItem {
    public String iconPath;
    public String title;
    public String type;
}
