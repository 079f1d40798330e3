package ph.com.talribex.globeathome.dior;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dior.voucher.codes.DiorVoucherCodeActivity;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.premiumsubscriptions.PremiumSubscriptionTest;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job "Dior shake-to-win and its vouchers": a prize voucher the prepaid customer won and claimed
 * (Shopee) opens from the voucher list on the Dior codes page, with its code to copy or mark as
 * used; marking it used (v2/account/use-vouchers) leaves the code used on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiorVoucherTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aWonVoucherIsMarkedUsedOnTheDiorCodesPage() throws Exception {
        VoucherListActivity list = PremiumSubscriptionTest.voucherListFromTheInbox();
        Launcher.tapText(list, "PHP 150 off on Shopee");
        DiorVoucherCodeActivity codes = Launcher.startedBy(list, DiorVoucherCodeActivity.class);

        assertTrue(Launcher.shows(codes, "SP-150-QW12ER"));
        assertTrue(Launcher.shows(codes, "Expires on February 28, 2027"));
        Launcher.tap(codes, R.id.btn_item_mark_as_used);

        assertTrue(AccountApiService.createAccountApiServiceInstance()
                .getVoucherCodes(RuntimeEnvironment.getApplication(), SignedInCustomer.PREPAID, 41).blockingFirst()
                .getVoucherCodeGroups().get(0).getVoucherCodes().get(0).isUsed());
    }
}
