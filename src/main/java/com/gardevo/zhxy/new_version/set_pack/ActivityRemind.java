/*
 * Notification settings page: it reflects whether the system allows this app's notifications and
 * opens the system settings to change that. It also stores a sound switch and lets the user pick
 * start and end times for a quiet period. The times and the switch are kept in PrefUtil under
 * "start", "end" and "all_voice". onResume re-reads the system notification state on every return
 * to the page, so a change made in the settings screen appears when the user comes back. One
 * shared time picker serves both times, and editingStartTime decides which one a picked value
 * updates.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;

import androidx.core.app.NotificationManagerCompat;

import app.base.BaseActivity;
import app.net.ApiResult;
import app.net.HttpTask;
import dataSync.DataSyncRequest;
import dataSync.DataSyncResponse;
import app.userinfo.PrefUtil;

import java.util.Calendar;

/**
 * 后台消息通知设置页面
 */
public class ActivityRemind extends BaseActivity {

    public TextView notiStatusText, notiIntroText;//手机通知
    public TextView startTimeText, endTimeText;//消息免扰-起始时间
    public RelativeLayout endTimeLayout, startTimeLayout;//消息免扰 起止时间，用于点击事件
    public CheckBox disturbCheckBox;//开启消息免扰 实际上是播放声音开关
    public LinearLayout setNoticeLayout;//消息提醒设置
    public boolean editingStartTime = true;// true-start, false-end
    /**
     * Created on the first picker request and reused afterwards, so its initial time is the clock
     * time at that first request.
     */
    public TimePickerDialog timePickerDialog;
    public ImageView notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind);
        initView();
        initData();
        initEvent();
    }

    public final void initEvent() {
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingStartTime = true;
                showTimePicker();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingStartTime = false;
                showTimePicker();
            }
        });
    }

    public final void initView() {
        notiStatusText = (TextView) findViewById(R.id.infoNoti1);
        notiIntroText = (TextView) findViewById(R.id.infoNoti2);
        startTimeText = (TextView) findViewById(R.id.startTimeText);
        endTimeText = (TextView) findViewById(R.id.endTimeText);
        endTimeLayout = (RelativeLayout) findViewById(R.id.endTime);
        startTimeLayout = (RelativeLayout) findViewById(R.id.startTime);
        disturbCheckBox = (CheckBox) findViewById(R.id.checkbox_disturb);
        setNoticeLayout = (LinearLayout) findViewById(R.id.set_notice);

        notificationSwitch = (ImageView) findViewById(R.id.checkbox_notification);

        // The toggle image is only a shortcut to system settings; its on or off picture is set in
        // onResume from the real system state.
        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings(ActivityRemind.this);
            }
        });

        // Every change of the box writes the new value to "all_voice", including the restore in
        // initData, which writes back the value just read.
        disturbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                PrefUtil.putBoolean("all_voice", checked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean notiShow = isNotificationEnabled(this);

        if (notiShow) {
            notificationSwitch.setImageResource(R.mipmap.nim_slide_toggle_on);
            notiStatusText.setText(getString(R.string.pushNotiOpen));
            notiIntroText.setText("");
        } else {
            notiStatusText.setText(getString(R.string.pushNotiClose));
            notiIntroText.setText(getString(R.string.pushNotiintroduct));
            notificationSwitch.setImageResource(R.mipmap.nim_slide_toggle_off);
        }
    }

    public final void initData() {
        setTitleText(getString(R.string.dontdisturb));
        // The sound switch defaults to off when "all_voice" was never stored.
        boolean isPlayVoice = PrefUtil.getBoolean("all_voice", false);
        disturbCheckBox.setChecked(isPlayVoice);

        String startTime = PrefUtil.getString("start");
        String endTime = PrefUtil.getString("end");
        startTimeText.setText(startTime);
        endTimeText.setText(endTime);

        DataSyncRequest pack = new DataSyncRequest();

        pack.start(new DataSyncResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
            }
        });
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * On API 21 and above it opens the app's notification settings, passing the package name and
     * uid as extras. On API 19 exactly it opens the app details screen, and on any other level
     * nothing is started.
     */
    public static void openNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * The final constructor argument selects a 24-hour picker, so hourOfDay runs 0 to 23. Picked
     * values are stored without zero padding: 9:05 is saved and shown as "9:5", and 21:30 as
     * "21:30". A start time is also written to PJIMApplication.appTitle and an end time to
     * PJIMApplication.appVersion.
     */
    public void showTimePicker() {
        if (timePickerDialog == null) {
            final Calendar cTime = Calendar.getInstance();
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    String time = hourOfDay + ":" + minute;
                    if (editingStartTime) {
                        PrefUtil.putString("start", time);
                        startTimeText.setText(time);
                        PJIMApplication.appTitle=time;
                    } else {
                        PrefUtil.putString("end", time);
                        endTimeText.setText(time);
                        PJIMApplication.appVersion=time;
                    }
                }
            }, cTime.get(Calendar.HOUR_OF_DAY), cTime.get(Calendar.MINUTE), true);
        }
        timePickerDialog.show();
    }
}
