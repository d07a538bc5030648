/* Stand-in for AMap's map settings (a renderer, not served here): the stand-in draws no controls. */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
