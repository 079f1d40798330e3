/*
 * Fetches the bill PDF for an account and reports the result to the attached ViewBillView.
 * attachView stores the view and creates a fresh CompositeDisposable, which downloadBill needs, so
 * attachView must be called first. detachView disposes the composite, cancelling any request still
 * in flight.
 */
package ph.com.talribex.globeathome.bill;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.http.AccountApiService;

public class ViewBillPresenter implements MvpPresenter<ViewBillView> {

    private ViewBillView view;
    private Context context;
    private CompositeDisposable compositeDisposable;


    public ViewBillPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ViewBillView view) {
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void downloadBill(String accountNumber) {
        // The request is subscribed on the computation scheduler and its result is delivered on
        // the Android main thread, so the view callbacks can touch the UI directly. The
        // subscription is added to the composite so detachView can cancel it.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance("/api2").downloadBill(context, accountNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleDownloadSuccess(response), throwable -> handleDownloadFailure(throwable)));

    }

    private void handleDownloadSuccess(ResponseBody body) throws Exception {
        view.onSuccessDownloadBill(body);
    }

    private void handleDownloadFailure(Throwable throwable) throws Exception {
           view.onFailedDownloadBill(throwable);
    }
}
