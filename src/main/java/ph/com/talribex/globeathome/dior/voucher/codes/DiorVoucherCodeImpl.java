/*
 * Sends a single mark-as-used request for one voucher code and reacts to the outcome. markAsUsed
 * builds the request from the logged-in user id, the code and the promo id. It runs the call on
 * the io scheduler and delivers results on the main thread. Both handlers hide the progress dialog
 * first. A "SUCCESS" status rebinds the tapped row through the adapter; any other status, or a
 * thrown error, goes to the view method's error dialog.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesData;
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesReponse;
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesRequest;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class DiorVoucherCodeImpl extends AbstractDIImpl<IDiorVoucherCode.ViewMethod>
        implements IDiorVoucherCode.Presenter {

    private final IDiorVoucherCode.Adapter adapter;

    public DiorVoucherCodeImpl(IDiorVoucherCode.ViewMethod viewMethod, IDiorVoucherCode.Adapter adapter) {
        super(viewMethod);
        this.adapter = adapter;
    }

    private void handleUsedResponse(ProgressDialogHelper progressDialogHelper, int position, UsedVoucherCodesReponse response) throws Exception {
        progressDialogHelper.hide();
        // The status is compared case-insensitively. The row refresh shows the used state because
        // the view holder set the code's used flag before the request was sent.
        if (response.getReponseData().getStatus().equalsIgnoreCase("SUCCESS")) {
            adapter.refreshItemAt(position);
        } else {
            // A non-success status is wrapped in a RuntimeException so it takes the same error
            // dialog path as a failed call.
            getViewMethod().showErrorDialog(new RuntimeException("SERVER ERROR"));
        }
    }

    private void handleUsedError(ProgressDialogHelper progressDialogHelper, Throwable e) throws Exception {
        progressDialogHelper.hide();
        getViewMethod().showErrorDialog(e);
    }

    @Override
    public Disposable markAsUsed(int position, Context context, VoucherCode selectedData, ProgressDialogHelper progressDialogHelper, String promoID) {
        UsedVoucherCodesRequest usedVoucherCodesRequest = new UsedVoucherCodesRequest();
        usedVoucherCodesRequest.setCustomerID(LoginStatePrefs.getCurrentUserId());
        List<UsedVoucherCodesData> usedVoucherCodesDataList = new ArrayList<>();

        UsedVoucherCodesData usedVoucherCodesData = new UsedVoucherCodesData();
        usedVoucherCodesData.setCode(selectedData.getCode());
        // Integer.parseInt throws NumberFormatException for a null or non-numeric promo id, before
        // any request is made.
        usedVoucherCodesData.setPromoVoucherID(Integer.parseInt(promoID));
        // The body carries a list, but only this one code is ever added to it.
        usedVoucherCodesDataList.add(usedVoucherCodesData);

        usedVoucherCodesRequest.setUsedVoucherCodesDataList(usedVoucherCodesDataList);


        return AccountApiService.createAccountApiServiceInstance()
                .sendUsedVoucherCodes(context, usedVoucherCodesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleUsedResponse(progressDialogHelper, position, response),
                        throwable -> handleUsedError(progressDialogHelper, throwable));
    }
}
