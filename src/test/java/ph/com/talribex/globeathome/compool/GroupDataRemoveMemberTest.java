package ph.com.talribex.globeathome.compool;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Share data with a group: the parent of a group, from the home's prepaid card, opens the
 * dashboard's group data, picks a member and removes them after confirming; the group, as the back
 * end now has it, is shown without the member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDataRemoveMemberTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theParentRemovesAMemberFromTheGroup() throws Exception {
        DashboardActivity dashboard = dashboard();
        GroupDataActivity group = group(dashboard);
        String expiry = ((TextView) group.findViewById(R.id.tvExpiryDate)).getText().toString();
        assertTrue("the pool's expiry reads as a date: " + expiry, expiry.startsWith("Expires on: December 28, 2026"));
        assertTrue(HomeState.texts(group.getWindow().getDecorView()).contains("Kuya Ben"));

        CompoolMemberDetailsActivity member = firstMember(group);
        Launcher.tap(member, R.id.btnRemoveMember);
        SimpleDialogV3 confirm = null;
        for (Fragment fragment : member.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimpleDialogV3) {
                confirm = (SimpleDialogV3) fragment;
            }
        }
        Launcher.tap(confirm.getDialog().findViewById(R.id.btn_positive));
        HomeState.idle(60);
        assertTrue("the details close once the member is removed", member.isFinishing());

        GroupDataActivity reloaded = group(dashboard);
        List<String> members = HomeState.texts(reloaded.getWindow().getDecorView());
        assertFalse(members.toString(), members.contains("Kuya Ben"));
    }

    /** The phone turns while the confirmation shows: it comes back with its question and buttons. */
    @Test
    public void theRemoveConfirmationCanStillBeAnsweredAfterTheScreenTurns() throws Exception {
        CompoolMemberDetailsActivity member = firstMember(group(dashboard()));
        Launcher.tap(member, R.id.btnRemoveMember);

        member.recreate();
        HomeState.idle(20);

        Dialog confirm = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.btn_negative) != null) {
                confirm = shown;
            }
        }
        List<String> texts = HomeState.texts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Are you sure you want to remove Kuya Ben?"));
        View no = confirm.findViewById(R.id.btn_negative);
        assertEquals(View.VISIBLE, no.getVisibility());
        Launcher.tap(no);
        assertFalse("the confirmation closes", confirm.isShowing());
    }

    @Test
    public void theParentSetsAMembersDataLimit() throws Exception {
        DashboardActivity dashboard = dashboard();
        GroupDataActivity group = group(dashboard);
        CompoolMemberDetailsActivity member = firstMember(group);

        Launcher.tapText(member, "Manage data limit");
        Dialog limits = ShadowDialog.getLatestDialog();
        assertArrayEquals(new String[] {"5 GB", "10 GB"}, ((NumberPicker) limits.findViewById(R.id.nplimit)).getDisplayedValues());
        Launcher.tap(limits.findViewById(R.id.tvPositive));

        assertTrue(Launcher.shows(member, "5 GB DATA LIMIT"));
        assertEquals("5GB", new CompoolService().getCompoolMemberDetails(member, SignedInCustomer.PREPAID, "09175550001")
                .blockingFirst().getResults().getLimit());
    }

    @Test
    public void theParentRemovesAllMembersFromTheGroup() throws Exception {
        SignedInCustomer.prepaid();
        new CompoolService().addMember(RuntimeEnvironment.getApplication(),
                new MemberAddRequest("add-member", SignedInCustomer.PREPAID, "09175550002", "GRP-5561", "Ate Liza")).blockingFirst();
        GroupDataActivity group = group(dashboard());

        Launcher.tap(group, R.id.ivMoreOption);
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRemoveAll));
        Launcher.tapText(group, "REMOVE ALL");
        HomeState.idle(60);

        assertEquals(0, new CompoolService().getCompoolDashboard(group, SignedInCustomer.PREPAID, "GRP-5561")
                .blockingFirst().getResults().getMembers().size());
    }

    @Test
    public void aMemberCanLeaveThePoolButNotOpenItsDetails() throws Exception {
        String member = "09270009999";
        SignedInCustomer.prepaid();
        new CompoolService().addMember(RuntimeEnvironment.getApplication(),
                new MemberAddRequest("add-member", SignedInCustomer.PREPAID, member, "GRP-5561", "Tita Mel")).blockingFirst();

        DashboardActivity dashboard = dashboard(member);

        assertFalse(dashboard.findViewById(R.id.dashboard_group_data_view).findViewById(R.id.btn_view_details).isShown());
        Launcher.tap(dashboard, R.id.btn_leave_pool);
        assertTrue(Launcher.shows(dashboard, "Are you sure you want to leave this pool owned by 09561234567?"));
    }

    /** The prepaid parent's dashboard, from the launcher. */
    private static DashboardActivity dashboard() throws Exception {
        return dashboard(SignedInCustomer.PREPAID);
    }

    /** This prepaid customer's dashboard, from the launcher. */
    private static DashboardActivity dashboard(String customer) throws Exception {
        LandingActivity landing = Launcher.home(customer);
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_view_dashboard));
        DashboardActivity dashboard = (DashboardActivity) Launcher.next(landing);
        HomeState.idle(120);
        return dashboard;
    }

    private static GroupDataActivity group(DashboardActivity dashboard) throws Exception {
        Launcher.tap(dashboard.findViewById(R.id.dashboard_group_data_view).findViewById(R.id.btn_view_details));
        GroupDataActivity group = (GroupDataActivity) Launcher.next(dashboard);
        HomeState.idle(60);
        return group;
    }

    private static CompoolMemberDetailsActivity firstMember(GroupDataActivity group) throws Exception {
        Launcher.tap(HomeState.find(group.getWindow().getDecorView(), view -> view.getId() == R.id.viewMember));
        CompoolMemberDetailsActivity member = (CompoolMemberDetailsActivity) Launcher.next(group);
        HomeState.idle(40);
        return member;
    }
}
