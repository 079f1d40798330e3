package ph.com.talribex.globeathome.landing;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "see my account at a glance": the home screen (LandingActivity with LandingFragment) of a
 * signed-in postpaid customer shows who is signed in and loads the account's details and bill
 * from the back end into the caches the other screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingHomeTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void homeShowsTheSignedInAccountAndLoadsItsDetailsAndBill() throws Exception {
        String customer = SignedInCustomer.postpaid();

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        HomeState.idle(160);

        List<String> texts = HomeState.texts(landing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("101 928 3746"));
        assertTrue("greets by first name: " + texts, texts.contains("Maria!"));
        assertTrue("amount due: " + texts, texts.contains("PHP 1,699.00"));
        assertTrue("due date: " + texts, texts.toString().contains("DUE ON DEC"));
        assertNotNull("account details loaded", AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customer));
        assertEquals("Maria", AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customer).getFirstName());
        assertEquals(1699.0, PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(customer).getOutstandingBalance(), 0.001);
    }
}
