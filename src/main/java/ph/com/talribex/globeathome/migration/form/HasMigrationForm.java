/*
 * Declares the migration form screen's contract in three parts: view actions, presenter queries
 * and user events. The view methods each return a coroutine Job. The presenter sends the email as
 * an RxJava Disposable and exposes the account's contact details. The event handlers relay the
 * send-copy checkbox, the send action and the policy and terms links.
 */
package ph.com.talribex.globeathome.migration.form;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;

public interface HasMigrationForm {

    interface ViewMethod {

        Job showBackButton();

        Job displayEmail(String email);

        Job displayAlternateNumberSpiels(boolean mobileNumberAvailable);

        Job setAltNumberVisibility(boolean visibility);

        Job showRequestError();

        Job showNetworkError();

        Job showLoader();

        Job destroyLoader();

        Job hideLoader();

        Job gotoActivity(AppCompatActivity appCompatActivity, MigrationEmailRequest emailRequest, boolean hasError);

    }

    interface Presenter {
        Disposable sendEmail(MigrationEmailRequest emailRequest);

        String getAccountDetailsMobile();

        String getAccountDetailsEmail();

        AccountDetailsData getAccountDetailsData();

        boolean isMobileNumberAvailable();

    }

    interface Event {
        void onSendCopyCheckChanged(boolean sendCheck);

        void onSendEmail(String emailId, String alternativeEmail, String data);

        void onPolicyPrivacyClick();

        void onTermsAndConditionClick();

        Consumer<? super Object> onEventReceived();

        /**
         * Receives the validation results of the main and optional email fields together with the
         * send-copy state and the dialog the click came from.
         */
        void onSendClick(boolean isValidEmail, boolean isValidOptionalEmail,
                         boolean sendCheck, Dialog dialog);
    }
}
