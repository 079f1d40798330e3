package ph.com.talribex.globeathome.landing;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.Free10GbView;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.prepaidwifi.SuccessFree10GBActivity;

import static org.junit.Assert.assertNotNull;

/**
 * Job "claim the free 10 GB": a prepaid customer who has not claimed it finds the free 10 GB card
 * among the home's cards; activating it provisions the free promo (FREE10GB) and the success page
 * opens, whose Go to home leads back to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class Free10GbTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theFreeCardProvisionsTheFreePromo() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        View free = HomeState.card(landing, Free10GbView.class);
        assertNotNull("the home offers the free 10 GB", free);
        Launcher.tap(free.findViewById(R.id.sptxt_free_10_gb_activate));
        SuccessFree10GBActivity success = Launcher.until(Launcher.next(landing), SuccessFree10GBActivity.class);
        Launcher.tap(success, R.id.btn_success_go_to_home);
        Launcher.startedBy(success, LandingActivity.class);
    }
}
