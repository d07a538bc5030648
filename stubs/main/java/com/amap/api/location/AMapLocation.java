/*
 * Stand-in for AMap's location SDK (not served here): one fix. The device gives coordinates only;
 * the address parts, filled by AMap's servers in the real SDK, stay "".
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 0 for a fix; 12 when the device has no location (no permission or no provider). */
    private int errorCode;
    private String errorInfo = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return "gps".equals(getProvider()) ? 1 : 5;
    }

    public String getAddress() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public int getGpsAccuracyStatus() {
        return "gps".equals(getProvider()) ? 1 : 0;
    }
}
