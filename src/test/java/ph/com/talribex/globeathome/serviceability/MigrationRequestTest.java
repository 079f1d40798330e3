package ph.com.talribex.globeathome.serviceability;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;

/**
 * Job "Migrate my line to new technology", from the drawer's Account Services: Free Tech Upgrade
 * of a migratable customer with nothing pending asks to confirm the home address and opens the
 * map pin for it. While a migration is on file, it shows that request's reference number instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationRequestTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void freeTechUpgradeConfirmsTheHomeAddressAndOpensItsMapPin() throws Exception {
        SignedInCustomer.postpaid();
        VerifyYourAccountActivity verify = Launcher.startedBy(freeTechUpgrade(), VerifyYourAccountActivity.class);
        Launcher.tap(verify, R.id.btn_next);
        Launcher.tapText(verify, "YES, THIS IS MY ADDRESS");

        Activity map = Launcher.startedBy(verify, ChooseNewLocationOnMapActivity.class);
        assertTrue(HomeState.texts(map.getWindow().getDecorView()).contains("12 Mabini St., Brgy. Kapitolyo, Pasig City, Metro Manila"));
    }

    @Test
    public void whileAMigrationIsOnFileFreeTechUpgradeShowsItsReference() throws Exception {
        SignedInCustomer.postpaid();
        ToLPlanData oldPlan = new ToLPlanData("Fiber Plan 1699", "Unlimited fiber internet up to 100 Mbps", "1699", "MP-1699");
        ToLPlanData newPlan = new ToLPlanData("Fiber Plan 1999", "Unlimited fiber internet up to 300 Mbps", "1999", "MP-1999");
        List<ToLScheduleData> schedules = Arrays.asList(new ToLScheduleData("2026-12-28", "AM"),
                new ToLScheduleData("2026-12-29", "PM"), new ToLScheduleData("2026-12-30", "AM"));
        String reference = AccountApiService.createAccountApiServiceInstance().requestMigrationHouse(RuntimeEnvironment.getApplication(),
                new MigrationRequestDataHouse(SignedInCustomer.POSTPAID, "maria.santos@mail.example", "Maria Santos", "09171234567",
                        "12 Mabini St., Brgy. Kapitolyo, Pasig City", schedules, oldPlan, newPlan, "SID1019283746", "MP-1699", "", "",
                        14.5736, 121.0614, "", "Maria Santos", "09171234567", "FIBER", "FIBER", "APP"))
                .blockingFirst().getResults().getReferenceNumber();

        LandingActivity landing = freeTechUpgrade();

        assertTrue(Launcher.shows(landing, reference));
    }

    /** From the launcher: the drawer's Account Services, then Free Tech Upgrade. */
    private static LandingActivity freeTechUpgrade() throws Exception {
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.free_tech_upgrade);
        return landing;
    }
}
