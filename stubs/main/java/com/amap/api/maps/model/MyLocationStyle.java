/* Stand-in for AMap's "my location" style (a renderer, not served here): the stand-in draws no location dot. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle anchor(float u, float v) {
        return this;
    }
}
