package ph.com.talribex.globeathome.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "personalise the profile": after the PIN setup the launcher opens CustomizeProfileActivity,
 * which takes a nickname and a photo taken with the camera (Submit) or none (Skip), keeps them on
 * the enrolled account and opens the landing screen; later the drawer's Account Details changes
 * the nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizeProfileTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /** A test is a fresh start of the app, FileProvider's roots too (each test has its own cache dir). */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void resetLandingRefresh() {
        LandingFragment.setNeedsRefresh(false);
    }

    @Test
    public void aNicknameAndPhotoAreKeptOnTheAccountAndTheLandingOpens() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity screen = Launcher.startUntil(CustomizeProfileActivity.class);
        assertFalse(screen.findViewById(R.id.pbtn_customize_profile_submit).isEnabled());

        ((EditText) screen.findViewById(R.id.spet_customize_profile_nickname)).setText("Bahay ni Maria");
        assertTrue(screen.findViewById(R.id.pbtn_customize_profile_submit).isEnabled());
        takePhoto(screen);
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Launcher.tap(screen, R.id.pbtn_customize_profile_submit);
        Launcher.until(Launcher.next(screen), LandingActivity.class);

        Account saved = AccountDao.getUserById(account);
        assertEquals("Bahay ni Maria", saved.getNickname());
        assertTrue(saved.getPhotoPath(), new File(saved.getPhotoPath()).getName().startsWith(account));
        assertTrue(saved.getAccountAddedTime() > 0);
        assertTrue(LoginStatePrefs.getKeyIsCustomizedProfile());
        assertTrue(UserPrefs.isWelcomeTourDone(account));
    }

    /** The phone turns while the camera is open: the photo it takes is still the one kept. */
    @Test
    public void aPhotoTakenWhileThePhoneTurnsIsKept() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity screen = Launcher.startUntil(CustomizeProfileActivity.class);
        takePhoto(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        List<Activity> created = Launcher.turn(screen);
        CustomizeProfileActivity turned = (CustomizeProfileActivity) created.get(0);
        // The camera's result reaches the screen built again, under the capture's request code.
        turned.onActivityResult(2, Activity.RESULT_OK, new Intent());
        HomeState.idle(20);
        Launcher.tap(turned, R.id.pbtn_customize_profile_submit);
        Launcher.until(Launcher.next(turned), LandingActivity.class);

        String photo = AccountDao.getUserById(account).getPhotoPath();
        assertTrue(String.valueOf(photo), photo != null && new File(photo).getName().startsWith(account));
    }

    /** With the camera allowed and a camera app on the phone: the photo, then Take Photo. */
    private static void takePhoto(CustomizeProfileActivity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "camera.example.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Launcher.tap(screen, R.id.cimg_customize_profile_image);
        Launcher.pickItem("Take Photo");
    }

    @Test
    public void skippingLeavesTheNicknameUnsetButFinishesTheProfileStep() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity screen = Launcher.startUntil(CustomizeProfileActivity.class);

        Launcher.tap(screen, R.id.skip);
        Launcher.until(Launcher.next(screen), LandingActivity.class);

        assertNull(AccountDao.getUserById(account).getNickname());
        assertTrue(LoginStatePrefs.getKeyIsCustomizedProfile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accountDetailsOpensTheLibraryForAPhotoWithoutTheStoragePermission() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_details);
        Launcher.tap(landing, R.id.cimg_account_details_image);
        Launcher.pickItem("Choose from Library");

        ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
        while (started != null && !Intent.ACTION_PICK.equals(started.intent.getAction())) {
            started = shadowOf(landing).getNextStartedActivityForResult();
        }
        assertTrue("the photo library opens", started != null);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
    }

    @Test
    public void accountDetailsChangesTheNickname() throws Exception {
        String account = SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_details);
        Launcher.tap(landing, R.id.sptxt_account_details_edit_nickname);
        ((EditText) landing.findViewById(R.id.et_account_details_nickname)).setText("Bahay sa Laguna");
        Launcher.tap(landing, R.id.pb_account_details_done);

        assertEquals("Bahay sa Laguna", ((TextView) landing.findViewById(R.id.sptxt_account_details_nickname)).getText().toString());
        assertEquals("Bahay sa Laguna", AccountDao.getUserById(account).getNickname());
        Launcher.openDrawer(landing);
        assertEquals("Bahay sa Laguna", ((TextView) landing.findViewById(R.id.sptxt_drawer_display_name)).getText().toString());
    }
}
