/*
 * Callbacks through which the presenter hands back voucher list, claim and use results on the main
 * thread: one success and one failure method per request type, with claim and use echoing the
 * holder that made the request.
 */
package ph.com.talribex.globeathome.vouchers;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

public interface VoucherCodeView extends MvpView {

    void onClaimVoucherFail(Throwable throwable, VoucherCodeDataHolder holder);

    void onClaimVoucherSuccess(CodeRequestResponse response, VoucherCodeDataHolder holder);

    /**
     * Also called with cached data when the network fetch fails but a valid cached copy exists.
     */
    void onGetVoucherSuccess(VoucherResponse voucherResponse);

    void onGetVoucherFailed(Throwable error);

    void onUseVoucherFail(Throwable throwable, VoucherCodeHolder holder);

    void onUseVoucherSuccess(CodeRequestResponse response, VoucherCodeHolder holder);
}
