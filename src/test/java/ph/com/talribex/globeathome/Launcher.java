package ph.com.talribex.globeathome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

/**
 * Runs the app as its user does: the launcher activity first (with the replacement back end up),
 * then each screen that the app itself starts, built from the intent it started, and taps on the
 * views of the screen shown. Each screen reached is printed as a SCREEN line (class and visible
 * texts).
 */
public final class Launcher {

    private Launcher() {
    }

    /** Launches the launcher activity, as the home screen's icon does. */
    public static Activity start() {
        AndroidKeyStoreProvider.install();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return shown(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get());
    }

    /** Launches the app and follows the screens it starts until one of the given class is shown. */
    public static <T extends Activity> T startUntil(Class<T> screen) throws Exception {
        return until(start(), screen);
    }

    /** Signs a seed account in, launches the app and waits on the home it reaches until it has loaded. */
    public static LandingActivity home(String accountNumber) throws Exception {
        SignedInCustomer.signIn(accountNumber);
        LandingActivity landing = startUntil(LandingActivity.class);
        HomeState.idle(160);
        return landing;
    }

    /** Follows the screens the app starts from the current one until one of the given class is shown. */
    public static <T extends Activity> T until(Activity current, Class<T> screen) throws Exception {
        List<String> reached = new ArrayList<>();
        for (int hop = 0; hop < 8 && current != null; hop++) {
            reached.add(current.getClass().getSimpleName());
            if (screen.isInstance(current)) {
                return screen.cast(current);
            }
            current = next(current);
        }
        throw new AssertionError("never reached " + screen.getSimpleName() + ": " + reached);
    }

    /**
     * The first screen of the given class that the current one has started, passing over the
     * screens it started before (the home's takeovers and campaign pages).
     */
    public static <T extends Activity> T startedBy(Activity current, Class<T> screen) throws Exception {
        for (Intent next = HomeState.nextStarted(current); next != null; next = HomeState.nextStarted(current)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return screen.cast(shown(Robolectric.buildActivity(screen, next).setup().get()));
            }
        }
        throw new AssertionError("never started " + screen.getSimpleName());
    }

    /** The screen the current one starts next (built from its intent), or null if it starts none. */
    public static Activity next(Activity current) throws Exception {
        Intent next = HomeState.nextStarted(current);
        if (next == null) {
            return null;
        }
        return shown(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    /** Opens the landing's drawer with its menu icon, as the user does. */
    public static void openDrawer(Activity landing) throws Exception {
        tap(landing, R.id.drawer);
    }

    /** Taps the view with the given id on the screen and lets the main looper run what it posts. */
    public static void tap(Activity screen, int viewId) throws Exception {
        tap(screen.findViewById(viewId));
    }

    public static void tap(View view) throws Exception {
        ButterKnifeClicks.open();
        // A check box with no click listener of its own toggles and answers false.
        if (view == null || !view.performClick() && !(view instanceof Checkable)) {
            throw new AssertionError("nothing to tap: " + view);
        }
        HomeState.idle(20);
    }

    /**
     * Waits (about five seconds at most) until a view showing this text is on the screen or in a
     * dialog shown over it, and taps it (or the clickable view it sits in).
     */
    public static void tapText(Activity screen, String text) throws Exception {
        View found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            HomeState.idle(1);
            found = withText(screen, text);
        }
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    /** Taps the item with this text in the list of the dialog shown last (a list of choices). */
    public static void pickItem(String item) throws Exception {
        ListView list = (ListView) HomeState.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                view -> view instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.contentEquals((CharSequence) list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                HomeState.idle(20);
                return;
            }
        }
        throw new AssertionError("no " + item + " to pick");
    }

    private static View withText(Activity screen, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            View found = HomeState.find(root, view -> view instanceof TextView && view.isShown()
                    && text.contentEquals(((TextView) view).getText()));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity shown(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getName() + " "
                + HomeState.texts(activity.getWindow().getDecorView()));
        return activity;
    }
}
