/*
 * Parses a JSON object reply into the group-detail object, which is created along with the
 * response and filled in place by its parse method.
 */
package app.groupinfo;

import app.group.detail.GroupInfo;
import app.net.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoResponse extends ApiResult {
    public GroupInfo groupDetail = new GroupInfo();

    @Override
    public void fitData(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // If the reply is not an object, the constructor throws and groupDetail is left as it
            // was.
            groupDetail.parse(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
