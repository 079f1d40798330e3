package ph.com.talribex.globeathome.bill;

import android.content.Context;

import h.g.a.c.d_2;

import k.a.o.a;

import p.d0;

import ph.com.talribex.globeathome.http.AccountApiService;

/**
 * Fetches the bill file for ViewBillActivity and reports the outcome through ViewBillView.
 */
public class ViewBillPresenter implements d_2<ViewBillView> {

    private ViewBillView view;
    private Context context;
    private a compositeDisposable;


    /**
     * The context is passed on to the download call.
     */
    public ViewBillPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ViewBillView view) {
        this.view = view;
        // A new container on every attach; downloadBill must not run before attachView.
        this.compositeDisposable = new a();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    @Override
    public void destroy() {

    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    /**
     * The success path and the failure path each call exactly one view callback.
     */
    public void downloadBill(String accountNumber) {
        compositeDisposable.b(AccountApiService.createAccountApiServiceInstance("/api2").downloadBill(context, accountNumber)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a())
                .S(response -> handleDownloadSuccess(response), throwable -> handleDownloadFailure(throwable)));

    }

    private void handleDownloadSuccess(d0 body) throws Exception {
        view.onSuccessDownloadBill(body);
    }

    private void handleDownloadFailure(Throwable throwable) throws Exception {
           view.onFailedDownloadBill(throwable);
    }
}
