/*
 * Declares the install tracker form's contract. The screen raises Event clicks, the activity asks
 * the Presenter for a work order, and the Presenter drives the screen only through ViewMethod,
 * whose UI calls return coroutine Jobs.
 */
package ph.com.talribex.globeathome.installtracker.form;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.installtracker.Results;

public interface HasInstallTracker {
    interface ViewMethod {

        Job hideLoader();

        Job showLoader();

        Job destroyLoader();

        Job setupTextWatcher();

        Job gotoActivity(AppCompatActivity activity, Results results, String value, String type);

        Job showErrorMessage(ph.com.talribex.globeathome.http.model.Error result);

        Job showErrorMessage(ph.com.talribex.globeathome.http.model.installtracker.Error result);

        Job showNetworkError();

        Job showRequestError();

        int getSendButtonID();

    }

    interface Event {

        void onBackClick();

        void onSendClick(String value, String type);

    }

    interface Presenter {
        /**
         * InstallTrackerActivity adds the returned Disposable to its subscription, so the
         * request's lifetime is tied to that container.
         */
        Disposable sendRequest(String value, String type);
    }
}
