/*
 * Holds one PaymentGatewayPaymentIds object under a single fixed key shared by all customers.
 * getPaymentIds reads it with an empty fallback, and savePaymentIds overwrites it whole.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIds;

public final class GCashPromoPaymentIdsDao extends AbstractDao<PaymentGatewayPaymentIds> {
    private static final String KEY_PREFIX = "GCashPromoPaymentIdsDao";
    public static final GCashPromoPaymentIdsDao INSTANCE = new GCashPromoPaymentIdsDao();

    private GCashPromoPaymentIdsDao() {
    }

    public PaymentGatewayPaymentIds getPaymentIds() {
        try {
            // missing saved data falls back to an empty list
            return Objects.requireNonNull(getPrefDataByKey(KEY_PREFIX,
                    new TypeToken<PaymentGatewayPaymentIds>() {
                    }.getType()));
        } catch (Exception e) {
            // Kotlin's emptyList is read-only, so a caller that adds to the fallback list gets
            // UnsupportedOperationException and must copy it first.
            return new PaymentGatewayPaymentIds(CollectionsKt.emptyList());
        }
    }

    public void savePaymentIds(PaymentGatewayPaymentIds paymentGatewayPaymentIds){
        // The key has no customer part, so each save replaces the previous object for everyone.
        save(paymentGatewayPaymentIds, new TypeToken<PaymentGatewayPaymentIds>() {
        }.getType(), KEY_PREFIX);
    }

}
