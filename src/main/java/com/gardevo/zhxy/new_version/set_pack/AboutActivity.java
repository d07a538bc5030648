/*
 * Shows the app's version name, a tappable agreement text and release notes, and runs the in-app
 * update flow. A tap on the check-version row queries the server, and showUpdateDialog compares
 * the returned realVersion with the installed versionCode before offering a download. A cached APK
 * is reused when its size and signing match. Download callbacks only store the file or percentage
 * in fields and post what codes 0, 1 or 2 to downloadHandler, which updates the progress views and
 * then installs or deletes the file. isDownloading is set when a download starts and cleared on
 * completion or failure, so a second update request in between only shows a toast.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import app.base.BaseActivity;
import app.common.StoragePaths;
import app.version.VersionInfoResult;
import app.version.VersionRequest;
import app.common.api.download.DownloadManager;
import app.net.ApiResult;
import app.net.HttpTask;
import appVersion.AppVersionRequest;
import appVersion.AppVersionResponse;
import app.card.UrlUtils;
import app.client.core.util.ApkInstaller;
import app.userinfo.ClickableColorSpan;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.io.File;
import java.util.Arrays;

/**
 * 关于页面
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.build_date)
    public TextView build_date;

    @BindView(R.id.copyright)
    public TextView copyright;

    @BindView(R.id.checkVersion)
    public RelativeLayout checkVersion;

    @BindView(R.id.layout_version)
    public LinearLayout layout_version;

    @BindView(R.id.progress)
    public ProgressBar progress;

    @BindView(R.id.setTextProgre)
    public TextView setTextProgre;

    @BindView(R.id.textVersionInfo)
    public TextView textVersionInfo;

    @BindView(R.id.updataInfo)
    public RelativeLayout updataInfo;

    @BindView(R.id.back)
    public ImageView back;

    /**
     * Built anew each time an update is offered; its own callback dismisses it through this field
     * before acting on the chosen button.
     */
    public ConfirmDialog updateDialog;
    /**
     * True from the moment a download starts until the handler sees message 1 or 2; while true,
     * showUpdateDialog returns early with a toast, so a second check during a download does not
     * start another one.
     */
    public boolean isDownloading = false;
    /**
     * Last percentage reported by onDownloading; written by the download callback and read by the
     * handler when it processes message 0.
     */
    public int downloadProgress=0;
    /**
     * File handed to onDownloadSuccess; the handler installs or deletes it, so it has to be
     * assigned before message 1 is sent, as the callback does.
     */
    public File downloadedFile;
    /**
     * Versioned file name, realVersion followed by "app_version.apk", shared by the cache check,
     * the download call and the failure cleanup.
     */
    public String apkFileName;

    /**
     * Receives what 0 for progress, 1 for a finished download and 2 for a failure. The download
     * callbacks only post these codes, so every view change happens here on the looper this
     * handler was created with, which is the activity's thread because the field is initialised
     * with the instance.
     */
    public Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // downloading
                progress.setProgress(downloadProgress);
                // With downloadProgress at 42 the bar is set to 42 and the label resource is
                // formatted with "42%" as its argument.
                setTextProgre.setText(getString(R.string.download_press, downloadProgress + "%"));
                isDownloading = true;
            } else if (msg.what == 1) {
                // completed
                isDownloading = false;
                layout_version.setVisibility(View.GONE);
                // Installation proceeds only when the downloaded APK has the running app's package
                // name and signatures; otherwise the file is removed so a later attempt does not
                // find it in the cache, and the error toast is shown.
                if (downloadedFile != null && hasOwnSignature(downloadedFile)) {
                    ApkInstaller.install(AboutActivity.this, downloadedFile);
                } else {
                    if (downloadedFile != null && downloadedFile.exists()) {
                        downloadedFile.delete();
                    }
                    showToast(getString(R.string.download_err));
                }
            } else if (msg.what == 2) {
                // err
                isDownloading = false;
                layout_version.setVisibility(View.GONE);
                showToast(getString(R.string.download_err));
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.aboutYsy));
        // Stays empty if the package lookup fails, so the version label is then blank.
        String verName = "";
        try {
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        build_date.setText(verName);

        checkVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppVersionRequest packCheckVersionUp = new AppVersionRequest();
                // Only a response code of 0 leads to the update dialog; any other code shows the
                // verification-failed toast and changes nothing else.
                packCheckVersionUp.start(new AppVersionResponse(), new HttpTask.ResultListener() {
                    @Override
                    public void result(ApiResult apiResult) {
                        AppVersionResponse versionResponse = (AppVersionResponse) apiResult;
                        if (versionResponse.code == 0) {
                            showUpdateDialog(versionResponse);
                        } else {
                            showToast(getString(R.string.verificationFail));
                        }
                    }
                });
            }
        });
        // The progress block stays hidden until a download actually starts in showUpdateDialog.
        layout_version.setVisibility(View.GONE);

        // Two ranges of the service text, characters 0 to 5 and 7 to 13 (the end indexes 6 and 14
        // are exclusive), get click handlers that both open the same agreement page; the string
        // resource must be at least 14 characters long or setSpan throws.
        SpannableString ss = new SpannableString(getString(R.string.serviceInfo));
        ss.setSpan(new ClickableColorSpan(this, getResources().getColor(R.color.cropyrith_end_color), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityWebTitle.toWeb(AboutActivity.this, UrlUtils.getBaseUrl() + "/h/IPLATFORM_B41473B6?agreementCode=G20170005");
            }
        }), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableColorSpan(this, getResources().getColor(R.color.cropyrith_end_color), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityWebTitle.toWeb(AboutActivity.this, UrlUtils.getBaseUrl() + "/h/IPLATFORM_B41473B6?agreementCode=G20170005");
            }
        }), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Plain colour spans over the same two ranges as the click spans.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cropyrith_end_color)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cropyrith_end_color)), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        copyright.setText(ss);
        copyright.setMovementMethod(LinkMovementMethod.getInstance());

        updataInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the release-notes row toggles the notes text between visible and gone.
                if (textVersionInfo.getVisibility() == View.VISIBLE) {
                    textVersionInfo.setVisibility(View.GONE);
                } else {
                    textVersionInfo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Loads the release notes for the installed version as soon as the page is built.
        initData();
    }

    /**
     * Sends the installed versionCode as a decimal string, for example "56", and writes the
     * content field of the reply into the release-notes text. Any exception from the package
     * lookup or the request setup is printed and the notes stay unchanged.
     */
    public final void initData() {
        PackageManager pManager = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int verCode = pInfo.versionCode;
            VersionRequest pack = new VersionRequest();
            pack.realVersion = verCode + "";

            pack.start(new VersionInfoResult(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult apiResult) {
                    VersionInfoResult downAppInfo = (VersionInfoResult) apiResult;
                    textVersionInfo.setText(downAppInfo.content);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the back icon by the generated binding class; closes this page.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        AboutActivity.this.finish();
    }

    /**
     * Offers an update only when the server's realVersion exceeds the installed versionCode:
     * server 57 against installed 56 opens the dialog, while 56 against 56 shows the
     * already-latest toast. Calls made while isDownloading is true stop at the first check.
     */
    public final void showUpdateDialog(final AppVersionResponse versionResponse) {
        if(isDownloading){
            showToast(getString(R.string.updateing));
            return;
        }
        PackageManager pManager = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int verCode = pInfo.versionCode;

            if (versionResponse.realVersion > verCode) {
                updateDialog = new ConfirmDialog(AboutActivity.this, versionResponse.version + "\n" + versionResponse.content, getString(R.string.update), getString(R.string.notNeed), "", new ConfirmCallback() {
                    @Override
                    public void click(String str) {
                        updateDialog.dismiss();
                        // The button is identified by comparing the returned label with the update
                        // string, so any other label only closes the dialog.
                        if (str.equals(getString(R.string.update))) {
                            // The cached file is named after realVersion, for example
                            // 57app_version.apk. The download below saves to this same versioned
                            // name, so the existence check and the failure cleanup look at the
                            // downloaded path.
                            apkFileName=versionResponse.realVersion + "app_version.apk";
                            String string = StoragePaths.getDownloadDir(AboutActivity.this) + apkFileName;
                            File file = new File(string);
                            if(file.exists()){
                                // A cached file is installed directly only when its byte length
                                // equals the reported size and its signatures match; a partial or
                                // foreign file is deleted and downloaded again.
                                if(file.length()==versionResponse.size && hasOwnSignature(file)){
                                    ApkInstaller.install(AboutActivity.this, file);
                                    return;
                                }else{
                                    file.delete();
                                }
                            }
                            // The progress block is shown and the flag raised before the download
                            // begins, so the first progress message finds a visible bar.
                            layout_version.setVisibility(View.VISIBLE);
                            isDownloading = true;
                            // The download URL is the base URL followed by the server path, and
                            // the file is written into the download directory under apkFileName.
                            DownloadManager.getInstance().download(UrlUtils.getBaseUrl() + versionResponse.path, StoragePaths.getDownloadDir(AboutActivity.this), apkFileName, new DownloadManager.DownloadCallback() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    downloadedFile = file;
                                    downloadHandler.sendEmptyMessage(1);
                                }

                                @Override
                                public void onDownloading(int step) {
                                    downloadProgress = step;
                                    downloadHandler.sendEmptyMessage(0);
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // Rebuilds the same path from apkFileName and removes any
                                    // partial file before reporting the failure as message 2.
                                    String string = StoragePaths.getDownloadDir(AboutActivity.this) + apkFileName;
                                    File file = new File(string);
                                    if(file.exists()){
                                        file.delete();
                                    }
                                    downloadHandler.sendEmptyMessage(2);
                                }
                            });
                        }
                    }
                });
                updateDialog.setTitle(getString(R.string.newVersion));
                updateDialog.show();
            } else {
                showToast(getString(R.string.isNewVersion));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks an APK file against the running app. It returns false when the archive cannot be
     * parsed, has no signatures, names another package, or any call throws. Otherwise
     * Arrays.equals compares the two signature arrays element by element, so their length and
     * order must match as well.
     */
    private boolean hasOwnSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
