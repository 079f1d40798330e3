/*
 * Sends the reconnection request for a ReconnectionFormView and routes the result back. reconnect
 * subscribes to the API call on the computation scheduler, delivers on the main thread, and calls
 * onSuccessReconnect or onFailReconnect on the attached view. Each subscription goes into
 * compositeDisposable, so detaching clears calls still in flight. attachView must run before
 * reconnect, since both callbacks use view.
 */
package ph.com.talribex.globeathome.forms;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;

public class ReconnectionFormPresenter implements MvpPresenter<ReconnectionFormView> {

    private ReconnectionFormView view;
    private CompositeDisposable compositeDisposable;
    /**
     * Passed to the API call on every reconnect.
     */
    private final Context context;

    public ReconnectionFormPresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(ReconnectionFormView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Both detachView overloads call clear() on compositeDisposable and leave view assigned.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * No extra teardown; pending calls are cleared in detachView.
     */
    @Override
    public void destroy() {

    }

    public void reconnect(String user,
                          String autoUpdateStatus,
                          String amount,
                          String channel,
                          String paymentTransaction,
                          String dateTime,
                          String orRef) {
        // clear() on detach disposes this subscription, so a response arriving after detach
        // reaches neither callback.
        this.compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .reconnect(context, user, autoUpdateStatus, amount, channel, paymentTransaction, dateTime, orRef)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReconnectionResponse>() {
                    @Override
                    public void accept(ReconnectionResponse reconnectionResponse) throws Exception {
                        view.onSuccessReconnect(reconnectionResponse);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailReconnect();
                    }
                }));
    }

}
