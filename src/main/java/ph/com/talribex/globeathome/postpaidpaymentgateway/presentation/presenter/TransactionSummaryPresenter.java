/*
 * Exposes the action bar title as read-only LiveData; observers see no value until
 * updateActionBarTitle writes the fixed summary title.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class TransactionSummaryPresenter {
    private final MutableLiveData<String> _actionBarTitle = new MutableLiveData<>();

    public final LiveData<String> getActionBarTitle() {
        return _actionBarTitle;
    }

    public final void updateActionBarTitle() {
        // Like any LiveData.setValue call, this must run on the main thread.
        _actionBarTitle.setValue("Transaction Summary");
    }
}
