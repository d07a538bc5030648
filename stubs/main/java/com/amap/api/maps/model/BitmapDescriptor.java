/* Stand-in for AMap's marker picture (a renderer, not served here): the drawable resource it names. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
