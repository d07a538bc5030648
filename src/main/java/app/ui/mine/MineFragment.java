/*
 * Drives the profile screen of the host activity. onCreateView inflates the layout and stores the
 * clickable rows, and onActivityCreated then wires them to one click handler and draws the user
 * card, so the two must run in that order. A pull-to-refresh fetches the group configuration and
 * redraws the card from it. The logout row goes through a confirm dialog, a server ping, removal
 * of the push token and clearing of the stored login before the login screen replaces the host
 * activity.
 */
package app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.hms.aaid.HmsInstanceId;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_collect.ActivityMyCollect;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.login.ActivityYSYLogin;
import com.gardevo.zhxy.new_version.set_pack.AboutActivity;
import com.gardevo.zhxy.new_version.set_pack.ActiityAccountSafe;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;

import app.api.ping.PingRequest;
import app.api.ping.PingResponse;
import app.base.BaseFragment;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.group.detail.GroupConfigRequest;
import app.group.detail.GroupConfigResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.push.HmsHelper;
import app.userinfo.DensityUtil;
import app.userinfo.PrefUtil;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    protected TextView title;
    private RelativeLayout changeOrgLayout;
    private SwipeRefreshLayout refreshView;
    private RelativeLayout faceback_my;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself. The rows stored below are assigned only here, so initEvent
        // would throw if it ran before this method.
        View view = inflater.inflate(R.layout.fragment_my_self, container, false);
        title = (TextView) view.findViewById(R.id.title);
        rootView = view.findViewById(R.id.root_main);
        refreshView = (SwipeRefreshLayout) view.findViewById(R.id.reflushView);
        changeOrgLayout = (RelativeLayout) view.findViewById(R.id.changeOrg);
        faceback_my = (RelativeLayout) view.findViewById(R.id.faceback_my);
        myCollect = (RelativeLayout) view.findViewById(R.id.my_collect);
        dont_disturb_my = (RelativeLayout) view.findViewById(R.id.dont_disturb_my);
        screanZcode = (RelativeLayout) view.findViewById(R.id.screanZcode);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initEvent needs the views found in onCreateView, and loadBackground needs the host
        // activity's layout to exist, which is why both wait for this callback.
        initEvent();
        loadBackground();
    }

    public void loadBackground() {
        // The card container is looked up in the host activity's view tree, not in this fragment's
        // view, so the host layout must contain layout_my_info_bg. getActivity() is null once the
        // fragment is detached, which is why the refresh callback checks it before calling here.
        View parent = getActivity().findViewById(R.id.layout_my_info_bg);
        // The card is drawn from whatever user info BusinessCardManager holds at this moment, so a
        // refresh must store the new info before calling this method.
        BusinessCardManager.getInstance().bindCard(getContext(), parent, BusinessCardManager.getInstance().getUserInfo(), true);
    }

    private void initEvent() {
        myCollect.setOnClickListener(this);
        changeOrgLayout.setOnClickListener(this);
        faceback_my.setOnClickListener(this);
        dont_disturb_my.setOnClickListener(this);
        screanZcode.setOnClickListener(this);

        title.setOnClickListener(this);

        // The spinner is cleared in the response callback whatever the result; only code 0
        // replaces the stored user info and, while the fragment is attached, rebinds the card.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GroupConfigRequest packSearchFriendUp = new GroupConfigRequest();
                packSearchFriendUp.start(new GroupConfigResponse(),
                        new HttpTask.ResultListener() {

                            @Override
                            public void result(ApiResult apiResult) {
                                refreshView.setRefreshing(false);
                                GroupConfigResponse downLogin = (GroupConfigResponse) apiResult;
                                if (downLogin.code == 0) {
                                    BusinessCardManager.getInstance().setUserInfo(downLogin.groupInfo);
                                    if (getActivity() != null) {
                                        loadBackground();
                                    }
                                }
                            }
                        });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the six views registered in initEvent reach this handler, and each has its own
        // case.
        switch (v.getId()) {
            case R.id.title:
                onTitleClick();
                break;
            case R.id.changeOrg:
                // The changeOrg row opens ActiityAccountSafe.
                Intent intentnew2 = new Intent(getContext(), ActiityAccountSafe.class);
                startActivity(intentnew2);
                break;
            case R.id.faceback_my:
                // The page address is the server base URL from UrlUtils with a fixed path
                // appended, and it is opened through ActivityWebTitle with this fragment and
                // request code 100.
                String url= UrlUtils.getBaseUrl()+"/h/IPLATFORMIM_V61IB8KA";
                ActivityWebTitle.toWebTitleResult(this,url,100);
                break;
            case R.id.my_collect:
                // The my_collect row opens AboutActivity; ActivityMyCollect is reached only from
                // onActivityResult.
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.dont_disturb_my:
                // The dont_disturb_my row leads to the logout confirmation.
                showLogoutDialog();
                break;
            case R.id.screanZcode:
                Intent intentCode = new Intent(getContext(), CaptureActivity.class);
                intentCode.putExtra("type","friend");
                // Started through the Context rather than the fragment, so no result from the
                // scanner comes back to this fragment's onActivityResult; the extra carries type
                // set to friend.
                getContext().startActivity(intentCode);
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 together with RESULT_OK leads on to ActivityMyCollect; cancelled
        // results and every other code have no effect beyond the base class call.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            Intent intentnew =new Intent(getContext(), ActivityMyCollect.class);
            startActivity(intentnew);
        }
    }


    /**
     * 点击title
     */
    public void onTitleClick() {

    }

    private RelativeLayout myCollect;
    private RelativeLayout dont_disturb_my;
    private RelativeLayout screanZcode;
    private List<TextView> list = new ArrayList<>();
    /**
     * Created lazily by showLogoutDialog and kept for as long as the fragment instance lives.
     */
    private ConfirmDialog logoutDialog;
    private View rootView;

    /**
     * 着脸推出登录确定dialog
     */
    private void showLogoutDialog() {
        // Only the first call builds the dialog; every later call reuses the same instance and
        // just shows it again.
        if (logoutDialog == null) {
            TextView customMsg = new TextView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customMsg.setLayoutParams(params);
            customMsg.setGravity(Gravity.CENTER);
            // The message fills the width, is centred, and gets 30 dp of top and bottom padding
            // converted to pixels for the current screen density.
            customMsg.setPadding(0, DensityUtil.dip2px(getContext(), 30)
                    , 0, DensityUtil.dip2px(getContext(), 30));
            customMsg.setText(getString(R.string.isLoginOut));
            logoutDialog = new ConfirmDialog(getContext(), customMsg, getString(R.string.cancel), getString(R.string.btnloginout),
                    new ConfirmCallback() {
                        @Override
                        public void click(String flag) {
                            // The dialog is dismissed for either button before the choice is
                            // checked.
                            logoutDialog.dismiss();
                            // The buttons are told apart by comparing the reported label with the
                            // logout button text, so only that button triggers logout and the
                            // cancel label merely closes the dialog; the two label strings must
                            // therefore differ.
                            if (flag.equals(getString(R.string.btnloginout))) {
                                logout();
                            }
                        }
                    });
            logoutDialog.setTitle(getString(R.string.btnloginout));
        }
        logoutDialog.show();
    }

    /**
     * 退出登录，销毁token信息，清空值
     */
    private void logout() {

        // The server is pinged first and the local logout runs only when it answers with code 0;
        // any other code leaves the user logged in and shows nothing.
        PingRequest loginOutUp = new PingRequest();
        loginOutUp.start(new PingResponse(),
                new HttpTask.ResultListener() {

                    @Override
                    public void result(ApiResult apiResult) {
                        if (apiResult.code == 0) {
                                // Push token removal sits in a try block so that a failure there
                                // is only printed and does not stop the local logout below.
                                try {
                                    if (HmsHelper.isSupported()) {
                                        // The app id is read from the push service configuration
                                        // under client/app_id, and the current token for that id
                                        // is fetched and then deleted.
                                        String appid = com.huawei.agconnect.config.AGConnectServicesConfig.fromContext(getContext()).getString("client/app_id");
                                        String token = HmsInstanceId.getInstance(getContext()).getToken(appid, "HCM");
                                        HmsInstanceId.getInstance(getContext()).deleteToken(appid, token);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            BusinessCardManager.getInstance().setToken("");
                            PrefUtil.putBoolean("rem", false);
                            Intent intent = new Intent(getContext(), ActivityYSYLogin.class);
                            startActivity(intent);
                            // Local state is cleared before the login screen starts, and finishing
                            // the host activity removes this screen from the back stack.
                            getActivity().finish();
                        }
                    }
                });

    }

}
