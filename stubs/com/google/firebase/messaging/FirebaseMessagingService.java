/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (com.google.firebase:firebase-messaging),
 * which no reachable registry serves. Push delivery is not rebuilt: the service is started with an
 * intent whose extras are the message data, and hands them to onMessageReceived as a RemoteMessage,
 * like the real library does for a downstream data message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
