package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.util.Log;

import h.g.a.c.d_2;

import k.a.o.a;

import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCategoryDao;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCodeDao;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

/**
 * Runs voucher requests for one VoucherCodeView and hands the results back to it. attachView must
 * come before any request, because every result handler calls the view directly.
 */
public class VoucherCodePresenter implements d_2<VoucherCodeView> {

    public static final String TAG = "VoucherCodePresenter";

    private Context context;
    private a compositeDisposable;
    private VoucherCodeDao voucherCodeDao;
    private VoucherCategoryDao voucherDao;
    private VoucherCodeView view;
    private VoucherApiService service;

    public VoucherCodePresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new a();
        this.voucherCodeDao = VoucherCodeDao.createDaoInstance();
        this.service = VoucherApiService.createServiceInstance();
        // Created only here. attachView does not replace it, so the same instance is kept across
        // detach and re-attach.
        this.voucherDao = VoucherCategoryDao.Companion.create();
    }

    private void handleClaimSuccess(VoucherCodeDataHolder holder, CodeRequestResponse response) throws Exception {
        view.onClaimVoucherSuccess(response, holder);
    }

    private void handleClaimFailure(VoucherCodeDataHolder holder, Throwable t) throws Exception {
        view.onClaimVoucherFail(t, holder);
    }

    /**
     * Saves the response under its country before showing it, so a later failed fetch for that
     * country can fall back to it.
     */
    private void handleGetVoucherSuccess(String country, VoucherResponse response) throws Exception {
        voucherDao.saveData(country, response);//save locally use
        view.onGetVoucherSuccess(response);
    }

    /**
     * After a failed fetch, a saved response for the same country that passes isValid is shown as
     * a success. The view sees the error only when no such response exists.
     */
    private void handleGetVoucherFailure(String country, Throwable t) throws Exception {
        Log.e(TAG, t.getLocalizedMessage());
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
     * a detach therefore go into a new container, not the one detachView last called g() on.
     */
    @Override
    public void attachView(VoucherCodeView view) {
        this.view = view;
        this.compositeDisposable = new a();
        this.voucherCodeDao = VoucherCodeDao.createDaoInstance();
        this.service = VoucherApiService.createServiceInstance();
    }

    /**
     * The holder is passed unchanged to the view callback, which ties each result to the row that
     * sent the request.
     */
    public void claimVouchers(CodeRequest request, VoucherCodeDataHolder holder) {
        compositeDisposable.b(service.sendClaimVoucherCode(context, request)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a())
                .S(
                        response -> handleClaimSuccess(holder, response),
                        error -> handleClaimFailure(holder, error)
                ));
    }

    /**
     * Does nothing here. The view is released in detachView.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    /**
     * retainInstance is ignored, so this behaves exactly like detachView().
     */
    public void detachView(boolean retainInstance) {
        this.view = null;
        if (compositeDisposable != null) {
            compositeDisposable.g();
        }
    }

    public void getVouchers(String country) {
        compositeDisposable.b(service.getVoucher(context, country)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a())
                .S(
                        response -> handleGetVoucherSuccess(country, response),
                        error -> handleGetVoucherFailure(country, error)
                ));
    }

    public void useVouchers(CodeRequest codeRequest, VoucherCodeHolder holder) {
        compositeDisposable.b(service.sendUsedVoucherCode(context, codeRequest)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a())
                .S(
                        response -> handleUseVoucherSuccess(holder, response),
                        error -> handleUseVoucherFailure(holder, error)
                ));
    }
}
