/*
 * Drives the startup screen. It asks for storage, audio and camera permissions, checks the server
 * for a newer app version, and then either restores a session or opens the login screen. Control
 * moves through chained network callbacks. hasPremissToDo leads to handleVersionInfo, and a
 * declined, absent or failed update leads to proceedAfterUpdateCheck, which starts user-cache
 * loading and checkSavedLogin. checkSavedLogin validates the saved token and falls back to
 * autoLogin with remembered credentials. Both success paths store group configuration in
 * BusinessCardManager, load the menu and open home. Download callbacks pass data to
 * progressHandler through the downloadProgress and apkFile fields.
 */
package app.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity2;
import app.common.StoragePaths;
import app.core.TaskExecutor;
import app.common.api.download.DownloadManager;
import app.group.detail.GroupConfigRequest;
import app.group.detail.GroupConfigResponse;
import app.api.login.LoginRequest;
import app.api.login.LoginResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import token.TokenCheckResponse;
import token.TokenRequest;
import appVersion.AppVersionRequest;
import appVersion.AppVersionResponse;
import app.callback.ObjectCallback;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.card.UrlUtils;
import app.menu.MenuDataManager;
import app.client.core.util.ApkInstaller;
import app.userinfo.PrefUtil;
import app.userinfo.UserCache;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 启动页与初始流程控制页面。
 *
 * <p>主要职责：启动时进行版本检查、权限检查、Token 验证与自动登录尝试，
 * 根据检查结果决定进入登录页或主页。</p>
 */
public class SplashActivity extends BaseActivity2 {
    /**
     * APK 文件对象。
     */
    public File apkFile;
    /**
     * 权限请求码。
     */
    public int permissionRequestCode = 104;

    /**
     * 下载文件名。
     */
    public String downloadFileName = "";

    /**
     * 版本更新确认对话框（用于检查版本）。
     */
    public ConfirmDialog updateDialog;

    /**
     * 下载进度百分比。
     */
    public int downloadProgress = 0;

    /**
     * 版本布局容器。
     */
    public LinearLayout layoutVersion;

    /**
     * 进度条引用。
     */
    public ProgressBar progressBar;

    /**
     * 文本视图引用。
     */
    public TextView progressText;

