/*
 * Holds one organization of the logged-in user, filled by parse. orgCode starts as "" rather than
 * null, and parse keeps it a string, since optString gives "" for a missing key.
 */
package app.org;

import org.json.JSONObject;

/**
 * 当前登陆用户所有机构的组织
 */
public class OrgInfo {

    public String orgCode;//机构对应的code
    public String orgName;//机构名称
    public String orgIcon;//机构图标
    public int orderNum;//排序号

    public OrgInfo() {
        this.orgCode = "";
    }

    public void parse(JSONObject obj) {
        obj.optString("orgShortName");
        this.orgCode = obj.optString("orgCode");
        obj.optString("orgParentCode");
        this.orderNum = obj.optInt("orderNum");
        this.orgName = obj.optString("orgName");
        obj.optString("selected");
        this.orgIcon = obj.optString("orgIcon");
    }
}
