/*
 * Turns the chosen images into JSON text for the page. getResult writes code and msg, then one
 * object per MediaItem under result, in list order, each with its path, width and height.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.localimage.ui.MediaItem;

/**
 *app_define: 选择图片结果，返回给网页的数据 {code, msg, result:[{path, width, height}]}
 **/
public class PicResult {
    public int code;
    public String msg = "";
    /**
     * Starts as an empty list, so with no images result is an empty array rather than a missing
     * key.
     */
    public List<MediaItem> imageBeans = new ArrayList<>();

    public String getResult() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            JSONArray result = new JSONArray();
            for (MediaItem item : imageBeans) {
                JSONObject image = new JSONObject();
                image.put("path", item.getPath());
                image.put("width", item.width);
                image.put("height", item.height);
                result.put(image);
            }
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
