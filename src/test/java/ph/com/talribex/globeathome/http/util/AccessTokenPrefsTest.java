package ph.com.talribex.globeathome.http.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * When the app takes its access token for run out (and so asks for a new one before a call): a
 * token is kept for its lifetime less one minute, and counts as expired only once that time has
 * passed, per customer, for whoever is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenPrefsTest {

    @Test
    public void aSavedTokenIsKeptForItsLifetimeLessAMinute() {
        long before = System.currentTimeMillis();
        AccessTokenPrefs.saveAccessToken("token-1", 3600);
        long after = System.currentTimeMillis();

        // The token every request falls back to when the signed-in customer has none of their own.
        assertEquals("token-1", AccessTokenPrefs.getGenericAccessToken());
        long expiry = BbAllInOneApplication.getSharedPrefs().getLong("access_token_expiry", 0);
        assertTrue(expiry >= before + 3_540_000L && expiry <= after + 3_540_000L);
    }

    @Test
    public void theSignedInCustomersTokenExpiresOnceItsTimeHasPassed() {
        LoginStatePrefs.saveCurrentUserId("1019283746");
        // Never given a token: expired, so the first call fetches one.
        assertTrue(AccessTokenPrefs.isAccessTokenExpired());

        // 61 s from the server leave one second.
        UserPrefs.setExpiresIn("1019283746", 61);
        assertFalse(AccessTokenPrefs.isAccessTokenExpired());

        // 59 s are inside the minute's margin: already expired.
        UserPrefs.setExpiresIn("1019283746", 59);
        assertTrue(AccessTokenPrefs.isAccessTokenExpired());

        // Another customer's fresh token does not count for the signed-in one.
        UserPrefs.setExpiresIn("1020304050", 3600);
        assertTrue(AccessTokenPrefs.isAccessTokenExpired());
        assertFalse(AccessTokenPrefs.isAccessTokenExpired("1020304050"));
    }
}
