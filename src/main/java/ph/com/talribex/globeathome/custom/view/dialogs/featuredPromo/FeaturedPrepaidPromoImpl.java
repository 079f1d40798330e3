/*
 * Decides when to show a featured promo dialog and records its dismissals in shared preferences.
 * newInstance gathers the account type, a per-promo PrepaidPromoSharedPref, the stored valid dates
 * and the current instant. showFeaturedPromoAndValidations then shows the page only if it has not
 * been shown yet, the current instant lies within the dates, and no page is already attached. show
 * builds the page through FeaturedPromoPageFactory and registers this object for its dismiss and
 * resume callbacks, both of which can lead to dismiss. The static autoRefreshed flag is shared by
 * all instances; when it is set, a dismissal fires the auto-show listener once.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.PrepaidPromoSharedPref;
import ph.com.talribex.globeathome.prefs.PromoSharedPref;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.ChronoLocalDateTime;

public class FeaturedPrepaidPromoImpl implements FeaturedPromo,
        FeaturedPromoDialogFragment.OnDismissFeaturedPromoPageListener,
        FeaturedPromoDialogFragment.OnResumeFeaturedPromoPageListener {
    /**
     * Constants
     */
    public final static int MAX_DISMISSAL_COUNT = 3;

    /**
     * Variables
     */
    private static boolean autoRefreshed;
    private final FragmentActivity context;
    /**
     * Null until show runs; each call to show replaces it with a new page.
     */
    private FeaturedPromoDialogFragment featuredPromoPage;
    private final String accountType, featuredPromoName;
    private final PromoSharedPref promoSharedPref;
    /**
     * Fixed at construction, so date checks on resume compare against the time this object was
     * built, not the time of the check.
     */
    private final Instant currentDate;
    private final PromoValidDate validDate;
    /**
     * Optional; dismiss checks it for null before calling it.
     */
    private OnAutoShowFeaturedPromoListener onAutoShowFeaturedPromoListener;

    /**
     * Constructor
     */
    public FeaturedPrepaidPromoImpl(
            final FragmentActivity context,
            final String accountType,final String featuredPromoName,
            final PromoSharedPref promoSharedPref,
            final Instant currentDate, final PromoValidDate validDate) {
        this.context = context;
        this.accountType = accountType;
        this.featuredPromoName = featuredPromoName;
        this.promoSharedPref = promoSharedPref;
        this.currentDate = currentDate;
        this.validDate = validDate;
    }

    @Override
    public boolean isShowing() {
        // Null before the first show, which counts as not showing.
        Fragment featuredPromoPage = this.featuredPromoPage;
        return featuredPromoPage != null && featuredPromoPage.isAdded();
    }

    /**
     * Method that handles dismissing of featured promo page
     */
    private void dismiss() {
        // Requires show to have set featuredPromoPage. Returns early when the page is no longer
        // added, so a repeated dismissal changes no preferences and fires no listener.
        if (!featuredPromoPage.isAdded())
            return;

        featuredPromoPage.dismiss();
        if (FeaturedPromos.DLIFE_VIU.getFeaturedPromo().equals(featuredPromoName)) {
            setDLifeViuPromoPageDismissalTimeAndValidations();
        } else {
            promoSharedPref.setHasAlreadyShownFeaturedPromo(true);
        }

        // The flag is cleared before the listener runs, so one auto-refresh produces at most one
        // auto-show callback.
        if (isAutoRefreshed()) {
            setAutoRefreshed(false);

            if (onAutoShowFeaturedPromoListener != null)
                onAutoShowFeaturedPromoListener.onAutoShowFeaturedPromo();
        }
    }

    /**
     * Throws IllegalArgumentException when the preference object is null;
     * showFeaturedPromoAndValidations evaluates this before the date check.
     */
    private boolean hasNotYetShownFeaturedPromo() {
        if (promoSharedPref == null)
            throw new IllegalArgumentException("SharedPref passed to FeaturedPromoImpl is null!!!");

        return !promoSharedPref.hasAlreadyShownFeaturedPromo();
    }

    public synchronized static boolean isAutoRefreshed() {
        return autoRefreshed;
    }

    /**
     * A null validDate, which newInstance produces when makeDate throws, makes this throw
     * IllegalArgumentException. Whether the start and end bounds are inclusive is decided by
     * FeaturedPromoUtils.
     */
    private boolean isPromoDateValid() {
        if (validDate == null)
            throw new IllegalArgumentException("ValidDate passed to FeaturedPromoImpl is null!!!");

        return FeaturedPromoUtils.hasFeaturedPromoStarted(currentDate, validDate.getStartDateInstant()) &&
                FeaturedPromoUtils.hasFeaturedNotYetEnded(currentDate, validDate.getEndDateInstant());
    }

    /**
     * Static Factory Method
     */
    public static FeaturedPromo newInstance(final FragmentActivity activity, final String promoName) {
        final String accntType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());
        final PrepaidPromoSharedPref promoSharedPref = new PrepaidPromoSharedPref(promoName);
        final FeaturedPromoValidDateFactory validDateFactory =
                new FeaturedPromoValidDateFactory(PromoDateDao.createDaoInstance());
        PromoValidDate validDate = null;

        // Any failure while building the dates, such as a missing record or an unparsable string,
        // is printed and leaves validDate null.
        try {
            validDate = validDateFactory.makeDate(promoName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The device's local wall-clock time is read as though it were UTC: for example, 08:00
        // local becomes 08:00Z whatever the device's offset.
        final ChronoLocalDateTime now = LocalDateTime.now();
        return new FeaturedPrepaidPromoImpl(activity, accntType, promoName,
                promoSharedPref, now.toInstant(ZoneOffset.UTC), validDate);
    }

    public synchronized static void setAutoRefreshed(boolean autoRefreshed) {
        FeaturedPrepaidPromoImpl.autoRefreshed = autoRefreshed;
    }

    private void setDLifeViuPromoPageDismissalTimeAndValidations() {
        int dismissalCount = promoSharedPref.getCurrentDismissalCount();

        // With MAX_DISMISSAL_COUNT at 3, stored counts 0 and 1 set a 24-hour snooze and step the
        // count to 1 and then 2. At count 2, the third dismissal marks the promo as shown for
        // good.
        if (dismissalCount < MAX_DISMISSAL_COUNT - 1) {
            promoSharedPref.setDismissalLocalDateTimePlus24Hours(
                    LocalDateTime.now().plusHours(24L));
            promoSharedPref.setDismissalCount(dismissalCount + 1);
        } else
            promoSharedPref.setHasAlreadyShownFeaturedPromo(true);
    }

    @Override
    public void onDismissFeaturedPromoPage() {
        dismiss();
    }

    @Override
    public void onResumeFeaturedPromoPage() {
        // Dismisses an attached page if the dates no longer hold or the promo has since been
        // marked shown. isPromoDateValid is evaluated first, so a null validDate throws here even
        // when no page is showing.
        if ((!isPromoDateValid() && isShowing()) || (promoSharedPref.hasAlreadyShownFeaturedPromo() && isShowing()))
            dismiss();
    }

    public void setOnAutoShowFeaturedPromoListener(OnAutoShowFeaturedPromoListener onAutoShowFeaturedPromoListener) {
        this.onAutoShowFeaturedPromoListener = onAutoShowFeaturedPromoListener;
    }

    /**
     * Method that handles showing of featured promo page
     */
    @Override
    public void show() {
        final FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();

        // featuredPromoName must be one of the names the page factory maps; for any other name
        // makePage returns null.
        featuredPromoPage = new FeaturedPromoPageFactory(context)
                .makePage(featuredPromoName);
        featuredPromoPage.setOnDismissPromoPageListener(this);
        featuredPromoPage.setOnResumeFeaturedPromoPageListener(this);

        ft.add(featuredPromoPage, null);
        ft.commit();
    }

    /**
     * Method that shows the featured promo page if it has not been shown yet, the promo date is valid
     * and the page is not currently showing.
     */
    @Override
    public void showFeaturedPromoAndValidations() {
        // Evaluated left to right, so the date check runs only when the promo has not been shown
        // yet.
        if (hasNotYetShownFeaturedPromo() && isPromoDateValid() && !isShowing())
            show();
    }

    public interface OnAutoShowFeaturedPromoListener {
        void onAutoShowFeaturedPromo();
    }
}
