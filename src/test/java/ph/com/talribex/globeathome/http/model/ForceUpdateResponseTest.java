package ph.com.talribex.globeathome.http.model;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The force-update file's Android entry read with Gson into ForceUpdateResponse: the versions it
 * excludes come with the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateResponseTest {

    @Test
    public void theExcludedVersionsAreReadWithTheRestOfTheEntry() throws Exception {
        String file = "{\"ANDROID\": {\"version\": \"1.0\", \"build_version\": \"1\", \"excluded_versions\": [\"1720\", \"1721\"],"
                + " \"force_update\": \"0\", \"force_update_url\": \"https://play.google.com/store/apps/details?id=ph.com.talribex.globeathome\"}}";

        ForceUpdateData android = new Gson().fromJson(file, ForceUpdateResponse.class).getForceUpdateData();

        assertEquals("1", android.getBuildVersion());
        assertEquals(2, android.getExcludedVersions().length());
        assertEquals("1721", android.getExcludedVersions().getString(1));
    }
}
