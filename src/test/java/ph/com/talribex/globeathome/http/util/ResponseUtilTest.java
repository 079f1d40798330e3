package ph.com.talribex.globeathome.http.util;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call the back end refuses: the error body it sends is read into the BaseResponse whose code
 * the app's error paths compare (VerifyOtpPresenter: 904 invalid code ...); a call that never
 * reaches the back end has no such body and counts as a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseUtilTest {

    private static final String CUSTOMER = SignedInCustomer.POSTPAID;

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aWrongSignInCodeComesBackAsTheInvalidCodeError() throws Exception {
        VerifyApiService service = VerifyApiService.createVerifyApiServiceInstance();
        SendOtpResponse sent = (SendOtpResponse) await(service.sendOtp(CUSTOMER, false, true, "device-1", false));
        String code = sentCode(CUSTOMER);
        String wrongCode = code.substring(0, code.length() - 1) + (code.endsWith("1") ? "2" : "1");

        Object refused = await(service.verifyOtp(CUSTOMER, sent.getResults().getToken(), wrongCode,
                "MOBILE_NUMBER", null, "device-1", "", false));

        BaseResponse error = ResponseUtil.getBaseResponseFromThrowable((Throwable) refused);
        assertEquals(904, error.getError().getCode());
        assertEquals("You have entered an invalid code. Please try again.", error.getError().getMessage());
        assertNotNull(error.getMeta().getDate());
        assertFalse(ResponseUtil.isNetworkError((Throwable) refused));
    }

    @Test
    public void aCallThatNeverReachesTheServerHasNoErrorBodyAndIsANetworkError() throws Exception {
        SignedInCustomer.postpaid();
        server.server().stop();

        Object failure = await(AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, CUSTOMER));

        assertTrue(failure instanceof Throwable);
        assertNull(ResponseUtil.getBaseResponseFromThrowable((Throwable) failure));
        assertTrue(ResponseUtil.isNetworkError((Throwable) failure));
    }

    /** The value the call gives, or its error: the main looper is run until one arrives. */
    private static Object await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.subscribe(outcome::set, outcome::set);
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertNotNull("no answer", outcome.get());
        return outcome.get();
    }

    /** The code the server "sent" to the customer last (it is printed to the server's log). */
    private static String sentCode(String customer) {
        Pattern sent = Pattern.compile("one-time code for " + customer + " via [^:]*: (\\d+)");
        List<String> lines = ReplacementServer.logLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher matcher = sent.matcher(lines.get(i));
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        throw new AssertionError("no code sent to " + customer);
    }
}
