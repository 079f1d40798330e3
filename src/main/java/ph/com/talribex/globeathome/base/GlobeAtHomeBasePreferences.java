/*
 * Reads and writes primitive values in shared preferences in two ways. The static helpers always
 * go to the app-wide GAH_PREFS store that BbAllInOneApplication opens in onCreate. The instance
 * methods use whichever SharedPreferences was passed to the constructor. Missing keys read as
 * false, 0 or the empty string, except in readBoolDefaultTrue and in getBoolean, which takes the
 * caller's default. Every write uses apply, so the value is visible to reads at once and reaches
 * disk in the background.
 */
package ph.com.talribex.globeathome.base;

import android.content.SharedPreferences;

public class GlobeAtHomeBasePreferences {
    private SharedPreferences sharedPreferences;
    private static String KEY_SERVER_DEVICE_TIME_DIFFERENCE = "KEY_SERVER_DEVICE_TIME_DIFFERENCE";
    public static Long serverDeviceTimeDifference = 0l;
    private GlobeAtHomeBasePreferences() {

    }

    /**
     * Wraps the app-wide store, so it wraps null if called before the application's onCreate.
     */
    public static GlobeAtHomeBasePreferences createInstance() {
        return new GlobeAtHomeBasePreferences(BbAllInOneApplication.getSharedPrefs());
    }

    public GlobeAtHomeBasePreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    public static boolean readBool(String key) {
        return BbAllInOneApplication.getSharedPrefs().getBoolean(key, false);
    }

    public boolean readBooleann(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Returns true for a key that was never written.
     */
    public static boolean readBoolDefaultTrue(String key) {
        return BbAllInOneApplication.getSharedPrefs().getBoolean(key, true);
    }

    public static void write(String key, boolean value) {
        BbAllInOneApplication.getSharedPrefs().edit().putBoolean(key, value).apply();
    }

    public static int readInt(String key) {
        return BbAllInOneApplication.getSharedPrefs().getInt(key, 0);
    }

    public static void write(String key, int value) {
        BbAllInOneApplication.getSharedPrefs().edit().putInt(key, value).apply();
    }

    public static String readString(String key) {
        return BbAllInOneApplication.getSharedPrefs().getString(key, "");
    }

    public static void write(String key, String value) {
        BbAllInOneApplication.getSharedPrefs().edit().putString(key, value).apply();
    }

    public static long readLong(String key) {
        return BbAllInOneApplication.getSharedPrefs().getLong(key, 0);
    }

    public static void write(String key, long value) {
        BbAllInOneApplication.getSharedPrefs().edit().putLong(key, value).apply();
    }

    /**
     * Removes every key in the app-wide store, the stored server-device time difference included.
     */
    public static void clearAllPrefs() {
        BbAllInOneApplication.getSharedPrefs().edit().clear().apply();
    }

    /**
     * Removing an absent key leaves the store unchanged.
     */
    public static void remove(String key) {
        BbAllInOneApplication.getSharedPrefs().edit().remove(key).apply();
    }

    public void clear(String key) {
        sharedPreferences.edit().remove(key).apply();
    }


    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Gives 0 when no difference has been stored.
     */
    public static Long getServerDeviceTimeDifference() {
        return GlobeAtHomeBasePreferences.readLong(KEY_SERVER_DEVICE_TIME_DIFFERENCE);
    }

    /**
     * Unboxes into write(String, long), so a null argument throws a NullPointerException.
     */
    public static void setServerDeviceTimeDifference(Long serverDeviceTimeDifference) {
        GlobeAtHomeBasePreferences.write(KEY_SERVER_DEVICE_TIME_DIFFERENCE, serverDeviceTimeDifference);
    }
}
