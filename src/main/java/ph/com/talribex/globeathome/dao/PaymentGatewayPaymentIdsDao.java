/*
 * Keeps one PaymentGatewayPaymentIds value under a single fixed key through the inherited
 * AbstractDao storage, so all users share it. Reads never yield null: a value that is missing or
 * cannot be read becomes an object with an empty list.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIds;

public final class PaymentGatewayPaymentIdsDao extends AbstractDao<PaymentGatewayPaymentIds> {

  /**
   * Created eagerly and is the only instance, since the constructor is private.
   */
  public static final PaymentGatewayPaymentIdsDao INSTANCE = new PaymentGatewayPaymentIdsDao();

  private static final String KEY_PAYMENT_GATEWAY_PAYMENT_IDS = "PaymentGatewayPaymentIds";

  private PaymentGatewayPaymentIdsDao() {
  }

  public final PaymentGatewayPaymentIds getPaymentIds() {

    PaymentGatewayPaymentIds paymentGatewayPaymentIds;
    try {
      final PaymentGatewayPaymentIds prefDataByKey = this
          .getPrefDataByKey(KEY_PAYMENT_GATEWAY_PAYMENT_IDS,
              new TypeToken<PaymentGatewayPaymentIds>() {
              }.getType());
      // If getPrefDataByKey returns null this check throws, so the catch below turns an absent
      // value into the empty-list fallback, the same as a parse failure.
      Intrinsics.checkNotNullExpressionValue(prefDataByKey,
          "getPrefDataByKey(YEK,\n  \u2026wayPaymentIds>() {}.type)");
      paymentGatewayPaymentIds = prefDataByKey;
    } catch (Exception e) {
      paymentGatewayPaymentIds = new PaymentGatewayPaymentIds(CollectionsKt.emptyList());
    }

    return paymentGatewayPaymentIds;
  }

  public final void savePaymentIds(PaymentGatewayPaymentIds paymentGatewayPaymentIds) {
    Intrinsics.checkNotNullParameter(paymentGatewayPaymentIds, "paymentGatewayPaymentIds");

    this.save(paymentGatewayPaymentIds,
        new TypeToken<PaymentGatewayPaymentIds>() {
        }.getType(),
        KEY_PAYMENT_GATEWAY_PAYMENT_IDS);
  }
}
