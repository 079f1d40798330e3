package ph.com.talribex.globeathome.landing.fragment;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "buy prepaid data promos or load": Get More Data for a prepaid customer lists the promos
 * from the back end, and choosing one leads to the payment options for that promo.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPromoTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void promosAreListedAndAChosenOneGoesToPaymentOptions() throws Exception {
        HomeState.loaded(SignedInCustomer.prepaid(), false);

        GetMoreDataActivity screen = Robolectric.buildActivity(GetMoreDataActivity.class).setup().get();
        HomeState.idle(60);
        List<String> texts = HomeState.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("HomeSurf 599"));
        assertTrue(texts.toString(), texts.contains("for PhP 599.00"));
        assertTrue(texts.toString(), texts.contains("HomeSurf 999"));

        View buy = HomeState.find(screen.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && "HomeSurf 599".equals(((PromoData) view.getTag()).getName()));
        assertNotNull("a subscribe button for HomeSurf 599", buy);
        buy.performClick();

        Intent next = HomeState.nextStarted(screen);
        assertNotNull(next);
        assertEquals(ChoosePaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("PROMO_DATA"), next.getStringExtra("PROMO_DATA").contains("HomeSurf 599"));

        ChoosePaymentOptionActivity options = Robolectric.buildActivity(ChoosePaymentOptionActivity.class, next).setup().get();
        HomeState.idle(20);
        List<String> offered = HomeState.texts(options.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("HomeSurf 599"));
        assertTrue(offered.toString(), offered.contains("50GB for PhP 599.00 valid 15 days"));
    }
}
