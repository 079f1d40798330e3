package ph.com.talribex.globeathome.http;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A signed-in customer whose access token has run out: the account services fetch a new token
 * with the customer's stored developer and client ids (AccessTokenApiService) before their own
 * call, and keep it for the calls after.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenRefreshTest {

    private static final String CUSTOMER = SignedInCustomer.POSTPAID;

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        SignedInCustomer.postpaid();
    }

    @Test
    public void anExpiredTokenIsRenewedBeforeTheAccountDetailsCall() {
        // A token of an earlier session whose time is up (the server does not know it either).
        UserPrefs.setAccessToken(CUSTOMER, "token-of-an-earlier-session", 0);
        UserPrefs.setExpiresIn(CUSTOMER, 0);
        assertTrue(AccessTokenPrefs.isAccessTokenExpired());
        int logStart = ReplacementServer.logLines().size();

        long before = System.currentTimeMillis();
        AccountDetailsResponse details = AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(context, CUSTOMER).blockingFirst();
        long after = System.currentTimeMillis();

        assertEquals("Maria", details.getResults().getFirstName());
        String token = AccessTokenPrefs.getAccessToken();
        assertFalse(token.isEmpty());
        assertNotEquals("token-of-an-earlier-session", token);
        assertFalse(AccessTokenPrefs.isAccessTokenExpired());
        // The seed's token lifetime (3600 s) less the 60 s margin.
        long expiry = AccessTokenPrefs.readAccessTokenExpiry(CUSTOMER);
        assertTrue(expiry >= before + 3_540_000L && expiry <= after + 3_540_000L);

        // The next call goes out with the kept token and asks for no other.
        AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, CUSTOMER).blockingFirst();
        assertEquals(token, AccessTokenPrefs.getAccessToken());
        assertEquals(1, countLines(logStart, "GET /v2/accesstoken -> 200"));
        assertEquals(2, countLines(logStart, "GET /v3/account/details -> 200"));
    }

    private static int countLines(int from, String text) {
        List<String> lines = ReplacementServer.logLines();
        int count = 0;
        for (String line : lines.subList(Math.min(from, lines.size()), lines.size())) {
            if (line.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
