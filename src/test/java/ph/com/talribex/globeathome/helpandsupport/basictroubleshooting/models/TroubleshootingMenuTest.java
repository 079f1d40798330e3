package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.TouchImageView;

/**
 * The troubleshooting menu: the common fixes shipped in res/raw are read into their models, each
 * group belongs to an issue and each step to a group.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingMenuTest {

    private static JSONArray raw(int id) throws IOException, JSONException {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream in = context.getResources().openRawResource(id)) {
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return new JSONArray(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theShippedFixesReadIntoGroupsAndTheirSteps() throws Exception {
        JSONArray parentsJson = raw(R.raw.bts_fixes_parent_list);
        JSONArray childrenJson = raw(R.raw.bts_fixes_child_list);

        List<CommonFixesParentModel> meshNoInternet = new ArrayList<>();
        Set<String> groups = new HashSet<>();
        for (int i = 0; i < parentsJson.length(); i++) {
            CommonFixesParentModel parent = new CommonFixesParentModel(parentsJson.getJSONObject(i));
            groups.add(parent.getFixParentName());
            assertTrue(parent.getDisplayType().equals("text") || parent.getDisplayType().equals("image"));
            if (parent.getIssueName().equals("mesh_no_internet")) meshNoInternet.add(parent);
        }
        assertEquals(3, meshNoInternet.size());
        assertTrue(meshNoInternet.get(0).isBoldText());

        for (int i = 0; i < childrenJson.length(); i++) {
            CommonFixesChildModel child = new CommonFixesChildModel(childrenJson.getJSONObject(i));
            assertTrue("step of an unknown group: " + child.getFixParentName(), groups.contains(child.getFixParentName()));
            assertTrue(child.getDisplayIcon() != null);
        }
    }

    @Test
    public void optionalKeysDefaultAndARequiredOneIsEnforced() throws Exception {
        CommonFixesParentModel parent = new CommonFixesParentModel(new JSONObject()
                .put("issueName", "tv_no_signal").put("fixParentName", "g").put("displayType", "text").put("displayName", "Check"));
        assertFalse(parent.isBoldText());

        CommonFixesChildModel child = new CommonFixesChildModel(new JSONObject()
                .put("fixParentName", "g").put("displayType", "text").put("displayName", "Step"));
        assertEquals("", child.getDisplayIcon());

        try {
            new CommonFixesChildModel(new JSONObject().put("displayType", "text").put("displayName", "Step"));
            throw new AssertionError("a step without its group was accepted");
        } catch (JSONException expected) {
            // fixParentName is required
        }
    }

    @Test
    public void anIssueNeedsEveryKey() throws Exception {
        JSONObject issue = new JSONObject().put("platform", "WIFI_MESH").put("issueName", "mesh_no_internet")
                .put("forDeviceReplacement", true).put("displayName", "No internet").put("footerText", "")
                .put("description", "");
        assertEquals("mesh_no_internet", new IssuesModel(issue).getIssueName());

        issue.remove("forDeviceReplacement");
        try {
            new IssuesModel(issue);
            throw new AssertionError("an issue without forDeviceReplacement was accepted");
        } catch (JSONException expected) {
            // every key is required
        }
    }

    @Test
    public void theZoomableImageInflatesWithTheImageItsLayoutSets() {
        TouchImageView image = new TouchImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/screensc_close").build());
        assertNotNull(image.getDrawable());
    }
}