    /**
     * 处理权限请求结果回调，在权限授予后继续版本检测。
     *
     * @param requestCode 请求码
     * @param permissions 请求的权限列表
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used by getWritePre is handled here; any other code gets only the
        // superclass handling above.
        if (requestCode==permissionRequestCode){
            // The check is repeated only when the permissions are now held; otherwise startup
            // continues without the version check instead of asking again.
            if (hasWritePre(SplashActivity.this)) {
                hasPremissToDo();
            } else {
                proceedAfterUpdateCheck();
            }
        }
    }

    /**
     * 生命周期方法：页面创建时初始化 UI、检查权限并可能触发自动登录。
     *
     * @param savedInstanceState 保存实例
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up first, ahead of the layout and every startup check.
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(getApplicationContext(), "YOUR_APP_ID", false);
        setContentView(R.layout.activity_loading);
        // 如果页面是被带到前台（已在运行），则直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            // Returning right after finish() skips the view lookups and the whole permission,
            // version and login chain for this launch.
            finish();
            return;
        }
        layoutVersion = findViewById(R.id.layout_version);
        // 初始化进度条相关显示
        progressBar = findViewById(R.id.progress);
        progressText=findViewById(R.id.setTextProgre);
        // An intent carrying the "check" extra skips the permission and version checks and goes
        // straight to credential login.
        if (getIntent().hasExtra("check")){
            autoLogin();
        }else {
            hasPremissToDo();
        }

    }


    /**
     * 发起自动登录流程（使用保存的账号密码）。
     */
    public final void autoLogin() {
        // Without the "rem" flag no request is sent, and the login screen is reached through
        // loginHandler rather than directly.
        boolean isRememberPwd = PrefUtil.getBoolean("rem", false);
        if (isRememberPwd) {
            String userAccount = PrefUtil.getString("PJIM_ACCOUNT");
            String userPwd = PrefUtil.getString("PJIM_PASSWORD");
            LoginRequest request = new LoginRequest();
            request.password = userPwd;
            request.userCode = userAccount;
            // The login and config requests are chained: the config request starts only after the
            // new token is stored, and a nonzero code at either step ends at the login screen.
            request.start(new LoginResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult result) {
                    if (result.code == 0) {
                        LoginResponse loginResponse = (LoginResponse) result;
                        BusinessCardManager.getInstance().setToken(loginResponse.token);
                        GroupConfigRequest configRequest = new GroupConfigRequest();
                        configRequest.start(new GroupConfigResponse(), new HttpTask.ResultListener() {
                            @Override
                            public void result(ApiResult result) {
                                GroupConfigResponse configResponse = (GroupConfigResponse) result;
                                closeProgressDialog();
                                if (configResponse.code == 0) {
                                    // Watermark and screen flags are only switched on here, never
                                    // off, so a value other than 1 leaves whatever
                                    // BusinessCardManager already held.
                                    if (configResponse.watermark == 1) {
                                        BusinessCardManager.getInstance().setWater(true);
                                        BusinessCardManager.getInstance().setWaterText(configResponse.watermarkText);
                                    }
                                    if (configResponse.screen == 1) {
                                        BusinessCardManager.getInstance().setScreen(true);
                                    }
                                    BusinessCardManager.getInstance().setUserInfo(configResponse.groupInfo);
                                    // Home opens only from the menu callback, so navigation waits
                                    // for the menu load; the callback's result object is not
                                    // inspected.
                                    MenuDataManager.getInstance().loadMenu(new ObjectCallback() {
                                        @Override
                                        public void onResult(Object result) {
                                            Navigator.startHome(SplashActivity.this);
                                            finish();
                                        }
                                    });
                                } else {
                                    intentLoginAcitivy();
                                }
                            }
                        });
                    } else {
                        intentLoginAcitivy();
                    }
                }
            });
        } else {
            // Because this goes through loginHandler, onPause can remove message 0 and cancel the
            // jump to login if the screen is left first.
            loginHandler.sendEmptyMessage(0);

        }

    }

    /**
     * 处理下载与安装流程的 Handler（更新文件下载进度与安装）。
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The download callbacks set downloadProgress or apkFile before sending, so each case
            // reads those fields rather than message arguments: 0 shows progress, 1 installs and
            // finishes, 2 reports failure.
            switch (msg.what) {
                case 0: {
                    progressBar.setProgress(downloadProgress);
                    // For a progress of 42 the download_press string is formatted with "42%".
                    progressText.setText(getString(R.string.download_press,downloadProgress+"%"));
                    break;
                }
                case 1: {
                    layoutVersion.setVisibility(View.GONE);
                    ApkInstaller.install(SplashActivity.this, apkFile);
                    finish();
                    break;
                }case 2:{
                    layoutVersion.setVisibility(View.GONE);
                    showToast(getString(R.string.download_err));
                    // A failed or rejected download does not block startup; login checks continue
                    // as if no update had been offered.
                    proceedAfterUpdateCheck();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 启动时后台初始化任务（加载用户缓存等）。
     */
    public final void runBackgroundInit() {
        // Cache loading runs on the executor while proceedAfterUpdateCheck goes on to
        // checkSavedLogin, so the two do not wait for each other.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 初始化用户缓存
                UserCache.getInstance().loadFromDb();
            }
        });
    }

    /**
     * 处理版本检测结果，决定是否提示更新并开始下载流程。
     *
     * @param response 版本查询响应
     */
    public final void handleVersionInfo(final AppVersionResponse response) {
        PackageManager packageManager = getPackageManager();
        // 获取当前应用的包信息
        final PackageInfo packInfo;
        try {
            // Only versionCode is read from this PackageInfo.
            packInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int version = packInfo.versionCode;
            // Integer realVersion is compared with the installed versionCode: server 12 against
            // installed 11 shows the dialog, while 11 or lower goes straight on.
            if (response.realVersion > version) { // 当服务器最新版本号>当前软件版本号
                // The message joins the version name and content on separate lines. click receives
                // the pressed button's text, and only a match with the appVersion string starts
                // the update; any other text continues startup.
                updateDialog = new ConfirmDialog(SplashActivity.this, response.version+"\n"+response.content,
                        getString( R.string.appVersion), getString(R.string.notNeet),"",
                        new ConfirmCallback() {
                            @Override
                            public void click(String v) {
                                updateDialog.dismiss();
                                if (v.equals(getString(R.string.appVersion))){
                                    // The name is built from realVersion, so 12 gives
                                    // "12app_version.apk", which lets a file left from an earlier
                                    // download of the same version be found again.
                                    downloadFileName = response.realVersion + "app_version.apk";
                                    String filePath = StoragePaths.getDownloadDir(SplashActivity.this) + downloadFileName;
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        long apkSzie = file.length();
                                        // A cached file is installed only when its byte length
                                        // equals response.size and its package and signatures
                                        // match this app; otherwise it is deleted and downloaded
                                        // again.
                                        if (apkSzie == response.size && isSignedAsThisApp(file)){
                                            ApkInstaller.install(SplashActivity.this, file);
                                            return;
                                        }else {
                                            file.delete();
                                        }
                                    }
                                    layoutVersion.setVisibility(View.VISIBLE);
                                    // The source is the base URL plus response.path, and the file
                                    // is written to the download directory under downloadFileName.
                                    DownloadManager.getInstance().download(UrlUtils.getBaseUrl()+response.path, StoragePaths.getDownloadDir(SplashActivity.this), downloadFileName, new DownloadManager.DownloadCallback() {
                                        @Override
                                        public void onDownloadSuccess(File file) {
                                            // The downloaded archive is checked again before
                                            // install; a mismatch deletes it and takes the failure
                                            // path.
                                            if (isSignedAsThisApp(file)) {
                                                apkFile = file;
                                                progressHandler.sendEmptyMessage(1);
                                            } else {
                                                if (file != null && file.exists()) {
                                                    file.delete();
                                                }
                                                progressHandler.sendEmptyMessage(2);
                                            }
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                            // The value is stored before the message is sent
                                            // because the handler reads the field, not the
                                            // message.
                                            downloadProgress = progress;
                                            progressHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            // The path is rebuilt from downloadFileName because
                                            // this callback receives only the exception, and any
                                            // partial file is removed.
                                            String filePath = StoragePaths.getDownloadDir(SplashActivity.this) + downloadFileName;
                                            File file = new File(filePath);
                                            if (file.exists()) {
                                                file.delete();
                                            }

                                            progressHandler.sendEmptyMessage(2);
                                        }

                                    });
                        }else {
                                    proceedAfterUpdateCheck();
                                }
                            }
                        });
                updateDialog.setTitle(getString(R.string.newversion));
                // A tap outside the dialog does not dismiss it, so continuing past it takes a
                // button press.
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();
            } else {
                proceedAfterUpdateCheck();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 APK 文件的包名与签名是否与当前应用一致。
     *
     * @param file APK 文件
     * @return 一致返回 true
     */
    private boolean isSignedAsThisApp(File file) {
        // A missing file or null is rejected before the package manager is asked to parse it.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry at least one signature and declare this app's package
        // name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Sets are compared, so signature order does not matter but the sets must be equal.
            // For example, installed {A} against archive {A, B} fails.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 版本检测后继续初始化并进行登录验证。
     */
    public final void proceedAfterUpdateCheck() {
        // Cache loading is queued before the login check so it starts as early as possible.
        runBackgroundInit();
        checkSavedLogin();
    }

    /**
     * 检查是否拥有写入/存储等必要权限，若无则请求权限；有则发起版本检测。
     */
    public final void hasPremissToDo(){
        // The same check decides both the first attempt and the retry after the permission dialog.
        if (hasWritePre(SplashActivity.this)) {
            AppVersionRequest request = new AppVersionRequest();
            request.start(new AppVersionResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult result) {
                    AppVersionResponse response = (AppVersionResponse) result;
                    // A nonzero code from the version service is treated as no update, so startup
                    // proceeds.
                    if (response.code == 0) {
                        handleVersionInfo(response);
                    } else {
                        proceedAfterUpdateCheck();
                    }
                }
            });

        } else {
            // The answer comes back in onRequestPermissionsResult, which re-runs this check when
            // the permissions are held. The version check begins only once the permission check
            // passes; if it does not, startup continues without it.
            getWritePre(SplashActivity.this,permissionRequestCode);
        }
    }

    /**
     * 请求写入和录音、相机等权限（Activity 内部封装）。
     *
     * @param activity 请求权限的 Activity
     * @param requestCode 请求码
     */
    public void getWritePre(Activity activity, int requestCode) {
        // All three permissions are requested in one call under one request code, which is how
        // onRequestPermissionsResult recognises the answer.
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * 检查本地是否存在有效 Token，并验证其有效性以决定是否自动登录。
     */
    public final void checkSavedLogin() {
        final String token = BusinessCardManager.getInstance().getToken();
        // A null or empty token goes straight to login with no network call.
        if (TextUtils.isEmpty(token)) {
            intentLoginAcitivy();
        } else {
            boolean isRememberPwd = PrefUtil.getBoolean("rem", false);
            // A stored token is ignored unless "rem" is set, so credentials and token reuse share
            // one switch.
            if (!isRememberPwd) {
                intentLoginAcitivy();
                return;
            }
            TokenRequest request = new TokenRequest();
            request.start(new TokenCheckResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult result) {
                    // A rejected token falls back to credential login with the saved account and
                    // password.
                    if (result.code == 0) {
                        loginWithToken(token);
                    } else {
                        autoLogin();
                    }
                }
            });
        }
    }

    /**
     * 使用已存在的 Token 拉取群组配置并加载菜单，成功后进入主页。
     *
     * @param token 已存在的认证 Token
     */
    public final void loginWithToken(String token) {
        // Applies the same config handling as the second step of autoLogin: set the flags, store
        // the group info, load the menu, then go home.
        GroupConfigRequest request = new GroupConfigRequest();
        request.start(new GroupConfigResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                GroupConfigResponse response = (GroupConfigResponse) result;
                // Any nonzero config code sends the user to login instead of home.
                if (response.code == 0) {
                    if (response.watermark == 1) {
                        BusinessCardManager.getInstance().setWater(true);
                        BusinessCardManager.getInstance().setWaterText(response.watermarkText);
                    }
                    if (response.screen == 1) {
                        BusinessCardManager.getInstance().setScreen(true);
                    }
                    BusinessCardManager.getInstance().setUserInfo(response.groupInfo);
                    MenuDataManager.getInstance().loadMenu(new ObjectCallback() {
                        @Override
                        public void onResult(Object result) {
                            Navigator.startHome(SplashActivity.this);
                            finish();
                        }
                    });
                } else {
                    intentLoginAcitivy();
                }
            }
        });
    }

    /**
     * 跳转到登录界面并关闭当前页面。
     */
    public final void intentLoginAcitivy(){
        // closeProgressDialog runs first on each route that reaches login through this method.
        this.closeProgressDialog();
        Navigator.startLogin(SplashActivity.this, false);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping message 0 cancels a pending jump to login that autoLogin queued, so the jump
        // does not fire after the screen is paused.
        loginHandler.removeMessages(0);
    }

    /**
     * Handler：接收登录后续跳转消息并执行跳转逻辑。
     */
    public Handler loginHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what value is not checked, so any message leads to the login screen;
            // only 0 is ever sent.
            intentLoginAcitivy();
        }
    };
}
