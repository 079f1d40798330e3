/*
 * Contracts for the voucher code screen: ViewMethod is implemented by
 * DiorVoucherCodeComponentImpl, Event by DiorVoucherCodeActivity, Presenter by DiorVoucherCodeImpl
 * and Adapter by DiorVoucherCodeAdapter. This lets the presenter refresh rows and show errors
 * without knowing the concrete classes.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.VoucherCode;

public interface IDiorVoucherCode {

    interface ViewMethod {

        void setHeaderContent(String title, String description);

        void showCopyToClipboard(VoucherCode voucherCode);

        void showErrorDialog(Throwable error);
    }

    interface Event {
        void onClickBack();

        void onClickCopyCode(VoucherCode voucherCode);

        void onMarkAsUsed(int position, VoucherCode selectedData);

        void onLearnMoreClick();
    }

    interface Presenter {
        /**
         * Returns the request's Disposable so the caller can hold it in its subscription
         * container.
         */
        Disposable markAsUsed(int position, Context context, VoucherCode selectedData, ProgressDialogHelper progressDialogHelper, String promoID);
    }

    interface Adapter {

        void refreshItemAt(int position);
    }
}
