package ph.com.talribex.globeathome.notificationsinbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import io.reactivex.disposables.CompositeDisposable;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment.NotificationsInboxCategoriesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read my notifications (jobs.md §3 job 32): the bell on the home screen fetches the inbox of the
 * enrolled accounts (v3/device/notifs-inbox) through NotificationInboxHelper and opens the
 * categories page, which counts the unread notifications of each category; tapping a category
 * opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(what);
    }

    @Test
    public void theBellOpensTheCategoriesWithTheUnreadCountAndACategoryOpensItsList() throws Exception {
        String customer = SignedInCustomer.postpaid();
        // The bell, as LandingPagePresenter.updateNotificationsStatus runs it.
        AtomicBoolean opened = new AtomicBoolean();
        NotificationInboxHelper bell = NotificationInboxHelper.createInstance(RuntimeEnvironment.getApplication(), new CompositeDisposable());
        bell.setOnShowSingleAccountNotificationInboxPageListener(() -> opened.set(true));
        bell.updateNotificationsStatus(customer, false);
        await("the inbox page is opened", () -> opened.get() ? Boolean.TRUE : null);

        Activity categories = Robolectric.buildActivity(NotificationInboxCategoriesActivity.class).setup().get();
        View billRow = await("the Bill Reminder category is listed", () -> row(categories, "Bill Reminder"));
        assertEquals("1", ((TextView) billRow.findViewById(R.id.tv_notif_count)).getText().toString());
        assertEquals(View.VISIBLE, billRow.findViewById(R.id.tv_notif_count).getVisibility());

        billRow.performClick();

        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(CategorizedNotificationInboxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bill Reminder", next.getStringExtra(NotificationsInboxCategoriesFragment.extraCategory));
        assertTrue(categories.isFinishing());
    }

    /** The clickable row of the category list whose title is the given text, or null. */
    private static View row(Activity activity, String category) {
        TextView title = find(activity.findViewById(R.id.rv_categories), category);
        if (title == null) {
            return null;
        }
        for (ViewParent parent = title.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).getId() == R.id.main_view) {
                return (View) parent;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.tv_category && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
