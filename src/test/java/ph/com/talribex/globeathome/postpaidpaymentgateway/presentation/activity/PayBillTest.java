package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "pay my postpaid bill": Pay now on the home or dashboard bill card, past the data-charges
 * dialog, shows the bill details with the amount and due date, which lead to the payment options;
 * GCash opens the gateway's checkout page in the app; a card typed on the card form is sent from
 * the summary and refused by the payment stand-in, which the status page says, so the bill stays
 * due. Another amount may be paid from PHP 100 up.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBillTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /** Pay now on the given screen's bill card and PROCEED on the data-charges dialog: the bill details. */
    private static PayYourBillActivity billDetails(Activity screen) throws Exception {
        Launcher.tap(screen, R.id.link_pay_now);
        Launcher.tapText(screen, "PROCEED");
        PayYourBillActivity pay = Launcher.until(screen, PayYourBillActivity.class);
        assertTrue(Launcher.shows(pay, "₱ 1,699.00"));
        assertTrue(Launcher.shows(pay, "Amount due on Dec. 25, 2026"));
        return pay;
    }

    /** The bill details' Next: the payment options. */
    private static PaymentOptionsActivity payNow(Activity screen) throws Exception {
        PayYourBillActivity pay = billDetails(screen);
        Launcher.tap(pay, R.id.btn_next);
        return Launcher.until(pay, PaymentOptionsActivity.class);
    }

    @Test
    public void payingByGCashFromTheDashboardOpensTheCheckoutPageAndTheBillStaysDue() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        LandingActivity landing = Launcher.home(customer);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        HomeState.idle(80);

        PaymentOptionsActivity options = payNow(dashboard);
        Launcher.tapText(options, "Pay with GCash");

        InAppGCashBrowserActivity gcash = Launcher.until(options, InAppGCashBrowserActivity.class);
        assertTrue(gcash.getIntent().getStringExtra(InAppGCashBrowserActivity.EXTRA_URL).contains("/checkout/PAY"));
        assertEquals(1699.0, HomeState.billOnServer(customer).getOutstandingBalance(), 0.001);
    }

    @Test
    public void aCardPaymentFromTheHomeIsRefusedAndTheBillStaysDue() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        LandingActivity landing = Launcher.home(customer);

        TransactionSummaryActivity summary = cardSummary(landing);
        Launcher.tap(summary, R.id.btn_confirm_pay);

        PaymentStatusActivity status = Launcher.until(summary, PaymentStatusActivity.class);
        assertTrue(Launcher.shows(status, "Your payment was refused."));
        assertEquals(1699.0, HomeState.billOnServer(customer).getOutstandingBalance(), 0.001);
    }

    @Test
    public void confirmTappedTwiceSendsTheCardPaymentOnce() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);

        TransactionSummaryActivity summary = cardSummary(landing);
        Launcher.tap(summary, R.id.btn_confirm_pay);
        Launcher.tap(summary, R.id.btn_confirm_pay);

        int statusPages = 0;
        for (Intent next = HomeState.nextStarted(summary); next != null; next = HomeState.nextStarted(summary)) {
            if (PaymentStatusActivity.class.getName().equals(next.getComponent().getClassName())) {
                statusPages++;
            }
        }
        assertEquals(1, statusPages);
    }

    /** From the home's Pay now, a card's details filled in and Next: the summary to confirm. */
    private static TransactionSummaryActivity cardSummary(LandingActivity landing) throws Exception {
        PaymentOptionsActivity options = payNow(landing);
        Launcher.tapText(options, "Credit or Debit Card");
        PayViaCardActivity card = Launcher.until(options, PayViaCardActivity.class);
        HomeState.idle(20);
        ((EditText) card.findViewById(R.id.et_card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.et_expiry_month)).setText("12");
        ((EditText) card.findViewById(R.id.et_expiry_year)).setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1).substring(2));
        ((EditText) card.findViewById(R.id.et_security_code)).setText("123");
        Launcher.tap(card, R.id.btn_next);
        TransactionSummaryActivity summary = Launcher.until(card, TransactionSummaryActivity.class);
        return summary;
    }

    @Test
    public void anOtherAmountBelowTheMinimumCannotBePaid() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        PayYourBillActivity pay = billDetails(landing);
        View next = pay.findViewById(R.id.btn_next);
        EditText amount = pay.findViewById(R.id.et_amount);

        Launcher.tap(pay, R.id.rb_other_amount);
        amount.setText("5000");
        HomeState.idle(2);
        assertFalse("PHP 50.00 is below the minimum", next.isEnabled());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_min_payment_msg).getVisibility());

        amount.setText("50000");
        HomeState.idle(2);
        assertTrue("PHP 500.00 may be paid", next.isEnabled());
        Launcher.tap(next);
        Intent options = HomeState.nextStarted(pay);
        assertNotNull(options);
        assertEquals(500.0, Double.parseDouble(options.getStringExtra(PaymentOptionsActivity.AMOUNT_DUE).replace(",", "")), 0.001);
    }
}
