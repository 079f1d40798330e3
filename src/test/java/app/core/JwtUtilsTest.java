package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.R;

@RunWith(RobolectricTestRunner.class)
public class JwtUtilsTest {

    @Test
    public void theAppsTokenGivesItsPayload() throws Exception {
        String token = RuntimeEnvironment.getApplication().getString(R.string.medallia_token);

        JSONObject payload = new JSONObject(JwtUtils.decodeJwtPayload(token));

        assertEquals(100001L, payload.getLong("propertyId"));
        assertEquals(Long.valueOf(100001), Sdk.readPropertyId(token));
    }

    @Test
    public void aMalformedTokenGivesNull() {
        assertNull(JwtUtils.decodeJwtPayload("not-a-jwt"));
        assertNull(JwtUtils.decodeJwtPayload(null));
        // Not JSON inside: there is no property, and that is no error.
        assertNull(Sdk.readPropertyId("a.bm90IGpzb24.c"));
    }
}
