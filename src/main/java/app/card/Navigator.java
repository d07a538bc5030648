/*
 * Static helpers that start the app's screens. startHome first runs the IM login with either the
 * token session or the school-login session, then opens the web index page when UseInfo supplies
 * its URL, else the native home screen. The other helpers start a screen from a Context, an
 * Activity or a Fragment.
 */
package app.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.callback.StatusCallback;

import com.gardevo.zhxy.new_version.activity_web.ActivityIndexPageWebTitle;
import com.gardevo.zhxy.push_hw.ToolPushCom;
import com.gardevo.zhxy.school.activity.SchoolHomeActivity;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;

public class Navigator {

    public static void startLogin(Context context, boolean newTask) {
        Intent intent = new Intent(context, SchoolLoginActivity.class);
        if (newTask) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //跳转到首页
    public static void startHome(final Context context) {
        // Signed in: the IM login follows, and push is registered once it is accepted. The token
        // start keeps the session in UserInfo2 and the token preference, the school login in UseInfo.
        BusinessCardManager card = BusinessCardManager.getInstance();
        // An empty stored token selects the school-login session kept in UseInfo.
        boolean school = TextUtils.isEmpty(card.getToken());
        card.login(school ? card.getUseInfo().getUserId() : card.getUserId(),
                school ? card.getUseInfo().getToken() : card.getToken(), new StatusCallback() {
                    @Override
                    public void onStatus(boolean succeed, String message) {
                        if (succeed) {
                            // The cast requires startHome to be given an Activity; because login
                            // reports synchronously, this runs before startHome continues.
                            ToolPushCom.getInstance().regeistPush((Activity) context);
                        }
                    }
                });
        String url = null;
        // Any exception while reading the URL leaves it null, which falls through to the native
        // home screen.
        try {
            url = BusinessCardManager.getInstance().getUseInfo().getIndexUrl();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(url)) {
            ActivityIndexPageWebTitle.toWeb(context, url);
        } else {
            Intent intent = new Intent(context, SchoolHomeActivity.class);
            context.startActivity(intent);
        }
    }

    //带type
    public static void startHomeWithType(Context context, String type) {
        Intent intent = new Intent(context, SchoolHomeActivity.class);
        // The target screen reads the given type from the "type" extra.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //跳转到N页面（activity）
    public static void startActivityOf(Activity from, Class<?> toClass) {
        Intent intent = new Intent(from, toClass);
        from.startActivity(intent);
    }

    public static void startFragmentActivity(Fragment from, Class<?> toClass) {
        // The fragment must be attached, since the intent takes its context from getContext.
        Intent intent = new Intent(from.getContext(), toClass);
        from.startActivity(intent);
    }
}
