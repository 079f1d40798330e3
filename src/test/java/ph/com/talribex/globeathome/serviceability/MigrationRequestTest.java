package ph.com.talribex.globeathome.serviceability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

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
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity;
import ph.com.talribex.globeathome.atlas.longlat.AtlasGeoTagTest;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanData;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseAvailablePlanActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ServiceableSuccessActivity;
import ph.com.talribex.globeathome.http.model.UpgradePlanData;

/**
 * Job "Migrate my line to new technology": with no upgrade request on file, Account Services' Free
 * Tech Upgrade starts it (account verification opens); the customer confirms the home's address,
 * pins it on the map (the device finds it), picks a plan and three installation dates, and the
 * request summary opens the summary in MIGRATION mode for the home; sending files the migration
 * request (send refuses a tap until the terms are ticked) and the success page opens with its
 * reference number. While that request is pending, sending again shows the pending notice
 * instead of a success page. A plan may come without an LPID: picked last, it is still the one
 * filed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AtlasGeoTagTest.DeviceGeocoder.class)
public class MigrationRequestTest {

    /** The second plan on offer comes without an LPID. */
    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        for (JsonElement plan : seed.getAsJsonArray("plans")) {
            if ("Fiber Plan 1999".equals(plan.getAsJsonObject().get("plan_name").getAsString())) {
                plan.getAsJsonObject().remove("lpid");
            }
        }
    });

    private Context context;
    private LandingActivity landing;

    @Before
    public void openTheHome() throws Exception {
        ButterKnifeClicks.open();
        landing = Launcher.home(ServiceCustomer.POSTPAID);
        context = landing;
    }

    /**
     * From the home: Account Services, Free Tech Upgrade, Next on the verification, "yes, this is
     * my address", up to the map.
     */
    private ChooseNewLocationOnMapActivity map() throws Exception {
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.free_tech_upgrade);
        VerifyYourAccountActivity verify = Launcher.startedBy(landing, VerifyYourAccountActivity.class);
        Launcher.tap(verify, R.id.btn_next);
        Launcher.tapText(verify, "YES, THIS IS MY ADDRESS");
        return Launcher.startedBy(verify, ChooseNewLocationOnMapActivity.class);
    }

    /** From the home, the map pin, the first other plan and the dates up to the summary. */
    private PlanUpgradeSummaryActivity summary() throws Exception {
        return Launcher.scheduleFromMap(map(), true);
    }

    /** Ticks the terms on the summary and sends the request. */
    private static PlanUpgradeSummaryActivity send(PlanUpgradeSummaryActivity screen) throws Exception {
        Launcher.tap(screen, R.id.iv_check);
        Launcher.tap(screen.btnUpgrade);
        return screen;
    }

    @Test
    public void sendingTheMigrationFilesItAndOpensTheSuccessPage() throws Exception {
        PlanUpgradeSummaryActivity screen = summary();
        assertThrows("send refuses the tap before the terms are ticked", AssertionError.class, () -> Launcher.tap(screen.btnUpgrade));
        send(screen);

        Intent next = HomeState.nextStarted(screen);
        assertNotNull("the success page opens", next);
        assertEquals(ServiceableSuccessActivity.class.getName(), next.getComponent().getClassName());
        UpgradePlanData filed = (UpgradePlanData) next.getSerializableExtra(ServiceableSuccessActivity.EXTRA_RESPONSE);
        assertTrue(filed.getReferenceNumber().startsWith("UP-"));
        PendingUpgradePlanData onFile = AccountApiService.createAccountApiServiceInstance()
                .pendingUpgradePlan(context, "MIGRATIONS").blockingFirst().getResults();
        assertEquals(filed.getReferenceNumber(), onFile.getReferenceNumber());
        assertEquals("PENDING", onFile.getStatus().toUpperCase());
    }

    /** The customer has gone through to the summary twice (nothing on file yet) and sends both. */
    @Test
    public void aSecondRequestWhileOneIsPendingShowsThePendingNotice() throws Exception {
        PlanUpgradeSummaryActivity first = summary();
        PlanUpgradeSummaryActivity again = summary();
        assertNotNull(HomeState.nextStarted(send(first)));

        send(again);

        assertTrue("the pending notice shows", Launcher.shows(again, context.getString(R.string.pending_serviceable_message)));
        for (Intent started = shadowOf(again).getNextStartedActivity(); started != null; started = shadowOf(again).getNextStartedActivity()) {
            assertNotEquals("no success page", ServiceableSuccessActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** The customer picks only the two preferred dates a migration asks for, leaving the third. */
    @Test
    public void twoPreferredDatesAreEnoughToSendTheRequest() throws Exception {
        ChooseNewLocationOnMapActivity map = map();
        Launcher.confirmPin(map);
        ChooseAvailablePlanActivity plans = Launcher.startedBy(map, ChooseAvailablePlanActivity.class);
        Launcher.tap(plans, R.id.rb_bg_others);

        Intent next = HomeState.nextStarted(send(Launcher.schedule(plans, 2)));

        assertNotNull("the success page opens", next);
        assertEquals(ServiceableSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The customer taps the first other plan, then the second, which has no LPID, and sends. */
    @Test
    public void theRequestIsFiledForThePlanPickedLast() throws Exception {
        ChooseNewLocationOnMapActivity map = map();
        Launcher.confirmPin(map);
        ChooseAvailablePlanActivity plans = Launcher.startedBy(map, ChooseAvailablePlanActivity.class);
        RecyclerView others = plans.findViewById(R.id.rv_other_plans);
        Launcher.tap(others.getChildAt(0).findViewById(R.id.rb_bg_others));
        View last = others.getChildAt(1);
        assertEquals("Fiber Plan 1999", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        Launcher.tap(last.findViewById(R.id.rb_bg_others));

        assertNotNull(HomeState.nextStarted(send(Launcher.schedule(plans))));

        PendingUpgradePlanData onFile = AccountApiService.createAccountApiServiceInstance()
                .pendingUpgradePlan(context, "MIGRATIONS").blockingFirst().getResults();
        assertEquals("Fiber Plan 1999", onFile.getUpgradePlan().getPlanName());
    }
}
