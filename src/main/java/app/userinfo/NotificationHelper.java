/*
 * Posts a notification that shows a custom layout with the school logo and opens SplashActivity
 * when tapped. The constructor picks the notification id. Each helper instance therefore posts
 * under its own id, while repeated showNotification calls on one instance replace the same
 * notification.
 */
package app.userinfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.splash.SplashActivity;

import com.gardevo.zhxy.R;

public class NotificationHelper {

    public Context context;
    public NotificationManager manager;
    public int notificationId = 11110;
    public Notification.Builder builder;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Casting the current time in milliseconds to int keeps only the low 32 bits, so the id
        // can be negative; the 11110 default is always overwritten here.
        notificationId = (int)System.currentTimeMillis();
    }

    public void showNotification() throws Exception {
        if (context == null)
            return;

        // The layout is inflated from the app's own package.
        RemoteViews view_warn = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        view_warn.setImageViewResource(R.id.warn_icon, R.mipmap.school_logo);

        builder = new Notification.Builder(context);
        builder.setContent(view_warn)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.school_logo);
        Notification notify = builder.build();

        // This runs after build(), so it changes the builder only for a later build, not notify.
        builder.setSmallIcon(R.mipmap.launch);
        notify.contentView = view_warn;
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        notify.contentIntent = createContentIntent();
        manager.notify(notificationId, notify);
    }

    public PendingIntent createContentIntent() {
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        Bundle b = new Bundle();
        notificationIntent.putExtras(b);
        // Request code 0 and no flags mean repeated calls resolve to the same PendingIntent, since
        // the empty extras bundle plays no part in matching.
        PendingIntent pendingInt = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        return pendingInt;
    }
}
