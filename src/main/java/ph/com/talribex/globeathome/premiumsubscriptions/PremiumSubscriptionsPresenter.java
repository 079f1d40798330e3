/*
 * Runs the premium subscription flow for an MVP view. It checks the locally stored subscriptions
 * and, if the requested promo is new, asks the API to provision it. attachView must run before
 * activateFreebieWithType, because attachView stores the view and creates the CompositeDisposable
 * that holds each request. The request chain makes its API call on the subscriber scheduler and
 * delivers the outcome on the observer scheduler, then calls back into the view. Both an
 * already-provisioned promo and a successful provisioning end at
 * onShowPremiumSubscriptionsWebPage; any other error goes to onFreebieActivationFailed.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Iterator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.http.PrepaidWifiApiService;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.premiumsubscriptions.error.PremiumSubscriptionException;

public class PremiumSubscriptionsPresenter
  implements MvpPresenter<PremiumSubscriptionsMvpView>
{
  private final PrepaidWifiApiService apiService;
  private Scheduler observersScheduler;
  private CompositeDisposable compositeDisposable;
  private Scheduler subscribersScheduler;
  private final Context context;
  private final SubscriptionsDao subscriptionsDao;
  private PremiumSubscriptionsMvpView view;
  
  public PremiumSubscriptionsPresenter(Context context, PrepaidWifiApiService apiService, SubscriptionsDao subscriptionsDao, Scheduler subscribersScheduler, Scheduler observersScheduler)
  {
    this.context = context;
    this.apiService = apiService;
    this.subscriptionsDao = subscriptionsDao;
    this.observersScheduler = observersScheduler;
    this.subscribersScheduler = subscribersScheduler;
  }
  
  // Emits an error if the customer already has the requested promo, otherwise the request itself
  private Observable<ProvisionRequest> getNotYetProvisionedFreebie(ProvisionRequest request)
  {
    // The lookup runs at once on the caller's thread when activateFreebieWithType builds its
    // chain, not on the subscriber scheduler. An empty result list lets the request through.
    Iterator iterator = subscriptionsDao.getSubscriptions(request.getCustomerId()).getResults().iterator();
    while (iterator.hasNext()) {
      if (request.getPromoName().equals(((SubscriptionsResult)iterator.next()).getName())) {
        return Observable.error(new PremiumSubscriptionException(request.getPromoName() + " was already provisioned!"));
      }
    }
    return Observable.just(request);
  }
  
  @Override
  public void attachView(PremiumSubscriptionsMvpView view)
  {
    this.view = view;
    compositeDisposable = new CompositeDisposable();
  }
  
  @Override
  public void detachView()
  {
    // Disposing cancels any request still in flight, so no callback reaches the detached view.
    // attachView makes a new container for later requests.
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }
  }
  
  public void activateFreebieWithType(ProvisionRequest request)
  {
    // Throws if called before attachView, since compositeDisposable is still null then.
    compositeDisposable.add(getNotYetProvisionedFreebie(request).flatMap(new Function<ProvisionRequest, ObservableSource<ProvisionResponse>>()
    {
      @Override
      public ObservableSource<ProvisionResponse> apply(ProvisionRequest provisionRequest)
        throws Exception
      {
        // Runs on the subscriber scheduler, because subscribeOn moves the upstream emission there.
        // It is reached only when the promo check emitted the request.
        return apiService.subscribeToPromoViaPrepaidWifiLoad(context, provisionRequest);
      }
    }).subscribeOn(subscribersScheduler).observeOn(observersScheduler).subscribe(new io.reactivex.functions.Consumer<ProvisionResponse>()
    {
      @Override
      public void accept(ProvisionResponse response)
        throws Exception
      {
        view.onShowPremiumSubscriptionsWebPage();
      }
    }, new io.reactivex.functions.Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable e)
        throws Exception
      {
        // This error means the customer already has the promo, so it is treated like a success and
        // opens the page.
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
  
  public void detachView(boolean retainInstance)
  {
    detachView();
  }
}
