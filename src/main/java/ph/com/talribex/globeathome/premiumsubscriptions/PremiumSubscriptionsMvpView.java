package ph.com.talribex.globeathome.premiumsubscriptions;

import h.g.a.c.e_2;

public interface PremiumSubscriptionsMvpView extends e_2 {

  void onShowPremiumSubscriptionsWebPage();

  /**
   * Receives the cause of a failed freebie activation.
   */
  void onFreebieActivationFailed(Throwable cause);
}
