package ph.com.talribex.globeathome.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The maintenance gate at start (jobs.md §3 job 1, N8): while the back end announces an app-wide
 * maintenance (v2/external/maintenance), the splash of a device with no account sends the user to
 * MaintenanceActivity, which shows the notice's title and description and no way back.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceGateTest {

    private final TemporaryFolder folder = new TemporaryFolder();
    private final ReplacementServerRule server = new ReplacementServerRule();

    /** The seed with an external maintenance notice, read by the server the rule starts. */
    @Rule
    public RuleChain rules = RuleChain.outerRule(folder).around(new org.junit.rules.ExternalResource() {
        @Override
        protected void before() throws Throwable {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject notice = new JsonObject();
            notice.addProperty("id", 12);
            notice.addProperty("type", "MAINTENANCE");
            notice.addProperty("title", "We're upgrading our systems");
            notice.addProperty("description", "The app will be back by 6 AM.");
            seed.getAsJsonObject("maintenance").add("external", notice);
            File file = folder.newFile("seed.json");
            Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("replacement.seed", file.getPath());
        }
    }).around(server);

    @After
    public void useTheNormalSeedAgain() {
        System.clearProperty("replacement.seed");
        // The splash is never destroyed here, which is where it clears this flag.
        SplashScreenActivity.isOnScreen = false;
    }

    @Test
    public void anAnnouncedMaintenanceStopsTheStartAtTheMaintenanceScreen() throws Exception {
        AndroidKeyStoreProvider.install();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(25);
        }

        assertNotNull("the splash started a screen", next);
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        MaintenanceData notice = new Gson().fromJson(next.getStringExtra(MaintenanceActivity.MAINTENANCE_EXTRA), MaintenanceData.class);
        assertEquals(12, notice.getId());
        assertTrue(splash.isFinishing());

        Activity screen = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
        assertEquals("We're upgrading our systems", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("The app will be back by 6 AM.", ((TextView) screen.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.btnBack).getVisibility());
    }
}
