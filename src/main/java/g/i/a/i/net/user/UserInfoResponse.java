/*
 * Parses a response body as one JSON object into the userInfo held here; malformed JSON is printed
 * and leaves userInfo unchanged.
 */
package g.i.a.i.net.user;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiResult;

public class UserInfoResponse extends ApiResult {
    public UserInfo2 userInfo = new UserInfo2();
    @Override
    public void fitData(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            userInfo.fromJson(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
