package ph.com.talribex.globeathome.upgradegetagift.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.upgradegetagift.claim.UpgradeClaimActivity;

/**
 * Job "Upgrade &amp; get a gift": a customer the back end marks as due an upgrade gift
 * (upgrade_gift_type UPGRADE_FELICE, as after upgrading during the promo) is shown the gift list
 * by the home, from the launcher; claiming one and confirming tags it on the server, whose pool of
 * that gift shrinks, and opens the claim screen with that gift.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGetAGiftTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (SignedInCustomer.POSTPAID.equals(account.getAsJsonObject().get("account_number").getAsString())) {
                account.getAsJsonObject().getAsJsonObject("details").addProperty("upgrade_gift_type", "UPGRADE_FELICE");
            }
        }
    });

    @Test
    public void aGiftPickedFromTheListTheHomeOpensIsClaimed() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        UpgradeSelectionActivity gifts = Launcher.startedBy(landing, UpgradeSelectionActivity.class);
        assertTrue(Launcher.shows(gifts, "3 vouchers left"));

        Launcher.tap(gifts, R.id.btn_claim);
        assertTrue(Launcher.shows(gifts, "Are you sure you want to claim this voucher?"));
        Launcher.tap(HomeState.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v.getId() == R.id.btn_positive));

        Activity claim = Launcher.until(gifts, UpgradeClaimActivity.class);
        assertEquals("KAPETAYO", new Gson().fromJson(claim.getIntent().getStringExtra("VOUCHER_EXTRA"), Voucher.class).getVoucherSponsorsCode());
        assertEquals(2, VoucherApiService.createServiceInstance().getVoucherList(RuntimeEnvironment.getApplication(),
                FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()).blockingFirst().getVoucher().get(0).getVoucherSponsorsCodeCount());
    }
}
