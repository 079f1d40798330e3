/*
 * Sends content activation and unsubscribe requests through AccountApiService and forwards each
 * result to the attached ContentView. Requests run on the computation scheduler, results come back
 * on the main thread, and each subscription is held in a CompositeDisposable. attachView must run
 * before any request because it creates that container, and detachView disposes it so pending
 * results stop reaching the view. On activation success, the result is saved in ContentActivateDao
 * before the view is told, and the fragment's postpaid path reads it back from there.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeRequest;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;

public class ContentPresenter implements MvpPresenter<ContentView> {

    private Context context;
    private ContentView view;
    private CompositeDisposable compositeDisposable;

    public ContentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ContentView view) {
        this.view = view;
        // A new container is created on each attach, because RxJava disposes anything added to a
        // container that is already disposed.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // Disposing cancels requests still in flight, so their handlers never run.
            compositeDisposable.dispose();
        }
    }

    /**
     * Does the same as detachView() whatever the flag's value.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The request carries the customer identifier and the partner id.
     */
    public void activateContent(String customerIdentifier, String partnerId) {
        ContentActivateRequest statusRequest = new ContentActivateRequest();
        statusRequest.setCustomerIdentifier(customerIdentifier);
        statusRequest.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService
                .createAccountApiServiceInstance()
                .activateContent(context, statusRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> handleActivateSuccess(customerIdentifier, result),
                        error -> handleActivateError(error))
        );
    }

    /**
     * The request carries only the partner id, but the whole partner is captured and handed back
     * to the view on success.
     */
    public void unsubscribeToContent(String customerIdentifier, ContentPartner partner) {
        ContentUnsubscribeRequest statusRequest = new ContentUnsubscribeRequest();
        statusRequest.setCustomerIdentifier(customerIdentifier);
        statusRequest.setPartnerId(partner.getPartnerId());

        compositeDisposable.add(AccountApiService
                .createAccountApiServiceInstance()
                .unsubscribeToContent(context, statusRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> handleUnsubscribeSuccess(partner, result),
                        error -> handleUnsubscribeError(error))
        );
    }

    private void handleActivateSuccess(String customerId, ContentActivateResponse response) throws Exception {
        ContentActivateDao dao = ContentActivateDao.createContentActivateDaoInstance();
        // Saved before the view is notified, because the fragment's postpaid success path reads
        // the activation URL from this DAO.
        dao.saveActivateData(customerId, response.getResult());
        view.onSuccessActivateContent(response);
    }

    private void handleActivateError(Throwable error) throws Exception {
        view.onFailedActivateContent(error);
    }

    private void handleUnsubscribeSuccess(ContentPartner partner, ContentUnsubscribeResponse response) throws Exception {
        view.onSuccessUnsubcribeToContent(response, partner);
    }

    private void handleUnsubscribeError(Throwable error) throws Exception {
        view.onFailedUnsubscribeToContent(error);
    }

}
