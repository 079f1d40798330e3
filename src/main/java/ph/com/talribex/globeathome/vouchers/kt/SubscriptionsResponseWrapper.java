package ph.com.talribex.globeathome.vouchers.kt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;

/**
 * Passes each response on unchanged through Observable.just. It holds no state, so the single INSTANCE can
 * be shared.
 */
public final class SubscriptionsResponseWrapper<T, R> implements Function<SubscriptionsResponse, Observable<SubscriptionsResponse>> {
    public static final SubscriptionsResponseWrapper INSTANCE;

    @Override
    public final Observable<SubscriptionsResponse> apply(SubscriptionsResponse it) {
        return Observable.just(it);
    }

    static {
        INSTANCE = new SubscriptionsResponseWrapper<Object, Object>();
    }
}
