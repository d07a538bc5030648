package com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *app_define: 网页下拉框的数据：[{value, id, isdef}]
 **/
public class WebSelectResut {

    /** The page's options, in order; text that is not such a JSON array gives no options. */
    public List<ItemWebSelect> fixPara(String prarmeter) {
        List<ItemWebSelect> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prarmeter);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                items.add(new ItemWebSelect(object.optString("value"), object.optString("id"), object.optInt("isdef")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
