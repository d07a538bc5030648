/*
 * Turns the data array of a collect-list reply into CollectItem objects held in collectList,
 * rebuilding the list from empty each time fitData runs.
 */
package app.favorite;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏列表
 */
public class CollectListResult extends ApiResult {

    public List<CollectItem> collectList = new ArrayList<>();

    @Override
    public void fitData(String str) {
        try {
            // Cleared before parsing, so a reused result never mixes two replies; if the string is
            // not a JSON array the list stays empty.
            collectList.clear();
        JSONArray array = new JSONArray(str);
            for (int i = 0;i < array.length();i++){
                JSONObject infoOjb = array.optJSONObject(i);
                CollectItem bean = new CollectItem();
                bean.content = infoOjb.optString("content");
                bean.time = infoOjb.optString("createTime");
                bean.title = infoOjb.optString("title");
                infoOjb.optString("isDel");
                bean.type = infoOjb.optString("collectType");
                bean.remark = infoOjb.optString("remark");
                infoOjb.optString("file");
                infoOjb.optString("userId");
                infoOjb.optString("orderNum");
                // The item id comes from the capitalised key "Id"; optString gives an empty string
                // when it is absent.
                bean.collectId =infoOjb.optString("Id");
                infoOjb.optString("rootOrg");
                // creator becomes sender and createTime becomes time, so the item's field names
                // differ from the reply's keys.
                bean.sender = infoOjb.optString("creator");
                collectList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
