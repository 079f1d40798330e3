package ph.com.talribex.globeathome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;

import static org.robolectric.Shadows.shadowOf;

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
     * The screen of the given class that the current one starts (built from its intent), passing
     * over the other screens it starts before it.
     */
    public static <T extends Activity> T startedBy(Activity current, Class<T> screen) throws Exception {
        List<String> passed = new ArrayList<>();
        for (Intent next = HomeState.nextStarted(current); next != null; next = HomeState.nextStarted(current)) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return screen.cast(shown(Robolectric.buildActivity(screen, next).setup().get()));
            }
            passed.add(next.getComponent().getShortClassName());
        }
        throw new AssertionError(current.getClass().getSimpleName() + " never started " + screen.getSimpleName() + ": " + passed);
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
        if (view == null || !view.performClick()) {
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
            scrollOn(screen.getWindow().getDecorView(), found);
        }
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    /** Waits (about five seconds at most) until this text shows on the screen or in a dialog over it. */
    public static boolean shows(Activity screen, String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (withText(screen, text) != null) {
                return true;
            }
            HomeState.idle(1);
        }
        return false;
    }

    /**
     * Hands the result that a screen started for a result (a picker, a verification) finished with
     * back to the screen that started it, as the system does when it closes.
     */
    public static void returnResult(Activity caller, Activity started) throws Exception {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        HomeState.idle(20);
    }

    /**
     * Taps a drop-down of the screen, picks the option with this text on the list screen it opens,
     * and hands the pick back to the screen.
     */
    public static void choose(Activity screen, int dropDownId, String option) throws Exception {
        tap(screen, dropDownId);
        Activity list = next(screen);
        if (list == null) {
            throw new AssertionError("no list opened for " + option + " on " + HomeState.texts(screen.getWindow().getDecorView()));
        }
        tapText(list, option);
        returnResult(screen, list);
    }

    /** The home's bell: the inbox, a category of it, a message of that category; returns the message's page. */
    public static Activity inboxMessage(Activity landing, String category, String title) throws Exception {
        tap(landing, R.id.notif_inbox);
        Activity categories = startedBy(landing, NotificationInboxCategoriesActivity.class);
        tapText(categories, category);
        Activity messages = startedBy(categories, CategorizedNotificationInboxActivity.class);
        tapText(messages, title);
        return startedBy(messages, NotificationsInboxDetailsActivity.class);
    }

    /** Scrolls the lists of the screen on by a screenful while the text is not found, as the user does. */
    private static void scrollOn(View view, View found) {
        if (found == null && view instanceof RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight());
        } else if (found == null && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollOn(((ViewGroup) view).getChildAt(i), null);
            }
        }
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
