package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What a device collector reads the device through: the SDK's Context and the system services
 * behind it.
 */
public abstract class CollectorContext {

    public Context getContext() {
        return Sdk.getInstance().getContext();
    }

    public ApplicationInfo getApplicationInfo() {
        Context context = getContext();
        return context != null ? context.getApplicationInfo() : null;
    }

    /**
     * A fresh reading on each call, or null without an ActivityManager.
     */
    public ActivityManager.MemoryInfo getMemoryInfo() {
        Context context = getContext();
        ActivityManager activityManager = context != null ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) : null;
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
