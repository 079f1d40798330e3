/*
 * Defines the contract between the three roles of the repair booking form. ViewMethod holds the
 * screen actions, most of which return a coroutine Job. Event holds the user-input callbacks that
 * the form fragment implements. Presenter loads account details and submits requests, returning
 * RxJava Disposables for the caller to collect. The fragment builds the presenter with the view,
 * so a user event goes to a presenter call, and the presenter can then drive the screen through
 * ViewMethod.
 */
package ph.com.talribex.globeathome.repairbooking.form

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Job
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceRequest
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.login.util.Field

interface HasRepairBookingForm {

    interface ViewMethod {

        fun clearAccountDetails(): Job

        fun populateAccountDetails(accountDetailsData: AccountDetailsData): Job

        fun showErrorDialog()

        fun showSuccessDialog()

        fun showDateUnavailableDialog()

        fun gotoAccountPinVerificationActivity(mobile: String): Job

        /**
         * The requestCode tells the caller which flow a result comes back from. The fragment uses
         * 1001 and 1002 to add an email or mobile with no prefill. It uses 1003, 1005 and 1006
         * with the current email or mobile passed in.
         */
        fun goToSupplyMissingDetailsActivity(isForResult: Boolean, field: Field,
                                             requestCode: Int, email: String? = null,
                                             mobile: String? = null): Job

        fun gotoActivity(activity: AppCompatActivity)

        /**
         * isFeedback marks whether the request was sent as feedback only rather than as a full
         * email.
         */
        fun gotoActivity(activity: AppCompatActivity, request: WorkOrderRequest,
                         isFeedback: Boolean): Job

        fun showBackButton(): Job

        fun gotoFragment(fragment: Fragment): Job

        fun destroyLoader(): Job

        fun showLoader(): Job

        fun hideLoader(): Job

        fun showNetworkError(): Job

        fun showRequestError(): Job

        fun showRenaissanceSuccessActivity()

        fun showRenaissanceFailActivity()
    }

    interface Event {

        /**
         * The returned Consumer accepts any object, so each implementation must filter the event
         * types it handles.
         */
        fun onEventReceived(): Consumer<in Any>

        fun onSendCopyCheckChanged(checked: Boolean)

        /**
         * The dialog is passed in so the implementation can decide whether to show it or skip it.
         */
        fun onSendClick(sendContinuingBookingDialog: Dialog)

        fun onAddEmail()

        fun onAddMobile()

        fun onEditEmail()

        fun onEditMobile()

        fun onVerifyEmail()

        fun onVerifyMobile()

        fun onTermsAndConditionClick()

        fun onPolicyPrivacyClick()

        fun onRedirectToDateSelection()

        fun onSendEmail()

        fun onErrorEmailPositiveClick()

        fun onErrorEmailNegativeClick()
    }

    interface Presenter {

        fun getAccountDetailsData(): AccountDetailsData

        /**
         * The fragment calls this on every resume and adds the result to its subscription.
         */
        fun loadDetails(): Disposable

        fun sendEmail(request: WorkOrderRequest): Disposable

        fun sendMigrationRenaissance(request: MigrationRenaissanceRequest): Disposable

        /**
         * Used for the KQI origin and for retrying after an email error, with the same request as
         * sendEmail.
         */
        fun sendFeedbackOnly(request: WorkOrderRequest): Disposable
    }
}
