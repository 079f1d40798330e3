/*
 * Fetches prepaid promos, subscriptions and balance through RxJava calls that run on the
 * computation scheduler and deliver on the main thread, and turns the promo array into
 * per-category adapter data sets for the attached view. attachView must run before any fetch,
 * because it creates the CompositeDisposable that every fetch adds to; detachView disposes it and
 * cancels pending calls. Promo results are cached per user through PrepaidPromoDao. Both promo
 * error handlers look in that cache before falling back to an error dialog. Header text and
 * learn-more state come from the validate methods, which read the injected current date and promo
 * windows.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;
import android.content.res.Resources;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.PrepaidPromoDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.dao.model.PromoCategory;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.PrepaidPromosApiService;
import ph.com.talribex.globeathome.http.model.BalanceResponse;
import ph.com.talribex.globeathome.http.model.PrepaidPromosResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.landing.adapter.PrepaidPromoDataAdapter;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import org.threeten.bp.Instant;

public class PrepaidGetMoreDataPresenter implements MvpPresenter<PrepaidGetMoreDataView> {
    /**
     * Used for the API calls and for reading string resources.
     */
    private Context context;

    /**
     * Assigned in attachView and dereferenced by every callback without a null check, so the view
     * must be attached before any fetch or validate call.
     */
    private PrepaidGetMoreDataView view;
    /**
     * Recreated on each attachView and also handed to MyOffersManager, so disposing it also ends
     * whatever that manager adds to it.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The date and the promo windows are injected at construction, so every date check in this
     * presenter compares against the same fixed instant.
     */
    private final PromoValidDate bigbangPromoValidDate;
    private final PromoValidDate garenaPromoValidDate;
    private final Instant currentDate;

    private final PrepaidPromoDao prepaidPromoDao;

    public PrepaidGetMoreDataPresenter(Context context, Instant currentDate, PromoValidDate bigbangPromoValidDate, PromoValidDate garenaPromoValidDate, PrepaidPromoDao prepaidPromoDao) {
        this.context = context;
        this.bigbangPromoValidDate = bigbangPromoValidDate;
        this.garenaPromoValidDate = garenaPromoValidDate;
        this.currentDate = currentDate;
        this.prepaidPromoDao = prepaidPromoDao;
    }

    /**
     * Only checks that the response and its results array are present, so an empty array still
     * counts as success. In RxJava 2, an exception thrown from the success consumer is routed to
     * the error consumer, so the NullPointerException below ends up in the cache check in
     * checkPromos.
     */
    private void verifyPromosResponse(PrepaidPromosResponse prepaidPromosResponse) throws Exception {
        if (prepaidPromosResponse != null && prepaidPromosResponse.getResults() != null) {
            view.onSuccessCheckPromo();
        } else {
            throw new NullPointerException("No Prepaid Promos to show!");
        }
    }

    /**
     * The promos are saved before they are grouped, so an empty but non-null array is still cached
     * even though retrievePromoCategories then reports an error. A null response throws, and
     * getPromos' error consumer then falls back to the cache.
     */
    private void cachePromosAndRetrieve(String userId, PrepaidPromosResponse prepaidPromosResponse) throws Exception {
        if (prepaidPromosResponse != null && prepaidPromosResponse.getResults() != null) {
            prepaidPromoDao.savePrepaidPromos(userId, prepaidPromosResponse);
            retrievePromoCategories(prepaidPromosResponse.getResults());
        } else {
            throw new NullPointerException("No Prepaid Promos to show!");
        }
    }

    /**
     * The save uses the user id from LoginStatePrefs, not the userId passed to getSubscriptions.
     */
    private void saveSubscriptionsResponse(SubscriptionsResponse subscriptionsResponse) throws Exception {
        SubscriptionsDao.createSubscriptionsDaoInstance().saveSubscriptions(LoginStatePrefs.getCurrentUserId(), subscriptionsResponse);
        view.onSuccessRefreshSubscription();
    }

    /**
     * The throwable is dropped, and the view only learns that the refresh failed.
     */
    private void onRefreshSubscriptionError(Throwable throwable) throws Exception {
        view.onFailedRefreshSubscription();
    }

    /**
     * Returns true only when no garena window is configured and currentDate lies inside the
     * bigbang window. bigbangPromoValidDate must be non-null here, which validateBigbangPromoDate
     * checks before it calls this.
     */
    private boolean isBigbangPromoDateValid() {
        return  garenaPromoValidDate == null &&
                FeaturedPromoUtils.hasFeaturedPromoStarted(currentDate, bigbangPromoValidDate.getStartDateInstant()) &&
                FeaturedPromoUtils.hasFeaturedNotYetEnded(currentDate, bigbangPromoValidDate.getEndDateInstant());
    }

    /**
     * Sorts promos into four fixed buckets, picks which bucket carries the header, drops empty
     * buckets and hands the rest to the view. An empty array goes straight to
     * displayPromoDataError.
     */
    private void retrievePromoCategories(PromoData[] promoDataList) {
        if (promoDataList.length > 0) {
            List<PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet> dataSetList = new ArrayList<>();
            List<PromoCategory> promoCategoryList = new ArrayList<>();

            // The list order below is the display order, and the empty identifier is the catch-all
            // bucket.
            PromoCategory group4AllPromoCategory = new PromoCategory("SURF4ALL", "SURF4ALL GROUP PROMOS", false, true, true);
            PromoCategory homeSurfPlusPromoCategory = new PromoCategory("HOMESURF+", "category_aurora_homesurfplus", true, false);
            PromoCategory homeSurfPromoCategory = new PromoCategory("HOMESURF", "HomeSURF and HomeWATCH Promos", false, false);
            PromoCategory otherPromoCategory = new PromoCategory("", "Other Promos", false, false);

            promoCategoryList.add(group4AllPromoCategory);
            promoCategoryList.add(homeSurfPlusPromoCategory);
            promoCategoryList.add(homeSurfPromoCategory);
            promoCategoryList.add(otherPromoCategory);

            for (PromoCategory promoCategory : promoCategoryList) {
                PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet adapterDataSet = new PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet();
                adapterDataSet.setPromoCategory(promoCategory);
                adapterDataSet.setPromoDataList(new ArrayList<>());

                dataSetList.add(adapterDataSet);
            }

            for (PromoData promoData : promoDataList) {
                // A null category becomes "", which routes the promo to Other Promos.
                String promoCategory = promoData.getCategory() == null? "" : promoData.getCategory().toUpperCase(Locale.ENGLISH);

                // Any category outside the three known ones is mapped to the catch-all. For
                // example, "homewatch" becomes "HOMEWATCH", which matches none of them, so it is
                // set to "" and lands in Other Promos, while "HomeSurf+" becomes "HOMESURF+" and
                // keeps its own bucket.
                if (!promoCategory.equalsIgnoreCase("SURF4ALL") && !promoCategory.equalsIgnoreCase("") && !promoCategory.equalsIgnoreCase("HOMESURF".toUpperCase()) && !promoCategory.equalsIgnoreCase("HOMESURF+".toUpperCase())) {
                    promoCategory = "";
                }

                for (PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet adapterDataSet : dataSetList) {
                    // The first matching bucket wins and the loop breaks, so a promo is never
                    // added to two buckets.
                    if (promoCategory.equalsIgnoreCase(adapterDataSet.getPromoCategory().getIdentifier().toUpperCase())) {
                        adapterDataSet.getPromoDataList().add(promoData);
                        break;
                    }
                }
            }

            // Finds the SURF4ALL bucket and records whether it received no promos.
            boolean isSurf4AllPromoEmpty = false;

            for (PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet dataSet : dataSetList) {
                if ("SURF4ALL".equals(dataSet.getPromoCategory().getIdentifier().toUpperCase(Locale.ENGLISH))) {
                    if (dataSet.getPromoDataList().isEmpty()) {
                        isSurf4AllPromoEmpty = true;
                    }

                    break;
                }
            }

            // When SURF4ALL is empty, the header flag moves to the first non-empty bucket in list
            // order. For example, if SURF4ALL and HOMESURF+ are empty and HOMESURF holds two
            // promos, HOMESURF gets the header.
            for (PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet dataSet : dataSetList) {
                if (isSurf4AllPromoEmpty && !"SURF4ALL".equals(dataSet.getPromoCategory().getIdentifier().toUpperCase(Locale.ENGLISH))) {
                    if (!dataSet.getPromoDataList().isEmpty()) {
                        dataSet.getPromoCategory().setHasPromoHeader(true);
                        break;
                    }
                }
            }

            // Empty buckets are removed only after the header choice, so that choice runs over the
            // full fixed list.
            Iterator<PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet> iterator = dataSetList.iterator();

            while (iterator.hasNext()) {
                PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet dataSet = iterator.next();
                if (dataSet.getPromoDataList().isEmpty()) {
                    iterator.remove();
                }
            }

            if (dataSetList.size() > 0) {
                view.displayPromoData(dataSetList);
                return;
            }
        }

        // Reached when the input array is empty or when no bucket is left after the removal.
        view.displayPromoDataError();
    }

    /**
     * A fresh disposable container is created on every attach, because detach disposes the
     * previous one and a disposed container cannot take new subscriptions.
     */
    @Override
    public void attachView(PrepaidGetMoreDataView view) {
        this.view = view;

        this.compositeDisposable = new CompositeDisposable();

        MyOffersManager.INSTANCE.setCompositeDisposal(compositeDisposable);
    }

    /**
     * Ignores retainInstance and disposes exactly as detachView() does.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Nothing to release here; subscriptions are ended in detachView.
     */
    @Override
    public void destroy() {

    }

    /**
     * On success only the response shape is verified. On any error, including a null response, the
     * view gets onFailCheckPromo if cached promos exist for the current user, and an error dialog
     * otherwise.
     */
    public void checkPromos(String userId, boolean refresh, String promoId) {
        compositeDisposable.add(PrepaidPromosApiService.createService().checkPrepaidPromos(context, userId, refresh, promoId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(prepaidPromosResponse -> verifyPromosResponse(prepaidPromosResponse), new Consumer<Throwable>() {
            // A response counts as a usable cache only if its results array is non-null and has at
            // least one entry.
            private boolean hasExistingPromosInCache(PrepaidPromosResponse prepaidPromosResponse) {
                return prepaidPromosResponse != null && prepaidPromosResponse.getResults() != null && prepaidPromosResponse.getResults().length != 0;

            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                // The cache is read for the user in LoginStatePrefs, not for the userId argument.
                PrepaidPromosResponse prepaidPromosResponse = prepaidPromoDao.getPrepaidPromos(LoginStatePrefs.getCurrentUserId());
                boolean hasExistingPromosInCache = hasExistingPromosInCache(prepaidPromosResponse);
                if (hasExistingPromosInCache) {
                    view.onFailCheckPromo();
                } else {
                    view.showErrorDialog(throwable);
                }
            }
        }));
    }

    /**
     * On success the response is cached and shown. On failure a non-empty cache is shown instead,
     * so an offline user still sees the last saved promos.
     */
    public void getPromos(String userId, boolean sylvester) {
        compositeDisposable.add(PrepaidPromosApiService.createService().getPrepaidPromos(context, userId, sylvester).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(prepaidPromosResponse -> cachePromosAndRetrieve(userId, prepaidPromosResponse), new Consumer<Throwable>() {
            private boolean hasExistingPromosInCache(PrepaidPromosResponse prepaidPromosResponse) {
                return prepaidPromosResponse != null && prepaidPromosResponse.getResults() != null && prepaidPromosResponse.getResults().length != 0;
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                PrepaidPromosResponse prepaidPromosResponse = prepaidPromoDao.getPrepaidPromos(LoginStatePrefs.getCurrentUserId());
                boolean hasExistingPromosInCache = hasExistingPromosInCache(prepaidPromosResponse);
                if (hasExistingPromosInCache) {
                    retrievePromoCategories(prepaidPromosResponse.getResults());
                } else {
                    view.showErrorDialog(throwable);
                }
            }
        }));
    }

    /**
     * Throws IllegalArgumentException when currentDate, the bigbang window or either of its
     * endpoints is null. Otherwise it picks the bigbang header while that promo is valid and the
     * HomeSurf header when it is not, and shows learn-more only in the valid case.
     */
    public void validateBigbangPromoDate() {
        if (currentDate != null) {
            if (bigbangPromoValidDate == null) {
                throw new IllegalArgumentException("bigbangPromoValidDate in PrepaidGetMoreDataPresenter is null");
            }

            if (bigbangPromoValidDate.getStartDateInstant() == null) {
                throw new IllegalArgumentException("bigbangPromoValidDate.getStartDateInstant() in PrepaidGetMoreDataPresenter is null");
            }

            if (bigbangPromoValidDate.getEndDateInstant() == null) {
                throw new IllegalArgumentException("bigbangPromoValidDate.getEndDateInstant() in PrepaidGetMoreDataPresenter is null");
            }

            // isBigbangPromoDateValid is evaluated twice, but it reads only final fields, so both
            // calls agree.
            String headerText = isBigbangPromoDateValid() ?
                    context.getResources().getString(R.string.bigbang_header_text_v4) :
                    context.getResources().getString(R.string.HomeSurfPromos);
            String learnMoreLink = "http://www.isp.example/help/homesurf";

            view.updateHeaderSpiel(headerText);
            view.updateLearnMoreLink(learnMoreLink);
            view.showLearnMore(isBigbangPromoDateValid());
        } else {
            throw new IllegalArgumentException("currentDate in PrepaidGetMoreDataPresenter is null");
        }
    }

    /**
     * Sets both header lines from resources and always shows learn-more; the learn-more link is
     * left as it was.
     */
    public void validateGoyard() {
        Resources resources = context.getResources();
        String spiel = resources.getString(R.string.youtube_spiel);
        String mainSpiel = resources.getString(R.string.may_pa_free_youtube_ka);

        view.updateHeaderSpiel(spiel);
        view.updateMainHeaderSpiel(mainSpiel);
        view.showLearnMore(true);
    }

    /**
     * Uses a fixed header and an empty link, and always shows learn-more.
     */
    public void validateDiorPromoDate() {
        String headerText = "Get FREE promo codes for every HomeSURF subscription! Promo runs until October 31, 2019.";
        String learnMoreLink = "";

        view.updateHeaderSpiel(headerText);
        view.updateLearnMoreLink(learnMoreLink);
        view.showLearnMore(true);
    }

    /**
     * Both outcomes go to method references above: a success saves the subscriptions, a failure
     * notifies the view.
     */
    public void getSubscriptions(String userId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getSubscriptions(context, userId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::saveSubscriptionsResponse, this::onRefreshSubscriptionError));
    }
    
    /**
     * Saves the returned balance under the current prefs user, then tells the view; any error only
     * triggers onFailedRefreshBalance.
     */
    public void getBalance(String userId, String accountId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getBalance(context, userId, accountId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BalanceResponse>() {
            @Override
            public void accept(BalanceResponse response) throws Exception {
                BalanceDao.createBalanceDaoInstance().saveBalance(LoginStatePrefs.getCurrentUserId(), response.getBalance());

                view.onSuccessRefreshBalance();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onFailedRefreshBalance();
            }
        }));
    }
}
