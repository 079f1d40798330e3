package ph.com.talribex.globeathome.forceUpdate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;

/**
 * The splash's force-update check (SplashScreenPresenter.checkForceUpdateV3) reads the back end's
 * force-update file for Android: the newest build, whether it is forced and where to get it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateApiServiceTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theSplashGetsTheAndroidEntryOfTheServersForceUpdateFile() {
        ForceUpdateData android = ForceUpdateApiService.createForceUpdateApiService().getForceUpdateDetails()
                .blockingFirst().getANDROID();

        assertEquals("1", android.getBuild_version());
        assertEquals("0", android.getForce_update());
        assertEquals("https://play.google.com/store/apps/details?id=ph.com.talribex.globeathome", android.getForce_update_url());
        assertEquals("Update to keep managing your postpaid account.",
                android.getPlan_type().getPostpaid().getForce_update_message());
    }
}
