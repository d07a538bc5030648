/*
 * Group profile update notification that mirrors a TribeUpdateProfile field by field. tribeField
 * is carried with the values, and setData copies every value field whatever tribeField holds. The
 * constructor gives text fields empty strings and numbers zero, so a notification that was never
 * filled reads as empty rather than null. Strings copied by setData replace these defaults as they
 * are, null included.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeUpdateProfile;
import com.taldalia.sdk.util.BaseResult;

/**
 * 更新群信息下行返回参数
 */
public class PIMTribeUpdateProfile extends BaseResult {

    public int tid;// 群id
    public int tribeField;// 字段
    public int type;//群聊类型：1:兴趣群 2:企业群，
    public String name;//群名称
    public String announcement;//公告信息
    public String introduce;//群简介
    public String image;//群头像
    public int memberLimit;//单群成员上限
    public int inviteMode;//邀请模式， 0:允许所有人，1:禁止普通成员
    public int verifyMode;//群验证,  0:加群自由，1:加群需要审核
    public int modifyRight;//修改群信息权限 0:普通成员可修改，1:普通成员不可修改
    public int inviteeVerify;//受邀人验证,	0:不用同意，1:需要同意
    public int allrestricte_secs;//全员禁言，0时，不禁言，非0时，此值，表示禁言等秒数。
    public int allrestricte_num;//全员禁言，0时，不禁言，非0时，此值，表示禁言等次数。例如，3次
    public boolean dnd;//群消息提示
    public String alias;//展示名称

    /**
     * tid, modifyRight and inviteeVerify are not assigned here; as int fields they start at 0
     * anyway.
     */
    public PIMTribeUpdateProfile() {
        tribeField = 0;
        type = 0;
        name = "";
        announcement = "";
        introduce = "";
        image = "";
        memberLimit = 0;
        inviteMode = 0;
        verifyMode = 0;
        allrestricte_secs = 0;
        allrestricte_num = 0;
        dnd = false;
        alias = "";

    }

    /**
     * Plain copy of all sixteen fields; tribeUpdateProfile must not be null.
     */
    public void setData(TribeUpdateProfile tribeUpdateProfile) {
        this.tid = tribeUpdateProfile.tid;
        this.tribeField = tribeUpdateProfile.tribeField;
        this.type = tribeUpdateProfile.type;
        this.name = tribeUpdateProfile.name;
        this.announcement = tribeUpdateProfile.announcement;
        this.introduce = tribeUpdateProfile.introduce;
        this.image = tribeUpdateProfile.image;
        this.memberLimit = tribeUpdateProfile.memberLimit;
        this.inviteMode = tribeUpdateProfile.inviteMode;
        this.verifyMode = tribeUpdateProfile.verifyMode;
        this.modifyRight = tribeUpdateProfile.modifyRight;
        this.inviteeVerify = tribeUpdateProfile.inviteeVerify;
        this.allrestricte_secs = tribeUpdateProfile.allrestricte_secs;
        this.allrestricte_num = tribeUpdateProfile.allrestricte_num;
        this.dnd = tribeUpdateProfile.dnd;
        this.alias = tribeUpdateProfile.alias;
    }
}
