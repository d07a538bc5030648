/*
 * Gson parses the data string into a list of FriendInfo.
 */
package app.api.contact;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiResult;

/** The signed-in user's friends, from a JSON array of FriendInfo. */
public class FriendListResponse extends ApiResult {
    public List<FriendInfo> friends = new ArrayList<>();

    @Override
    public void fitData(String data) {
        List<FriendInfo> parsed = new Gson().fromJson(data, new TypeToken<List<FriendInfo>>() {
        }.getType());
        // Gson gives null for empty input. In that case the previous list is kept, which is an
        // empty list when nothing was parsed before.
        if (parsed != null) {
            friends = parsed;
        }
    }
}
