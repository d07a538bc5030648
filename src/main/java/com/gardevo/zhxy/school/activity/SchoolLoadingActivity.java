/*
 * Startup screen that checks for a newer app version, offers or forces an update, and then logs in
 * with saved credentials or opens the login screen. Shortly after creation it sends the installed
 * version name to the server; a newer version leads to an update dialog, and anything else leads
 * to autoLogin. Choosing update installs an already downloaded APK or downloads one, and the
 * download callbacks pass progress, success and failure through handlerDown to the views. The
 * isForce field, set in compVersion, decides whether a failed download or a permission result
 * reruns the version check or moves on to login.
 */
package com.gardevo.zhxy.school.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.utils.Utils;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountDown;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountUp;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.AppVersionInfo;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.QueryAppVersionDown;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.QueryAppVersionUp;
import com.gardevo.zhxy.school.utils.http.updateOuterId.UpdateOuterIdDown;
import com.gardevo.zhxy.school.utils.http.updateOuterId.UpdateOuterIdUp;

import app.base.BaseActivity2;
import app.common.StoragePaths;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.card.UrlUtils;
import app.common.api.download.DownloadManager;
import app.net.ApiResult;
import app.net.HttpTask.ResultListener;
import app.client.core.util.ApkInstaller;
import platform.shared.app.util.AppInitializer;
import app.userinfo.PrefUtil;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.io.File;

