/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (com.google.android.gms:play-services-gcm),
 * which no reachable registry serves. Push delivery is not rebuilt: the service is started with an
 * intent whose extras are the message, and hands them to onMessageReceived like the real library
 * does for a downstream message ("from" names the sender and is taken out of the data).
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
