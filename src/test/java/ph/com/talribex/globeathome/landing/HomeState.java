package ph.com.talribex.globeathome.landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home screen leaves behind for the screens it opens (LandingPresenter
 * onAccountDetailsSuccess / onPaymentDetailsSuccess: the account and payment details caches), and
 * the looper idling the screens' tests use while Rx and HTTP finish.
 */
public final class HomeState {

    private HomeState() {
    }

    /** Fetches and caches the account details (and, for postpaid, the payment details) as the home screen does. */
    public static void loaded(String customerId, boolean postpaid) {
        Context context = RuntimeEnvironment.getApplication();
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(customerId,
                AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, customerId).blockingFirst().getResults());
        if (postpaid) {
            PaymentDetailsDao.createPaymentDetailsDaoInstance().savePaymentDetails(customerId,
                    AccountApiService.createAccountApiServiceInstance().getPaymentDetails(context, customerId, "device").blockingFirst().getPaymentDetailsData());
        }
    }

    /** The bill as the server now has it. */
    public static PaymentDetailsData billOnServer(String customerId) {
        return AccountApiService.createAccountApiServiceInstance()
                .getPaymentDetails(RuntimeEnvironment.getApplication(), customerId, "device").blockingFirst().getPaymentDetailsData();
    }

    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
    }

    /** Idles until the activity starts another one (or about ten seconds pass). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** Swipes the home's cards (the shown ViewPager) page by page until one of this type is shown; returns it or null. */
    public static View card(Activity home, Class<? extends View> type) throws InterruptedException {
        ViewPager cards = (ViewPager) find(home.getWindow().getDecorView(),
                view -> view instanceof ViewPager && view.isShown());
        View found = null;
        for (int page = 0; found == null && page < cards.getAdapter().getCount(); page++) {
            cards.setCurrentItem(page);
            idle(2);
            found = find(cards, type::isInstance);
        }
        return found;
    }

    public static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
