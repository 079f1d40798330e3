/*
 * Fetches the activation URL for a content partner and reports the outcome to the attached view.
 * getActivationUrl builds a request from the user id and partner id and calls the account API on
 * the computation scheduler. On the main thread it saves the result through ContentActivateDao and
 * then calls onSuccessGetActivationUrl, or it forwards errors to onFailedGetActivationUrl.
 * attachView must run before getActivationUrl, because it creates the CompositeDisposable that the
 * subscription joins. Either detach method disposes that container, which drops any pending reply.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public class PrepaidContentSuccessPresenter implements MvpPresenter<PrepaidContentSuccessView> {
    private Context context;
    private PrepaidContentSuccessView view;
    private CompositeDisposable compositeDisposable;

    public PrepaidContentSuccessPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PrepaidContentSuccessView prepaidContentSuccessView) {
        view = prepaidContentSuccessView;
        // A fresh container is made on each attach, because a disposed CompositeDisposable stays
        // disposed and would cancel anything added later.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void getActivationUrl(String msisdn, String partnerId) {
        ContentActivateRequest contentActivateRequest = new ContentActivateRequest();
        contentActivateRequest.setCustomerIdentifier(msisdn);
        contentActivateRequest.setPartnerId(partnerId);

        // The subscription joins the container so detach cancels it; results are observed on the
        // Android main thread so the view callbacks can touch the UI.
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance().activateContent(context, contentActivateRequest)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(contentActivateResponse -> onActivationUrlSaved(msisdn, contentActivateResponse),
                                e -> onActivationUrlError(e))
        );
    }

    private void onActivationUrlSaved(String msisdn, ContentActivateResponse contentActivateResponse)
            throws Exception {
        // Saving happens before the view is told. If saving or the callback throws, the lambda
        // observer passes the exception to the error consumer, so the view receives
        // onFailedGetActivationUrl instead.
        ContentActivateDao.createContentActivateDaoInstance().saveActivateData(msisdn,
                contentActivateResponse.getResult());
        view.onSuccessGetActivationUrl(contentActivateResponse);
    }

    private void onActivationUrlError(Throwable throwable) throws Exception {
        view.onFailedGetActivationUrl(throwable);
    }
}
