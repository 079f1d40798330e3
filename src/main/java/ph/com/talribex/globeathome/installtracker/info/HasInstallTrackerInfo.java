/*
 * Declares the info screen's contract. Event carries clicks, and the Presenter builds the step
 * list or refetches the work order. ViewMethod handles display, permission and navigation calls,
 * while the Adapter takes list items one at a time or a full refresh from new results. UI calls
 * return coroutine Jobs.
 */
package ph.com.talribex.globeathome.installtracker.info;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.installtracker.Results;

public interface HasInstallTrackerInfo {
    interface ViewMethod {

        Job hideLoader();

        Job showLoader();

        Job destroyLoader();

        Job gotoActivity(Class<?> clazz, Results results, String value, String type, boolean onCreate);

        Job showNetworkError();

        Job showRequestError();

        Job setupDisplay(Results results);

        Job showPermissionDialog();

        Job startActivity(Class<?> clazz);

        Job startRegisterActivity();

        int getQRButtonId();
    }

    interface Event {

        void onBackClick();

        void onViewDetailsClick(InstallTrackerInfo data);

        void onRegisterClick();

        void onQRClick();

        void onRefreshClick();
    }

    interface Presenter {
        Disposable sendRequest(String value, String type);

        Disposable loadList(Results results, String value, String type);

        /**
         * InstallTrackerInfoImpl builds the same steps as loadList plus step "6".
         */
        Disposable loadListOnHold(Results results, String value, String type);

        /**
         * Refetches through the tech tracker service, whereas sendRequest uses the account
         * service.
         */
        Disposable sendRepairRequest(Context context, String value, String type);
    }

    interface Adapter {
        Job addItem(InstallTrackerInfo data);
        Job refresh(ph.com.talribex.globeathome.http.model.installtracker.Results results, String value, String type);

    }
}
