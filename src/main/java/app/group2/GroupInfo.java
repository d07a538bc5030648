/*
 * Holds the display fields of one group read from a JSON object. fromJson copies six string fields
 * and leaves extra untouched.
 */
package app.group2;

import org.json.JSONObject;

public class GroupInfo {
    public String groupName;
    public String remark;
    public String groupId;
    public String groupCode;
    public String memberCnt;
    public String groupPhoto;
    // not read from JSON
    public String extra;

    /**
     * optString yields an empty string for a missing key, so each copied field is non-null after
     * this call. Numeric JSON values come back as their text, so memberCnt may read, for example,
     * "12".
     */
    public void fromJson(JSONObject json) {
        json.optString("updater");
        json.optString("groupType");
        json.optString("createTime");
        this.groupName = json.optString("groupName");
        json.optString("updateTime");
        this.remark = json.optString("remark");
        json.optString("creatorOrg");
        json.optString("groupQrCode");
        this.groupCode = json.optString("groupCode");
        json.optString("updaterOrg");
        json.optString("isvalidate");
        json.optString("creator");
        this.groupId = json.optString("groupId");
        json.optString("isDel");
        this.memberCnt = json.optString("memberCnt");
        this.groupPhoto = json.optString("groupPhoto");
        json.optInt("groupUserVersion");
        json.optString("rootOrg");
        json.optInt("groupVersion");
    }
}
