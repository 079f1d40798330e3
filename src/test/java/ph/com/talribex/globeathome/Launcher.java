package ph.com.talribex.globeathome;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.account.EmailPromptActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.helpandsupport.WhatSeemsToBeTheTroubleActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseAvailablePlanActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseScheduleForInstallationActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its user does: the launcher activity first (with the replacement back end up),
 * then each screen that the app itself starts, built from the intent it started, and taps on the
 * views of the screen shown. Each screen reached is printed as a SCREEN line (class and visible
 * texts).
 */
public final class Launcher {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Launcher() {
    }

    /** Launches the launcher activity, as the home screen's icon does. */
    public static Activity start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Launches the launcher activity with the given intent, as a notification's tap does. */
    public static Activity start(Intent launch) {
        AndroidKeyStoreProvider.install();
        return shown(open(SplashScreenActivity.class, launch));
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
     * Launches the app for the signed-in customer, waits (about ten seconds at most) for the home
     * to cache the account's details, as a user waits for the home to load, and opens the drawer's
     * Help & Support page on it.
     */
    public static LandingActivity helpAndSupport() throws Exception {
        LandingActivity landing = startUntil(LandingActivity.class);
        for (int i = 0; i < 400 && AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId()) == null; i++) {
            HomeState.idle(1);
        }
        openDrawer(landing);
        tap(landing, R.id.nav_help_support);
        return landing;
    }

