/*
 * Accepts a friend-add reply by only checking that the data parses as a JSON array; nothing is
 * kept.
 */
package app.friend;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加好友返回
 *
 */
public class FriendAddResult extends ApiResult{

    @Override
    public void fitData(String str) {
        try {
            new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
