package ph.com.talribex.globeathome.http.model;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The platform file's Android entry read with Gson into PlatformData: what it holds comes with the
 * rest.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformDataTest {

    private static final String ANDROID = "{\"version\": \"1.0\", \"build_version\": \"1\", \"excluded_versions\": [\"1720\", \"1721\"],"
            + " \"force_update\": \"0\", \"force_update_prepaid\": \"0\", \"force_update_postpaid\": \"1\","
            + " \"force_update_url\": \"https://play.google.com/store/apps/details?id=ph.com.talribex.globeathome\","
            + " \"plan_type\": {\"postpaid\": {\"force_update_button\": \"Update now\","
            + " \"force_update_message\": \"Update to keep managing your postpaid account.\", \"force_update_title\": \"Update available\"}}}";

    @Test
    public void theExcludedVersionsAreReadWithTheRestOfTheEntry() throws Exception {
        PlatformData android = new Gson().fromJson(ANDROID, PlatformData.class);

        assertEquals("1", android.getForceUpdatePostpaid());
        assertEquals(2, android.getExcludedVersions().length());
        assertEquals("1721", android.getExcludedVersions().getString(1));
    }

    @Test
    public void eachPlansUpdateTextIsReadWithTheRestOfTheEntry() throws Exception {
        PlatformData android = new Gson().fromJson(ANDROID, PlatformData.class);

        assertEquals("Update to keep managing your postpaid account.",
                android.getPlanType().getJSONObject("postpaid").getString("force_update_message"));
    }
}
