package ph.com.talribex.globeathome.premiumsubscriptions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;
import ph.com.talribex.globeathome.http.model.VoucherResponse;

/**
 * Callbacks the presenter delivers on the main thread: one success and failure pair for the
 * voucher list, and another for a chosen voucher's codes, echoing its details back.
 */
public interface VoucherListView extends MvpView {

    void onGetVoucherListSuccess(VoucherResponse response);

    void onGetVoucherListFailed(Throwable throwable);

    void onGetVoucherCodesSuccess(VoucherCodesResponse voucherCodesResponse, String description, String keyword, String title, int promoId);

    void onGetVoucherCodesFailed(Throwable throwable);
}
