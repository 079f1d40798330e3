package ph.com.talribex.globeathome.dior;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.claim.ClaimActivity;
import ph.com.talribex.globeathome.dior.learnmore.LearnMoreActivity;
import ph.com.talribex.globeathome.dior.shake.ShakeActivity;
import ph.com.talribex.globeathome.dior.takeover.DiorTakeOverActivity;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiLoadTransactionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "Dior shake-to-win and its vouchers": while the Dior promo (DIOR_2019) runs, a prepaid
 * customer's home opens its takeover; "Learn more" there opens the promo's questions and answers,
 * whose "Get more data" link opens the promos to buy. Its "Continue" leads to the promos too: a
 * HomeSurf promo bought with load opens the shake screen, and a shake of the phone wins the Dior
 * vouchers the server tagged to the customer, shown on the claim screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiorTakeOverTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> seed.getAsJsonArray("promotions").add(JsonParser.parseString(
            "{\"code\": \"DIOR_2019\", \"start_date\": \"2026-12-01T00:00:00.000Z\", \"end_date\": \"2027-12-31T15:59:59.000Z\","
                    + " \"data\": {\"name\": \"Dior\", \"keyword\": \"DIOR\"}}")));

    @Test
    public void theTakeoversLearnMoreOpensThePromosQuestions() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        DiorTakeOverActivity takeover = Launcher.startedBy(landing, DiorTakeOverActivity.class);
        Launcher.tap(takeover, R.id.btn_learnmore);
        LearnMoreActivity learnMore = Launcher.startedBy(takeover, LearnMoreActivity.class);

        assertTrue(Launcher.shows(learnMore, "Learn more"));
        List<String> texts = HomeState.texts(learnMore.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("When will I get the +1GB Daily of YouTube?"));
        Launcher.tap(learnMore, R.id.view_clickable); // the first question opens on its answer, with the link
        Launcher.tapText(learnMore, "Get more data");
        Launcher.startedBy(learnMore, GetMoreDataActivity.class);
    }

    @Test
    public void aPromoBoughtFromTheTakeoverIsShakenForItsVoucher() throws Exception {
        // A phone with an accelerometer, which the shake screen listens to.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        DiorTakeOverActivity takeover = Launcher.startedBy(landing, DiorTakeOverActivity.class);
        Launcher.tap(takeover, R.id.btn_continue);
        GetMoreDataActivity promos = Launcher.startedBy(takeover, GetMoreDataActivity.class);
        HomeState.idle(60);
        Launcher.tap(HomeState.find(promos.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && "HomeSurf 599".equals(((PromoData) view.getTag()).getName())));
        ChoosePaymentOptionActivity options = Launcher.startedBy(promos, ChoosePaymentOptionActivity.class);
        Launcher.tap(options, R.id.ll_payment_opt_via_wifi_load);
        PrepaidWifiLoadTransactionActivity load = Launcher.startedBy(options, PrepaidWifiLoadTransactionActivity.class);
        Launcher.tap(load, R.id.btn_subscribe_now);

        ShakeActivity shake = Launcher.startedBy(load, ShakeActivity.class);
        // The window manager shows the app's window, as a device's does (Robolectric leaves it hidden).
        ReflectionHelpers.callInstanceMethod(shake.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertTrue(Launcher.shows(shake, "Shake your phone to get 1 promo code!"));
        LottieAnimationView gift = shake.findViewById(R.id.lottieView);
        assertNull("no gift before the shake (or the screen's five-second fallback)", gift.getComposition());
        // A jolt of about 3 g.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{20f, 20f, 9.8f}).build());
        for (int i = 0; i < 20 && gift.getComposition() == null; i++) {
            HomeState.idle(1);
        }
        assertNotNull("the shake opens the gift", gift.getComposition());

        ClaimActivity claim = Launcher.startedBy(shake, ClaimActivity.class);
        assertTrue(Launcher.shows(claim, "You got your free promo code from PHP 150 off on Shopee!"));
        assertTrue(Launcher.shows(claim, "Valid until Feb 28, 2027"));
        assertEquals("SP-150-QW12ER", AccountApiService.createAccountApiServiceInstance().getTagVouchers(RuntimeEnvironment.getApplication(),
                SignedInCustomer.PREPAID, "2", "DIOR_2019", "id,name,content,expiration_date").blockingFirst().getVouchers().get(0).getCode());
    }
}
