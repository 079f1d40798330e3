/*
 * Contracts for the tracker status screen. Event carries user taps, and ViewMethod carries screen
 * updates, each returning a coroutine Job. Presenter's sendRequest returns an RxJava Disposable
 * that the caller keeps so the work order request can be disposed later.
 */
package ph.com.talribex.globeathome.installtracker.status;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.installtracker.Results;

public interface HasInstallTrackerStatus {

    interface Event {
        void onBackClick();
        void onCallHotlineClick();
        void onQRClick();
        void onRefreshClick();
        void onRegisterClick();
    }

    interface ViewMethod {
        Job showNetworkError();
        Job showRequestError();
        Job setupDisplay(Results results);
        Job showLoader();
        Job hideLoader();
        Job startActivity(Class<?> destinationClass);
        Job startRegisterActivity();
        Job destroyLoader();
        Job showPermissionDialog();
        int getQRButtonId();
    }

    interface Presenter {
        Disposable sendRequest(String value, String type);
    }

}
