package ph.com.talribex.globeathome.landing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.dialogs.LoadActivationSuccessDialog;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.myoffer.MyOfferView;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiLoadTransactionActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.ShareAPromoTransactionActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.SuccessLoadActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.HowToRedeemVoucherActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherCodeActivity;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "buy prepaid data promos or load": from the home's prepaid card, Get More Data lists the
 * promos from the back end; a chosen one offers paying with load and sharing a promo; paying with
 * load shows the success dialog, whose button goes home, and takes the price off the balance. The
 * dialog of a HomeSURF promo with game rewards also leads to the voucher list, a voucher's codes
 * and how to redeem it.
 * Sharing a promo, after its confirm screen, texts the promo's keyword to the share number and,
 * once the SMS is sent, says what was requested.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidPromoTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, SignedInCustomer.PREPAID)
            .getAsJsonObject("usage").getAsJsonObject("total").addProperty("remaining", 0)); // out of data: the card offers Get More Data

    @Test
    public void aPromoIsBoughtWithLoad() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        LoadActivationSuccessDialog dialog = homeSurf599PaidWithLoad(landing);
        Activity load = dialog.getActivity();
        Launcher.tap(dialog.getView().findViewById(R.id.btn_go_to_home));
        Launcher.until(Launcher.next(load), DashboardActivity.class);

        ChoosePaymentOptionActivity left = paymentOptions(landing, "GoWatch 99");
        List<String> balance = HomeState.texts(left.getWindow().getDecorView());
        assertTrue("the load left after paying 599.00 of 750.00: " + balance, balance.contains("You have PhP 151.00 load"));
    }

    @Test
    public void anOfferOfTheOffersCarouselIsBoughtWithLoad() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_get_more_data));
        GetMoreDataActivity screen = (GetMoreDataActivity) Launcher.next(landing);
        HomeState.idle(60);
        View card = HomeState.find(screen.findViewById(R.id.my_offer_view_pager), view -> view instanceof MyOfferView);
        assertEquals("Weekend Booster 149", ((TextView) card.findViewById(R.id.tv_promo)).getText().toString());
        for (int shown : new int[] {R.id.tv_promo, R.id.tv_add_on, R.id.tv_validity}) {
            assertTrue("the card shows its name, size and price, and validity", card.findViewById(shown).getHeight() > 0);
        }
        Launcher.tap(screen, R.id.btn_subscribe);
        ChoosePaymentOptionActivity options = (ChoosePaymentOptionActivity) Launcher.next(screen);
        assertTrue(Launcher.shows(options, "Weekend Booster 149"));

        Launcher.tap(options, R.id.ll_payment_opt_via_wifi_load);
        PrepaidWifiLoadTransactionActivity load = (PrepaidWifiLoadTransactionActivity) Launcher.next(options);
        Launcher.tap(load, R.id.btn_subscribe_now);
        SuccessLoadActivity success = Launcher.until(Launcher.next(load), SuccessLoadActivity.class);
        Launcher.tap(success, R.id.btn_success_go_to_home);
        Launcher.until(Launcher.next(success), DashboardActivity.class);
    }

    @Test
    public void theDialogsGameRewardsLeadToTheVouchersAndHowToRedeemThem() throws Exception {
        LoadActivationSuccessDialog dialog = homeSurf599PaidWithLoad(Launcher.home(SignedInCustomer.PREPAID));
        Activity load = dialog.getActivity();
        Launcher.tap(dialog.getView().findViewById(R.id.tv_claim_vouchers));
        VoucherListActivity vouchers = Launcher.until(Launcher.next(load), VoucherListActivity.class);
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
        assertTrue(steps.toString(), steps.contains("Copy your voucher code."));
    }

    /** From the home's prepaid card: Get More Data, then the promo's subscribe button; returns the payment options. */
    private static ChoosePaymentOptionActivity paymentOptions(LandingActivity landing, String promo) throws Exception {
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_get_more_data));
        GetMoreDataActivity screen = (GetMoreDataActivity) Launcher.next(landing);
        HomeState.idle(60);
        Launcher.tap(HomeState.find(screen.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && promo.equals(((PromoData) view.getTag()).getName())));
        ChoosePaymentOptionActivity options = (ChoosePaymentOptionActivity) Launcher.next(screen);
        HomeState.idle(20);
        return options;
    }

    /** From the home's prepaid card to the success dialog of HomeSurf 599 bought with load, as it reads. */
    private static LoadActivationSuccessDialog homeSurf599PaidWithLoad(LandingActivity landing) throws Exception {
        Launcher.tap(landing.findViewById(R.id.dashboard_card_prepaid).findViewById(R.id.link_get_more_data));
        GetMoreDataActivity screen = (GetMoreDataActivity) Launcher.next(landing);
        HomeState.idle(60);
        List<String> texts = HomeState.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("HomeSurf 599"));
        assertTrue(texts.toString(), texts.contains("for PhP 599.00"));
        assertTrue("the free promo's 10 GB, once: " + texts, texts.contains("10GB"));

        View buy = HomeState.find(screen.getWindow().getDecorView(), view -> view.getTag() instanceof PromoData
                && "HomeSurf 599".equals(((PromoData) view.getTag()).getName()));
        assertNotNull("a subscribe button for HomeSurf 599", buy);
        Launcher.tap(buy);
        ChoosePaymentOptionActivity options = (ChoosePaymentOptionActivity) Launcher.next(screen);
        HomeState.idle(20);
        List<String> offered = HomeState.texts(options.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("50GB for PhP 599.00 valid 15 days"));
        assertTrue("share a promo is offered", options.findViewById(R.id.ll_payment_opt_via_share_a_promo).isShown());

        Launcher.tap(options, R.id.ll_payment_opt_via_wifi_load);
        PrepaidWifiLoadTransactionActivity load = (PrepaidWifiLoadTransactionActivity) Launcher.next(options);
        Launcher.tap(load, R.id.btn_subscribe_now);
        HomeState.idle(60);
        for (Fragment fragment : load.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadActivationSuccessDialog) {
                assertEquals(List.of("HomeSurf 599", "50GB for PhP 599.00 valid 15 days", "League of Legends rewards for HomeSURF599",
                        "Arena of Valor rewards for HomeSURF599", "Go to my vouchers", "Go to home"), HomeState.texts(fragment.getView()));
                return (LoadActivationSuccessDialog) fragment;
            }
        }
        throw new AssertionError("no success dialog: " + load.getSupportFragmentManager().getFragments());
    }

    @Test
    public void aPromoIsSharedBySms() throws Exception {
        // A phone that sends SMS, with the app's SMS permissions granted.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        ChoosePaymentOptionActivity options = paymentOptions(landing, "HomeSurf 999");

        Launcher.tap(options, R.id.ll_payment_opt_via_share_a_promo);
        ShareAPromoTransactionActivity summary = Launcher.startedBy(options, ShareAPromoTransactionActivity.class);
        List<String> texts = HomeState.texts(summary.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("HomeSurf 999"));
        Launcher.tap(summary, R.id.btn_subscribe_now);
        shadowOf(options).receiveResult(summary.getIntent(), shadowOf(summary).getResultCode(), null);

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("29561234567", sms.getDestinationAddress());
        assertEquals("HOMESURF999", sms.getText());
        // The device's SMS stack reports the message sent.
        sms.getSentIntent().send(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, null);
        HomeState.idle(20);
        List<String> done = LoginSteps.dialogTexts(options);
        assertTrue(done.toString(), done.contains("You have requested for HomeSurf 999 \nfor PhP 999.00 valid for 30 days"));
    }

    @Test
    public void anSmsPermissionRequestThatIsInterruptedSharesNothing() throws Exception {
        // A phone that sends SMS; the app may read the phone state but has not been let send SMS yet.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        ChoosePaymentOptionActivity options = paymentOptions(landing, "HomeSurf 999");

        Launcher.tap(options, R.id.ll_payment_opt_via_share_a_promo);
        ShadowActivity.PermissionsRequest asked = shadowOf(options).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.SEND_SMS), List.of(asked.requestedPermissions));
        // The system's dialog goes away unanswered: the request ends with no results.
        options.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        HomeState.idle(20);

        Intent next = HomeState.nextStarted(options);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }
}
