/*
 * Reports whether the device can reach the backend by sending the promo-date request for one
 * customer and turning its outcome into a boolean for a single listener. checkInternetConnection
 * runs the request on the background scheduler, switches to the main scheduler, and routes the
 * result to handleSuccess or handleError. Both of those notify the listener only when one is set.
 * Any response counts as connected, while an error counts as disconnected only when ResponseUtil
 * classifies it as a network error, so a server-side failure still reports true. Each subscription
 * is kept in a CompositeDisposable that onDestroy disposes.
 */
package ph.com.talribex.globeathome.helper;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ph.com.talribex.globeathome.http.CmsablePromoDateApiService;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CheckInternetConnectionHelper {

    public interface OnCheckInternetConnectionListener {
        void onCheckInternetConnection(boolean isInternetConnected);
    }

    private final String customerId;
    private final Context context;

    private final CmsablePromoDateApiService cmsablePromoDateApiService;
    private final CompositeDisposable compositeDisposable;
    /**
     * Both schedulers are passed in rather than created here; createInstance supplies the io
     * scheduler and the Android main-thread scheduler.
     */
    private final Scheduler bgThread;
    private final Scheduler mainThread;

    /**
     * Read only when a result arrives, so it must be set before the request completes; while it is
     * null, results are dropped.
     */
    private OnCheckInternetConnectionListener onCheckInternetConnectionListener;

    public CheckInternetConnectionHelper(CmsablePromoDateApiService cmsablePromoDateApiService, Context context, String customerId, Scheduler bgThread, Scheduler mainThread) {
        this.cmsablePromoDateApiService = cmsablePromoDateApiService;
        this.context = context;
        this.customerId = customerId;
        compositeDisposable = new CompositeDisposable();
        this.bgThread = bgThread;
        this.mainThread = mainThread;
    }

    private ObservableSource<CmsablePromoDateResponse> getCmsableDates(String customerId)  throws Exception {
        return cmsablePromoDateApiService.getAllCmsableDates(context, customerId);
    }

    private void handleSuccess(CmsablePromoDateResponse cmsablePromoDateResponse)  throws Exception {
        if (onCheckInternetConnectionListener != null)
            onCheckInternetConnectionListener.onCheckInternetConnection(true);
    }

    private void handleError(Throwable throwable)  throws Exception {
        if (onCheckInternetConnectionListener != null)
            onCheckInternetConnectionListener.onCheckInternetConnection(!ResponseUtil.isNetworkError(throwable));
    }

    /**
     * Each call starts a new request and calls are not merged, so two calls produce two listener
     * callbacks. The customerId sent is the value fixed at construction, not re-read on each call.
     */
    public void checkInternetConnection() {

        compositeDisposable.add(
            Observable.just(customerId)
                .subscribeOn(bgThread)
                .flatMap(customerId -> {
                    return getCmsableDates(customerId);
                })
                .observeOn(mainThread)
                .subscribe(response -> {
                    handleSuccess(response);
                }, throwable -> {
                    handleError(throwable);
                })
        );

    }


    public static CheckInternetConnectionHelper createInstance(Context context) {
        CmsablePromoDateApiService cmsablePromoDateApiService = CmsablePromoDateApiService.createServiceInstance();
        String customerId = LoginStatePrefs.getCurrentUserId();
        Scheduler bgThread = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        return new CheckInternetConnectionHelper(cmsablePromoDateApiService, context, customerId, bgThread, mainThread);
    }

    /**
     * Once disposed, a CompositeDisposable also disposes anything added later, so
     * checkInternetConnection on this instance no longer delivers results.
     */
    public void onDestroy() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    // Getter Setters

    public OnCheckInternetConnectionListener getOnCheckInternetConnectionListener() {
        return onCheckInternetConnectionListener;
    }

    public void setOnCheckInternetConnectionListener(OnCheckInternetConnectionListener onCheckInternetConnectionListener) {
        this.onCheckInternetConnectionListener = onCheckInternetConnectionListener;
    }
}
