package ph.com.talribex.globeathome.maintenance;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The maintenance gate at start (jobs.md §3 job 1, N8): while the back end announces an app-wide
 * maintenance (v2/external/maintenance), the launcher of a device with no account leads to
 * MaintenanceActivity, which shows the notice's title and description and no way back.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceGateTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 12);
        notice.addProperty("type", "MAINTENANCE");
        notice.addProperty("title", "We're upgrading our systems");
        notice.addProperty("description", "The app will be back by 6 AM.");
        seed.getAsJsonObject("maintenance").add("external", notice);
    });

    @After
    public void clearTheSplashFlag() {
        // The splash is never destroyed here, which is where it clears this flag.
        SplashScreenActivity.isOnScreen = false;
    }

    @Test
    public void anAnnouncedMaintenanceStopsTheStartAtTheMaintenanceScreen() throws Exception {
        Activity splash = Launcher.start();

        MaintenanceActivity screen = Launcher.until(splash, MaintenanceActivity.class);

        assertEquals("We're upgrading our systems", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("The app will be back by 6 AM.", ((TextView) screen.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.btnBack).getVisibility());
        assertTrue(splash.isFinishing());
    }
}
