package ph.com.talribex.globeathome.compool;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Share data with a group (jobs.md §3 job 33): the parent of a group, from the launcher, the home's
 * prepaid card and the dashboard's group data, adds a member on CompoolAddMemberActivity (mobile
 * number, nickname, terms), which is sent as an add-member request (v4/account/data-group) and
 * closes on success; a number already in a group is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class CompoolAddMemberTest {

    private static final String GROUP = "GRP-5561";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue(what, LoginSteps.await(condition));
    }

    /**
     * From the launcher, the home's prepaid card, the dashboard's group data and its Add Member;
     * fills in the member, accepts the terms and confirms.
     */
    private static CompoolAddMemberActivity fillIn(String mobile, String nickname) throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_view_dashboard));
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        HomeState.idle(120);
        Launcher.tap(dashboard.findViewById(R.id.dashboard_group_data_view).findViewById(R.id.btn_view_details));
        GroupDataActivity group = Launcher.until(Launcher.next(dashboard), GroupDataActivity.class);
        Launcher.tap(group, R.id.btnAddMember);
        CompoolAddMemberActivity screen = Launcher.until(Launcher.next(group), CompoolAddMemberActivity.class);
        View confirm = screen.findViewById(R.id.btnConfirm);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_nickname)).setText(nickname);
        assertFalse("confirm waits for the terms", confirm.isEnabled());
        Launcher.tap(screen.findViewById(R.id.cbTerms));
        Launcher.tap(confirm);
        return screen;
    }

    @Test
    public void theParentAddsAMemberToTheGroup() throws Exception {
        CompoolAddMemberActivity screen = fillIn("09175550002", "Ate Liza");

        await("the screen closes once the member is added", screen::isFinishing);
        List<String> members = new ArrayList<>();
        for (ComPoolDashboardMember member : new CompoolService().getCompoolDashboard(screen, SignedInCustomer.PREPAID, GROUP)
                .blockingFirst().getResults().getMembers()) {
            members.add(member.getMobileNumber() + " " + member.getNickname());
        }
        assertEquals(List.of("09175550001 Kuya Ben", "09175550002 Ate Liza"), members);
    }

    @Test
    public void aNumberAlreadyInAGroupIsRefused() throws Exception {
        CompoolAddMemberActivity screen = fillIn("09175550001", "Ben");

        await("the message is shown", () -> shown(screen).contains("Sorry, 09175550001, already is an existing member"));
        assertFalse(screen.isFinishing());
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** The texts of the dialogs showing (the loading one while the request runs, then the answer's). */
    private static String shown(CompoolAddMemberActivity screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return String.join(" ", texts);
    }
}
