package userSearch;

import app.card.BusinessCardManager;
import app.net.ApiResult;
import g.i.a.i.net.user.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON array of users into userInfos, leaving out any entry whose userId equals that of
 * the current user held by BusinessCardManager.
 */
public class UserSearchResponse extends ApiResult {
    public List<UserInfo2> userInfos = new ArrayList<>();

    @Override
    public void fitData(String jsonStr) {
        try {
            // Cleared before parsing, so a malformed reply leaves the list empty rather than
            // stale.
            userInfos.clear();
            JSONArray json = new JSONArray(jsonStr);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                UserInfo2 user_info = new UserInfo2();
                user_info.fromJson(item);
                // For example, if the current user is "u1", a reply listing u1 and u2 keeps only
                // u2.
                if (!user_info.userId.equals(BusinessCardManager.getInstance().getUserInfo().userId)) {
                    userInfos.add(user_info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
