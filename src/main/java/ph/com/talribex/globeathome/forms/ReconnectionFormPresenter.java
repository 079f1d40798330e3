package ph.com.talribex.globeathome.forms;

import android.content.Context;

import h.g.a.c.d_2;

import k.a.o.a;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;

/**
 * Sends the reconnection request and reports the result to the attached ReconnectionFormView.
 */
public class ReconnectionFormPresenter implements d_2<ReconnectionFormView> {

    private ReconnectionFormView view;
    private a compositeDisposable;
    private final Context context;

    public ReconnectionFormPresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new a();
    }

    @Override
    public void attachView(ReconnectionFormView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Both detachView overloads call g() on compositeDisposable and leave view assigned.
        if (compositeDisposable != null) compositeDisposable.g();
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) compositeDisposable.g();
    }

    @Override
    public void destroy() {

    }

    /**
     * The activity passes the payment mode as paymentTransaction and the OR number as orRef.
     */
    public void reconnect(String user,
                          String autoUpdateStatus,
                          String amount,
                          String channel,
                          String paymentTransaction,
                          String dateTime,
                          String orRef) {
        // The request is added to compositeDisposable, which both detachView overloads act on.
        this.compositeDisposable.b(AccountApiService.createAccountApiServiceInstance()
                .reconnect(context, user, autoUpdateStatus, amount, channel, paymentTransaction, dateTime, orRef)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a())
                .S(new k.a.q.d_2<ReconnectionResponse>() {
                    @Override
                    public void accept(ReconnectionResponse reconnectionResponse) throws Exception {
                        // A success response goes to the view, and errors go to onFailReconnect;
                        // neither carries error details.
                        view.onSuccessReconnect(reconnectionResponse);
                    }
                }, new k.a.q.d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailReconnect();
                    }
                }));
    }

}
