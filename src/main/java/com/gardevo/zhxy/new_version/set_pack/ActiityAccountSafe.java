/*
 * Account security page: it shows the user's display name and edits it through a dialog. It also
 * opens a web page for changing the login password, starts the system screen for a new lock
 * password, and controls a per-user lock switch. The switch state is stored under "safe" plus the
 * userId. Turning it off goes through the lock activity and is saved in onActivityResult, while
 * turning it on is saved at once only if a password is already set.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.fingerprintlock.ActiityFigerPrintLock;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseActivity;
import campus.common.core.data.PasswordManager;
import app.net.ApiResult;
import app.net.HttpTask;
import profile.ProfileResponse;
import profile.ProfileUpdateRequest;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.userinfo.PrefUtil;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

/**
 * 账户安全
 */

public class ActiityAccountSafe extends BaseActivity implements View.OnClickListener {

    public RelativeLayout layoutPwd, layoutSafe;
    public TextView userNick;
    public CheckBox safeCheckBox;

    /**
     * Recreated each time the name dialog opens; codeEdit and teamInformationText point into that
     * dialog's view.
     */
    public ConfirmDialog codeDialog;
    public EditText codeEdit;
    public TextView teamInformationText;
    public View lockPwdChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        setTitleText(getString(R.string.account_seurity));
        initView();
        initEvent();
    }


    public final void initView() {
        lockPwdChange = findViewById(R.id.lockPwdChangeApp);
        layoutPwd = (RelativeLayout) findViewById(R.id.layout_pwd);
        layoutSafe = (RelativeLayout) findViewById(R.id.layout_safe);
        userNick = (TextView) findViewById(R.id.userNick);
        safeCheckBox = (CheckBox) findViewById(R.id.checkbox_safe);
        // Shows the cached user name from BusinessCardManager; the label is refreshed here again
        // after a successful rename.
        userNick.setText(""+ BusinessCardManager.getInstance().getUserInfo().userName);
    }

    public final void initEvent() {
        layoutPwd.setOnClickListener(this);
        layoutSafe.setOnClickListener(this);
        lockPwdChange.setOnClickListener(this);

        // Restores the switch from the preference keyed by this user's id, for example "safe1024"
        // for userId 1024.
        boolean isSave = PrefUtil.getBoolean("safe" + BusinessCardManager.getInstance().getUserInfo().userId);
        safeCheckBox.setChecked(isSave);
        safeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already reflects the new state here, so false means the user just
                // turned the switch off; that change is only saved after the lock activity returns
                // RESULT_OK.
                if (!safeCheckBox.isChecked()) {//关闭状态就要设置手势密码
                    Intent intentP = new Intent(ActiityAccountSafe.this, ActiityFigerPrintLock.class);
                    intentP.putExtra("set", true);
                    startActivityForResult(intentP, 1111);
                } else {
                    // Turning the switch on is refused, with a toast and the box unchecked again,
                    // when PasswordManager reports no password; otherwise true is stored.
                    if (!PasswordManager.getInstance().isPasswordSet()) {
                            showToast(getString(R.string.cutNotPwd));
                        LogUtil.info("znh_open_lock", "#####################");
                        safeCheckBox.setChecked(false);
                    } else {
                        PrefUtil.putBoolean("safe" + BusinessCardManager.getInstance().getUserInfo().userId, true);
                    }
                }
            }
        });
    }

    /**
     * Request 1111 with RESULT_OK keeps the switch off and stores false. Any other outcome,
     * including a cancelled lock screen or another request code, turns the box back on without
     * writing the preference.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {//成功
            safeCheckBox.setChecked(false);
            PrefUtil.putBoolean("safe" + BusinessCardManager.getInstance().getUserInfo().userId, false);
        } else {
            safeCheckBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_pwd://登录密码变更
                ActivityWebTitle.toWeb(ActiityAccountSafe.this, UrlUtils.getBaseUrl() + "/h/IPLATFORM_E5DB3870");
                break;
            case R.id.layout_safe://修改显示名称
                showCodeDialog();
                break;
            case R.id.lockPwdChangeApp://锁屏密码变更
                // Opens the system screen for choosing a new device lock password.
                startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
                break;
        }
    }

    /**
     * Pre-fills the field with the current name. On confirm, a trimmed non-empty name is sent with
     * the user's id, and only a response code of 0 updates the cached name and the label. An empty
     * entry shows a prompt toast and sends nothing, while cancel just closes the dialog.
     */
    public void showCodeDialog() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_ex_code, null);
        codeEdit = (EditText) itemView.findViewById(R.id.edit_code);
        teamInformationText = (TextView) itemView.findViewById(R.id.teamInformation);
        teamInformationText.setText("");
        codeEdit.setText(BusinessCardManager.getInstance().getUserInfo().userName);

        codeDialog = new ConfirmDialog(this, itemView, getString(R.string.sure), getString(R.string.cancel), "", new ConfirmCallback() {
            @Override
            public void click(String str) {
                codeDialog.dismiss();
                if (str.equals(getString(R.string.sure))) {
                    // Declared final so the response listener can write this same value into the
                    // cache.
                    final String strCode = codeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(strCode)) {
                        ProfileUpdateRequest profileUpdate = new ProfileUpdateRequest();
                        profileUpdate.reqUserId = BusinessCardManager.getInstance().getUserInfo().userId;
                        profileUpdate.userName = strCode;

                        profileUpdate.start(new ProfileResponse(), new HttpTask.ResultListener() {
                            @Override
                            public void result(ApiResult apiResult) {
                                if (apiResult.code == 0) {
                                    BusinessCardManager.getInstance().getUserInfo().userName = strCode;
                                    userNick.setText(""+BusinessCardManager.getInstance().getUserInfo().userName);
                                } else {
                                    showToast(apiResult.errStr);
                                }
                            }
                        });

                    } else {
                        showToast(getString(R.string.pleaseinputname));
                    }
                }
            }
        });
        codeDialog.show();
    }
}
