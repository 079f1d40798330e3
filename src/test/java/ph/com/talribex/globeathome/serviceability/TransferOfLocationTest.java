package ph.com.talribex.globeathome.serviceability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseANewLocationFormActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ToLIntroductionActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;

/**
 * Job "Transfer service to a new address", from the drawer's Account Services: the transfer
 * introduction, the account check with the terms, then the form whose province, city and barangay
 * pickers list the server's places (v4/geo-location/address); the address built from them is the
 * one searched on the map pin. While a transfer is on file, Transfer shows the pending request
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferOfLocationTest {

    private static final String NEW_ADDRESS = "8 Jupiter St., Bel-Air, Makati City";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theFormsLocationPickersBuildTheAddressTheMapPinSearches() throws Exception {
        SignedInCustomer.postpaid();
        Activity intro = Launcher.startedBy(transferFromAccountServices(), ToLIntroductionActivity.class);
        Launcher.tap(intro, R.id.btn_transfer_now);
        VerifyYourAccountActivity verify = Launcher.startedBy(intro, VerifyYourAccountActivity.class);
        Launcher.tap(verify, R.id.cb_terms_conditions);
        Launcher.tap(verify, R.id.btn_next);
        ChooseANewLocationFormActivity form = Launcher.startedBy(verify, ChooseANewLocationFormActivity.class);

        Launcher.choose(form, R.id.dd_provinces, "METRO MANILA");
        Launcher.choose(form, R.id.dd_cities, "PASIG CITY");
        Launcher.choose(form, R.id.dd_bgys, "KAPITOLYO");
        ((EditText) form.findViewById(R.id.et_house_number)).setText("8");
        ((EditText) form.findViewById(R.id.et_street)).setText("Jupiter St.");
        ((EditText) form.findViewById(R.id.et_postal_code)).setText("1603");
        Launcher.tap(form, R.id.btn_next);

        Activity map = Launcher.startedBy(form, ChooseNewLocationOnMapActivity.class);
        assertTrue(HomeState.texts(map.getWindow().getDecorView()).contains("8, JUPITER ST., KAPITOLYO, PASIG CITY, METRO MANILA, 1603"));
    }

    @Test
    public void whileATransferIsOnFileTransferShowsThePendingRequest() throws Exception {
        SignedInCustomer.postpaid();
        Context context = RuntimeEnvironment.getApplication();
        ToLRepositoryImpl.create(context).sendEmailRequest(SignedInCustomer.POSTPAID, new SendEmailRequest(
                SignedInCustomer.POSTPAID, "SID1019283746", NEW_ADDRESS, "maria.santos@mail.example", "-", 14.5547, 121.0244,
                new ToLPlanData("Fiber Plan 1699", "Unlimited fiber internet up to 100 Mbps", "1699", "MP-1699"),
                new ToLPlanData("Fiber Plan 1999", "Unlimited fiber internet up to 300 Mbps", "1999", "MP-1999"),
                Arrays.asList(new ToLScheduleData("2026-12-28", "AM"), new ToLScheduleData("2026-12-29", "PM"),
                        new ToLScheduleData("2026-12-30", "AM")), true)).blockingFirst();
        assertEquals("PENDING", ToLRepositoryImpl.create(context).getTransferRequest(SignedInCustomer.POSTPAID)
                .blockingFirst().getResults().getStatus());

        LandingActivity landing = transferFromAccountServices();

        assertTrue(Launcher.shows(landing, NEW_ADDRESS));
        assertNotNull(landing.getSupportFragmentManager().findFragmentByTag("ToLRequestPendingDialog"));
    }

    /** From the launcher: the drawer's Account Services, then Transfer. */
    private static LandingActivity transferFromAccountServices() throws Exception {
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.transfer_of_location);
        return landing;
    }
}
