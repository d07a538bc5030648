/*
 * Holds the signed-in person's data. Every getter returns "" instead of null, so views can show
 * the values directly.
 */
package com.gardevo.zhxy.school.utils.http.loginByAccount;

/**
 * What the school login answers (parsed by Gson from its data): the form token, the home page and
 * the signed-in person. A missing value reads as "".
 */
public class UseInfo {
    /**
     * The defaults cover a key the answer leaves out. The getters' checks cover a null written in
     * later, either by Gson for an explicit null or by setToken(null).
     */
    public String token = "";
    public String indexUrl = "";
    public String userId = "";
    public String orgName = "";
    public String headImg = "";
    public String name = "";
    public String tel = "";
    public String email = "";
    public String userTypeName = "";
    public String userNote = "";

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getIndexUrl() {
        return indexUrl == null ? "" : indexUrl;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getUserTypeName() {
        return userTypeName == null ? "" : userTypeName;
    }

    public String getUserNote() {
        return userNote == null ? "" : userNote;
    }

    /**
     * Stores null as given; getToken still returns "".
     */
    public void setToken(String token) {
        this.token = token;
    }
}
