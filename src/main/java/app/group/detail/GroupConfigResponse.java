/*
 * Parses a JSON object reply that has an "info" object and an optional "config" object. fitData
 * passes info to groupInfo first. Then, only when config is present, it copies watermarkText,
 * watermark and screen into the public fields. A malformed string is caught and printed, and the
 * fields keep their prior values.
 */
package app.group.detail;

import app.net.ApiResult;
import g.i.a.i.net.user.UserInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupConfigResponse extends ApiResult {

    public int watermark;
    public String watermarkText;
    public int screen;
    public UserInfo2 groupInfo = new UserInfo2();

    @Override
    public void fitData(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONObject configJson = json.optJSONObject("config");
            JSONObject groupJson = json.optJSONObject("info");
            groupInfo.fromJson(groupJson);
            // Without a config object, watermark and screen keep their current values, which are 0
            // on a fresh instance, and watermarkText stays null.
            if (configJson == null) return;
            String lockPsw = configJson.optString("lockPsw");
            String createTime = configJson.optString("createTime");
            String lockFlag = configJson.optString("lockFlag");
            String ShieldingTpye = configJson.optString("ShieldingTpye");
            String userId = configJson.optString("userId");
            String isCategoryFlag = configJson.optString("isCategoryFlag");
            String configId = configJson.optString("configId");
            watermarkText = configJson.optString("watermarkText");
            // optInt yields 0 when the key is missing or not numeric, so 0 is also what a missing
            // watermark looks like.
            watermark = configJson.optInt("watermark");
            screen = configJson.optInt("screen");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
