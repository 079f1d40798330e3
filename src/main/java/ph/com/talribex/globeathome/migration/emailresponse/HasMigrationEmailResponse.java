/*
 * Contracts for the migration result screen: the view methods return coroutine Jobs and also carry
 * the success flag, the presenter's network and analytics calls return RxJava Disposables that the
 * activity keeps in its subscription, and Event reports the single submit click.
 */
package ph.com.talribex.globeathome.migration.emailresponse;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;

import kotlinx.coroutines.Job;

public interface HasMigrationEmailResponse {

    interface ViewMethod {
        Job showLoader();

        Job hideLoader();

        Job setContent(boolean isSuccess, String activityClass);

        Job gotoActivity(AppCompatActivity destinationActivity);

        Job showRequestError();

        Job showNetworkError();

        boolean isSuccessful();

        void setSuccessful(boolean isSuccessful);
    }

    interface Presenter {
        Disposable sendEmail(MigrationEmailRequest request, String activityClass);

        Disposable postStateForAnalytics(String activityClass);

        Disposable postStateForAnalytics(String activityClass, String migrationData);
    }

    interface Event {
        void onSubmitClick();
    }
}
