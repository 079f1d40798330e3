/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (com.google.firebase:firebase-messaging),
 * which no reachable registry serves. Push messaging is not rebuilt: the registration token is made
 * on the device once, kept in the app's preferences like the real library keeps its registration,
 * and handed back through a completed Task on later calls; it is logged so a person or a test can
 * read it.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    /** Kept in memory when no FirebaseApp (and so no Context) is there to store it. */
    private String memoryToken;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The token of this installation: made once, then the same one until the app's data is cleared. */
    public Task<String> getToken() {
        try {
            return Tasks.forResult(storedToken());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private synchronized String storedToken() {
        SharedPreferences prefs = prefs();
        String token = prefs != null ? prefs.getString(KEY_TOKEN, null) : memoryToken;
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) {
                prefs.edit().putString(KEY_TOKEN, token).apply();
            } else {
                memoryToken = token;
            }
            Log.i(TAG, "Registration token: " + token);
        }
        return token;
    }

    private static SharedPreferences prefs() {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }
}
