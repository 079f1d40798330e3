package ph.com.talribex.globeathome.landing.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.LoadActivationSuccessDialog;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiLoadTransactionActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.HowToRedeemVoucherActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherCodeActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job "buy prepaid data promos or load": from the launcher, the prepaid customer opens Get More
 * Data in the landing's drawer, which lists the promos from the back end, subscribes to one, pays
 * with load and sees the success dialog, whose button goes home. The dialog of a HomeSURF promo
 * with game rewards also leads to the voucher list, a voucher's codes and how to redeem it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPromoTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aPromoPaidWithLoadShowsItsSuccessDialogThatGoesHome() throws Exception {
        LoadActivationSuccessDialog dialog = homeSurf599PaidWithLoad();
        Activity transaction = dialog.getActivity();
        Launcher.tap(dialog.getView().findViewById(R.id.btn_go_to_home));
        Launcher.until(Launcher.next(transaction), DashboardActivity.class);
    }

    @Test
    public void theDialogsGameRewardsLeadToTheVouchersAndHowToRedeemThem() throws Exception {
        LoadActivationSuccessDialog dialog = homeSurf599PaidWithLoad();
        Activity transaction = dialog.getActivity();
        Launcher.tap(dialog.getView().findViewById(R.id.tv_claim_vouchers));
        VoucherListActivity vouchers = Launcher.until(Launcher.next(transaction), VoucherListActivity.class);
        HomeState.idle(60);
        List<String> listed = HomeState.texts(vouchers.getWindow().getDecorView());
        assertTrue(listed.toString(), listed.contains("Kape Tayo"));

        Launcher.tap(HomeState.find(vouchers.findViewById(R.id.rv_vouchers), view -> view.getId() == R.id.view_clickable));
        VoucherCodeActivity codes = Launcher.until(Launcher.next(vouchers), VoucherCodeActivity.class);
        assertTrue(HomeState.texts(codes.getWindow().getDecorView()).contains("KT-8H2K-31QA"));
        Launcher.tap(codes, R.id.btn_learn_how_to_activate);
        HowToRedeemVoucherActivity howTo = Launcher.until(Launcher.next(codes), HowToRedeemVoucherActivity.class);
        HomeState.idle(10);
        List<String> steps = HomeState.texts(howTo.getWindow().getDecorView());
        assertTrue(steps.toString(), steps.contains("How to redeem your LoL voucher"));
        assertTrue(steps.toString(), steps.contains("Step 1"));
    }

    /** From the launcher to the success dialog of HomeSurf 599 bought with load, as it reads. */
    private static LoadActivationSuccessDialog homeSurf599PaidWithLoad() throws Exception {
        String promo = "HomeSurf 599";
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_moredata);
        HomeState.idle(60);
        List<String> texts = HomeState.texts(landing.findViewById(R.id.flcontent));
        assertTrue(texts.toString(), texts.contains(promo));
        Launcher.tap(HomeState.find(landing.findViewById(R.id.flcontent), view -> view.getTag() instanceof PromoData
                && promo.equals(((PromoData) view.getTag()).getName())));
        ChoosePaymentOptionActivity options = Launcher.until(Launcher.next(landing), ChoosePaymentOptionActivity.class);
        HomeState.idle(20);
        Launcher.tap(options, R.id.ll_payment_opt_via_wifi_load);
        PrepaidWifiLoadTransactionActivity transaction = Launcher.until(Launcher.next(options), PrepaidWifiLoadTransactionActivity.class);
        Launcher.tap(transaction, R.id.btn_subscribe_now);
        HomeState.idle(60);
        for (Fragment fragment : transaction.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadActivationSuccessDialog) {
                List<String> shown = HomeState.texts(fragment.getView());
                assertEquals(List.of(promo, "50GB for PhP 599.00 valid 15 days", "League of Legends rewards for HomeSURF599",
                        "Arena of Valor rewards for HomeSURF599", "Go to my vouchers", "Go to home"), shown);
                return (LoadActivationSuccessDialog) fragment;
            }
        }
        throw new AssertionError("no success dialog: " + transaction.getSupportFragmentManager().getFragments());
    }
}
