package ph.com.talribex.globeathome.upgradegetagift.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.account.PlanUpgradeSuccessActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.upgradegetagift.claim.UpgradeClaimActivity;
import ph.com.talribex.globeathome.upgradegetagift.info.UpgradeInfoActivity;

/**
 * Job "Upgrade &amp; get a gift": while the UPGRADE_FELICE promo runs, a customer who upgrades the
 * plan from the launcher goes on from the success page (NEXT) to the promo's page and home, where
 * the back end now marks the gift due and the home opens the gift list; claiming one and
 * confirming tags it on the server, whose pool of that gift shrinks, and opens the claim screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGetAGiftTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject promo = new JsonObject();
        promo.addProperty("code", FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo());
        promo.addProperty("start_date", iso.format(new Date(System.currentTimeMillis() - 86_400_000L)));
        promo.addProperty("end_date", iso.format(new Date(System.currentTimeMillis() + 30 * 86_400_000L)));
        seed.getAsJsonArray("promotions").add(promo);
    });

    @Test
    public void aGiftPickedAfterTheUpgradeIsClaimed() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        PlanUpgradeSuccessActivity success = Launcher.until(
                Launcher.upgradePlan(landing, "maria.santos@mail.example"), PlanUpgradeSuccessActivity.class);
        Launcher.tapText(success, "NEXT");
        Activity info = Launcher.until(success, UpgradeInfoActivity.class);
        Launcher.tap(info, R.id.btn_home);
        UpgradeSelectionActivity gifts = Launcher.startedBy(Launcher.until(info, LandingActivity.class), UpgradeSelectionActivity.class);
        assertTrue(Launcher.shows(gifts, "3 vouchers left"));

        Launcher.tap(gifts, R.id.btn_claim);
        assertTrue(Launcher.shows(gifts, "Are you sure you want to claim this voucher?"));
        Launcher.tap(HomeState.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v.getId() == R.id.btn_positive));

        Activity claim = Launcher.until(gifts, UpgradeClaimActivity.class);
        assertEquals("KAPETAYO", new Gson().fromJson(claim.getIntent().getStringExtra("VOUCHER_EXTRA"), Voucher.class).getVoucherSponsorsCode());
        assertEquals(2, VoucherApiService.createServiceInstance().getVoucherList(RuntimeEnvironment.getApplication(),
                FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()).blockingFirst().getVoucher().get(0).getVoucherSponsorsCodeCount());
    }
}
