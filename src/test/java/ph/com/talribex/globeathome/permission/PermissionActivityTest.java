package ph.com.talribex.globeathome.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Grant a runtime permission (jobs.md §3 job 41): the profile photo asks for the camera; when the
 * customer refuses it, PermissionActivity explains what the permission is for and sends the user to
 * the app's system settings to allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aRefusedCameraIsExplainedAndAllowedInTheAppSettings() throws Exception {
        SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity profile = Launcher.startUntil(CustomizeProfileActivity.class);
        Launcher.tap(profile, R.id.cimg_customize_profile_image);
        Launcher.pickItem("Take Photo");
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The customer refuses in the system's prompt.
        profile.onRequestPermissionsResult(shadowOf(profile).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED});

        PermissionActivity screen = Launcher.until(Launcher.next(profile), PermissionActivity.class);
        assertEquals(screen.getString(R.string.permission_camera_title),
                ((TextView) screen.findViewById(R.id.sptxt_permission_title)).getText().toString());
        assertEquals(screen.getString(R.string.permission_camera_message),
                ((TextView) screen.findViewById(R.id.sptxt_permission_message)).getText().toString());

        Launcher.tap(screen, R.id.btn_permission_allow_access);
        Intent settings = HomeState.nextStarted(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
        assertTrue(screen.isFinishing());
    }
}
