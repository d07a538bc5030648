/*
 * Shows the general-use settings screen. onCreate sets the title, inflates the layout, binds the
 * new-version check box in initView and then attaches its change listener in initEvent.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;

public class ActivitySetCom extends BaseActivity {

    public CheckBox checkNewVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.comuse));
        setContentView(R.layout.activity_set_com);

        // initView must run first, because initEvent sets the listener on the field that initView
        // assigns.
        initView();
        initEvent();
    }

    public final void initEvent() {
        checkNewVersion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    public final void initView() {

        checkNewVersion = (CheckBox) findViewById(R.id.checkNewVersion);
    }


}
