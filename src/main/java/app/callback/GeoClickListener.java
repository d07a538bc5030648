/*
 * Reports a picked map position with its address, or an error for a city.
 */
package app.callback;

public interface GeoClickListener {
    void err(String city);
    void clickPos(double lat,double lng,String address);
}
