/*
 * Turns the reminder alarm's broadcast into one notification. It first makes sure the reminder
 * channel exists, then posts a notification that starts SplashScreen when tapped and removes
 * itself once tapped.
 */
package com.fenroto.synoanto;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Receives the alarm that MainActivity.onCreate sets and posts a reminder that opens the app.
 */
public class NotificationAlarmReciever extends BroadcastReceiver
{
    static final String CHANNEL_ID = "word_reminder";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Channels exist from API 26; below that the compat call does nothing.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Reminder").build());
        // FLAG_IMMUTABLE is required for pending intents from API 31 on. This intent is complete
        // as built, so nothing needs to fill it in later.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 means a later alarm replaces a reminder that is still shown instead of
        // adding a second one.
        notificationManager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Learn a new word today.")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
