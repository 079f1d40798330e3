/*
 * Device and app information helpers: a persisted device identifier, a display-ready device name,
 * the SIM operator, installed-package and version lookups, and a foreground check. Lookups that
 * can fail with NameNotFoundException log the failure and return a fallback value instead of
 * throwing. getDeviceID keeps its generated identifier in the app's base preferences, so it stays
 * stable across calls.
 */
package ph.com.talribex.globeathome.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class AppUtils {

    /**
     * Upper-cases the first letter of each whitespace-separated word, so "maker z9" becomes "Maker
     * Z9"; the flag survives non-letters, so "1abc" becomes "1Abc". Empty input is returned as is
     * and null yields an empty string.
     */
    private static String capitalize(String s) {
        if (s != null && s.isEmpty()) {
            return s;
        }

        char[] chars = new char[0];
        if (s != null) {
            chars = s.toCharArray();
        }

        StringBuilder phrase = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : chars) {
            if (nextTitleCase && Character.isLetter(c)) {
                c = Character.toUpperCase(c);
                nextTitleCase = false;
            } else if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            }

            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Collects every package of each process at foreground importance into a set, so duplicates
     * collapse and the array order follows HashSet iteration rather than process order.
     */
    private static String[] getActivePackages(ActivityManager activityManager) {
        final Set<String> activePackages = new HashSet<>();
        final List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for(final ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(processInfo.pkgList));
            }
        }
        return activePackages.toArray(new String[activePackages.size()]);
    }

    /**
     * The first call generates a random UUID and stores it under pref_device_id; later calls
     * return the stored value.
     */
    public static String getDeviceID(Context context) {
        String deviceID;
        deviceID = GlobeAtHomeBasePreferences.readString("pref_device_id");
        if (deviceID.isEmpty()) {
            deviceID = String.valueOf(UUID.randomUUID());
            GlobeAtHomeBasePreferences.write("pref_device_id", deviceID);
        }
        return deviceID;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already starts with the manufacturer name it is used alone to avoid
        // repeating it, so "Maker" with "Maker Z9" gives "Maker Z9"; the test is case-sensitive,
        // so "maker" with "Maker Z9" gives "Maker Maker Z9".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Instance method, unlike the rest; returns the SIM operator name reported by
     * TelephonyManager.
     */
    public String getSimOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    /**
     * Returns the code as a string, or "0" if the package lookup fails.
     */
    public static String getVersionCode(Context context) {
        int code = 0;
        try {
            code = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e){
            Log.e("versionCode: ", e.getMessage());
        }
        return String.valueOf(code);
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("versionName: ", e.getMessage());
        }
        return versionName;
    }

    /**
     * Only whether the lookup succeeds matters; the returned ApplicationInfo is discarded.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean found = true;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public static boolean isInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String[] activePackages = getActivePackages(activityManager);
        // Only the first entry of the foreground package array is compared with this app's
        // package; an empty array gives false.
        if (activePackages != null && activePackages.length > 0) {
            return activePackages[0].equals(context.getPackageName());
        }
        return false;
    }

    public static boolean isVersionUpdated(Context context, String versionName){
        return true;
    }
}
