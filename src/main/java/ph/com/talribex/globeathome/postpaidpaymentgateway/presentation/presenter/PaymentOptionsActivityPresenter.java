/*
 * Exposes the action bar title as read-only LiveData backed by a private mutable copy; it stays
 * unset until updateActionBarTitle writes the fixed title.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class PaymentOptionsActivityPresenter {
    private final MutableLiveData<String> _actionBarTitle = new MutableLiveData<>();

    public final LiveData<String> getActionBarTitle() {
        return _actionBarTitle;
    }

    public final void updateActionBarTitle() {
        // setValue must be called on the main thread.
        _actionBarTitle.setValue("Pay Your Bill");
    }
}
