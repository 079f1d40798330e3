/*
 * Integer codes for permission prompts and request results in two groups: the PERMISSION_ codes
 * are 100, 110 and 200, while the REQUEST_ codes run 1 to 5, so no value is shared between the
 * groups.
 */
package ph.com.talribex.globeathome.constants;

public class PermissionsConstants {

    private PermissionsConstants() {
    }

    public static final int PERMISSION_ACCESS_PHOTO = 100;
    public static final int PERMISSION_ACCESS_CAMERA = 110;
    public static final int PERMISSION_ACCESS_LOCATION = 200;

    public static final int REQUEST_WRITE_INTERNAL_STORAGE = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_GALLERY = 3;
    public static final int REQUEST_CODE_COARSE_LOCATION = 4;
    public static final int REQUEST_FINE_LOCATION = 5;

}
