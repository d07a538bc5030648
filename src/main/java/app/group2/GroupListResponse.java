/*
 * Turns a JSON array reply into a list of GroupInfo objects, one per element, replacing any
 * earlier contents.
 */
package app.group2;

import app.net.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListResponse extends ApiResult {
    public List<GroupInfo> groups = new ArrayList<>();

    @Override
    public void fitData(String json) {
        try {
            groups.clear();
            JSONArray array = new JSONArray(json);
            // getJSONObject throws if an element is not an object. The catch then ends the loop,
            // and the groups parsed before that element are kept.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                GroupInfo bean = new GroupInfo();
                bean.fromJson(item);
                groups.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
