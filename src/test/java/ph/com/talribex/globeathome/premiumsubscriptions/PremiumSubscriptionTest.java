package ph.com.talribex.globeathome.premiumsubscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dior.voucher.codes.DiorVoucherCodeActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;

/**
 * Job "Redeem premium subscription vouchers": the voucher link of a message in the home's inbox
 * opens the customer's voucher list (v2/account/vouchers); a voucher opens its codes, and tapping a
 * code copies it for the partner's app. The customer has not won the Shopee prize here, so the
 * catalogue's Shopee voucher gives a code of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumSubscriptionTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, SignedInCustomer.PREPAID)
            .getAsJsonArray("voucher_codes").remove(0));

    @Test
    public void theInboxsVoucherLinkListsTheVouchersAndAVoucherCodeIsCopied() throws Exception {
        VoucherListActivity list = voucherListFromTheInbox();

        Launcher.tapText(list, "PHP 100 off any drink");
        VoucherCodeActivity codes = Launcher.startedBy(list, VoucherCodeActivity.class);
        assertTrue(Launcher.shows(codes, "Expires on January 31, 2027"));
        Launcher.tapText(codes, "KT-8H2K-31QA");

        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KT-8H2K-31QA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCatalogueCodeOnTheCodesPageItsTitlePicksShowsItsExpiryAsADate() throws Exception {
        VoucherListActivity list = voucherListFromTheInbox();

        Launcher.tapText(list, "PHP 150 off on Shopee");
        DiorVoucherCodeActivity codes = Launcher.startedBy(list, DiorVoucherCodeActivity.class);
        assertTrue(Launcher.shows(codes, "SP-150-ZX98CV"));
        assertTrue(Launcher.shows(codes, "Expires on February 28, 2027"));
    }

    /** From the launcher: the prepaid customer's home, the inbox's voucher message, its link. */
    public static VoucherListActivity voucherListFromTheInbox() throws Exception {
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Activity message = Launcher.inboxMessage(landing, "Promos and Subscriptions", "Your vouchers are here");
        Launcher.tap(message, R.id.btn_view_details);
        return Launcher.startedBy(message, VoucherListActivity.class);
    }
}
