/*
 * Drives one screen in two modes. onCreate binds the views, restores the checkboxes and the saved
 * account from prefs, and shows account mode. onClick toggles the mode, requests an SMS code,
 * opens the agreement pages or starts a login. login checks the agreement and the fields of the
 * current mode, shows a progress dialog and sends the matching request. Both requests end in
 * onLoginResult, which saves prefs, reports the push id, then refreshes the card login and loads
 * the menu before opening home.
 */
package com.gardevo.zhxy.school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.engine.CountDown;
import com.gardevo.zhxy.school.utils.SchoolConstant;
import com.gardevo.zhxy.school.utils.http.getVfCode.GetVfCodeDown;
import com.gardevo.zhxy.school.utils.http.getVfCode.GetVfCodeUp;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountDown;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountUp;
import com.gardevo.zhxy.school.utils.http.loginByPhone.LoginByPhoneDown;
import com.gardevo.zhxy.school.utils.http.loginByPhone.LoginByPhoneUp;
import com.gardevo.zhxy.school.utils.http.updateOuterId.UpdateOuterIdDown;
import com.gardevo.zhxy.school.utils.http.updateOuterId.UpdateOuterIdUp;

import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.menu.MenuDataManager;
import app.net.ApiResult;
import app.userinfo.PrefUtil;

/**
 * The school login: account and password, or phone and SMS code. The agreement must be accepted;
 * "remember" keeps the account and password for the automatic login of the start screen
 * (prefs rem, AGREE, ZHXY_ACCOUNT, ZHXY_PASSWORD, and PJIM_ACCOUNT, PJIM_PASSWORD for the start
 * screen's fallback). A successful login reports the push registration id, keeps the card session
 * and opens the home screen; a failed one shows the server's message.
 */
