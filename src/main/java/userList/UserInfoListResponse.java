package userList;

import app.net.ApiResult;
import g.i.a.i.net.user.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a JSON array reply into userInfos, with one UserInfo2 per element.
 */
public class UserInfoListResponse extends ApiResult {

    public List<UserInfo2> userInfos = new ArrayList<>();

    @Override
    public void fitData(String jsonStr) {
        try {
            JSONArray array = new JSONArray(jsonStr);
            // Cleared only after the array parses, so a malformed reply leaves the previous list
            // intact.
            userInfos.clear();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for a non-object element, and that null is passed on
                // to fromJson.
                JSONObject json = array.optJSONObject(i);
                UserInfo2 form = new UserInfo2();
                form.fromJson(json);
                userInfos.add(form);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
