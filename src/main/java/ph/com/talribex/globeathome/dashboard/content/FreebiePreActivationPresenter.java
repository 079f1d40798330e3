/*
 * Activates a free content-partner subscription on behalf of the pre-activation screen.
 * activateContent builds a request from the customer id and partner id and sends it through the
 * account API on a computation thread. The outcome comes back on the main thread, where success
 * first stores the result locally and then notifies the view. The subscription lives in a
 * CompositeDisposable that attachView creates and either detachView disposes, so attachView must
 * run before activateContent.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public class FreebiePreActivationPresenter implements MvpPresenter<FreebiePreActivationView> {

    private FreebiePreActivationView view;
    /**
     * Recreated on every attachView, since a disposed CompositeDisposable cannot hold new
     * subscriptions.
     */
    private CompositeDisposable compositeDisposable;
    private Context context;

    public FreebiePreActivationPresenter(Context context){
        this.context = context;
    }

    public void activateContent(String customerIdentifier, String partnerId) {
        ContentActivateRequest contentActivateRequest = new ContentActivateRequest();
        contentActivateRequest.setCustomerIdentifier(customerIdentifier);
        contentActivateRequest.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .activateContent(context, contentActivateRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> onActivateSuccess(customerIdentifier, response),
                        (error) -> onActivateFailed(error)));
    }

    private void onActivateSuccess(String customerIdentifier, ContentActivateResponse response) throws Exception{

        // The result is saved under the customer id before the view is told, so the stored data is
        // in place before the screen navigates on.
        ContentActivateDao.createContentActivateDaoInstance().saveActivateData(customerIdentifier, response.getResult());
        view.onSuccessActivateContent(response);
    }

    private void onActivateFailed(Throwable error) throws Exception{
        view.onFailedActivateContent(error);
    }

    /** BOLERPLATE CODE */

    @Override
    public void attachView(FreebiePreActivationView mvpView) {
        this.view = mvpView;

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Disposing cancels a pending activation, so neither callback reaches the view after
        // detach.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * This overload behaves like detachView() and ignores retainInstance.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