public class SchoolLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts false, which is account mode. showMode reads it to pick the visible layout, and login
     * and onLoginResult read it to pick the fields and to decide whether to save them.
     */
    public boolean byPhone;
    public View layoutAccount, layoutPhone;
    public EditText etAccount, etPassword, etPhone, etCode;
    public TextView tvGetCode, tvSwitchMode, tvAgreement, tvPrivacy;
    public CheckBox cbRemember, cbAgree;
    public Button btnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_login);
        hitTitleLayout();
        layoutAccount = findViewById(R.id.layout_account);
        layoutPhone = findViewById(R.id.layout_phone);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvSwitchMode = (TextView) findViewById(R.id.tv_switch_mode);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        cbRemember = (CheckBox) findViewById(R.id.cb_remember);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        btnLogin = (Button) findViewById(R.id.btn_login);

        // The account is filled from prefs in every case, the password only when remember was on;
        // onLoginResult stores an empty password when remember is off.
        boolean rem = PrefUtil.getBoolean("rem", false);
        cbRemember.setChecked(rem);
        cbAgree.setChecked(PrefUtil.getBoolean("AGREE", false));
        etAccount.setText(PrefUtil.getString("ZHXY_ACCOUNT"));
        if (rem) {
            etPassword.setText(PrefUtil.getString("ZHXY_PASSWORD"));
        }
        tvGetCode.setOnClickListener(this);
        tvSwitchMode.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Called after the prefs are restored, so the layouts match byPhone from the first frame.
        showMode();
    }

    public void showMode() {
        layoutAccount.setVisibility(byPhone ? View.GONE : View.VISIBLE);
        layoutPhone.setVisibility(byPhone ? View.VISIBLE : View.GONE);
        // The switch label names the other mode: in phone mode it offers account login, and in
        // account mode it offers phone login.
        tvSwitchMode.setText(byPhone ? R.string.school_login_by_account : R.string.school_login_by_phone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_switch_mode) {
            byPhone = !byPhone;
            showMode();
        } else if (id == R.id.tv_get_code) {
            getCode();
        } else if (id == R.id.tv_agreement) {
            ActivityWebTitle.toWeb(this, SchoolConstant.USER_AGREEMENT);
        } else if (id == R.id.tv_privacy) {
            ActivityWebTitle.toWeb(this, SchoolConstant.PRIVACY_POLICY);
        } else if (id == R.id.btn_login) {
            login();
        }
    }

    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here; any other text is sent as it is.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.inputphone));
            return;
        }
        GetVfCodeUp up = new GetVfCodeUp();
        up.phone = phone;
        up.start(new GetVfCodeDown(), result -> {
            // A code of 0 hands tvGetCode and 60 to CountDown; any other code shows the server's
            // errStr and leaves the button unchanged.
            if (result.code == 0) {
                new CountDown().countDown(tvGetCode, 60);
            } else {
                showToast(result.errStr);
            }
        });
    }

    public void login() {
        // The agreement check runs first, in both modes, before any field check or request.
        if (!cbAgree.isChecked()) {
            showToast(getString(R.string.school_agree_first));
            return;
        }
        if (byPhone) {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // Both fields are trimmed before the check, so input made only of spaces counts as
            // empty.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showToast(getString(R.string.school_input_phone_code));
                return;
            }
            LoginByPhoneUp up = new LoginByPhoneUp();
            up.phone = phone;
            up.vfCode = code;
            // The dialog opened here is closed at the start of onLoginResult, on success and on
            // failure alike.
            showProgressDialog("");
            up.start(new LoginByPhoneDown(), this::onLoginResult);
        } else {
            String account = etAccount.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                showToast(getString(R.string.school_input_account_password));
                return;
            }
            LoginByAccountUp up = new LoginByAccountUp();
            up.loginCode = account;
            up.password = password;
            showProgressDialog("");
            up.start(new LoginByAccountDown(), this::onLoginResult);
        }
    }

    /**
     * The shared callback of both login requests; byPhone is read again here to decide whether the
     * account fields are saved.
     */
    public void onLoginResult(ApiResult result) {
        closeProgressDialog();
        // Any non-zero code is a failure: the dialog is already closed, and nothing is saved.
        if (result.code != 0) {
            showToast(result.errStr);
            return;
        }
        boolean rem = cbRemember.isChecked();
        PrefUtil.putBoolean("rem", rem);
        // AGREE can be saved as true on every success, because login does not run unless the box
        // is checked.
        PrefUtil.putBoolean("AGREE", true);
        // Phone logins save only rem and AGREE. Account logins write the account under both the
        // ZHXY and PJIM keys, and with remember off they write an empty password under both, so a
        // later onCreate shows no password.
        if (!byPhone) {
            PrefUtil.putString("ZHXY_ACCOUNT", etAccount.getText().toString().trim());
            PrefUtil.putString("ZHXY_PASSWORD", rem ? etPassword.getText().toString().trim() : "");
            PrefUtil.putString("PJIM_ACCOUNT", etAccount.getText().toString().trim());
            PrefUtil.putString("PJIM_PASSWORD", rem ? etPassword.getText().toString().trim() : "");
        }
        // The registration id is reported without waiting and its result is ignored, so a failure
        // here does not stop the login.
        UpdateOuterIdUp updateOuterIdUp = new UpdateOuterIdUp();
        updateOuterIdUp.id = BusinessCardManager.getInstance().getRegistrationId();
        updateOuterIdUp.start(new UpdateOuterIdDown(), ignored -> {
        });
        // The card session that the start screen, the main screen and every refused call check:
        // the token and the group-config user, kept as the card login keeps them.
        BusinessCardManager.getInstance().setToken(BusinessCardManager.getInstance().getUseInfo().getToken());
        // Home opens only after the card login refresh answers TRUE and the menu has loaded; a
        // null or false answer shows userInfoErr and keeps this screen open.
        BusinessCardManager.getInstance().refreshLogin(ok -> {
            if (Boolean.TRUE.equals(ok)) {
                MenuDataManager.getInstance().loadMenu(menu -> {
                    Navigator.startHome(this);
                    // Finishing removes the login screen, so pressing back from home does not
                    // return to it.
                    finish();
                });
            } else {
                showToast(getString(R.string.userInfoErr));
            }
        });
    }
}
