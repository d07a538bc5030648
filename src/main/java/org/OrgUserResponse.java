package org;

import app.net.ApiResult;
import g.i.a.i.net.user.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON array reply into userInfos, with one UserInfo2 per element in array order.
 */
public class OrgUserResponse extends ApiResult {
    public List<UserInfo2> userInfos = new ArrayList<>();

    @Override
    public void fitData(String jsonStr) {
        try {
            JSONArray json = new JSONArray(jsonStr);
            for (int i = 0; i < json.length(); i++) {
                // getJSONObject throws on a non-object element, which ends the loop and keeps the
                // users added so far.
                JSONObject item = json.getJSONObject(i);
                UserInfo2 user_info = new UserInfo2();
                user_info.fromJson(item);
                // userInfos is not cleared first, so two fitData calls on one instance add both
                // replies to the list.
                userInfos.add(user_info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
