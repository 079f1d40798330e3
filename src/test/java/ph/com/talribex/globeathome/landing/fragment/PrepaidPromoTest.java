package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.LoadActivationSuccessDialog;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiLoadTransactionActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "buy prepaid data promos or load": from the home's prepaid card, Get More Data lists the
 * promos from the back end; a chosen one offers paying with load and sharing a promo, and paying
 * with load takes the price off the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPromoTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aPromoIsBoughtWithLoad() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_get_more_data));
        GetMoreDataActivity screen = (GetMoreDataActivity) Launcher.next(landing);
        HomeState.idle(60);
        List<String> texts = HomeState.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("HomeSurf 599"));
        assertTrue(texts.toString(), texts.contains("for PhP 599.00"));

        View buy = HomeState.find(screen.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && "HomeSurf 599".equals(((PromoData) view.getTag()).getName()));
        assertNotNull("a subscribe button for HomeSurf 599", buy);
        Launcher.tap(buy);
        ChoosePaymentOptionActivity options = (ChoosePaymentOptionActivity) Launcher.next(screen);
        HomeState.idle(20);
        List<String> offered = HomeState.texts(options.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("50GB for PhP 599.00 valid 15 days"));
        assertTrue("share a promo is offered", options.findViewById(R.id.ll_payment_opt_via_share_a_promo).isShown());

        Launcher.tap(options, R.id.ll_payment_opt_via_wifi_load);
        PrepaidWifiLoadTransactionActivity load = (PrepaidWifiLoadTransactionActivity) Launcher.next(options);
        Launcher.tap(load, R.id.btn_subscribe_now);
        HomeState.idle(60);
        assertTrue("the promo is bought", load.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof LoadActivationSuccessDialog));

        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_get_more_data));
        GetMoreDataActivity again = (GetMoreDataActivity) Launcher.next(landing);
        HomeState.idle(60);
        Launcher.tap(HomeState.find(again.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && "GoWatch 99".equals(((PromoData) view.getTag()).getName())));
        ChoosePaymentOptionActivity left = (ChoosePaymentOptionActivity) Launcher.next(again);
        HomeState.idle(20);
        List<String> balance = HomeState.texts(left.getWindow().getDecorView());
        assertTrue("the load left after paying 599.00 of 750.00: " + balance, balance.contains("You have PhP 151.00 load"));
    }
}
