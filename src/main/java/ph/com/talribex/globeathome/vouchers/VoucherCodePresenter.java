/*
 * Runs the voucher screen's network calls: fetching the voucher list for a country, claiming a
 * code, and marking a code used. Each request runs on the RxJava io scheduler, is delivered on the
 * Android main thread, and is added to a shared CompositeDisposable, so detaching the view cancels
 * it. Results go back to the attached VoucherCodeView. The caller's holder is passed through
 * untouched so the view knows which row started the request. attachView must come before any
 * request, because the handlers call the view.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCategoryDao;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCodeDao;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

public class VoucherCodePresenter implements MvpPresenter<VoucherCodeView> {

    public static final String TAG = "VoucherCodePresenter";

    /**
     * Context handed to every service call and kept for the presenter's lifetime.
     */
    private Context context;
    private CompositeDisposable compositeDisposable;
    private VoucherCodeDao voucherCodeDao;
    private VoucherCategoryDao voucherDao;
    private VoucherCodeView view;
    private VoucherApiService service;

    /**
     * Builds its own DAOs and service; the category DAO created here is the only one that
     * attachView does not recreate.
     */
    public VoucherCodePresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
        this.voucherCodeDao = VoucherCodeDao.createDaoInstance();
        this.service = VoucherApiService.createServiceInstance();
        this.voucherDao = VoucherCategoryDao.Companion.create();
    }

    /**
     * Handlers declare throws Exception so they fit RxJava's Consumer, whose accept method may
     * throw.
     */
    private void handleClaimSuccess(VoucherCodeDataHolder holder, CodeRequestResponse response) throws Exception {
        view.onClaimVoucherSuccess(response, holder);
    }

    private void handleClaimFailure(VoucherCodeDataHolder holder, Throwable t) throws Exception {
        view.onClaimVoucherFail(t, holder);
    }

    /**
     * A fresh response is cached per country before the view sees it, so a later failed fetch for
     * the same country can fall back to it.
     */
    private void handleGetVoucherSuccess(String country, VoucherResponse response) throws Exception {
        voucherDao.saveData(country, response);//save locally use
        view.onGetVoucherSuccess(response);
    }

    /**
     * On a failed fetch, the cached response for that country is shown as if the fetch had
     * succeeded, provided the DAO judges it valid. Only when no valid copy exists does the view
     * receive the error.
     */
    private void handleGetVoucherFailure(String country, Throwable t) throws Exception {
        Log.e(TAG, String.valueOf(t.getLocalizedMessage()), t);
        VoucherResponse response = voucherDao.getData(country);
        if (voucherDao.isValid(response)) {
            view.onGetVoucherSuccess(response);
        } else {
            view.onGetVoucherFailed(t);
        }
    }

    private void handleUseVoucherSuccess(VoucherCodeHolder holder, CodeRequestResponse response) throws Exception {
        view.onUseVoucherSuccess(response, holder);
    }

    private void handleUseVoucherFailure(VoucherCodeHolder holder, Throwable t) throws Exception {
        view.onUseVoucherFail(t, holder);
    }

    /**
     * Recreates the container, the code DAO and the service on each attach. Requests started after
     * a detach therefore go into a new container, not the one detachView last called dispose() on.
     */
    @Override
    public void attachView(VoucherCodeView view) {
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        this.voucherCodeDao = VoucherCodeDao.createDaoInstance();
        this.service = VoucherApiService.createServiceInstance();
    }

    /**
     * The subscription joins the current container. If detachView has already disposed that
     * container, RxJava disposes the new subscription at once and no handler runs.
     */
    public void claimVouchers(CodeRequest request, VoucherCodeDataHolder holder) {
        compositeDisposable.add(service.sendClaimVoucherCode(context, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleClaimSuccess(holder, response),
                        error -> handleClaimFailure(holder, error)
                ));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Does the same as detachView(), whatever retainInstance is.
     */
    public void detachView(boolean retainInstance) {
        this.view = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void getVouchers(String country) {
        compositeDisposable.add(service.getVoucher(context, country)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleGetVoucherSuccess(country, response),
                        error -> handleGetVoucherFailure(country, error)
                ));
    }

    public void useVouchers(CodeRequest codeRequest, VoucherCodeHolder holder) {
        compositeDisposable.add(service.sendUsedVoucherCode(context, codeRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleUseVoucherSuccess(holder, response),
                        error -> handleUseVoucherFailure(holder, error)
                ));
    }
}
