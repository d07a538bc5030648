package app.client.core.util;

import android.app.Activity;
import android.content.Intent;

import com.gardevo.zhxy.service.LongRunningService;
import com.gardevo.zhxy.service.OnePixelService;

import app.lib.core.activity.ActivityHolder;

/** Starts the background services of a signed-in session: the keep-alive service and the one-pixel service. */
public class UserInfoService {

    public void attach(Activity activity) {
        ActivityHolder.track(activity.getApplication());
        activity.startService(new Intent(activity, LongRunningService.class));
        activity.startService(new Intent(activity, OnePixelService.class));
    }
}