    /**
     * The first screen of the given class that the current one has started, passing over the
     * screens it started before (the home's takeovers and campaign pages).
     */
    public static <T extends Activity> T startedBy(Activity current, Class<T> screen) throws Exception {
        for (Intent next = HomeState.nextStarted(current); next != null; next = HomeState.nextStarted(current)) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return screen.cast(shown(open(screen, next)));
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
        return shown(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens the test opened, newest first, as the system does when the app's task
     * ends: each one's own clean-up runs (its pending calls disposed), so no answer of this test
     * reaches a screen during the next one.
     */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).close();
            } catch (RuntimeException | Error alreadyClosedOrFailing) {
                // a screen that finished itself, or whose clean-up fails, is left as it is
            }
        }
        opened.clear();
    }

    /**
     * The phone turns: the screen is built again around its kept presenters. Returns the screens
     * created meanwhile (the new instance of this one).
     */
    public static List<Activity> turn(Activity screen) throws Exception {
        List<Activity> created = new ArrayList<>();
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        screen.getApplication().registerActivityLifecycleCallbacks(callbacks);
        screen.recreate();
        HomeState.idle(40);
        screen.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        return created;
    }

    /**
     * Opens the landing's drawer with its menu icon, as the user does, and lets it slide in (it moves
     * on each frame the screen draws, which nothing draws here).
     */
    public static void openDrawer(Activity landing) throws Exception {
        tap(landing, R.id.drawer);
        DrawerLayout drawer = landing.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            HomeState.idle(1);
        }
    }

    /**
     * Taps the view with the given id on the screen, once it takes taps and is enabled (a page that
     * loads its data first: about ten seconds at most), and lets the main looper run what it posts.
     */
    public static void tap(Activity screen, int viewId) throws Exception {
        for (int i = 0; i < 400 && !takesTaps(shown(screen, viewId)); i++) {
            HomeState.idle(1);
        }
        tap(shown(screen, viewId));
    }

    /** The view with the given id that shows on the screen (cards of one kind share ids), else the first one. */
    private static View shown(Activity screen, int viewId) {
        View shown = HomeState.find(screen.getWindow().getDecorView(), view -> view.getId() == viewId && view.isShown());
        return shown != null ? shown : screen.findViewById(viewId);
    }

    private static boolean takesTaps(View view) {
        return view != null && view.hasOnClickListeners() && view.isEnabled() && hasSize(view);
    }

    /** Whether a finger finds the view: shown, and some pixels wide and tall once laid out. */
    private static boolean hasSize(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * Whether the eye finds the view: words (or a hint), a compound or check box drawable, art, a
     * background (a Button's own does not count), or a child shown that does.
     */
    private static boolean showsSomething(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0
                    || Arrays.stream(text.getCompoundDrawables()).anyMatch(drawable -> drawable != null)
                    || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                    || !(view instanceof Button) && view.getBackground() != null;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isShown() && showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.getClass() != View.class && !(view instanceof ViewGroup) || view.getBackground() != null;
    }

    public static void tap(View view) throws Exception {
        ButterKnifeClicks.open();
        if (view != null) {
            // Laid out, and scrolled to when it is below the fold of a scroll view, as a finger scrolls.
            for (int i = 0; i < 40 && view.isLayoutRequested() && view.isAttachedToWindow(); i++) {
                HomeState.idle(1);
            }
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        // A disabled view takes no tap (performClick alone would run its listener), nor one of no
        // size on the screen, as with a finger, nor one that shows nothing, as with an eye; a check
        // box with no click listener of its own toggles and answers false.
        if (view == null || !view.isEnabled() || !hasSize(view) || !showsSomething(view) || !view.performClick() && !(view instanceof Checkable)) {
            throw new AssertionError("nothing to tap: " + view);
        }
        HomeState.idle(20);
    }

    /**
     * Waits (about ten seconds at most) until a view showing this text is on the screen or in a
     * dialog shown over it, and taps it (or the clickable view it sits in).
     */
    public static void tapText(Activity screen, String text) throws Exception {
        View found = null;
        for (int i = 0; i < 400 && found == null; i++) {
            HomeState.idle(1);
            found = withText(screen, text);
            scrollOn(screen.getWindow().getDecorView(), found);
        }
        while (found != null && !found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    /** Waits (about ten seconds at most) until this text shows on the screen or in a dialog over it. */
    public static boolean shows(Activity screen, String text) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (withText(screen, text) != null) {
                return true;
            }
            HomeState.idle(1);
        }
        return false;
    }

    /**
     * Hands the result that a screen started for a result (a picker, a verification) finished with
     * back to the screen that started it, as the system does when it closes (once it has finished:
     * about ten seconds at most).
     */
    public static void returnResult(Activity caller, Activity started) throws Exception {
        for (int i = 0; i < 400 && !started.isFinishing(); i++) {
            HomeState.idle(1);
        }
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

    /**
     * From the home: the drawer's Account Services, Upgrade my plan, the first plan of the list, the
     * e-mail (when the app asks for it), then on the summary the terms ticked and the request sent.
     * Returns the summary screen.
     */
    public static PlanUpgradeSummaryActivity upgradePlan(Activity landing, String email) throws Exception {
        openDrawer(landing);
        tap(landing, R.id.nav_account_services);
        tap(landing, R.id.upgrade_plan);
        PlanUpgradeActivity plans = startedBy(landing, PlanUpgradeActivity.class);
        tap(plans, R.id.rb_bg_others);
        tap(plans, R.id.btn_next);
        Activity next = next(plans);
        if (next instanceof EmailPromptActivity) {
            ((EditText) next.findViewById(R.id.et_email)).setText(email);
            tap(next, R.id.btn_positive);
            returnResult(plans, next);
            next = next(plans);
        }
        PlanUpgradeSummaryActivity summary = until(next, PlanUpgradeSummaryActivity.class);
        tap(summary, R.id.iv_check);
        tap(summary.btnUpgrade);
        return summary;
    }

    /**
     * Opens Help & Support for the signed-in customer, taps "Troubleshoot my connection" and waits
     * for its checks to open the troubleshooting menu; returns the menu.
     */
    public static WhatSeemsToBeTheTroubleActivity troubleshootingMenu() throws Exception {
        LandingActivity help = helpAndSupport();
        tapText(help, "Troubleshoot my connection");
        return until(next(help), WhatSeemsToBeTheTroubleActivity.class);
    }

    /** Picks this trouble on the troubleshooting menu; returns the screen the pick opens. */
    public static Activity troubleshoot(String trouble) throws Exception {
        Activity menu = troubleshootingMenu();
        tapText(menu, trouble);
        return next(menu);
    }

    /**
     * Hands the screen the map once it is ready, as Play services does on a device. Play services
     * is absent here, so the map is one that draws nothing (each call to it answers its type's
     * default; a camera update wraps nothing), and the camera updates are set up over the same, as
     * MapsInitializer does.
     */
    public static void mapReady(OnMapReadyCallback screen) throws Exception {
        InvocationHandler drawsNothing = (map, call, args) -> call.getReturnType().isPrimitive() && call.getReturnType() != void.class
                ? Array.get(Array.newInstance(call.getReturnType(), 1), 0)
                : call.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(null) : null;
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(Launcher.class.getClassLoader(),
                new Class<?>[] {ICameraUpdateFactoryDelegate.class}, drawsNothing));
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(Launcher.class.getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, drawsNothing)));
        HomeState.idle(20);
    }

    /** Taps Allow on the permission request the screen made last, as the user does on the system's dialog. */
    public static void allow(Activity screen) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // each PERMISSION_GRANTED (0)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        HomeState.idle(20);
    }

    /**
     * The window of the screen's own dialog (a dialog fragment it shows) that shows this text, once
     * it shows (about ten seconds at most); dialogs that other screens show are passed over.
     */
    public static View dialogOn(FragmentActivity screen, String text) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
                Dialog dialog = shown instanceof DialogFragment ? ((DialogFragment) shown).getDialog() : null;
                if (dialog != null && dialog.isShowing() && HomeState.texts(dialog.getWindow().getDecorView()).contains(text)) {
                    return dialog.getWindow().getDecorView();
                }
            }
            HomeState.idle(1);
        }
        throw new AssertionError("no dialog showing " + text + " on " + screen.getClass().getSimpleName());
    }

    /**
     * On the map of a service request (transfer, migration): the map handed over, the pin the
     * device finds confirmed with Next.
     */
    public static void confirmPin(ChooseNewLocationOnMapActivity map) throws Exception {
        mapReady(map);
        tap(map, R.id.btn_next);
    }

    /**
     * From the map pin of a service request (transfer, migration): the pin confirmed, on the plans
     * page the first of the other plans (or the current plan kept) and Next, three preferred
     * installation dates a week on (each for the morning), Next, and the request summary's Schedule
     * now. Returns the summary screen.
     */
    public static PlanUpgradeSummaryActivity scheduleFromMap(ChooseNewLocationOnMapActivity map, boolean otherPlan) throws Exception {
        confirmPin(map);
        ChooseAvailablePlanActivity plans = startedBy(map, ChooseAvailablePlanActivity.class);
        if (otherPlan) {
            tap(plans, R.id.rb_bg_others);
        }
        return schedule(plans);
    }

    /**
     * On the plans page of a service request, with the plan picked: Next, three preferred
     * installation dates a week on (each for the morning), Next, and the request summary's Schedule
     * now. Returns the summary screen.
     */
    public static PlanUpgradeSummaryActivity schedule(ChooseAvailablePlanActivity plans) throws Exception {
        return schedule(plans, 3);
    }

    /**
     * As {@link #schedule(ChooseAvailablePlanActivity)}, with only the first {@code dates} preferred
     * dates picked (a migration asks for two).
     */
    public static PlanUpgradeSummaryActivity schedule(ChooseAvailablePlanActivity plans, int dates) throws Exception {
        tap(plans, R.id.btn_next);
        ChooseScheduleForInstallationActivity schedule = startedBy(plans, ChooseScheduleForInstallationActivity.class);
        int day = 7;
        for (int picker : Arrays.copyOf(new int[] {R.id.dd_installation_date, R.id.dd_installation_date2, R.id.dd_installation_date3}, dates)) {
            tap(schedule.findViewById(picker).findViewById(R.id.view_date_container));
            DatePickerDialog calendar = (DatePickerDialog) ((DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("DATE")).getDialog();
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DATE, day++);
            calendar.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
            tap(calendar.getButton(DialogInterface.BUTTON_POSITIVE));
            View time = ((DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("PreferredTimeConfirmationDialogFragment")).getView();
            tap(time.findViewById(R.id.rb_am));
            tap(time.findViewById(R.id.tv_confirm));
        }
        tap(schedule, R.id.btn_next);
        RequestSummaryActivity request = startedBy(schedule, RequestSummaryActivity.class);
        tap(request, R.id.btn_schedule_now);
        return startedBy(request, PlanUpgradeSummaryActivity.class);
    }
}
