package app.core;

import android.util.Log;

/**
 * The SDK's log. Every message goes to android.util.Log under one tag; the short and long names
 * (e and error, w and warn, d and debug) log at the same level.
 */
public class Logger {

    public static final String TAG = "AppCoreSdk";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        e(message);
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        w(message);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        d(message);
    }
}
