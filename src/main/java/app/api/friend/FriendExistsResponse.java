package app.api.friend;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiResult;

/** Whether the asked user is already a friend, from {exists}. */
public class FriendExistsResponse extends ApiResult {
    public boolean exists;

    @Override
    public void fitData(String data) {
        try {
            exists = new JSONObject(data).optBoolean("exists");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
