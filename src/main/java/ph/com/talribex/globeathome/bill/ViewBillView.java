/*
 * Callbacks the presenter uses to hand back a downloaded bill body or its error.
 */
package ph.com.talribex.globeathome.bill;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import okhttp3.ResponseBody;

public interface ViewBillView extends MvpView {
    void onSuccessDownloadBill(ResponseBody body);

    void onFailedDownloadBill(Throwable e);

}
