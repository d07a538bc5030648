/*
 * Adds a title string to the location data inherited from LocationInfo.
 */
package app.card;

import app.userinfo.LocationInfo;

public class ExtraItem extends LocationInfo {
    public String title;
}
