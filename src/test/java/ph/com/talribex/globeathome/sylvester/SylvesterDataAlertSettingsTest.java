package ph.com.talribex.globeathome.sylvester;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Data-usage alerts (jobs.md §3 job 35): a customer is opted in to the 50% and 80% alerts until
 * they change them on SylvesterDataAlertSettings; a switch turned off is stored for their account
 * (read by the home screen's alert check) and shown off when the settings are opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SylvesterDataAlertSettingsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void turningOffThe80PercentAlertIsKeptForTheAccount() {
        String customer = SignedInCustomer.postpaid();
        // The home screen caches the customer's usage (v4/account/data-usage) before settings open.
        DataUsageDao.createDataUsageDaoInstance().saveDataUsageResult(customer, AccountApiService
                .createAccountApiServiceInstance().getDataUsage(RuntimeEnvironment.getApplication(), customer)
                .blockingFirst().getResults());

        Activity settings = Robolectric.buildActivity(SylvesterDataAlertSettings.class).setup().get();
        SwitchCompat alert50 = settings.findViewById(R.id.alert_switch_50);
        SwitchCompat alert80 = settings.findViewById(R.id.alert_switch_80);
        assertTrue("opted in until changed", alert50.isChecked() && alert80.isChecked());

        alert80.performClick();

        SylvesterLocalDataSourceImpl stored = SylvesterLocalDataSourceImpl.Companion.create();
        assertFalse(stored.isOptInToDataUsageAlert80(customer));
        assertTrue(stored.isOptInToDataUsageAlert50(customer));
        Activity reopened = Robolectric.buildActivity(SylvesterDataAlertSettings.class).setup().get();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.alert_switch_80)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.alert_switch_50)).isChecked());
    }
}
