/*
 * Turns the data array of a menu reply into MenuItem objects in menuList, which is rebuilt from
 * empty on each fitData call.
 */
package app.menu2;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜单一级目录
 */
public class MenuListResult extends ApiResult {

    public List<MenuItem> menuList = new ArrayList<>();

    @Override
    public void fitData(String str) {
        try {
            menuList.clear();
        JSONArray array = new JSONArray(str);
            for (int i = 0;i < array.length();i++){
                // getJSONObject throws on a non-object element; the catch ends parsing there, and
                // the items already added are kept.
                JSONObject infoOjb = array.getJSONObject(i);
                MenuItem bean = new MenuItem();
                infoOjb.optBoolean("valid");
                infoOjb.optBoolean("default");
                bean.name = infoOjb.optString("name");
                // optInt gives 0 when orderNum is missing or not numeric, so such items all share
                // order 0.
                bean.orderNum = infoOjb.optInt("orderNum");
                bean.code = infoOjb.optString("code");
                bean.headIcon = infoOjb.optString("headIcon");
                bean.icon = infoOjb.optString("icon");
                menuList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
