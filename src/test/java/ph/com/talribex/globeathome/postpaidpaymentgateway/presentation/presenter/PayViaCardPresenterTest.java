package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adyen.checkout.core.model.PaymentMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Paying a bill by card: the form's Next button opens only for a complete, valid card.
 */
@RunWith(RobolectricTestRunner.class)
public class PayViaCardPresenterTest {

    private PayViaCardPresenter presenter;
    private List<PaymentMethod> methods;
    private String nextYear;

    @Before
    public void setUp() {
        presenter = new PayViaCardPresenter();
        methods = Collections.singletonList(new PaymentMethod("visa", "Visa",
                Collections.singletonList(new PaymentMethod.InputDetail("encryptedSecurityCode", false))));
        nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1).substring(2);
    }

    private void type(String number, String month, String year, String code) {
        presenter.parseCardNumber(number);
        presenter.parseExpiryMonth(month);
        presenter.parseExpiryYear(year);
        presenter.parseSecurityCode(code);
        presenter.verifyCardDetails(methods);
    }

    @Test
    public void aCompleteValidCardOpensNext() {
        type("4111111111111111", "12", nextYear, "123");

        assertEquals("4111-1111-1111-1111", presenter.getCardNumber().getValue());
        assertTrue(presenter.isBtnNexEnable().getValue());
    }

    @Test
    public void aMissingSecurityCodeKeepsNextClosed() {
        type("4111111111111111", "12", nextYear, "");

        assertFalse(presenter.isBtnNexEnable().getValue());
    }

    @Test
    public void anEmptyCardNumberIsNotFlaggedButAShortOneIs() {
        presenter.validateCardNumber();
        assertTrue(presenter.isCardNumberValid().getValue());

        presenter.parseCardNumber("411111");
        presenter.validateCardNumber();
        assertFalse(presenter.isCardNumberValid().getValue());
    }
}
