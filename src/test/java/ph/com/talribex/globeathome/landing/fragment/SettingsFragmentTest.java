package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adjust settings (jobs.md §3 job 36): the drawer's Settings shows the app's version and Change
 * PIN (PinCodeTest changes the PIN from there); the data-usage alert entry (SylvesterDataAlertSettingsTest)
 * is left out for a postpaid account that is not on a consumable plan.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void settingsShowTheVersionAndNoDataAlertsForAnUnlimitedPostpaidPlan() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_settings);

        assertTrue(landing.findViewById(R.id.change_pin).isShown());
        assertEquals(View.GONE, landing.findViewById(R.id.data_usage_settings).getVisibility());
        assertEquals(landing.getString(R.string.version_x, AppUtils.getVersionName(landing), AppUtils.getVersionCode(landing)),
                ((TextView) landing.findViewById(R.id.version)).getText().toString());
    }
}
