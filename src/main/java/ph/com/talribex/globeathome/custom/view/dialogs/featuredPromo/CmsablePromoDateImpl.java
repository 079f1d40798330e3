/*
 * Fetches promotion dates for a customer, stores them, runs the ComPool check, and then reports
 * the "promotions" step as DONE to an ApiResultTracker. fetchPromoDateAndSetups is the entry
 * point. It rejects a null or empty customerID or code with IllegalArgumentException before any
 * request is made, then calls fetchPromoDate, which builds a single RxJava chain. The request and
 * the save run on the subscribeOn scheduler, and the success and error handlers run on observeOn.
 * Whether the chain succeeds or fails, it ends with the tracker updated and checkApiDone called on
 * the listener.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import ph.com.talribex.globeathome.compool.ComPoolManager;
import ph.com.talribex.globeathome.compool.CompoolDao;
import ph.com.talribex.globeathome.constants.ChatWithGieManager;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.CmsablePromoDateApiService;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.landing.util.ApiResultTracker;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CmsablePromoDateImpl {
    /**
     * Variables
     */
    private final CmsablePromoDateApiService service;
    /**
     * Work before observeOn, including the DAO save, runs on subscribeOn; the two handlers passed
     * to subscribe run on observeOn.
     */
    private final Scheduler subscribeOn, observeOn;
    private final PromoDateDao promoDatesDao;
    private final String customerID, code;
    private final ApiResultTracker apiResultTracker;
    private final ApiResultTracker.OnApiResultTrackerListener onCheckApiDoneListener;
    private final Context context;

    /**
     * Constructor
     */
    public CmsablePromoDateImpl(
            final CmsablePromoDateApiService service, final Scheduler subscribeOn, final Scheduler observeOn,
            final PromoDateDao promoDatesDao, final String customerID, final String code,
            final ApiResultTracker apiResultTracker,
            final ApiResultTracker.OnApiResultTrackerListener onCheckApiDoneListener,
            final Context context) {
        this.service = service;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
        this.promoDatesDao = promoDatesDao;
        this.customerID = customerID;
        this.code = code;
        this.apiResultTracker = apiResultTracker;
        this.onCheckApiDoneListener = onCheckApiDoneListener;
        this.context = context;
    }

    /**
     * Save promo dates and update the Chat with Gie availability setting
     */
    private void savePromoDates(CmsablePromoDateResponse cmsablePromoDateResponse) throws Exception {
        // Only IllegalArgumentException is caught and logged, so the chain still goes on to the
        // ComPool check. Any other exception thrown by the save escapes doOnNext and ends the
        // chain in onPromoFetchError. The availability flag is recomputed only when the save
        // returns normally.
        try {
            promoDatesDao.savePromoDates(cmsablePromoDateResponse);
            Settings.CHAT_WITH_GIE_HELP_AND_SUPPORT = ChatWithGieManager.INSTANCE.isChatWithGieAvailable();
        } catch (IllegalArgumentException e) {
            Log.e(CmsablePromoDateImpl.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * The dates response is not read here; flatMap swaps each dates emission for the stream
     * returned by the ComPool check, and that stream's Response items reach onPromoFetchSuccess.
     */
    private ObservableSource<? extends Response> fetchComPool(CmsablePromoDateResponse cmsablePromoDateResponse) throws Exception {
        return ComPoolManager.INSTANCE.checkComPool(context);
    }

    private void onPromoFetchSuccess(Response response) throws Exception {
        // The ComPool result is stored under the current user id before the tracker is told the
        // step is finished.
        CompoolDao.createDataUsageDaoInstance()
                .saveResult(LoginStatePrefs.getCurrentUserId(), response);

        apiResultTracker.updateApiResults(
                "promotions", ApiResultTracker.ApiStatus.DONE);
        onCheckApiDoneListener.checkApiDone(apiResultTracker);
    }

    /**
     * The annotation silences the lint check on the Disposable returned by subscribe, which this
     * method does not keep.
     */
    @SuppressLint("CheckResult")
    private void fetchPromoDate() {
        // Dates are saved before fetchComPool runs. subscribe gets one handler for success and one for
        // failure.
        service
                .getAllCmsableDates(context, customerID)
                .subscribeOn(subscribeOn)
                .doOnNext(cmsablePromoDateResponse -> savePromoDates(cmsablePromoDateResponse))
                .flatMap(cmsablePromoDateResponse -> fetchComPool(cmsablePromoDateResponse))
                .observeOn(observeOn)
                .subscribe(response ->
                                onPromoFetchSuccess(response),
                        throwable -> {
                            onPromoFetchError(throwable);
                        });
    }

    /**
     * Failure records the same DONE status as success, so the listener's checkApiDone runs
     * whichever way the chain ends.
     */
    private void onPromoFetchError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults(
                "promotions", ApiResultTracker.ApiStatus.DONE);
        onCheckApiDoneListener.checkApiDone(apiResultTracker);
    }

    public void fetchPromoDateAndSetups() {
        if (customerID == null || customerID.isEmpty())
            throw new IllegalArgumentException("customerID in CmsablePromoDateImpl is null or empty!!!");

        if (code == null || code.isEmpty())
            throw new IllegalArgumentException("code in CmsablePromoDateImpl is null or empty!!!");

        fetchPromoDate();
    }
}
