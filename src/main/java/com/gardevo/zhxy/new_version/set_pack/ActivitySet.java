/*
 * Shows the settings screen: each row opens a sub-screen, clears the image cache, or starts
 * logout. onCreate inflates the layout, binds the rows in initView and then registers this
 * activity as their click listener in initEvent, which relies on the fields already being set.
 * Cache clearing frees the in-memory image cache on the UI thread, deletes the cache directory on
 * a worker thread, and closes the progress dialog through progressHandler. Logout asks for
 * confirmation in a dialog that is built once, sends a request, and on success removes the push
 * token and replaces this screen with the login screen.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.login.ActivityYSYLogin;

import app.base.BaseActivity;
import app.push.HmsHelper;
import app.common.StoragePaths;
import app.net.ApiResult;
import app.net.HttpTask;
import app.api.ping.PingRequest;
import app.api.ping.PingResponse;
import app.userinfo.DensityUtil;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.io.File;

public class ActivitySet extends BaseActivity implements View.OnClickListener {

    /**
     * Row views bound by initView; they stay null until it runs, so initEvent must come after it.
     */
    public RelativeLayout cleanCacheLayout;
    public RelativeLayout notifyMsgLayout;
    public RelativeLayout remindLayout;
    public RelativeLayout loginOutLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout safeLayout;
    public RelativeLayout privateLayout;
    public RelativeLayout comLayout;
    /**
     * Built on the first showLogoutDialog call and reused on every later call.
     */
    public ConfirmDialog logoutDialog;



    /**
     * Opens ActivityRemind, which is also where the notification-message row leads.
     */
    public void openRemind() {
        Intent  intentSet = new Intent(this, ActivityRemind.class);
        startActivity(intentSet);

    }




    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. The cache-clearing worker posts here so the dialog is closed on the UI thread.
     * The message contents are ignored.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeProgressDialog();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set);
        setTitleText(getString(R.string.set));

        initView();
        initEvent();
    }

    public final void initEvent() {
        remindLayout.setOnClickListener(this);
        notifyMsgLayout.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
        comLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
    }

    public final void initView() {
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.cleanMonery);
        comLayout = findViewById(R.id.layout_set_com);
        privateLayout = findViewById(R.id.layout_set_private);
        safeLayout = findViewById(R.id.layout_safe);
        notifyMsgLayout = findViewById(R.id.layout_set_notifi_msg);
        remindLayout = findViewById(R.id.layout_remind);
        loginOutLayout = findViewById(R.id.loginOut);
        aboutLayout = findViewById(R.id.layout_about_ysy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleanMonery:
                // The progress dialog stays open until the worker thread signals progressHandler.
                showProgressDialog("");
                // Only the in-memory image cache is cleared here, on the UI thread; the file
                // deletion runs on the worker thread below.
                com.bumptech.glide.Glide.get(getBaseContext()).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String file = StoragePaths.getCachePath(getBaseContext());
                        File appFile = new File(file);
                        // Removes the cache directory itself along with its contents. The boolean
                        // result is ignored, so the dialog closes whether or not the deletion
                        // succeeded.
                        deleteDirectoryTree(appFile);

                        progressHandler.sendEmptyMessage(0);
                    }
                }).start();
                break;

            case R.id.layout_about_ysy:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_remind:
                openRemind();
                break;

            case R.id.layout_set_notifi_msg:
                Intent recMsg = new Intent(this, ActivityRemind.class);
                startActivity(recMsg);
                break;

            case R.id.layout_set_private:
                Intent intentSetPrivate = new Intent(this, ActivitySetPrivate.class);
                startActivity(intentSetPrivate);
                break;

            case R.id.layout_safe:
                Intent intentnew = new Intent(this, ActiityAccountSafe.class);
                startActivity(intentnew);
                break;



            case R.id.layout_set_com:
                Intent intentSetCom = new Intent(this, ActivitySetCom.class);
                startActivity(intentSetCom);
                break;


            case R.id.loginOut:
                showLogoutDialog();

                break;


        }
    }


    public final void showLogoutDialog() {
        if (logoutDialog == null) {

            TextView loginOut = new TextView(this);
            ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loginOut.setLayoutParams(layout);
            loginOut.setGravity(Gravity.CENTER);
            // 30 dp of padding above and below, converted to pixels for the screen density.
            loginOut.setPadding(0, DensityUtil.dpToPx(this, 30), 0, DensityUtil.dpToPx(this, 30));
            loginOut.setText(getString(R.string.isLoginOut));


            logoutDialog = new ConfirmDialog(this, loginOut, getString(R.string.cancel), getString(R.string.btnloginout), new ConfirmCallback() {
                @Override
                public void click(String str) {
                    // The dialog closes for either button. Logout runs only when the label passed
                    // back equals the logout button's string, so both uses of R.string.btnloginout
                    // must stay the same text.
                    logoutDialog.dismiss();
                    if (str.equals(getString(R.string.btnloginout))) {
                        loginOut();
                    }
                }
            });
            logoutDialog.setTitle(getString(R.string.btnloginout));
        }
        logoutDialog.show();
    }

    public final void loginOut() {
        showProgressDialog("");

        final PingRequest loginOutUp = new PingRequest();

        // Only response.code 0 counts as a successful logout; any other code keeps the user on
        // this screen.
        loginOutUp.start(new PingResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                if (response.code == 0) {

                    try {

                        // The push token is deleted only when HmsHelper reports support. Any
                        // exception is logged and swallowed, so navigation to login still happens.
                        if (HmsHelper.isSupported()) {
                            String appId = AGConnectServicesConfig.fromContext(ActivitySet.this).getString("client/app_id");

                            String token = HmsInstanceId.getInstance(ActivitySet.this).getToken(appId, "HCM");
                            HmsInstanceId.getInstance(ActivitySet.this).deleteToken(appId, token);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(ActivitySet.this, ActivityYSYLogin.class);
                    startActivity(intent);
                    // Finishing removes the settings screen from the back stack, so Back from
                    // login does not return here.
                    finish();
                } else {
                    showToast(response.errStr);
                }
            }
        });
    }

    /**
     * Depth-first delete: children are removed before their parent, because a directory can only
     * be deleted once it is empty. For example, with dir/a.txt and dir/sub/b.txt, it deletes
     * a.txt, then b.txt, then sub, then dir. The walk stops at the first failure and returns
     * false, leaving the remaining entries. A plain file is simply deleted.
     */
    public final boolean deleteDirectoryTree(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectoryTree(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
