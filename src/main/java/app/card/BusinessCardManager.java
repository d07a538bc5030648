/*
 * Keeps the signed-in session for the campus app as one shared instance: a token mirrored into the
 * "token" preference, a UserInfo2 profile, watermark and screen flags, the chosen card style
 * persisted as "card_pos", a lazily created UseInfo and push-related strings. refreshLogin fetches
 * the group config and copies its profile into the stored one. bindCard then fills a business-card
 * view from any UserInfo2 and compares that user with the stored profile to decide what to show.
 * login runs the IM client login on the calling thread and reports through a StatusCallback.
 * clearSession empties the token in memory and preferences and swaps in a fresh profile object.
 */
package app.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.util.LogUtil;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_zcode.ActivityZCode;
import com.gardevo.zhxy.new_version.activiy_userinfo.ActivityUserInfo;
import com.gardevo.zhxy.school.utils.http.loginByAccount.UseInfo;
import com.gardevo.zhxy.widget.CircleImageView;

import app.callback.ObjectCallback;
import app.callback.StatusCallback;
import app.group.detail.GroupConfigRequest;
import app.group.detail.GroupConfigResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import g.i.a.i.net.user.UserInfo2;
import app.userinfo.PrefUtil;

@SuppressWarnings("unused")
public class BusinessCardManager {
    /**
     * Created on first use by the synchronized getInstance, so concurrent first calls still share
     * one object.
     */
    private static BusinessCardManager instance;
    public boolean initialized;
    private String token = "";
    /**
     * setUserInfo copies into this object rather than replacing it, so a reference taken from
     * getUserInfo sees later refreshes; only clearSession swaps in a new object.
     */
    private UserInfo2 userInfo = new UserInfo2();
    private boolean water = false;
    private boolean screen = false;
    private String waterText = "";

    /**
     * Guards refreshLogin so that only one group-config request runs at a time; cleared when its
     * result arrives.
     */
    private boolean requesting = false;
    /**
     * Card style index loaded from the "card_pos" preference with default 0; bindCard maps 1 to 7
     * to their backgrounds and any other value to background 1.
     */
    private int cardPos = 0;

