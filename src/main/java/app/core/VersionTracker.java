/*
 * Detects whether the OS release or the hard-coded SDK version string differs from the values
 * stored in SharedPrefs. saveCurrentVersions writes both current values back, so a check made
 * after saving reports no change until one of them changes again.
 */
package app.core;

public class VersionTracker {

    public static boolean hasOsVersionChanged() {
        String lastOsVersion = SharedPrefs.getInstance().getString(SharedPrefs.Key.LAST_OS_VERSION, "");

        return !lastOsVersion.equals(android.os.Build.VERSION.RELEASE);
    }

    public static boolean hasSdkVersionChanged() {
        String lastSdkVersion = SharedPrefs.getInstance().getString(SharedPrefs.Key.LAST_SDK_VERSION, "");

        return !lastSdkVersion.equals("3.6.0");
    }

    public static void saveCurrentVersions() {
        SharedPrefs.getInstance().putString(SharedPrefs.Key.LAST_SDK_VERSION, "3.6.0");
        SharedPrefs.getInstance().putString(SharedPrefs.Key.LAST_OS_VERSION, android.os.Build.VERSION.RELEASE);
    }
}
