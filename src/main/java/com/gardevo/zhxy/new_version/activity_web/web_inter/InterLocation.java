/*
 * Callback contract through which a LocationResult is handed to an implementer.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.LocationResult;

/**
 *app_define: 定位
 **/
public interface InterLocation {

    void location(LocationResult locationResult);
}
