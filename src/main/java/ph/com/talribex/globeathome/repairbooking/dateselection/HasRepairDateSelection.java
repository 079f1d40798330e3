package ph.com.talribex.globeathome.repairbooking.dateselection;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import f.b.k.d_2;

import k.a.o.b;

import n.a.m1;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest;
import ph.com.talribex.globeathome.migration.DateTimePickerView;

/**
 * Contract for the date selection screen. The view draws state, Event receives user actions, and
 * Presenter supplies account contact data and sends the work order.
 */
public interface HasRepairDateSelection {
    interface ViewMethod {
        /**
         * Takes three picked date-time entries at once.
         */
        m1 setState(DateTimePickerView.SelectedData selectedData, DateTimePickerView.SelectedData selectedData2, DateTimePickerView.SelectedData selectedData3);

        m1 setDefaultState();

        m1 setSpielBasedOnOrigin(String str);

        m1 showLoader();

        m1 hideLoader();

        m1 destroyLoader();

        m1 showNetworkError();

        m1 showRequestError();

        m1 gotoFragment(Fragment fragment);

        m1 gotoActivity(d_2 activity, WorkOrderRequest workOrderRequest, boolean z);
    }

    interface Event {
        void onNextClick(Dialog dialog, DateTimePickerView.SelectedDataList selectedDataList, String str);

        void onPolicyPrivacyClick();

        void onSendEmail();

        void onTermsAndConditionClick();
    }

    interface Presenter {
        b sendEmail(WorkOrderRequest workOrderRequest);

        AccountDetailsData getAccountDetailsData();

        String getAccountDetailsMobile();

        String getAccountDetailsEmail();

        boolean isMobileNumberAvailable();
    }
}
