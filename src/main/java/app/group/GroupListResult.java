/*
 * Parses the data array of a group-list reply into GroupInfo objects in groupList, handing each
 * element to GroupInfo.fromJson.
 */
package app.group;

import java.util.ArrayList;
import java.util.List;

import app.group2.GroupInfo;
import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群列表
 */
public class GroupListResult extends ApiResult {

    public List<GroupInfo> groupList = new ArrayList<>();

    @Override
    public void fitData(String str) {
        try {
            groupList.clear();
        JSONArray array = new JSONArray(str);
            for (int i = 0;i < array.length();i++){
                // getJSONObject throws on a non-object element; the catch then ends the loop, and
                // groups parsed up to that point stay in the list.
                JSONObject infoOjb = array.getJSONObject(i);
                GroupInfo bean = new GroupInfo();
                bean.fromJson(infoOjb);
                groupList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
