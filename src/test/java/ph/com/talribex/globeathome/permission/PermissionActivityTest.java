package ph.com.talribex.globeathome.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Grant a runtime permission (jobs.md §3 job 41): a screen that lacks a permission opens
 * PermissionActivity for it, which explains what the permission is for and sends the user to the
 * app's system settings to allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * ButterKnife's click debounce is one JVM-wide flag, switched back on by a main-looper post; a
     * test that ends right after a click leaves it off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        ButterKnifeClicks.open();
    }

    @Test
    public void theCameraPermissionIsExplainedAndAllowedInTheAppSettings() {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionActivity.startActivity(caller, Manifest.permission.CAMERA);
        Intent open = shadowOf(caller).getNextStartedActivity();

        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, open).setup().get();
        assertEquals(screen.getString(R.string.permission_camera_title),
                ((TextView) screen.findViewById(R.id.sptxt_permission_title)).getText().toString());
        assertEquals(screen.getString(R.string.permission_camera_message),
                ((TextView) screen.findViewById(R.id.sptxt_permission_message)).getText().toString());

        screen.findViewById(R.id.btn_permission_allow_access).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
        assertTrue(screen.isFinishing());
    }
}
