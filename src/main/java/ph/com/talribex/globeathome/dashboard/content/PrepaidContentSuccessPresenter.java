package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import h.g.a.c.d_2;

import k.a.o.a;

import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

/**
 * Requests the activation URL and stores the result before reporting it to the view.
 */
public class PrepaidContentSuccessPresenter implements d_2<PrepaidContentSuccessView> {
    private Context context;
    private PrepaidContentSuccessView view;
    private a compositeDisposable;

    public PrepaidContentSuccessPresenter(Context context) {
        this.context = context;
    }

    /**
     * compositeDisposable is created only here, so attachView must run before getActivationUrl.
     */
    @Override
    public void attachView(PrepaidContentSuccessView prepaidContentSuccessView) {
        view = prepaidContentSuccessView;
        compositeDisposable = new a();
    }

    @Override
    public void destroy() {
    }

    /**
     * Both detach variants do the same thing regardless of retainInstance.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    /**
     * msisdn is sent as the customer identifier. The same value is later used as the key when the
     * result is saved.
     */
    public void getActivationUrl(String msisdn, String partnerId) {
        ContentActivateRequest contentActivateRequest = new ContentActivateRequest();
        contentActivateRequest.setCustomerIdentifier(msisdn);
        contentActivateRequest.setPartnerId(partnerId);

        compositeDisposable.b(
                AccountApiService.createAccountApiServiceInstance().activateContent(context, contentActivateRequest)
                        .V(k.a.u.a.a())
                        .J(k.a.n.b.a.a())
                        .S(contentActivateResponse -> onActivationUrlSaved(msisdn, contentActivateResponse),
                                e -> onActivationUrlError(e))
        );
    }

    /**
     * The result is saved before the view is notified, so the browser opens only after the save
     * has returned.
     */
    private void onActivationUrlSaved(String msisdn, ContentActivateResponse contentActivateResponse)
            throws Exception {
        ContentActivateDao.createContentActivateDaoInstance().saveActivateData(msisdn,
                contentActivateResponse.getResult());
        view.onSuccessGetActivationUrl(contentActivateResponse);
    }

    private void onActivationUrlError(Throwable throwable) throws Exception {
        view.onFailedGetActivationUrl(throwable);
    }
}
