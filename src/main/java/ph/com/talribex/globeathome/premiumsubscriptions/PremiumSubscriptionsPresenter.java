package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;

import h.g.a.c.d_2;

import java.util.Iterator;

import k.a.g_2;
import k.a.h_2;
import k.a.j_2;
import k.a.o.a;
import k.a.q.e_2;

import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.http.PrepaidWifiApiService;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.premiumsubscriptions.error.PremiumSubscriptionException;

/**
 * Presenter that activates a free promo unless the customer already has it. Either way the view
 * ends up showing the premium subscriptions web page.
 */
public class PremiumSubscriptionsPresenter
  implements d_2<PremiumSubscriptionsMvpView>
{
  private final PrepaidWifiApiService apiService;
  private j_2 observersScheduler;
  private a compositeDisposable;
  private j_2 subscribersScheduler;
  private final Context context;
  private final SubscriptionsDao subscriptionsDao;
  private PremiumSubscriptionsMvpView view;
  
  public PremiumSubscriptionsPresenter(Context context, PrepaidWifiApiService apiService, SubscriptionsDao subscriptionsDao, j_2 subscribersScheduler, j_2 observersScheduler)
  {
    this.context = context;
    this.apiService = apiService;
    this.subscriptionsDao = subscriptionsDao;
    this.observersScheduler = observersScheduler;
    this.subscribersScheduler = subscribersScheduler;
  }
  
  // Emits an error if the customer already has the requested promo, otherwise the request itself
  private g_2<ProvisionRequest> getNotYetProvisionedFreebie(ProvisionRequest request)
  {
    // The DAO lookup runs right away, on the caller's thread, when activateFreebieWithType builds
    // the chain. It is not deferred into the chained work.
    Iterator iterator = subscriptionsDao.getSubscriptions(request.getCustomerId()).getResults().iterator();
    while (iterator.hasNext()) {
      // Exact, case-sensitive match on promo name. A null promo name on the request throws here.
      if (request.getPromoName().equals(((SubscriptionsResult)iterator.next()).getName())) {
        return g_2.p(new PremiumSubscriptionException(request.getPromoName() + " was already provisioned!"));
      }
    }
    return g_2.F(request);
  }
  
  @Override
  public void attachView(PremiumSubscriptionsMvpView view)
  {
    this.view = view;
    // Each attach replaces the container, so work added before a re-attach is no longer held here.
    compositeDisposable = new a();
  }
  
  @Override
  public void detachView()
  {
    // Guards the case where the view was never attached.
    if (compositeDisposable != null) {
      compositeDisposable.g();
    }
  }
  
  public void activateFreebieWithType(ProvisionRequest request)
  {
    // Requires attachView first; otherwise compositeDisposable is null and this throws.
    compositeDisposable.b(getNotYetProvisionedFreebie(request).s(new e_2<ProvisionRequest, h_2<ProvisionResponse>>()
    {
      @Override
      public h_2<ProvisionResponse> apply(ProvisionRequest provisionRequest)
        throws Exception
      {
        return apiService.subscribeToPromoViaPrepaidWifiLoad(context, provisionRequest);
      }
    }).V(subscribersScheduler).J(observersScheduler).S(new k.a.q.d_2<ProvisionResponse>()
    {
      @Override
      public void accept(ProvisionResponse response)
        throws Exception
      {
        view.onShowPremiumSubscriptionsWebPage();
      }
    }, new k.a.q.d_2<Throwable>()
    {
      @Override
      public void accept(Throwable e)
        throws Exception
      {
        // An already-provisioned promo is handled like a success and opens the same page. Only
        // other errors reach onFreebieActivationFailed.
        if ((e instanceof PremiumSubscriptionException))
        {
          view.onShowPremiumSubscriptionsWebPage();
          return;
        }
        view.onFreebieActivationFailed(e);
      }
    }));
  }
  
  @Override
  public void destroy() {}
  
  /**
   * retainInstance is ignored; this always disposes.
   */
  public void detachView(boolean retainInstance)
  {
    detachView();
  }
}
