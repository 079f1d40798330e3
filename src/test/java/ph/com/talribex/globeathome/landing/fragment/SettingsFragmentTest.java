package ph.com.talribex.globeathome.landing.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.sylvester.SylvesterDataAlertSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adjust settings (jobs.md §3 job 36): the settings page (DeepLinkActivity SETTING) offers Change
 * PIN, which opens the PIN screen asking for the current PIN, and, for prepaid accounts, the
 * data-usage alert settings; a postpaid account that is not on a consumable plan has no such entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /**
     * ButterKnife's click debounce is one JVM-wide flag, switched back on by a main-looper post; a
     * test that ends right after a click leaves it off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        ButterKnifeClicks.open();
    }

    private static DeepLinkActivity openSettings() {
        Intent intent = new Intent().putExtra(DeepLinkActivity.EXTRA_PAGE, DeepLink.ACCOUNT_SETTING.getValue());
        DeepLinkActivity page = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void changePinAsksForTheCurrentPin() {
        SignedInCustomer.postpaid();
        DeepLinkActivity page = openSettings();

        assertEquals(View.GONE, page.findViewById(R.id.data_usage_settings).getVisibility());
        page.findViewById(R.id.change_pin).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PinCodeBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.BbappState.PIN_EXISTING.getState(), next.getStringExtra("state"));
        assertEquals(Constants.BbappOrigin.CHANGE_PIN.getOrigin(), next.getStringExtra("origin"));
    }

    @Test
    public void aPrepaidAccountOpensItsDataAlertSettings() {
        SignedInCustomer.prepaid();
        DeepLinkActivity page = openSettings();

        View entry = page.findViewById(R.id.data_usage_settings);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(SylvesterDataAlertSettings.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
