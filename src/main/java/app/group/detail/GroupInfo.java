/*
 * Holds a group's notice fields, filled from a JSON object by parse. parse reads notice and
 * noticeData as strings, then parses noticeData as a nested JSON object to pull its remark into
 * noticeRemark. A null argument leaves every field unchanged. Any exception is caught and printed,
 * so notice and noticeData may already be set while noticeRemark keeps its earlier value.
 */
package app.group.detail;

import app.net.ApiResult;

import org.json.JSONObject;

public class GroupInfo {

    /**
     * Starts as an empty string so it can be shown before parse runs; optString also gives "" for
     * a missing key.
     */
    public String notice = "";
    public String noticeData;
    public String noticeRemark = "";

    public void parse(JSONObject json) {
        if (json == null) return;
        try {
            // These locals are read and never used; only notice, noticeData and noticeRemark are kept on
            // the object.
            String configId = json.optString("configId");
            String isCategoryFlag = json.optString("isCategoryFlag");
            String createTime = json.optString("createTime");
            String groupType = json.optString("groupType");
            String groupId = json.optString("groupId");
            String topFlag = json.optString("topFlag");
            String groupName = json.optString("groupName");
            String nickName = json.optString("nickName");
            String memberCnt = json.optString("memberCnt");
            String userId = json.optString("userId");
            String groupQrCode = json.optString("groupQrCode");
            notice = json.optString("notice");//公告
            String groupCode = json.optString("groupCode");
            String groupPhoto = ApiResult.getPhoto(json.optString("groupPhoto"));
            String rootOrg = json.optString("rootOrg");
            String groupVersion = json.optString("groupVersion");
            String opraterType = json.optString("opraterType");
            String isvalidate = json.optString("isvalidate");
            String relationId = json.optString("relationId");
            String remark = json.optString("remark");
            String updaterOrg = json.optString("updaterOrg");
            String creator = json.optString("creator");
            String isDel = json.optString("isDel");
            String ShieldingTpye = json.optString("ShieldingTpye");
            String updater = json.optString("updater");
            String groupMaster = json.optString("groupMaster");//管理员
            String updateTime = json.optString("updateTime");
            String creatorOrg = json.optString("creatorOrg");
            String groupUserVersion = json.optString("groupUserVersion");
            noticeData = json.optString("noticeData");
            // noticeData is a JSON document stored inside a string. When the key is absent,
            // optString returns "" and this constructor throws, which the catch below absorbs.
            JSONObject noticeJson = new JSONObject(noticeData);
            noticeRemark = noticeJson.optString("remark");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
