/*
 * Defines the date selection screen's three roles. View methods render picker state, the loader,
 * errors and navigation, each returning a Job. Events carry user actions such as next, sending
 * email and the policy links. The presenter sends a WorkOrderRequest and supplies account contact
 * details. Only signatures are declared, so call order is left to the implementers.
 */
package ph.com.talribex.globeathome.repairbooking.dateselection;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest;
import ph.com.talribex.globeathome.migration.DateTimePickerView;

public interface HasRepairDateSelection {
    interface ViewMethod {
        Job setState(DateTimePickerView.SelectedData selectedData, DateTimePickerView.SelectedData selectedData2, DateTimePickerView.SelectedData selectedData3);

        Job setDefaultState();

        Job setSpielBasedOnOrigin(String str);

        Job showLoader();

        Job hideLoader();

        Job destroyLoader();

        Job showNetworkError();

        Job showRequestError();

        Job gotoFragment(Fragment fragment);

        Job gotoActivity(AppCompatActivity activity, WorkOrderRequest workOrderRequest, boolean z);
    }

    interface Event {
        void onNextClick(Dialog dialog, DateTimePickerView.SelectedDataList selectedDataList, String str);

        void onPolicyPrivacyClick();

        void onSendEmail();

        void onTermsAndConditionClick();
    }

    interface Presenter {
        /**
         * Returning the Disposable lets the caller cancel the pending send, for instance when the
         * screen is torn down.
         */
        Disposable sendEmail(WorkOrderRequest workOrderRequest);

        AccountDetailsData getAccountDetailsData();

        String getAccountDetailsMobile();

        String getAccountDetailsEmail();

        boolean isMobileNumberAvailable();
    }
}
