package ph.com.talribex.globeathome.vouchers.kt;

import k.a.g_2;
import k.a.q.e_2;

import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;

/**
 * Passes each response on unchanged through g_2.F. It holds no state, so the single INSTANCE can
 * be shared.
 */
public final class SubscriptionsResponseWrapper<T, R> implements e_2<SubscriptionsResponse, g_2<SubscriptionsResponse>> {
    public static final SubscriptionsResponseWrapper INSTANCE;

    @Override
    public final g_2<SubscriptionsResponse> apply(SubscriptionsResponse it) {
        return g_2.F(it);
    }

    static {
        SubscriptionsResponseWrapper<?, ?> responseWrapper = new SubscriptionsResponseWrapper<Object, Object>();

        INSTANCE = (SubscriptionsResponseWrapper) responseWrapper;
    }
}
