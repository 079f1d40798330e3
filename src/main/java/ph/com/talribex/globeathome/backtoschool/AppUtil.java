/*
 * Reports whether the named package is installed and enabled, giving false when the package
 * manager cannot find it.
 */
package ph.com.talribex.globeathome.backtoschool;

import android.content.pm.PackageManager;

public class AppUtil {

    public static boolean isPackageInstalled(String packageName, PackageManager pm) {
        boolean exists = false;
        try {
            exists  = pm.getApplicationInfo(packageName, 0).enabled;
        }
        catch (PackageManager.NameNotFoundException ignored) {}

        return exists;
    }

}
