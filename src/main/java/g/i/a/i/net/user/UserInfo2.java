/*
 * Holds a user or friend profile as plain strings. fromJson fills it from a JSON object, reading
 * each key with optString, so a missing key yields the empty string; it passes both photo values
 * through ApiResult.getPhoto. copyFrom copies values over from another instance one field at a
 * time. The three friend identity fields start as null, whereas every other field starts as the
 * empty string.
 */
package g.i.a.i.net.user;

import org.json.JSONObject;

import app.net.ApiResult;

public  class UserInfo2 {
    public String importantFlag = "";
    public String friendUserName = "";
    public String friendType = "";
    public String createTime = "";
    public String sex = "";
    public String puserId = "";
    public String numSegment = "";
    public String remark = "";
    public String tel = "";
    public String photo = "";
    public String userPhoto = "";
    public String password = "";
    public String isDel = "";
    public String area = "";
    public String postName = "";
    public String postType = "";
    public String nickName = "";
    public String orgCode = "";
    public String userId = "";
    public String userName = "";
    public String isValidate = "";
    public String topFlag = "";
    public String userCode = "";
    public String updateTime = "";
    public String rootOrgName = "";
    public String rootOrgPhoto = "";
    public String qrCode = "";
    public String birthDay = "";
    public String orgName = "";
    public String postId = "";
    public String address = "";
    public String email = "";
    public String userNum = "";
    public String myGroupVersion = "";
    public String rootOrg = "";
    public String friendUser;//好友用户账号
    public String friendUserId;//好友用户id
    public String friendId;//好友用户userId

    /**
     * Assigns every field, so a reused instance keeps nothing from earlier data; a null jo throws
     * NullPointerException on the first read.
     */
    public void fromJson(JSONObject jo) {
        importantFlag = jo.optString("importantFlag");
        // The JSON keys for the friend fields are spelled frient while the Java names say friend,
        // so renaming either side breaks the mapping.
        friendUserName = jo.optString("frientUserName");
        friendType = jo.optString("frientType");
        createTime = jo.optString("createTime");
        sex = jo.optString("sex");
        puserId = jo.optString("puserId");
        numSegment = jo.optString("numSegment");
        remark = jo.optString("remark");
        topFlag = jo.optString("topFlag");
        tel = jo.optString("tel");
        // userPhoto has to be read before photo, because photo is derived from it; moving this
        // line below 504 would feed getPhoto the empty string or a previous value.
        userPhoto = jo.optString("userPhoto");
        userNum = jo.optString("userNum");
        // photo isn't read from the JSON; it exists only as the getPhoto result for userPhoto.
        photo = ApiResult.getPhoto(userPhoto);
        password = jo.optString("password");
        isDel = jo.optString("isDel");
        area = jo.optString("area");
        postName = jo.optString("postName");
        nickName = jo.optString("nickName");
        orgCode = jo.optString("orgCode");
        userId = jo.optString("userId");
        userName = jo.optString("userName");
        isValidate = jo.optString("isValidate");
        userCode = jo.optString("userCode");
        updateTime = jo.optString("updateTime");
        rootOrgName = jo.optString("rootOrgName");
        // Only the getPhoto result is stored; the raw rootOrgPhoto value from the JSON isn't kept.
        rootOrgPhoto = ApiResult.getPhoto(jo.optString("rootOrgPhoto"));
        qrCode = jo.optString("qrCode");
        birthDay = jo.optString("birthDay");
        orgName = jo.optString("orgName");
        postId = jo.optString("postId");
        postType = jo.optString("postType");
        address = jo.optString("address");
        email = jo.optString("email");
        myGroupVersion = jo.optString("myGroupVersion");
        rootOrg = jo.optString("rootOrg");
        friendUser = jo.optString("frientUser");
        friendUserId = jo.optString("frientUserId");
        friendId = jo.optString("frientId");
    }

    public void copyFrom(UserInfo2 bean) {
        // A null source leaves this object unchanged.
        if (bean == null) return;
        this.importantFlag = bean.importantFlag;
        this.friendUserName = bean.friendUserName;
        this.friendType = bean.friendType;
        this.createTime = bean.createTime;
        this.sex = bean.sex;
        this.puserId = bean.puserId;
        this.numSegment  = bean.numSegment;
        this.remark = bean.remark ;
        this.postType = bean.postType;
        this.userNum = bean.userNum;
        this.tel  = bean.tel;
        // photo is copied in its already-derived form, so getPhoto isn't applied a second time.
        this.photo = bean.photo;
        this.password  = bean.password;
        this.isDel   = bean.isDel;
        this.area = bean.area;
        this.postName = bean.postName;
        this.nickName = bean.nickName;
        this.orgCode  = bean.orgCode;
        this.userId  = bean.userId;
        this.userName = bean.userName;
        this.isValidate  = bean.isValidate;
        this.userCode  = bean.userCode;
        this.updateTime = bean.updateTime;
        this.rootOrgName = bean.rootOrgName;
        this.qrCode  = bean.qrCode;
        this.birthDay  = bean.birthDay;
        this.orgName = bean.orgName;
        this.postId  = bean.postId;
        this.address = bean.address;
        this.email = bean.email;
        this.myGroupVersion  = bean.myGroupVersion;
        this.rootOrg = bean.rootOrg;
        this.rootOrgPhoto = bean.rootOrgPhoto;
        this.friendUser = bean.friendUser;
        this.friendUserId = bean.friendUserId;
        this.friendId = bean.friendId;

    }
}
