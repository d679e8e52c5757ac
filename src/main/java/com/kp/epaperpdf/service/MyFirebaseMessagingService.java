/*
 * Turns incoming cloud messages into notifications that open the app when tapped.
 * onMessageReceived passes the body of the message's notification part to showNotification. That
 * method builds a notification that reopens MainActivity and registers its channel on Android O
 * and later. It then posts the notification under a time-based id and plays the default
 * notification sound itself through playNotificationSound.
 */
package com.kp.epaperpdf.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kp.epaperpdf.activity.MainActivity;
import com.kp.epaperpdf.utils.CommonUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	
	private final static String logTag = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(logTag, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // A message without a notification part produces no notification.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String message) {
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front and clears the
        // activities above it, rather than stacking a new copy.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cast to int, which keeps only the low 32 bits;
        // differing codes keep each notification's PendingIntent separate, and FLAG_ONE_SHOT lets
        // it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(CommonUtils.getNotificationIcon());
        mBuilder.setContentTitle("News Paper");
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(message);
        mBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "1002";
        String name = "Newspaper Information";
        // From API 26 a notification posted without a registered channel is not shown, so channel
        // "1002" is created here on every call; re-creating a channel with an existing id does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            mBuilder.setChannelId(id);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Using the time as the id gives each message its own entry instead of replacing the
        // previous one.
        notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        playNotificationSound();
    }

    /**
     * Plays the default notification sound through a Ringtone, separately from the notification
     * itself; any failure is printed and otherwise ignored.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
