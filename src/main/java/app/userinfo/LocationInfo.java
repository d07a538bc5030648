/*
 * Mutable holder for a latitude, a longitude and a text description, starting at 0, 0 and an empty
 * string; the getters and setters read and write the public fields directly.
 */
package app.userinfo;

public class LocationInfo {
    public double latitude = 0;
    public double longitude = 0;
    public String description = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
