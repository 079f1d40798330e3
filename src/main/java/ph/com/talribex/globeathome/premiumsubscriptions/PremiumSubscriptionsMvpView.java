/*
 * View callbacks for premium subscriptions: show the web page, or report a failed freebie
 * activation.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PremiumSubscriptionsMvpView extends MvpView {

  void onShowPremiumSubscriptionsWebPage();

  void onFreebieActivationFailed(Throwable cause);
}
