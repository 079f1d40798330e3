package ph.com.talribex.globeathome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README: "Start"): Robolectric builds the manifest's Application and launches the
 * launcher activity with the replacement back end up; each screen that the app starts is launched in
 * turn and printed (activity class and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void launcherRoutesAFirstRunToTheNextScreen() throws Exception {
        AndroidKeyStoreProvider.install();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BbAllInOneApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        List<String> reached = new ArrayList<>();
        for (int hop = 0; hop < 4 && screen != null; hop++) {
            print(screen);
            reached.add(screen.getClass().getSimpleName());
            Intent next = waitForNextStartedActivity(screen);
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        assertEquals("SplashScreenActivity", reached.get(0));
        assertTrue("the splash routes on: " + reached, reached.size() > 1);
    }

    private static Intent waitForNextStartedActivity(Activity current) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
