package ph.com.talribex.globeathome.permission.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Static checks of whether runtime permissions are currently granted. The private constructor
 * prevents instances.
 */
public class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Check if the <em>CAMERA</em> permission is allowed
     *
     * @param context Context to be used
     * @return <b>TRUE</b> if Allowed
     */
    public static boolean isCameraPermissionAllowed(Context context) {

        return isPermissionAllowed(context, Manifest.permission.CAMERA);
    }

    /**
     * Counts a permission as allowed only when the result equals
     * PackageManager.PERMISSION_GRANTED. Any other result means not allowed.
     */
    private static boolean isPermissionAllowed(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if the <em>Phone Call Permission</em> is allowed
     *
     * @param context types of context to be passed.
     * @return <b>true</b> if phone call permission is allowed
     */
    public static boolean isPhoneCallPermissionAllowed(Context context, String permission) {
        // Checks whichever permission the caller passes, not a fixed one, so the caller decides
        // which phone permission is tested.
        return isPermissionAllowed(context, permission);
    }

    /**
     * Check if <em>Read Phone Permission</em> is granted
     *
     * @param context Context to be used
     * @return <b>TRUE</b> if Allowed
     */
    public static boolean isReadPhoneStateAllowed(Context context) {
        return isPermissionAllowed(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Check if the <em>SMS</em> permission is allowed
     *
     * @param context Context to be used
     * @return <b>TRUE</b> if Allowed
     */
    public static boolean isSendSMSPermissionAllowed(Context context) {

        return isPermissionAllowed(context, Manifest.permission.SEND_SMS);
    }

    /**
     * Check if the <em>WRITE_EXTERNAL_STORAGE</em> permission is allowed
     *
     * @param context Context to be used
     * @return <b>TRUE</b> if Allowed
     */
    public static boolean isWriteExternalStorageAlowed(Context context) {

        return isPermissionAllowed(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
