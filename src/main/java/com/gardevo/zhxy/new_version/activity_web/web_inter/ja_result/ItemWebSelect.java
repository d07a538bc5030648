/*
 * Holds one dropdown option (value, id and a default flag), filled from a JSON object and
 * serialized back into a code/msg/result reply string.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *app_define: 网页javascript调用插件，返回给网页的数据
 **/
public class ItemWebSelect {

    public ItemWebSelect() {

    }

    public ItemWebSelect(String value, String id, int isdef) {
        this.value = value;
        this.id = id;
        this.isdef = isdef;
    }

    /**
     * value : 北京市
     * id : 2
     * isdef : 0
     */

    public String value;
    public String id;
    public int isdef;// 默认的是否被选中


    /**
     * A missing value or id becomes "", and a missing isdef becomes 0.
     */
    public void fixData(JSONObject obj) {
        this.value = obj.optString("value");
        this.id = obj.optString("id");
        this.isdef = obj.optInt("isdef", 0);
    }

    /**
     * app_define: 返回网页
     * <p>
     * code 0
     * msg 成功信息
     * result:("value":value,"id":id)
     **/
    public String getResult(int code, String msg) {
        // Example: code 0, msg "ok", value "A" and id "2" give
        // {"code":0,"msg":"ok","result":{"value":"A","id":"2"}}. isdef is not included, and a null
        // value or id leaves that key out.
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            JSONObject result = new JSONObject();
            result.put("value", value);
            result.put("id", id);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
