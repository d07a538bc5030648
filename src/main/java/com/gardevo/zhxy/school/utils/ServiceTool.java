/*
 * Sends a UseServiceUp request for the current user and the given service id. When the reply has
 * code 0 it opens the URL in the titled web activity; any other code shows the reply's error text
 * as a toast. The singleton itself keeps no state between calls.
 */
package com.gardevo.zhxy.school.utils;

import android.content.Context;
import android.widget.Toast;

import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.utils.http.useService.UseServiceDown;
import com.gardevo.zhxy.school.utils.http.useService.UseServiceUp;

import app.card.BusinessCardManager;

public class ServiceTool {
    public static ServiceTool instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ServiceTool getInstance() {
        if (null == instance) {
            instance = new ServiceTool();
        }
        return instance;
    }

    public void useService(Context context, String serviceId, String url) {
        UseServiceUp pUp = new UseServiceUp();
        pUp.serviceId = serviceId;
        // The user id is read from the business card manager each time this method is called.
        pUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        pUp.start(new UseServiceDown(), response -> {
            if (response.code == 0) {
                ActivityWebTitle.toWebTitle(context, url, "");
            } else {
                Toast.makeText(context, response.errStr, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
