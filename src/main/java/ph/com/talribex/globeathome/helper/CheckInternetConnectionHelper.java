package ph.com.talribex.globeathome.helper;

import android.content.Context;

import k.a.g_2;
import k.a.h_2;
import k.a.j_2;
import k.a.o.a;

import ph.com.talribex.globeathome.http.CmsablePromoDateApiService;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Reports connectivity by requesting the promo dates. A successful response counts as connected.
 * An error counts as connected unless ResponseUtil classes it as a network error.
 */
public class CheckInternetConnectionHelper {

    public interface OnCheckInternetConnectionListener {
        void onCheckInternetConnection(boolean isInternetConnected);
    }

    private final String customerId;
    private final Context context;

    private final CmsablePromoDateApiService cmsablePromoDateApiService;
    private final a compositeDisposable;
    private final j_2 bgThread;
    private final j_2 mainThread;

    private OnCheckInternetConnectionListener onCheckInternetConnectionListener;

    public CheckInternetConnectionHelper(CmsablePromoDateApiService cmsablePromoDateApiService, Context context, String customerId, j_2 bgThread, j_2 mainThread) {
        this.cmsablePromoDateApiService = cmsablePromoDateApiService;
        this.context = context;
        this.customerId = customerId;
        compositeDisposable = new a();
        this.bgThread = bgThread;
        this.mainThread = mainThread;
    }

    private h_2 getCmsableDates(String customerId)  throws Exception {
        return cmsablePromoDateApiService.getAllCmsableDates(context, customerId);
    }

    private void handleSuccess(CmsablePromoDateResponse cmsablePromoDateResponse)  throws Exception {
        // With no listener set, the result is dropped.
        if (onCheckInternetConnectionListener != null)
            onCheckInternetConnectionListener.onCheckInternetConnection(true);
    }

    private void handleError(Throwable throwable)  throws Exception {
        if (onCheckInternetConnectionListener != null)
            onCheckInternetConnectionListener.onCheckInternetConnection(!ResponseUtil.isNetworkError(throwable));
    }

    /**
     * Set the listener before calling. Each call sends a new request, so the listener is notified
     * once per finished request.
     */
    public void checkInternetConnection() {

        compositeDisposable.b(
            g_2.F(customerId)
                .V(bgThread)
                .s(customerId -> {
                    return getCmsableDates(customerId);
                })
                .J(mainThread)
                .S(response -> {
                    handleSuccess(response);
                }, throwable -> {
                    handleError(throwable);
                })
        );

    }


    /**
     * The current user id is read once here, so a later login change is not seen by this instance.
     */
    public static CheckInternetConnectionHelper createInstance(Context context) {
        CmsablePromoDateApiService cmsablePromoDateApiService = CmsablePromoDateApiService.createServiceInstance();
        String customerId = LoginStatePrefs.getCurrentUserId();
        j_2 bgThread = k.a.u.a.b();
        j_2 mainThread = k.a.n.b.a.a();
        return new CheckInternetConnectionHelper(cmsablePromoDateApiService, context, customerId, bgThread, mainThread);
    }

    public void onDestroy() {
        if (compositeDisposable != null) compositeDisposable.g();
    }

    // Getter Setters

    public OnCheckInternetConnectionListener getOnCheckInternetConnectionListener() {
        return onCheckInternetConnectionListener;
    }

    public void setOnCheckInternetConnectionListener(OnCheckInternetConnectionListener onCheckInternetConnectionListener) {
        this.onCheckInternetConnectionListener = onCheckInternetConnectionListener;
    }
}
