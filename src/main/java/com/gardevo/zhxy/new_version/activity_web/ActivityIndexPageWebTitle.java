/*
 * A ActivityWebTitle variant started through its own toWeb. When it finishes, it opens
 * SchoolLoginActivity first and then closes itself one second later.
 */
package com.gardevo.zhxy.new_version.activity_web;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.gardevo.zhxy.school.activity.SchoolLoginActivity;

public class ActivityIndexPageWebTitle extends ActivityWebTitle
{
    public static void toWeb(Context context,String url){
        // An empty or null url starts nothing.
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = new Intent(context,ActivityIndexPageWebTitle.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Every path that calls finish() comes through here, including the back button and the close
     * path inherited from ActivityWebTitle. The super.finish() call inside the lambda still refers
     * to ActivityWebTitle's finish, so the delay does not loop back into this override.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(ActivityIndexPageWebTitle.this, SchoolLoginActivity.class);
        startActivity(intent);
        new Handler().postDelayed(()-> super.finish(),1000);
    }
}
