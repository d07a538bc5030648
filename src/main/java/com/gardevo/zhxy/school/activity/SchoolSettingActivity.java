/*
 * Shows the settings screen with the signed-in user's phone number and routes row taps through one
 * click handler. The phone row opens a password prompt whose input is checked by a request, and a
 * positive flag opens the URL returned with it. The password row opens a fixed web address, and
 * the message and about rows start other activities. The logout row asks for confirmation, then
 * sends a logout request and on success clears stored credentials and the cached user before going
 * to login. Both dialogs are built on first use and reused afterwards.
 */
package com.gardevo.zhxy.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.set_pack.ActivityRemind;
import com.gardevo.zhxy.school.utils.SchoolConstant;
import com.gardevo.zhxy.school.utils.http.checkPassWord.CheckPassWordDown;
import com.gardevo.zhxy.school.utils.http.checkPassWord.CheckPassWordUp;
import com.gardevo.zhxy.school.utils.http.loginOut.LoginOutDown;
import com.gardevo.zhxy.school.utils.http.loginOut.LoginOutUp;
import com.gardevo.zhxy.school.view.EditTextDialog;

import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;
import app.userinfo.DensityUtil;
import app.userinfo.PrefUtil;

public class SchoolSettingActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    /**
     * Null until the phone row is first tapped; after that the same dialog instance is shown
     * again, so its text field keeps state between showings unless cleared.
     */
    public EditTextDialog dialogCheckPsw;
    /**
     * Null until the logout row is first tapped, then reused for every later tap.
     */
    public ConfirmDialog dialogOutApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_setting);
        // Binding must come after setContentView because the lookups search the inflated layout,
        // and initView must come after binding or the view fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.school_my_setting));
        // The phone comes from the user record cached in BusinessCardManager rather than from a
        // request.
        tvPhone.setText(BusinessCardManager.getInstance().getUseInfo().getTel());
    }
    private void showDialog() {
        // Built only once, which is why both buttons below clear the field by hand.
        if (dialogCheckPsw == null) {
            dialogCheckPsw = new EditTextDialog(this, "", getString(R.string.sure), getString(R.string.cancel),"",
                    new EditTextDialog.DialogListener() {
                        @Override
                        public void click(String str, EditText psw) {
                            // The listener identifies the pressed button by comparing its label
                            // with the confirm label, so changing the label passed to the dialog
                            // or the string resource changes which branch runs.
                            if (str.equals(getString(R.string.sure))) {
                                changePsw(psw);
                            }else {
                                // Clearing the field on cancel keeps a typed password from
                                // reappearing the next time the reused dialog opens.
                                psw.setText("");
                                dialogCheckPsw.dismiss();
                            }
                        }
                    });
            dialogCheckPsw.setTitle(getString(R.string.school_check_password));
        }
        dialogCheckPsw.show();
    }

    private void changePsw(EditText psw) {
        // Blank or whitespace-only input returns without a request and leaves the dialog open, so
        // the user can keep typing.
        if (TextUtils.isEmpty(psw.getText().toString().trim())){
            return;
        }
        CheckPassWordUp checkPassWordUp = new CheckPassWordUp();
        // The trimmed value is sent, so " abc " goes out as "abc".
        checkPassWordUp.password = psw.getText().toString().trim();
        // The request is asynchronous and the lambda runs when the reply arrives: code 0 means the
        // call succeeded, any other code shows the server's error text.
        checkPassWordUp.start(new CheckPassWordDown(),response -> {
            if (response.code == 0){
                CheckPassWordDown down = (CheckPassWordDown) response;
                // A true flag means the password was accepted, and the same info object carries
                // the URL to open.
                if (down.info.getFlag()){
                    //更改密码
                    ActivityWebTitle.toWeb(this,down.info.getUrl());
                }else {
                    showToast("密码错误");
                }
            }else {
                showToast(response.errStr);
            }
        });
        // This runs right after the request starts, not after the reply, so the dialog closes and
        // the input clears while the check is still pending.
        psw.setText("");
        dialogCheckPsw.dismiss();
    }

    //退出登录
    private void loginOut(){
        // Built once: a centred TextView with 30dp top and bottom padding serves as the dialog
        // body.
        if (dialogOutApp == null){
            TextView loginOut = new TextView(this);
            ViewGroup.LayoutParams layout =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            loginOut.setLayoutParams(layout);
            loginOut.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            loginOut.setPadding(0, DensityUtil.dp2px(this,30),0,DensityUtil.dp2px(this,30));
            loginOut.setText(getString(R.string.isLoginOut));
            dialogOutApp = new ConfirmDialog(this, loginOut,getString(R.string.cancel), getString(R.string.btnloginout), new ConfirmCallback() {
                @Override
                public void click(String str) {
                    // The dialog closes on either button; only the logout label goes on to the
                    // request.
                    dialogOutApp.dismiss();
                    if (str.equals(getString(R.string.btnloginout))){
                        loginOutRequest();
                    }
                }
            });
        }
        dialogOutApp.show();
    }
    private void loginOutRequest() {
        LoginOutUp loginOutUp = new LoginOutUp();
        loginOutUp.start(new LoginOutDown(),response -> {
            if (response.code == 0){
                // On success the saved password is blanked, the "rem" flag is set false and the
                // cached user becomes null, so later reads of getUseInfo return null until
                // something sets it again.
                PrefUtil.saveString("ZHXY_PASSWORD","");
                PrefUtil.saveBoolean("rem",false);
                BusinessCardManager.getInstance().setUseInfo(null);
                // RESULT_OK is set before finish so the caller receives it, and the login screen
                // is then started from this activity.
                setResult(RESULT_OK);
                finish();
                Navigator.startLogin(this,false);
            }else {
                showToast(response.errStr);
            }
        });
    }

    /**
     * One handler serves all six rows and picks the action by switching on the clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.rlPhone, R.id.rlPassword, R.id.rlMsg, R.id.rlAbout, R.id.rlLoginOut})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlPhone:
                showDialog();
                break;
            case R.id.rlPassword:
                // Opens the fixed address from SchoolConstant with an empty title.
                ActivityWebTitle.toWebTitle(this,SchoolConstant.MODIFY_PASSWORD,"");
                break;
            case R.id.rlAbout:
                //关于
                Intent intent =new Intent(this,SchoolAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rlMsg:
                //消息设置
                Intent i= new Intent(this, ActivityRemind.class);
                startActivity(i);
                break;
            case R.id.rlLoginOut:
                loginOut();
                break;
        }
    }
}
