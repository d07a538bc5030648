/*
 * Reuses the ActivityShare screen as is, only replacing its title with the sendtoTa string.
 */
package com.gardevo.zhxy.new_version.from_system;

import android.os.Bundle;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;

public class ActivityUseAppOpen extends ActivityShare {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.sendtoTa));
    }
}
