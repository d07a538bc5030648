/*
 * Shows the about screen: the installed version name, a text line whose two spans open the user
 * agreement and privacy policy pages, a link to the feature introduction page, and an on-demand
 * update check. checkVersion queries the server, compVersion compares versions and offers a
 * dialog, and the chosen APK is either installed from the download folder or downloaded. Download
 * callbacks only post message codes to handlerDown, which updates the progress views and installs.
 * The fields inDownLoad, downStep, downFile and fileName are shared between those steps, and
 * isSignedLikeThisApp is checked before every install.
 */
package com.gardevo.zhxy.school.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.utils.SchoolConstant;
import com.gardevo.zhxy.school.utils.Utils;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.AppVersionInfo;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.QueryAppVersionDown;
import com.gardevo.zhxy.school.utils.http.queryAppVersion.QueryAppVersionUp;

import app.base.BaseActivity;
import app.common.StoragePaths;
import app.common.api.download.DownloadManager;
import app.net.ApiResult;
import app.net.HttpTask;
import app.card.UrlUtils;
import app.client.core.util.ApkInstaller;
import android.text.style.UnderlineSpan;
import app.ui.dialog.ConfirmDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 关于我们
 **/
public class SchoolAboutActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvPrivacy)
    public TextView tvPrivacy;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.setTextProgre)
    public TextView setTextProgre;
    @BindView(R.id.layout_version)
    public LinearLayout layoutVersion;
    /**
     * Update dialog built in compVersion; its own listener dismisses it through this field, which
     * works because the field is assigned before show() is called.
     */
    public ConfirmDialog versionStyle;
    /**
     * Version name of the installed package, read in initView and appended as the version query
     * parameter of the feature introduction link; stays null if the package lookup fails.
     */
    public String verName;
    /**
     * APK handed over by the download success callback and read by the success branch of
     * handlerDown.
     */
    public File downFile;
    /**
     * Name of the APK in the download folder, built from the server version as
     * "<version>app_version.apk"; set before a download starts so the failure callback can find
     * and delete the partial file.
     */
    public String fileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_about);
        // Binding must follow setContentView, since the binding class looks views up in the
        // content already set, and precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.school_my_setting_about_title));
        try {
            // Flags 0 are enough here because only versionName is read.
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup failed, verName is still null and string concatenation shows "Version
        // null".
        tvVersion.setText("Version " + verName);
        // The movement method is what lets the ClickableSpans below receive taps.
        tvPrivacy.setText(getClickableSpan());
        //初始化点击事件
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Styles two fixed character ranges of the about_role string: characters 0 to 5 (end index 6)
     * open the user agreement and characters 8 to 14 open the privacy policy, each with a grey
     * background, a colored foreground and an underline. The indices are hard-coded, so the
     * resource text must be at least 15 characters long or setSpan throws, and any translated text
     * must keep the linked words at these positions.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString(getString(R.string.school_my_setting_about_role));
        spanableInfo.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.gray_background)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.gray_background)), 8, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            //设置文字的单击事件
            @Override
            public void onClick(View widget) {
                // Opens the web page screen with the user agreement address.
                ActivityWebTitle.toWeb(SchoolAboutActivity.this, SchoolConstant.USER_AGREEMENT);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityWebTitle.toWeb(SchoolAboutActivity.this, SchoolConstant.PRIVACY_POLICY);
            }
        }, 8, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.school_text_03)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.school_text_03)), 8, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan(), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan(), 8, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Reads the installed version name, sends it as realVersion in the version query, and routes
     * the reply: code 0 with a non-null info goes to compVersion, while any other reply, including
     * a non-zero code, shows the isNewVersion message.
     */
    private void checkVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            final String verCodeName = pInfo.versionName;
            QueryAppVersionUp httpUp = new QueryAppVersionUp();
            // 设置真实的version
            httpUp.realVersion = verCodeName;
            httpUp.start(new QueryAppVersionDown(), new HttpTask.ResultListener() {

                @Override
                public void result(ApiResult dataDown) {
                    QueryAppVersionDown versionResponse = (QueryAppVersionDown) dataDown;
                    if (versionResponse.code == 0) {
                        final AppVersionInfo downVersion = versionResponse.info;
                        if (downVersion != null) {
                            compVersion(downVersion, verCodeName);
                        } else {
                            showToast(getString(R.string.isNewVersion));
                        }

                    } else {
                        showToast(getString(R.string.isNewVersion));
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 比较版本号
     */
    private void compVersion(AppVersionInfo downVersion, String verCode) {

        // While a download is running, another check only shows the updating message, so repeated
        // taps cannot start a second download.
        if (inDownLoad) {
            showToast(getString(R.string.updateing));
        } else {
            // Only when Utils.isFirstLagerThanSecond returns true for the server version against
            // the installed one does the dialog appear; otherwise the isNewVersion message is
            // shown.
            if (Utils.isFirstLagerThanSecond(downVersion.getVersion(), verCode)) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(R.layout.item_school_dialog_content, null);
                TextView tvMsg = v.findViewById(R.id.tvMsg);
                tvMsg.setText(downVersion.getContent());
                // The listener receives a label string; only a match with the school_update label
                // continues, any other choice just closes the dialog.
                versionStyle = new ConfirmDialog(this, v, getString(R.string.school_not_update), getString(R.string.school_update), "", (str) -> {
                    versionStyle.dismiss();
                    if (str.equals(getString(R.string.school_update))) {
                        // For a server version "2.3.0" this gives "2.3.0app_version.apk", so each
                        // version has its own file and an earlier download of the same version can
                        // be reused.
                        fileName = downVersion.getVersion() + "app_version.apk";
                        String file = StoragePaths.getDownloadDir(SchoolAboutActivity.this) + fileName;
                        File appFile = new File(file);
                        // A file left from an earlier download is installed directly only if its
                        // package name and signatures match this app; otherwise it is deleted and
                        // fetched again.
                        if (appFile.exists() && isSignedLikeThisApp(appFile)) {
                            ApkInstaller.install(SchoolAboutActivity.this, appFile);
                        } else {
                            if (appFile.exists()) {
                                appFile.delete();
                            }
                            // Set before the download starts so compVersion refuses a second one;
                            // handlerDown clears it on success or failure.
                            inDownLoad = true;
                            layoutVersion.setVisibility(View.VISIBLE);
                            // The URL is the server base URL joined with the relative appFile path
                            // from the version info.
                            DownloadManager.getInstance().download(UrlUtils.getBaseUrl() + downVersion.getAppFile(), StoragePaths.getDownloadDir(this), fileName, new DownloadManager.DownloadCallback() {
                                @Override
                                public void onDownloadSuccess(File apk) {
                                    // 成功
                                    downFile = apk;
                                    // Callbacks only store data and post a message code, 0 for
                                    // progress, 1 for success, 2 for failure; handlerDown does all
                                    // view work on the thread that created it.
                                    handlerDown.sendEmptyMessage(1);
                                }

                                @Override
                                public void onDownloading(int progress) {
                                    // 进度
                                    downStep = progress;
                                    // Only the latest value is stored, so if several progress
                                    // calls arrive before the handler runs, the view shows the
                                    // newest and skips the rest.
                                    handlerDown.sendEmptyMessage(0);
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // 失败
                                    String file = StoragePaths.getDownloadDir(SchoolAboutActivity.this) + fileName;
                                    // Removes the partial file at the same path so the next
                                    // attempt does not find a leftover file and try it.
                                    File appFile = new File(file);
                                    if (appFile.exists()) {
                                        appFile.delete();
                                    }
                                    handlerDown.sendEmptyMessage(2);
                                }
                            });

                        }

                    }

                });
                versionStyle.setTitle(getString(R.string.newversion));
                // Outside taps are ignored, so the dialog closes only through its buttons.
                versionStyle.setCanceledOnTouchOutside(false);
                versionStyle.setThemeColor(R.color.school_search_color);
                versionStyle.show();
            } else {
                showToast(getString(R.string.isNewVersion));
            }
        }

    }

    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        // Accepts an APK only when it can be parsed, carries at least one signature, declares this
        // app's package name, and has the same signature set as the installed app.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Comparison is by set, so the order of signatures does not matter and duplicates
            // collapse; Signature equality compares the raw signature bytes.
            return own != null && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Last progress value from the download callback, read by handlerDown on message 0.
     */
    public int downStep = 0;
    /**
     * True from download start until handlerDown processes success or failure; checked by
     * compVersion.
     */
    public boolean inDownLoad = false;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread's looper and can touch views.
     */
    public Handler handlerDown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { // 进度条进度设置
                progress.setProgress(downStep);
                // For downStep 42 the download_press text is formatted with "42%".
                setTextProgre.setText(getString(R.string.download_press, downStep + "%"));
                inDownLoad = true;

            } else if (msg.what == 1) {// 下载成功直接安装
                inDownLoad = false;
                layoutVersion.setVisibility(View.GONE);
                // The downloaded file is checked again before install; a mismatched or missing
                // file is deleted and reported as a download error.
                if (downFile != null && isSignedLikeThisApp(downFile)) {
                    ApkInstaller.install(SchoolAboutActivity.this, downFile);
                    // The about screen closes once the installer is started.
                    finish();
                } else {
                    if (downFile != null && downFile.exists()) {
                        downFile.delete();
                    }
                    showToast(getString(R.string.download_err));
                }
            } else if (msg.what == 2) {
                // Failure resets the flag and hides the progress layout; the callback has already
                // deleted the partial file.
                inDownLoad = false;
                layoutVersion.setVisibility(View.GONE);
                showToast(getString(R.string.download_err));
            }

        }
    };


    @OnClick({R.id.ivBack, R.id.rlFunction, R.id.rlCheckVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFunction:
                Uri.Builder builder = Uri.parse(SchoolConstant.FUNCTION_INTRODUCTION).buildUpon();
                // The version is appended as an encoded query parameter, for example
                // "?version=2.3.0" when the link has no query yet, or "&version=2.3.0" otherwise.
                builder.appendQueryParameter("version", verName);
                ActivityWebTitle.toWeb(SchoolAboutActivity.this, builder.toString());
                break;
            case R.id.rlCheckVersion:
                // Each tap starts a new server query; a running download is caught later in
                // compVersion.
                checkVersion();
                break;
        }
    }
}
