package ph.com.talribex.globeathome.atlas.longlat;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.SurveyData;
import ph.com.talribex.globeathome.http.model.voucher.Voucher;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job "geo-tag home, claim voucher" (jobs 25): while the 917 geo-tag campaign (an ATLAS_KYC code,
 * its button linked to LONG_LAT_917) runs, the home of a signed-in customer who has not joined it
 * opens its takeover; Join hands over to AtlasManager.start, which opens the verification of the
 * customer's details; Continue opens the location form, the form the map, where the device finds
 * the address; Confirm registers the pinned home (v2/promotion/survey) and the success page claims
 * the campaign's gift (v3/voucher/reserve) and opens the vouchers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AtlasGeoTagTest.DeviceGeocoder.class)
public class AtlasGeoTagTest {

    private static final String CAMPAIGN = "ATLAS_KYC_917";

    /** A postpaid customer who registered in an earlier geo-tag campaign. */
    private static final String REGISTERED = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject campaign = seed.getAsJsonArray("campaigns").get(0).getAsJsonObject().deepCopy();
        campaign.addProperty("id", 917);
        campaign.addProperty("code", CAMPAIGN);
        campaign.addProperty("name", "Geo-tag your home");
        campaign.addProperty("target", "ALL");
        JsonObject page = campaign.getAsJsonArray("cms_campaign_page").get(0).getAsJsonObject();
        page.addProperty("btnName", "Join now");
        page.addProperty("btnLink", "LONG_LAT_917");
        JsonArray campaigns = new JsonArray();
        campaigns.add(campaign);
        campaigns.addAll(seed.getAsJsonArray("campaigns"));
        seed.add("campaigns", campaigns);
        JsonObject gift = new JsonObject();
        gift.addProperty("category", "ATLAS_KYC");
        gift.addProperty("voucher_sponsors_code", "KAPETAYO");
        seed.getAsJsonArray("gift_vouchers").add(gift);
        JsonObject account = ReplacementServerRule.seedAccount(seed, REGISTERED);
        JsonObject registered = new JsonObject();
        registered.addProperty("name", "ATLAS_KYC_2020");
        registered.addProperty("joined", true);
        registered.addProperty("progress_status", "COMPLETED");
        account.getAsJsonArray("surveys").add(registered);
    });

    @Test
    public void theCampaignsJoinGeoTagsTheHomeAndClaimsItsGift() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        CampaignActivity takeover = Launcher.startedBy(landing, CampaignActivity.class);
        Launcher.tapText(takeover, "Join now");

        AtlasVerificationActivity verification = Launcher.startedBy(takeover, AtlasVerificationActivity.class);
        assertTrue(Launcher.shows(verification, "1985-03-14"));
        Launcher.tap(verification, R.id.cbTerms);
        Launcher.tap(verification, R.id.btnContinue);

        AtlasLocationFormActivity form = Launcher.startedBy(verification, AtlasLocationFormActivity.class);
        assertTrue(Launcher.shows(form, "PASIG CITY"));
        Launcher.choose(form, R.id.dd_bgys, "KAPITOLYO");
        ((EditText) form.findViewById(R.id.et_house_number)).setText("12");
        ((EditText) form.findViewById(R.id.et_street)).setText("Mabini St.");
        ((EditText) form.findViewById(R.id.et_postal_code)).setText("1603");
        Launcher.tap(form, R.id.btn_next);

        AtlasMapLocationActivity map = Launcher.startedBy(form, AtlasMapLocationActivity.class);
        assertTrue(Launcher.shows(map, "12, MABINI ST., KAPITOLYO, PASIG CITY, METRO MANILA, 1603"));
        Launcher.mapReady(map);
        Launcher.allow(map);
        for (int i = 0; i < 400 && !map.findViewById(R.id.btn_next).isEnabled(); i++) {
            HomeState.idle(1);
        }
        Launcher.tap(map, R.id.btn_next);

        AtlasSuccessActivity success = Launcher.startedBy(map, AtlasSuccessActivity.class);
        Launcher.tap(success, R.id.btnClaim);
        VoucherListActivity vouchers = Launcher.startedBy(success, VoucherListActivity.class);
        assertTrue(Launcher.shows(vouchers, "PHP 100 off any drink"));

        String status = null;
        for (SurveyData survey : PromotionsApiService.createAccountApiServiceInstance()
                .getSurvey(RuntimeEnvironment.getApplication(), SignedInCustomer.POSTPAID).blockingFirst().getResult()) {
            status = CAMPAIGN.equals(survey.getName()) ? survey.getProgressStatus() : status;
        }
        assertEquals("COMPLETED", status);
        List<Voucher> gift = AccountApiService.createAccountApiServiceInstance().getTagVouchers(RuntimeEnvironment.getApplication(),
                SignedInCustomer.POSTPAID, "1", "ATLAS_KYC", "id,name,content,expiration_date").blockingFirst().getVouchers();
        assertEquals("PHP 100 off any drink", gift.get(0).getName());
    }

    @Test
    public void aCustomerWhoRegisteredBeforeIsSentToTheGiftInstead() throws Exception {
        SignedInCustomer.signIn(REGISTERED);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.tapText(Launcher.startedBy(landing, CampaignActivity.class), "Join now");

        View registered = Launcher.dialogOn(landing, "You have successfully registered to 917!");
        Launcher.tap(registered.findViewById(R.id.btn_positive));
        assertTrue(Launcher.shows(Launcher.startedBy(landing, VoucherListActivity.class), "PHP 100 off any drink"));
    }

    /**
     * The device's geocoding service (absent here): it finds an address in Angeles City there and
     * any other home's address at Kapitolyo, Pasig, and that place for its coordinates.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return locationName.contains("ANGELES CITY") ? place(15.1450, 120.5887) : kapitolyo();
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return kapitolyo();
        }

        private static List<Address> kapitolyo() {
            return place(14.5710, 121.0580);
        }

        private static List<Address> place(double latitude, double longitude) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
