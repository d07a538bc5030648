/* Stand-in for AMap's location SDK (not served here): the listener of location fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
