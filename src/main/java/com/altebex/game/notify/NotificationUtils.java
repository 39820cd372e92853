/*
 * Builds and posts push notifications through the system NotificationManager. Callers choose
 * createPushNotification on Android O and later, where a channel is required, or the _25 variant
 * on older versions. Both variants share build, and sendNotification then posts the result under a
 * caller-chosen id.
 */
package com.altebex.game.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.RequiresApi;

/**
 * 推送消息的通知栏
 */
public class NotificationUtils extends ContextWrapper {
    /**
     * Creating a channel again with this id does not add a second channel, so it is safe to call
     * on every notification.
     */
    private static final String CHANNEL_ID = "push_message";
    private final NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    public Notification createPushNotification(String title, String content, PendingIntent intent) {
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        return build(new Notification.Builder(this, CHANNEL_ID), title, content, intent);
    }

    public Notification createPushNotification_25(String title, String content, PendingIntent intent) {
        return build(new Notification.Builder(this), title, content, intent);
    }

    /**
     * Posting again with the same id replaces the notification already shown under it.
     */
    public void sendNotification(int id, Notification notification) {
        manager.notify(id, notification);
    }

    private Notification build(Notification.Builder builder, String title, String content, PendingIntent intent) {
        int icon = getApplicationInfo().icon;
        // Falls back to a system icon when the app info reports icon 0; auto-cancel removes the
        // notification once it is tapped.
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
    }
}
