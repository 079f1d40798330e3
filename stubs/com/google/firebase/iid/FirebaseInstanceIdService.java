/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (com.google.firebase:firebase-iid
 * before 20.0), which no served version has any more. Push registration is not rebuilt: starting
 * the service stands for the library's token-refresh event and calls onTokenRefresh once.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
