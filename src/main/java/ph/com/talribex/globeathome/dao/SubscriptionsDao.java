/*
 * Keeps each user's subscriptions response under "Subscriptions_" plus the username, and looks up
 * a promo's expiry in the current user's cached list. Reads go through getSubscriptions, which
 * swallows parse failures, so the expiry lookup treats an unreadable entry the same as a missing
 * one.
 */
package ph.com.talribex.globeathome.dao;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class SubscriptionsDao extends AbstractDao<SubscriptionsResponse> {

  private static final String KEY_SUBSCRIPTIONS = "Subscriptions";
  private static SubscriptionsDao subscriptionsDao;

  public static SubscriptionsDao createSubscriptionsDaoInstance() {
    if(subscriptionsDao == null) {
      subscriptionsDao = new SubscriptionsDao();
    }
    return subscriptionsDao;
  }

  public void saveSubscriptions(String username, SubscriptionsResponse subscriptionsResponse) {
    save(subscriptionsResponse, new TypeToken<SubscriptionsResponse>() {}.getType(), KEY_SUBSCRIPTIONS + "_" + username);
  }

  public SubscriptionsResponse getSubscriptions(String username) {
    SubscriptionsResponse subscriptionsResponse = null;
    // Any exception from the inherited read is logged under the tag BBAPP and becomes a null
    // return, so callers must handle null both for an absent entry and for an unreadable one.
    try {
      subscriptionsResponse = getPrefDataByKey(KEY_SUBSCRIPTIONS + "_" + username, new TypeToken<SubscriptionsResponse>() {}.getType());
    } catch (Exception e) {
      Log.e("BBAPP", "Cannot parse response");
    }
    return subscriptionsResponse;
  }

  public void clear(String username) {
    clearData(KEY_SUBSCRIPTIONS + "_" + username);
  }

  /**
   * Walks the results in order and returns the expiry of the first result whose name equals the
   * given promo; with no match or nothing cached the result stays at its empty starting value, and
   * a null promo throws once any result is reached.
   */
  public String getExpiryDateFromFeaturedPromo(String featuredPromo) {
    SubscriptionsResponse subscriptionsResponse = subscriptionsDao.getSubscriptions(LoginStatePrefs.getCurrentUserId());
    String expiry = "";
    if(subscriptionsResponse != null && subscriptionsResponse.getResults() != null) {
      for (SubscriptionsResult result : subscriptionsResponse.getResults()) {
        if (featuredPromo.equals(result.getName())) {
          expiry = result.getExpiry();
          break;
        }
      }
    }
    return expiry;
  }
}