    public BusinessCardManager() {
        initialized = false;
        cardPos = PrefUtil.getInt("card_pos", 0);
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized BusinessCardManager getInstance() {
        if (instance == null) {
            instance = new BusinessCardManager();
        }
        return instance;
    }

    /**
     * 校内通信证当前登录用户信息
     */
    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public boolean isWater() {
        return water;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setWater(boolean water) {
        this.water = water;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public void setWaterText(String s) {
        waterText = s;
    }

    public String getWaterText() {
        return waterText;
    }

    /**
     * A call made while a request is still running returns at once and never invokes the listener.
     * Success means response code 0, which copies the returned profile into this manager before
     * reporting true.
     */
    public void refreshLogin(ObjectCallback listener) {
        if (requesting) {
            return;
        }
        requesting = true;

        GroupConfigRequest request = new GroupConfigRequest();
        request.start(new GroupConfigResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Cleared before the code check, so the next refreshLogin can start whether this
                // one succeeded or failed.
                requesting = false;
                // The cast relies on the task handing back the GroupConfigResponse instance passed
                // to start.
                GroupConfigResponse resp = (GroupConfigResponse) response;
                if (resp.code == 0) {
                    BusinessCardManager.getInstance().setUserInfo(resp.groupInfo);
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }
        });
    }

    // token ---------------------------------------------------------------------------------------
    public void setToken(String aToken) {
        // Stored in both the field and the preference; getToken reads only the preference.
        this.token = aToken;
        PrefUtil.putString("token", aToken);
    }

    public String getToken() {
        // Rereads the preference on every call and overwrites the field, so the preference is the
        // value that counts.
        token = PrefUtil.getString("token");
        return token;
    }

    public void setUserInfo(UserInfo2 oUserInfo2) {
        this.userInfo.copyFrom(oUserInfo2);
    }

    public void onCardDeleted(int id) {
    }

    /**
     * Persisted so the constructor restores the same style on the next start.
     */
    public void setCardPos(int aCardPos) {
        cardPos = aCardPos;
        PrefUtil.putInt("card_pos", cardPos);
    }

    public int getCardPos() {
        return cardPos;
    }

    /**
     * Every view id looked up below must exist in vBusinessCard. isMy adds the code and edit icons
     * and their click handlers. The phone row appears only when user.userId equals the stored
     * profile's userId; user.userId must be non-null because equals is called on it.
     */
    public void bindCard(final Context context, View vBusinessCard, final UserInfo2 user, boolean isMy) {
        // Read through the singleton, so it is the same value as the field.
        int cardPos = BusinessCardManager.getInstance().getCardPos();
        LinearLayout layoutEmail = vBusinessCard.findViewById(R.id.layoutEmail),
                layoutCity = vBusinessCard.findViewById(R.id.layoutCity);
        ImageView idBackground = vBusinessCard.findViewById(R.id.idBackground);
        ImageView myCode = vBusinessCard.findViewById(R.id.my_code);
        ImageView edtFlag = vBusinessCard.findViewById(R.id.edt_flag);
        ImageView orgLogo = vBusinessCard.findViewById(R.id.orgLogo);
        TextView userInRootName = vBusinessCard.findViewById(R.id.user_in_root_name);
        TextView name = vBusinessCard.findViewById(R.id.name);
        TextView account = vBusinessCard.findViewById(R.id.account);
        CircleImageView avatar = vBusinessCard.findViewById(R.id.avatar);

        ImageView iconPhone = vBusinessCard.findViewById(R.id.icon_phont);
        TextView inviteNum = vBusinessCard.findViewById(R.id.invite_num);
        View phoneLayout = vBusinessCard.findViewById(R.id.phoneLayout);
        ImageView iconEmail = vBusinessCard.findViewById(R.id.icon_email);
        TextView txtEmail = vBusinessCard.findViewById(R.id.txt_email);

        ImageView iconCity = vBusinessCard.findViewById(R.id.icon_city);
        TextView city = vBusinessCard.findViewById(R.id.city);

        View titleLine = vBusinessCard.findViewById(R.id.title_line);
        //是否是个人
        if (isMy) {
            myCode.setVisibility(View.VISIBLE);
            edtFlag.setVisibility(View.VISIBLE);

            // Tapping the card opens the profile screen for the stored signed-in profile, not for
            // the user passed in.
            vBusinessCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUserInfo.launch(context, getInstance().getUserInfo().userId, getInstance().getUserInfo().orgCode);
                }
            });
            myCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityZCode.class);
                    // The code screen receives the passed user's id under the extra "id".
                    intent.putExtra("id", user.userId);
                    context.startActivity(intent);
                }
            });
        } else {
            myCode.setVisibility(View.GONE);
            edtFlag.setVisibility(View.GONE);
        }

        userInRootName.setText(user.rootOrgName);

        // A non-empty nickname is shown in preference to the account name.
        if (!TextUtils.isEmpty(user.nickName)) {
            name.setText(user.nickName + "");
        } else {
            name.setText(user.userName + "");
        }
        // The card's own user: orgName "Dept" with postName "Teacher" gives "Dept|Teacher". An
        // empty orgName with a post name shows "Teacher".
        if (TextUtils.isEmpty(user.orgName) && TextUtils.isEmpty(user.postName)) {
            // With neither org nor post, the row is hidden and its text cleared so stale text from
            // a reused view does not remain.
            account.setText("");
            account.setVisibility(View.GONE);
        } else {
            account.setVisibility(View.VISIBLE);
            String strOrgPost = TextUtils.isEmpty(user.orgName) ? "" : user.orgName;
            if (!TextUtils.isEmpty(user.postName)) {
                strOrgPost += (TextUtils.isEmpty(strOrgPost) ? "" : "|") + user.postName;
            }
            account.setText(strOrgPost);
        }

        // The URL is the base address, then the photo path, then the size suffix; for photo
        // "/a.png" this gives base + "/a.png?_ps_=80_80". The placeholder shows while the image
        // loads and if loading fails.
        Glide.with(context).load(UrlUtils.getBaseUrl() + user.photo + UrlUtils.imageSizeSuffix)
                .placeholder(R.mipmap.default_female)
                .into(avatar);
        // Shows the phone row only on the card of the signed-in user.
        if (!user.userId.equals(getInstance().getUserInfo().userId)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
        }
        inviteNum.setText(user.tel + "");

        // Email and address rows are hidden and cleared when empty, and shown otherwise.
        if (TextUtils.isEmpty(user.email)) {
            layoutEmail.setVisibility(View.GONE);
            txtEmail.setText("");
        } else {
            layoutEmail.setVisibility(View.VISIBLE);
            txtEmail.setText(user.email + "");
        }

        if (TextUtils.isEmpty(user.address)) {
            city.setText("");
            layoutCity.setVisibility(View.GONE);
        } else {
            layoutCity.setVisibility(View.VISIBLE);
            city.setText(user.address + "");
        }
        // Positions 0 and 1 get the text_gray and text_34393f colours and the icon_z_code_bleak
        // code icon; every other position gets the t_while colours and the white icon set.
        if (cardPos == 1 || cardPos == 0) {
            inviteNum.setTextColor(context.getResources().getColor(R.color.text_gray));
            txtEmail.setTextColor(context.getResources().getColor(R.color.text_gray));
            city.setTextColor(context.getResources().getColor(R.color.text_gray));
            account.setTextColor(context.getResources().getColor(R.color.text_34393f));
            name.setTextColor(context.getResources().getColor(R.color.text_34393f));
            userInRootName.setTextColor(context.getResources().getColor(R.color.text_34393f));
            titleLine.setBackgroundColor(context.getResources().getColor(R.color.gray_line_new_other_while));
            iconPhone.setImageResource(R.mipmap.icon_business_card_number);
            iconEmail.setImageResource(R.mipmap.icon_business_card_mailbox);
            iconCity.setImageResource(R.mipmap.icon_business_card_position);
            myCode.setImageResource(R.mipmap.icon_z_code_bleak);
        } else {
            myCode.setImageResource(R.mipmap.icon_z_code_while);
            inviteNum.setTextColor(context.getResources().getColor(R.color.t_while));
            txtEmail.setTextColor(context.getResources().getColor(R.color.t_while));
            city.setTextColor(context.getResources().getColor(R.color.t_while));
            account.setTextColor(context.getResources().getColor(R.color.t_while));
            name.setTextColor(context.getResources().getColor(R.color.t_while));
            userInRootName.setTextColor(context.getResources().getColor(R.color.t_while));
            titleLine.setBackgroundColor(context.getResources().getColor(R.color.gray_line_new));
            iconPhone.setImageResource(R.mipmap.icon_phone_while);
            iconEmail.setImageResource(R.mipmap.icon_email_while);
            iconCity.setImageResource(R.mipmap.icon_location_while);

        }
        // Position 0 and any value outside 1 to 7 fall to the default and use bg_image_card_1, the
        // same as position 1.
        switch (cardPos) {
            case 1:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_1);
                break;
            case 2:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_2);
                break;
            case 3:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_3);
                break;
            case 4:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_4);
                break;
            case 5:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_5);
                break;
            case 6:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_6);
                break;
            case 7:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_7);
                break;
            default:
                idBackground.setBackgroundResource(R.mipmap.bg_image_card_1);
                break;
        }
    }

    /**
     * Holds the callback from the latest login call.
     */
    private StatusCallback httpListener = null;

    /**
     * Login returning -100 or 331 is reported as success, any other code as a failure with that
     * code, so the caller can try again.
     */
    public void login(String uid, String token, StatusCallback listenner) {
        httpListener = listenner;
        // Login returns a status code on the calling thread, so the listener has been called by
        // the time login returns.
        int code = PIMManager.getInstance().getClientService().Login(
                uid, token, 4, "invite", 1, true);
        LogUtil.i("znh_act_main", "@@@@@@=" + code + "   " + uid);
        if (code == -100 || code == 331) {
            httpListener.onStatus(true, "");
        } else {
            httpListener.onStatus(false, "" + code);
        }
    }

    /**
     * Any exception raised while reading the profile yields ""; a null userId is returned as it
     * is.
     */
    public String getUserId() {
        try {
            return getUserInfo().userId;
        } catch (Exception e) {
            return "";
        }
    }

    private UseInfo useInfo;

    public UseInfo getUseInfo() {
        // Never returns null: the first call creates an empty UseInfo that setUseInfo can replace.
        if (useInfo == null) {
            useInfo = new UseInfo();
        }
        return useInfo;
    }

    public void setUseInfo(UseInfo useInfo) {
        this.useInfo = useInfo;
    }

    private String imgUrl;
    private String registrationId;
    private String extras;

    public String getRegistrationId() {
        // The three getters here map a null value to "" so callers need no null check.
        return registrationId == null ? "" : registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getExtras() {
        return extras == null ? "" : extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /**
     * Clears the token in the field and in the preference and replaces the profile with a new
     * object, so references returned earlier keep the old data. useInfo, cardPos and the watermark
     * fields are left as they are.
     */
    public void clearSession() {
        this.token = "";
        PrefUtil.putString("token", "");
        this.userInfo = new UserInfo2();
    }
}
