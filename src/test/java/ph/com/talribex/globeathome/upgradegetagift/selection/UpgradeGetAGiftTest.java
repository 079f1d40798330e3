package ph.com.talribex.globeathome.upgradegetagift.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.upgradegetagift.claim.UpgradeClaimActivity;

/**
 * Job "Upgrade &amp; get a gift": the selection screen lists the gifts the home screen fetched;
 * claiming one and confirming tags it on the server and opens the claim screen with that gift.
 * A gift can be claimed once: a second claim ends in an error and stays on the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGetAGiftTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;
    private Intent selection;

    @Before
    public void openTheGiftList() {
        context = ServiceCustomer.signInPostpaid();
        // As LandingPresenter.getUpgradeGetAGiftVoucherList and LandingFragment.showUpgradeGetAGiftActivity do.
        VoucherListResponse gifts = VoucherApiService.createServiceInstance()
                .getVoucherList(context, FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()).blockingFirst();
        assertEquals(2, gifts.getVoucher().size());
        selection = new Intent(context, UpgradeSelectionActivity.class);
        selection.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        selection.putExtra("VOUCHER_EXTRA", new Gson().toJson(gifts));
    }

    private Activity claimFirstGift() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(UpgradeSelectionActivity.class, selection).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals(2, list.getChildCount());
        assertEquals("3 vouchers left", ((TextView) list.getChildAt(0).findViewById(R.id.tv_voucher_count)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_claim).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("Are you sure you want to claim this voucher?",
                ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        ((Button) confirm.findViewById(R.id.btn_positive)).performClick();
        return screen;
    }

    @Test
    public void confirmingAClaimTagsTheGiftAndOpensTheClaimScreen() throws Exception {
        Activity screen = claimFirstGift();

        Intent next = waitForNextStartedActivity(screen);
        assertNotNull("the claim screen opens", next);
        assertEquals(UpgradeClaimActivity.class.getName(), next.getComponent().getClassName());
        Voucher claimed = new Gson().fromJson(next.getStringExtra("VOUCHER_EXTRA"), Voucher.class);
        assertEquals("KAPETAYO", claimed.getVoucherSponsorsCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondClaimIsRefusedAndStaysOnTheList() throws Exception {
        assertNotNull(waitForNextStartedActivity(claimFirstGift()));

        Activity again = claimFirstGift();

        assertNull(waitForNextStartedActivity(again, 60));
        assertTrue(!again.isFinishing());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }

    private static Intent waitForNextStartedActivity(Activity current) throws InterruptedException {
        return waitForNextStartedActivity(current, 200);
    }

    private static Intent waitForNextStartedActivity(Activity current, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
