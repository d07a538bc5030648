/*
 * Runs the login screen and the two-step sign-in that follows it. On create it builds the views,
 * restores the saved account and password, and enables the login button only while both trimmed
 * fields are non-empty. A login click validates the fields and calls doLogin, which sends
 * LoginRequest. On success it saves the token and sends GroupConfigRequest, whose reply sets the
 * watermark, screen flag and user info in BusinessCardManager. enterMainAndFinish then loads the
 * menu before opening the home screen. Either request failing closes the progress dialog and
 * toasts; other buttons open web pages.
 */
package com.gardevo.zhxy.new_version.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseActivity2;
import app.common.StoragePaths;
import app.callback.ObjectCallback;
import app.group.detail.GroupConfigRequest;
import app.group.detail.GroupConfigResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.api.login.LoginRequest;
import app.api.login.LoginResponse;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.card.UrlUtils;
import app.menu.MenuDataManager;
import app.userinfo.PrefUtil;

import java.io.File;

/**
 * 登录界面
 */

public class ActivityYSYLogin extends BaseActivity2 implements View.OnClickListener {

    public EditText accountInput, passwordInput;
    public CheckBox rememberCheck;
    public TextView loginButton, registerButton;
    public ImageView seePasswordButton;
    /**
     * A screen that answers this code with RESULT_OK and non-empty "name" and "pwd" extras makes
     * the activity fill both fields and log in at once.
     */
    public int loginRequestCode = 100;
    public View passwordUnderline, accountUnderline;
    public ImageView clearPwdIcon, clearAccIcon;
    public TextView copyrightText;
    public ImageView topGifView;
    public TextView forgetPwdText;

    /**
     * These static getters let the anonymous listeners below reach this instance's views.
     */
    public static EditText getPasswordInput(ActivityYSYLogin activity) {
        return activity.passwordInput;
    }

    public static EditText getAccountEdit(ActivityYSYLogin activity) {
        return activity.accountInput;
    }

    public static TextView getLoginButton(ActivityYSYLogin activity) {
        return activity.loginButton;
    }

    public static ImageView getClearAccIcon(ActivityYSYLogin activity) {
        return activity.clearAccIcon;
    }

    public static View getAccountUnderline(ActivityYSYLogin activity) {
        return activity.accountUnderline;
    }

    public static View getPasswordUnderline(ActivityYSYLogin activity) {
        return activity.passwordUnderline;
    }

    public static ImageView getClearPwdIcon(ActivityYSYLogin activity) {
        return activity.clearPwdIcon;
    }

    public static CheckBox getRememberCheck(ActivityYSYLogin activity) {
        return activity.rememberCheck;
    }

