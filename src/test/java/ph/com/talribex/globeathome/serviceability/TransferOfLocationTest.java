package ph.com.talribex.globeathome.serviceability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.account.PlanUpgradeSuccessActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity;
import ph.com.talribex.globeathome.atlas.longlat.AtlasGeoTagTest;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseANewLocationFormActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.NoAvailablePlansActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ToLIntroductionActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog;
import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;

/**
 * Job "Transfer service to a new address": with no transfer pending, Account Services starts it
 * (the introduction opens); the customer verifies the account, fills in the new address, pins it
 * on the map (the device finds it), keeps the plan, picks three installation dates, and on the
 * summary agrees and sends; the server files the transfer and the success page opens. While that
 * transfer is pending, a new one is not filed: the pending request is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AtlasGeoTagTest.DeviceGeocoder.class)
public class TransferOfLocationTest {

    private static final String NEW_ADDRESS = "8, JUPITER ST., KAPITOLYO, PASIG CITY, METRO MANILA, 1603";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;
    private LandingActivity landing;

    @Before
    public void openTheHome() throws Exception {
        ButterKnifeClicks.open();
        landing = Launcher.home(ServiceCustomer.POSTPAID);
        context = landing;
    }

    /**
     * From the home: Account Services, Transfer of location, Transfer now, the terms ticked on the
     * verification, the new address on the form, then the map pin, the plan kept and the dates up
     * to the summary.
     */
    private PlanUpgradeSummaryActivity summary() throws Exception {
        return Launcher.scheduleFromMap(map("METRO MANILA", "PASIG CITY", "KAPITOLYO"), false);
    }

    /** From the home up to the map of a new address at the given place. */
    private ChooseNewLocationOnMapActivity map(String province, String city, String barangay) throws Exception {
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.transfer_of_location);
        ToLIntroductionActivity intro = Launcher.startedBy(landing, ToLIntroductionActivity.class);
        Launcher.tap(intro, R.id.btn_transfer_now);
        VerifyYourAccountActivity verify = Launcher.startedBy(intro, VerifyYourAccountActivity.class);
        Launcher.tap(verify, R.id.cb_terms_conditions);
        Launcher.tap(verify, R.id.btn_next);

        ChooseANewLocationFormActivity form = Launcher.startedBy(verify, ChooseANewLocationFormActivity.class);
        Launcher.choose(form, R.id.dd_provinces, province);
        Launcher.choose(form, R.id.dd_cities, city);
        Launcher.choose(form, R.id.dd_bgys, barangay);
        ((EditText) form.findViewById(R.id.et_house_number)).setText("8");
        ((EditText) form.findViewById(R.id.et_street)).setText("Jupiter St.");
        ((EditText) form.findViewById(R.id.et_postal_code)).setText("1603");
        Launcher.tap(form, R.id.btn_next);
        return Launcher.startedBy(form, ChooseNewLocationOnMapActivity.class);
    }

    /** Ticks the terms on the summary and sends the request. */
    private static PlanUpgradeSummaryActivity send(PlanUpgradeSummaryActivity screen) throws Exception {
        Launcher.tap(screen, R.id.iv_check);
        Launcher.tap(screen.btnUpgrade);
        return screen;
    }

    /** The transfer the server holds for the customer, read as the app reads it. */
    private ToLGetTransferRequestData transferOnFile() {
        return ToLRepositoryImpl.create(context).getTransferRequest(ServiceCustomer.POSTPAID).blockingFirst().getResults();
    }

    @Test
    public void sendingTheTransferFilesItAndOpensTheSuccessPage() throws Exception {
        assertEquals("nothing pending", "available", transferOnFile().getStatus());

        PlanUpgradeSummaryActivity screen = send(summary());

        Intent next = HomeState.nextStarted(screen);
        assertNotNull("the success page opens", next);
        assertEquals(PlanUpgradeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tol", false));
        assertEquals(NEW_ADDRESS, transferOnFile().getAddress());
        assertEquals("PENDING", transferOnFile().getStatus());
    }

    /**
     * Pampanga's code starts with 0 (the app sends it as a number); the device finds the home in
     * Angeles City, where there is no service.
     */
    @Test
    public void aPinWhereThereIsNoServiceOpensTheNoPlansPage() throws Exception {
        ChooseNewLocationOnMapActivity map = map("PAMPANGA", "ANGELES CITY", "BALIBAGO");
        Launcher.confirmPin(map);

        assertTrue(Launcher.shows(Launcher.startedBy(map, NoAvailablePlansActivity.class), "SEARCH DIFFERENT ADDRESS"));
    }

    /** The customer has gone through to the summary twice (nothing pending yet) and sends both. */
    @Test
    public void aSecondTransferWhileOneIsPendingShowsThePendingRequestInstead() throws Exception {
        PlanUpgradeSummaryActivity first = summary();
        PlanUpgradeSummaryActivity again = summary();
        assertNotNull(HomeState.nextStarted(send(first)));
        String filedAt = transferOnFile().getCreatedAt();

        send(again);

        ToLRequestPendingDialog pending = null;
        for (int i = 0; i < 400 && pending == null; i++) {
            HomeState.idle(1);
            pending = (ToLRequestPendingDialog) again.getSupportFragmentManager().findFragmentByTag("ToLRequestPendingDialog");
        }
        assertNotNull("the pending request shows", pending);
        HomeState.idle(1);
        assertTrue("the pending address shows", HomeState.texts(pending.getDialog().getWindow().getDecorView()).contains(NEW_ADDRESS));
        for (Intent started = shadowOf(again).getNextStartedActivity(); started != null; started = shadowOf(again).getNextStartedActivity()) {
            assertNotEquals("no success page", PlanUpgradeSuccessActivity.class.getName(), started.getComponent().getClassName());
        }
        assertEquals(filedAt, transferOnFile().getCreatedAt());
    }
}
