package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "pay my postpaid bill": the bill details show the amount and due date and lead to the
 * payment options; GCash opens the gateway's checkout page in the app and the card option opens
 * the card form with the Adyen payment reference. No payment is taken (the gateway stand-in
 * leaves it unpaid), so the bill stays due. Another amount may be paid from PHP 100 up.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBillTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private static Intent choose(int option) throws Exception {
        Intent options = PayBillTest.billDetailsNext();
        PaymentOptionsActivity screen = Robolectric.buildActivity(PaymentOptionsActivity.class, options).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_payment_options);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(option).itemView.performClick();
        return HomeState.nextStarted(screen);
    }

    private static Intent billDetailsNext() throws Exception {
        PayYourBillActivity pay = Robolectric.buildActivity(PayYourBillActivity.class).setup().get();
        HomeState.idle(40);
        List<String> texts = HomeState.texts(pay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("₱ 1,699.00"));
        assertTrue(texts.toString(), texts.contains("Amount due on Dec. 25, 2026"));
        pay.findViewById(R.id.btn_next).performClick();
        Intent next = HomeState.nextStarted(pay);
        assertNotNull(next);
        assertEquals(PaymentOptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1699.0, Double.parseDouble(next.getStringExtra(PaymentOptionsActivity.AMOUNT_DUE).replace(",", "")), 0.001);
        return next;
    }

    @Test
    public void payingByGCashOpensTheCheckoutPageAndTheBillStaysDue() throws Exception {
        String customer = SignedInCustomer.postpaid();
        HomeState.loaded(customer, true);

        Intent gcash = choose(1);

        assertNotNull(gcash);
        assertEquals(InAppGCashBrowserActivity.class.getName(), gcash.getComponent().getClassName());
        assertTrue(gcash.getStringExtra(InAppGCashBrowserActivity.EXTRA_URL), gcash.getStringExtra(InAppGCashBrowserActivity.EXTRA_URL).contains("/checkout/PAY"));
        assertEquals(1699.0, HomeState.billOnServer(customer).getOutstandingBalance(), 0.001);
    }

    @Test
    public void payingByCardOpensTheCardFormAndTheBillStaysDue() throws Exception {
        String customer = SignedInCustomer.postpaid();
        HomeState.loaded(customer, true);

        Intent card = choose(0);

        assertNotNull(card);
        assertEquals(PayViaCardActivity.class.getName(), card.getComponent().getClassName());
        assertNotNull(card.getExtras().get("EXTRA_PAYMENT_REFERENCE"));
        assertEquals(1699.0, HomeState.billOnServer(customer).getOutstandingBalance(), 0.001);
    }

    @Test
    public void anOtherAmountBelowTheMinimumCannotBePaid() throws Exception {
        HomeState.loaded(SignedInCustomer.postpaid(), true);
        PayYourBillActivity pay = Robolectric.buildActivity(PayYourBillActivity.class).setup().get();
        HomeState.idle(40);
        View next = pay.findViewById(R.id.btn_next);
        EditText amount = pay.findViewById(R.id.et_amount);

        pay.findViewById(R.id.rb_other_amount).performClick();
        amount.setText("5000");
        HomeState.idle(2);
        assertFalse("PHP 50.00 is below the minimum", next.isEnabled());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_min_payment_msg).getVisibility());

        amount.setText("50000");
        HomeState.idle(2);
        assertTrue("PHP 500.00 may be paid", next.isEnabled());
        next.performClick();
        Intent options = HomeState.nextStarted(pay);
        assertNotNull(options);
        assertEquals(500.0, Double.parseDouble(options.getStringExtra(PaymentOptionsActivity.AMOUNT_DUE).replace(",", "")), 0.001);
    }
}
