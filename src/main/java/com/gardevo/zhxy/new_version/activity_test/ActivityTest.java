/*
 * Test screen that only inflates the activity_test layout; it has no behaviour of its own.
 */
package com.gardevo.zhxy.new_version.activity_test;

import android.os.Bundle;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;

/**
 * 用于测试功能页面
 */

public class ActivityTest extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
