/*
 * Holds a location reply for the page and turns it into JSON text. The caller fills the public
 * fields, then getResult builds an object with code and msg at the top and the coordinates and
 * address parts nested under result.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *app_define: 定位结果，返回给网页的数据 {code, msg, result:{lat, lon, address, ...}}
 **/
public class LocationResult {
    public int code;
    /**
     * The text fields start empty rather than null, so every key appears in the output even when
     * it was never set.
     */
    public String msg = "";
    public double lat;
    public double lon;
    public String address = "";
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String cityCode = "";
    public String adCode = "";

    public String getResult() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            JSONObject result = new JSONObject();
            result.put("lat", lat);
            result.put("lon", lon);
            result.put("address", address);
            result.put("country", country);
            result.put("province", province);
            result.put("city", city);
            result.put("district", district);
            result.put("street", street);
            result.put("cityCode", cityCode);
            result.put("adCode", adCode);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
