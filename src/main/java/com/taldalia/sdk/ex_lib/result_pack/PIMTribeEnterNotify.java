/*
 * Group join notification that holds a flat copy of a TribeProfile plus the member list. The
 * constructor gives scalar fields zero, false or empty-string defaults, and setTribe then
 * overwrites all twenty profile fields from a profile. Neither the constructor nor setTribe
 * touches listTribeMen, so it stays null until it is set separately. Because setTribe copies
 * strings as they are, a null string in the profile replaces the empty default.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeMemProfile;
import com.taldalia.sdk.tribe.TribeProfile;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 加入群成员下行返回参数
 */
public class PIMTribeEnterNotify extends BaseResult {

    public int type;//群聊类型：1:兴趣群 2:企业群，
    public int tid;//群id
    public String name;//群名称
    public int creatorID;//创建者id
    public long createTime;//创建群时间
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
    public int memberCount;//群成员人数
    public boolean dnd;//群消息提示
    public String extension;//扩展字段
    public long version;//	当前群信息版本号，跟本地保存版本对比一致时，不更新，否则，本地拉取一次
    public long memVersion;//当前群成员信息版本号，跟本地保存版本对比,一致时，不更新，否则，本地拉取一次
    public List<TribeMemProfile> listTribeMen;//群成员列表


    /**
     * modifyRight and inviteeVerify are not assigned here, but as int fields they already start at
     * 0.
     */
    public PIMTribeEnterNotify() {
        type = 0;
        tid = 0;
        name = "";
        creatorID = 0;
        createTime = 0;
        announcement = "";
        introduce = "";
        image = "";
        memberLimit = 0;
        inviteMode = 0;
        verifyMode = 0;

        allrestricte_secs = 0;
        allrestricte_num = 0;
        memberCount = 0;
        dnd = false;
        extension = "";
        version = 0;
        memVersion = 0;

    }

    /**
     * Copies every profile field, including version and memVersion; tribeProfile must not be null.
     */
    public void setTribe(TribeProfile tribeProfile) {
        this.type = tribeProfile.type;
        this.tid = tribeProfile.tid;
        this.name = tribeProfile.name;
        this.creatorID = tribeProfile.creatorID;
        this.createTime = tribeProfile.createTime;
        this.announcement = tribeProfile.announcement;
        this.introduce = tribeProfile.introduce;
        this.image = tribeProfile.image;
        this.memberLimit = tribeProfile.memberLimit;
        this.inviteMode = tribeProfile.inviteMode;
        this.verifyMode = tribeProfile.verifyMode;
        this.modifyRight = tribeProfile.modifyRight;
        this.inviteeVerify = tribeProfile.inviteeVerify;
        this.allrestricte_secs = tribeProfile.allrestricte_secs;
        this.allrestricte_num = tribeProfile.allrestricte_num;
        this.memberCount = tribeProfile.memberCount;
        this.dnd = tribeProfile.dnd;
        this.extension = tribeProfile.extension;
        this.version = tribeProfile.version;
        this.memVersion = tribeProfile.memVersion;

    }
}