public class SchoolLoadingActivity extends BaseActivity2 {
    public LinearLayout layout_version;
    public ProgressBar progress;
    public TextView setTextProgre;
    public ConfirmDialog versionStyle;
    public String fileName = "";
    /**
     * Built from the server version, e.g. version 2.1.0 gives "2.1.0app_version.apk"; the failure
     * callback reuses it to find the file to delete.
     */
    public int downStep = 0;
    /**
     * Last percentage reported by the downloader, written by the download callback and read when
     * handlerDown handles message 0.
     */
    public File downFile;
    /**
     * True when the offered update is mandatory; handlerDown and onRequestPermissionsResult read
     * it to choose between rechecking the version and logging in.
     */
    public boolean isForce;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_loading);
        // When the intent only brings an existing task to the front, this extra copy closes before
        // any version check or login starts, so the startup flow does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        layout_version = (LinearLayout) findViewById(R.id.layout_version);
        progress = (ProgressBar) findViewById(R.id.progress);
        setTextProgre = (TextView) findViewById(R.id.setTextProgre);
        new Handler().postDelayed(() -> hasPremissToDo(), 100);
        AppInitializer.init(getApplicationContext(), 10);
    }

    /**
     * 使用保存的账号密码自动登录，未保存或登录失败时转到登录页
     */
    private void autoLogin() {
        boolean rem = PrefUtil.getBoolean("rem", false);
        boolean agree = PrefUtil.getBoolean("AGREE", false);
        // Both the remember flag and the agreement flag must be true; otherwise, or when the saved
        // account or password is empty, the user goes to the login screen.
        if (rem && agree) {
            // 密码为保存状态
            String acc = PrefUtil.getString("ZHXY_ACCOUNT");
            String pwd = PrefUtil.getString("ZHXY_PASSWORD");
            if (TextUtils.isEmpty(acc) || TextUtils.isEmpty(pwd)) {
                intentLoginAcitivy();
                return;
            }
            LoginByAccountUp login = new LoginByAccountUp();
            login.password = pwd;
            login.loginCode = acc;
            // On code 0 the registration id is sent to the server without waiting for or checking
            // the reply, and home opens at once; any other code goes to the login screen.
            login.start(new LoginByAccountDown(), response -> {
                closeProgressDialog();
                if (response.code == 0) {
                    // 更新registId
                    UpdateOuterIdUp updateOuterIdUp = new UpdateOuterIdUp();
                    updateOuterIdUp.id = BusinessCardManager.getInstance().getRegistrationId();
                    updateOuterIdUp.start(new UpdateOuterIdDown(), pDwon1 -> {
                    });

                    //登陆成功
                    Navigator.startHome(this);
                    finish();
                } else {
                    // 登陆失败
                    intentLoginAcitivy();
                }

            });
        } else {
            //密码未保存状态,或协议未签订
            intentLoginAcitivy();
        }
    }

    /**
     * 判断版本号是否需要更新
     */
    private void compVersion(AppVersionInfo downVersion, String verCode) {
        // Only a server version that Utils.isFirstLagerThanSecond ranks above the installed one
        // leads to a dialog; otherwise login proceeds directly.
        if (Utils.isFirstLagerThanSecond(downVersion.getVersion(), verCode)) {
            // 需要进行版本更新
            if ("1".equals(downVersion.getIsForce())) {
                // 强制更新
                isForce = true;
                showDialog(downVersion, true);
            } else {
                // An optional update is skipped when its version equals the one the user ignored
                // before, e.g. ignoring 2.1.0 hides the dialog for 2.1.0 but not for 2.2.0; a
                // forced update never consults this value.
                String ignoreVersion = PrefUtil.getString("ZHXY_IGNORE_VERSION");
                if (ignoreVersion.equals(downVersion.getVersion())) {
                    autoLogin();
                } else {
                    isForce = false;
                    showDialog(downVersion, false);
                }
            }

        } else {
            autoLogin();
        }
    }


    /**
     * 显示版本更新对话框
     */
    private void showDialog(AppVersionInfo downVersion, boolean isForce) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_school_dialog_content, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsg.setText(downVersion.getContent());
        // For a forced update the ignore label is passed as empty. The callback tells choices
        // apart by comparing the chosen text with the update string, so any other choice is
        // handled as ignore.
        versionStyle = new ConfirmDialog(this, view, isForce ? "" : getString(R.string.school_ignore), getString(R.string.school_update), "", new ConfirmCallback() {
            @Override
            public void click(String choice) {
                versionStyle.dismiss();
                if (choice.equals(getString(R.string.school_update))) {
                    // Without storage write permission nothing is downloaded; the request with
                    // code 104 resumes in onRequestPermissionsResult.
                    if (hasWritePre(SchoolLoadingActivity.this)) {
                        fileName = downVersion.getVersion() + "app_version.apk";
                        String file = StoragePaths.getDownloadDir(SchoolLoadingActivity.this) + fileName;
                        File appFile = new File(file);
                        // A file left by an earlier download of the same version is installed
                        // directly instead of being downloaded again.
                        if (appFile.exists()) {
                            ApkInstaller.install(SchoolLoadingActivity.this, appFile);
                            finish();
                        } else {
                            layout_version.setVisibility(View.VISIBLE);
                            // The URL is the base URL plus the server-given file path. The
                            // callbacks only store values and post message codes, and handlerDown
                            // does the view work.
                            DownloadManager.getInstance().download(UrlUtils.getBaseUrl() + downVersion.getAppFile(), StoragePaths.getDownloadDir(SchoolLoadingActivity.this), fileName, new DownloadManager.DownloadCallback() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    downFile = file;
                                    handlerDown.sendEmptyMessage(1);
                                }

                                @Override
                                public void onDownloading(int step) {
                                    downStep = step;
                                    handlerDown.sendEmptyMessage(0);
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // The partial file is removed so that the exists check above
                                    // cannot later install an incomplete download.
                                    String file = StoragePaths.getDownloadDir(SchoolLoadingActivity.this) + fileName;
                                    File appFile = new File(file);
                                    if (appFile.exists()) {
                                        appFile.delete();
                                    }
                                    handlerDown.sendEmptyMessage(2);
                                }
                            });
                        }
                    } else {
                        // 申请存储写入权限
                        showToast("用户未授予权限，无法下载，请手动赋予");
                        getWritePre(SchoolLoadingActivity.this, 104);
                    }
                } else {
                    // Storing this version makes compVersion skip its dialog on later starts;
                    // login then continues.
                    PrefUtil.putString("ZHXY_IGNORE_VERSION", downVersion.getVersion());
                    autoLogin();
                }
            }
        });
        versionStyle.setTitle(getString(R.string.school_new_version));
        versionStyle.setCanceledOnTouchOutside(false);
        versionStyle.setThemeColor(R.color.school_search_color);
        versionStyle.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While the update is forced, every key including back is consumed. Together with
                // touch-outside cancelling being off, a button is then the only way out of the
                // dialog.
                if (isForce) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
                    dialog.dismiss();
                    autoLogin();
                    return true;// 不再传递事件
                }
                return false; // 传递事件
            }
        });
        versionStyle.show();
    }

    /**
     * 查询版本号
     */
    private void hasPremissToDo() {
        try {
            // The installed versionName, not the numeric versionCode, is what the server receives
            // and what compVersion compares.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String verCodeName = pInfo.versionName;
            QueryAppVersionUp queryAppVersionUp = new QueryAppVersionUp();
            queryAppVersionUp.realVersion = verCodeName;
            queryAppVersionUp.start(new QueryAppVersionDown(), new ResultListener() {
                @Override
                public void result(ApiResult response) {
                    QueryAppVersionDown versionResponse = (QueryAppVersionDown) response;
                    // A non-zero code or missing info is handled as no update and falls through to
                    // autoLogin.
                    if (versionResponse.code == 0) {
                        AppVersionInfo info = versionResponse.info;
                        if (info != null) {
                            // 成功
                            compVersion(info, verCodeName);
                            return;
                        }
                    }
                    autoLogin();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own info cannot be read, the flow stops here with neither a dialog
            // nor a login.
            e.printStackTrace();
        }
    }

    // 0: 下载进度, 1: 下载完成, 2: 下载失败
    public Handler handlerDown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                progress.setProgress(downStep);
                // For example, a step of 45 sets the bar to 45 and passes "45%" into the
                // download_press string.
                setTextProgre.setText(getString(R.string.download_press, downStep + "%"));
            } else if (msg.what == 1) {
                layout_version.setVisibility(View.GONE);
                ApkInstaller.install(SchoolLoadingActivity.this, downFile);
                finish();
            } else if (msg.what == 2) {
                layout_version.setVisibility(View.GONE);
                showToast(getString(R.string.download_err));
                // After a failed forced download the whole version check runs again; an optional
                // update gives up and logs in.
                if (isForce) {
                    hasPremissToDo();
                } else {
                    autoLogin();
                }
            }
        }
    };

    /**
     * Asks for WRITE_EXTERNAL_STORAGE; req comes back as requestCode in
     * onRequestPermissionsResult.
     */
    public void getWritePre(Activity act, int req) {
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, req);
    }

    private void intentLoginAcitivy() {
        // Closing this screen after opening login means back from login does not return to the
        // loading screen.
        closeProgressDialog();
        Navigator.startLogin(this, false);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            // With a forced update the version check reruns even when permission was denied, so
            // the user is not let through to login. With an optional update only a grant reruns
            // it, and a denial or an empty result goes on to login.
            if (isForce || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 强制更新或已授权，重新查询版本
                hasPremissToDo();
            } else {
                autoLogin();
            }
        }
    }
}
