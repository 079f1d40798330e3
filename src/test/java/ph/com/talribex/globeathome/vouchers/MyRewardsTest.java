package ph.com.talribex.globeathome.vouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeClaimedHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;

/**
 * Job "Get and use rewards and sponsor vouchers": from the launcher, the drawer's My Rewards
 * lists the partner vouchers the customer may have; tapping one opens its code screen, which shows
 * the customer's own code from the server; a long press on the code copies it. Claiming a data voucher closes the loading
 * dialog and shows the code claimed; a claim that fails leaves the claim button to try again. A code's "How to use" loads the sponsor's how-to page.
 * Below the list, Subscribe to HomeSURF opens Get More Data.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRewardsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aPartnerVoucherOpensItsCodeScreenWithTheCustomersCode() throws Exception {
        AppCompatActivity landing = rewardsTab();
        List<String> sponsors = texts(landing.findViewById(R.id.rv_vouchers), R.id.tv_section_header);
        assertTrue(sponsors.toString(), sponsors.contains("Kape Tayo"));
        assertTrue(sponsors.toString(), sponsors.contains("FlixNow"));

        Activity codeScreen = tapVoucher(landing, "PHP 100 off");
        VoucherCodeResults.MerchantVoucher merchant = codeScreen.getIntent().getParcelableExtra(VoucherFragment.EXTRA_VOUCHERS);
        assertEquals("KAPETAYO", merchant.getSponsorsCode());

        RecyclerView codes = waitForRows(codeScreen, R.id.rv_voucher_codes);
        assertEquals("Kape Tayo", ((TextView) codeScreen.findViewById(R.id.tv_title)).getText().toString());
        TextView code = codes.getChildAt(0).findViewById(R.id.tv_item_voucher_code);
        assertEquals("KT-8H2K-31QA", code.getText().toString());

        codes.getChildAt(0).findViewById(R.id.flUpperTicket).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) codeScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KT-8H2K-31QA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void claimingADataVoucherClosesTheLoadingDialogAndShowsItClaimed() throws Exception {
        AppCompatActivity codeScreen = tapVoucher(rewardsTab(), "5 GB free");
        RecyclerView codes = waitForRows(codeScreen, R.id.rv_voucher_codes);

        Launcher.tap(((VoucherCodeDataHolder) codes.findViewHolderForAdapterPosition(0)).actionHolder.btnAction);
        for (int i = 0; i < 200 && !(codes.findViewHolderForAdapterPosition(0) instanceof VoucherCodeClaimedHolder); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        assertTrue(codes.findViewHolderForAdapterPosition(0) instanceof VoucherCodeClaimedHolder);
        for (Fragment fragment : codeScreen.getSupportFragmentManager().getFragments()) {
            assertFalse("the loading dialog is closed", fragment instanceof RippleProgressDialog && ((RippleProgressDialog) fragment).isShowing());
        }
    }

    @Test
    public void aClaimThatFailsLeavesTheClaimButtonToTryAgain() throws Exception {
        AppCompatActivity codeScreen = tapVoucher(rewardsTab(), "5 GB free");
        RecyclerView codes = waitForRows(codeScreen, R.id.rv_voucher_codes);
        VoucherCodeDataHolder row = (VoucherCodeDataHolder) codes.findViewHolderForAdapterPosition(0);
        server.server().stop();

        Launcher.tap(row.actionHolder.btnAction);
        for (int i = 0; i < 200 && row.actionHolder.containerAction.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        assertEquals(View.VISIBLE, row.actionHolder.containerAction.getVisibility());
        assertEquals(View.GONE, row.statusHolder.containerStatus.getVisibility());
    }

    @Test
    public void aCodesHowToUseLoadsTheSponsorsHowToPage() throws Exception {
        VoucherCodeActivity codeScreen = tapVoucher(rewardsTab(), "PHP 100 off");
        RecyclerView codes = waitForRows(codeScreen, R.id.rv_voucher_codes);

        Launcher.tap(codes.getChildAt(0).findViewById(R.id.btnHowToUseVoucher));
        VoucherLearnMoreActivity howTo = Launcher.startedBy(codeScreen, VoucherLearnMoreActivity.class);
        assertEquals("https://www.kapetayo.example/how-to-use", shadowOf(howTo.webView).getLastLoadedUrl());
        assertFalse("no error box", howTo.errorContainer.isShown());
    }

    @Test
    public void aPrepaidCustomersSubscribeToHomeSurfOpensGetMoreData() throws Exception {
        AppCompatActivity landing = rewardsTab(SignedInCustomer.PREPAID);
        Launcher.tap(landing, R.id.btn_subscribe_to_homesurf);
        Launcher.startedBy(landing, GetMoreDataActivity.class);
    }

    /** The "My Rewards" page, from the launcher through the landing's drawer, once its rows show. */
    private static AppCompatActivity rewardsTab() throws Exception {
        return rewardsTab(SignedInCustomer.POSTPAID);
    }

    private static AppCompatActivity rewardsTab(String accountNumber) throws Exception {
        LandingActivity landing = Launcher.home(accountNumber);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_my_rewards);
        waitForRows(landing, R.id.rv_vouchers);
        return landing;
    }

    /** Taps the voucher row whose details show the text; returns the code screen it opens. */
    private static VoucherCodeActivity tapVoucher(AppCompatActivity landing, String shown) throws Exception {
        RecyclerView vouchers = landing.findViewById(R.id.rv_vouchers);
        for (int i = 0; i < vouchers.getAdapter().getItemCount(); i++) {
            vouchers.scrollToPosition(i);
            HomeState.idle(1);
            View row = vouchers.getLayoutManager().findViewByPosition(i);
            if (row == null) {
                continue;
            }
            View clickable = row.findViewById(R.id.view_clickable);
            TextView details = row.findViewById(R.id.tv_sponsor_details);
            if (clickable != null && details != null && details.getText().toString().contains(shown)) {
                Launcher.tap(clickable);
                return Launcher.startedBy(landing, VoucherCodeActivity.class);
            }
        }
        throw new AssertionError("no voucher row shows " + shown);
    }

    private static RecyclerView waitForRows(Activity screen, int id) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            list = screen.findViewById(id);
        }
        assertNotNull(list);
        assertTrue("rows shown", list.getChildCount() > 0);
        return list;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