    /**
     * Must run after initView, because every field it uses is null until then.
     */
    public final void initEvent() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        seePasswordButton.setOnClickListener(this);
        clearPwdIcon.setOnClickListener(this);
        clearAccIcon.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        copyrightText.setOnClickListener(this);
    }

    public final void initView() {
        accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        rememberCheck = (CheckBox) findViewById(R.id.save_account);
        loginButton = (TextView) findViewById(R.id.login);
        registerButton = (TextView) findViewById(R.id.register);
        seePasswordButton = (ImageView) findViewById(R.id.see_password);
        passwordUnderline = findViewById(R.id.line_below_pwd);
        accountUnderline = findViewById(R.id.line_below_acc);
        clearPwdIcon = (ImageView) findViewById(R.id.img_result_pwd);
        clearAccIcon = (ImageView) findViewById(R.id.img_result_acc);
        copyrightText = (TextView) findViewById(R.id.copyright);
        topGifView = (ImageView) findViewById(R.id.imageviewgif);
        forgetPwdText = (TextView) findViewById(R.id.froget_pwd);
    }

    /**
     * Makes the root folder and a "data" folder under the base path when they are missing. It runs
     * on create and again before every login attempt.
     */
    public final void checkRootFile() {
        LogUtil.info("znh", "@@@@@@@@1");
        File fileName = new File(StoragePaths.getRootPath(this));
        if (!fileName.exists()) {
            fileName.mkdirs();
            LogUtil.info("znh", "@@@@@@@@2");
        }
        // The base path is joined straight to "data", so the folder lands inside it only if the
        // base path ends with a separator.
        File fileNameDb = new File(StoragePaths.getBasePath(this) + "data"); //对应的文件夹
        if (!fileNameDb.exists()) {
            fileNameDb.mkdirs();
            LogUtil.info("znh", "@@@@@@@@3" + StoragePaths.getBasePath(this));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackFull();
        setContentView(R.layout.activity_login_sys);
        initView();
        initEvent();
        checkRootFile();
        Glide.with(this).load("file:///android_asset/login_top_gif.gif").into(topGifView);
        // Selected means the password is hidden; the see_password click flips this state and the
        // transformation together.
        seePasswordButton.setSelected(true);
        // A single watcher serves both fields and rereads both each time. Trimming makes blanks
        // count as empty, so account "abc" with password "  " keeps the button disabled.
        TextWatcher loginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw=ActivityYSYLogin.getPasswordInput(ActivityYSYLogin.this).getText().toString().trim();
                String accountStr =ActivityYSYLogin.getAccountEdit(ActivityYSYLogin.this).getText().toString().trim();
                if (!TextUtils.isEmpty(psw) && !TextUtils.isEmpty(accountStr)) {
                    ActivityYSYLogin.getLoginButton(ActivityYSYLogin.this).setEnabled(true);
                    ActivityYSYLogin.getLoginButton(ActivityYSYLogin.this).setBackgroundResource(R.drawable.fill_shape_login_click_4);
                }
                else
                {
                    ActivityYSYLogin.getLoginButton(ActivityYSYLogin.this).setEnabled(false);
                    ActivityYSYLogin.getLoginButton(ActivityYSYLogin.this).setBackgroundResource(R.drawable.fill_shape_login_4);
                }
            }
        };
        passwordInput.addTextChangedListener(loginWatcher);
        accountInput.addTextChangedListener(loginWatcher);
        //恢复上次登录账号信息
        String name = PrefUtil.getString("PJIM_ACCOUNT");
        if (!TextUtils.isEmpty(name)) {
            accountInput.setText(name);
        }
        String pwd = PrefUtil.getString("PJIM_PASSWORD");
        if (!TextUtils.isEmpty(pwd)) {
            passwordInput.setText(pwd);
        }
        // The clear icons start hidden and appear only while their field has focus.
        clearAccIcon.setVisibility(View.GONE);
        clearPwdIcon.setVisibility(View.GONE);
        //账号里面的回车键
        accountInput.setOnEditorActionListener(textEvent);
        passwordInput.setOnEditorActionListener(textEvent);
        //焦点事件处理 背影颜色改变 清除按钮显示状态
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityYSYLogin.getClearAccIcon(ActivityYSYLogin.this).setVisibility(View.VISIBLE);
                    ActivityYSYLogin.getAccountUnderline(ActivityYSYLogin.this).setBackgroundResource(R.color.bg_line_focus);
                } else {
                    ActivityYSYLogin.getClearAccIcon(ActivityYSYLogin.this).setVisibility(View.GONE);
                    ActivityYSYLogin.getAccountUnderline(ActivityYSYLogin.this).setBackgroundResource(R.color.bg_line_focu_false);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//EditText获取焦点
                    ActivityYSYLogin.getPasswordUnderline(ActivityYSYLogin.this).setBackgroundResource(R.color.bg_line_focus);
                    ActivityYSYLogin.getClearPwdIcon(ActivityYSYLogin.this).setVisibility(View.VISIBLE);
                } else {//EditText失去焦点
                    ActivityYSYLogin.getClearPwdIcon(ActivityYSYLogin.this).setVisibility(View.GONE);
                    ActivityYSYLogin.getPasswordUnderline(ActivityYSYLogin.this).setBackgroundResource(R.color.bg_line_focu_false);
                }
            }
        });
        //版权文字
        String strSource = getString(R.string.agre_role);
        String strService=getString(R.string.serviceRole);
        SpannableString ss = new SpannableString(strSource);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cropyrith_end_color)), strSource.indexOf(strService), strSource.indexOf(strService) + strService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        copyrightText.setText(ss);
        copyrightText.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is attached before setChecked, so restoring the saved state also writes the
        // same value back to "rem".
        rememberCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtil.putBoolean("rem", b);
            }
        });
        rememberCheck.setChecked(PrefUtil.getBoolean("rem", false));
    }
    @Override
    public void onBackPressed(){
        // Back is ignored while the progress dialog shows, so the user cannot leave in the middle
        // of a login.
        if(!progressIsShow()){
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Builds the folders again before each attempt, in case they were removed after
                // onCreate.
                checkRootFile();
                LoginClick();
                break;
            case R.id.register: {
                String urlForget= UrlUtils.getBaseUrl()+"/h/BUSIMANAGE_ZDJ5RY10";
                ActivityWebTitle.toWebTitle(this,urlForget,"");
            }
                break;
            case R.id.see_password:
                // Toggles between the plain and the masked password, keeping the selected state in
                // step with the text shown.
                if (seePasswordButton.isSelected()) {
                    seePasswordButton.setSelected(false);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    seePasswordButton.setSelected(true);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.img_result_acc:    //清除所有用户名文字
                accountInput.setText("");
                break;
            case R.id.img_result_pwd:    //清除所有密码文字
                passwordInput.setText("");
                break;
            case R.id.froget_pwd:   //登录密码找回
            {
                String url= UrlUtils.getBaseUrl()+"/h/IPLATFORM_E5DB3870";
                ActivityWebTitle.toWebTitle(this,url,"");
            }
                break;
            case R.id.copyright:    //用户协议
            {
                String url= UrlUtils.getBaseUrl()+"/h/IPLATFORM_B41473B6?agreementCode=G20170005";
                ActivityWebTitle.toWeb(this,url);
            }
                break;
        }
    }

    /**
     * 执行登陆
     */
    public final void LoginClick() {
        // Both values are trimmed and the account is checked first. These checks also matter when
        // login starts from onActivityResult rather than the button.
        String accountStr = accountInput.getText().toString().trim();
        String psw = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(accountStr)) {
            Toast.makeText(this, getString(R.string.inputphone), Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, getString(R.string.inputpwd), Toast.LENGTH_LONG).show();
            return;
        }
        doLogin(psw, accountStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; if either extra is empty, nothing is
        // filled in.
        if (loginRequestCode == requestCode && RESULT_OK == resultCode) {
            String ac = data.getStringExtra("name");
            String pwd = data.getStringExtra("pwd");
            if (!TextUtils.isEmpty(ac) && !TextUtils.isEmpty(pwd)) {
                accountInput.setText(ac);
                passwordInput.setText(pwd);
                LoginClick();
            }
        }
    }

    /**
     * The account is saved before the request is sent, so it is restored next time even if the
     * login fails. The password is saved only on success.
     */
    public void doLogin(final String pwd, String userAcc) {
        showProgressDialog("");
        PrefUtil.putString("PJIM_ACCOUNT", userAcc);
        LoginRequest login = new LoginRequest();
        login.password = pwd;
        login.userCode = userAcc;
        login.start(new LoginResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Code 0 means success; any other code shows the server's errStr.
                if (response.code == 0) {
                    if (ActivityYSYLogin.getRememberCheck(ActivityYSYLogin.this).isChecked()) {
                        PrefUtil.putString("PJIM_PASSWORD", pwd);
                    } else {
                        // Stores an empty string rather than removing the key, so onCreate's
                        // isEmpty check skips restoring the password.
                        PrefUtil.putString("PJIM_PASSWORD", "");
                    }
                    LoginResponse loginDown = (LoginResponse) response;
                    // The token is stored before the second request is sent.
                    BusinessCardManager.getInstance().setToken(loginDown.token);
                    final GroupConfigRequest packSearchFriendUp = new GroupConfigRequest();
                    packSearchFriendUp.start(new GroupConfigResponse(), new HttpTask.ResultListener() {
                        @Override
                        public void result(ApiResult response) {
                            GroupConfigResponse downLogin = (GroupConfigResponse) response;
                            if (downLogin.code == 0) {
                                // The watermark and screen flags are only ever set to true here;
                                // any value other than 1 leaves whatever was set before.
                                if (downLogin.watermark == 1) {
                                    BusinessCardManager.getInstance().setWaterText(downLogin.watermarkText);
                                    BusinessCardManager.getInstance().setWater(true);
                                }
                                if (downLogin.screen == 1) {
                                    BusinessCardManager.getInstance().setScreen(true);
                                }
                                BusinessCardManager.getInstance().setUserInfo(downLogin.groupInfo);
                                enterMainAndFinish();
                            }else {     //数据错误
                                // Without code 0 the user stays on the login screen, though the
                                // token from the first step is already stored.
                                closeProgressDialog();
                                showToast(getString(R.string.userInfoErr));
                            }
                        }
                    });   //团队信息
                }else{
                    closeProgressDialog();
                    showToast(response.errStr);
                }
            }
        });
    }
    /**
     * Waits for the menu load to call back, ignoring its result object, before opening the home
     * screen and closing this one.
     */
    public void enterMainAndFinish(){
        MenuDataManager.getInstance().loadMenu(new ObjectCallback() {
            @Override
            public void onResult(Object obj) {
                Navigator.startHome(ActivityYSYLogin.this);
                ActivityYSYLogin.this.finish();
            }
        });
    }
}
