/*
 * Holds one app version record, with its text, file, size and force flag, filled in by Gson from
 * the version query response, since Gson writes matching JSON keys straight into these public
 * fields. Every field can also be read and set through plain accessors.
 */
package com.gardevo.zhxy.school.utils.http.queryAppVersion;

public class AppVersionInfo {
    public String aboutId;
    public String aboutType;
    public String version;
    /**
     * createTime is kept as the raw text from the response; no date parsing happens here.
     */
    public String createTime;
    public String content;
    public String remark;
    public String isDel;
    public String appFile;
    public String creator;
    public String creatorOrg;
    public String clientType;
    /**
     * A JSON number maps here; if the key is missing, Gson leaves the default 0.
     */
    public long size;
    public String isForce;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getAppFile() {
        return appFile;
    }

    public void setAppFile(String appFile) {
        this.appFile = appFile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatorOrg() {
        return creatorOrg;
    }

    public void setCreatorOrg(String creatorOrg) {
        this.creatorOrg = creatorOrg;
    }

    public String getAboutId() {
        return aboutId;
    }

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }

    public String getAboutType() {
        return aboutType;
    }

    public void setAboutType(String aboutType) {
        this.aboutType = aboutType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Never returns null: a missing force flag reads as an empty string, so callers can call
     * equals on it without a null check, while the public field itself may still hold null.
     */
    public String getIsForce() {
        return isForce == null ? "" : isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

}
