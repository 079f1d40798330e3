package ph.com.talribex.globeathome.forceUpdate;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Force update at start (jobs.md N9): while the back end's force-update file names a newer build
 * and forces it on postpaid customers, the launcher of a signed-in postpaid customer stops at the
 * update dialog with the postpaid message, whose button opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject android = seed.getAsJsonObject("force_update").getAsJsonObject("ANDROID");
        android.addProperty("build_version", "99999");
        android.addProperty("force_update", "1");
        android.addProperty("force_update_postpaid", "1");
    });

    @After
    public void clearTheSplashFlag() {
        // The splash is never destroyed here, which is where it clears this flag.
        SplashScreenActivity.isOnScreen = false;
    }

    @Test
    public void aForcedUpdateStopsTheStartAtTheUpdateDialog() throws Exception {
        SignedInCustomer.postpaid();
        Activity splash = Launcher.start();

        assertTrue(Launcher.shows(splash, "Update to keep managing your postpaid account."));
        Launcher.tapText(splash, "Update now");

        Intent store = HomeState.nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ph.com.talribex.globeathome", store.getDataString());
    }
}
