/*
 * Presenter for the migration form. It reads the current user's account details once, when it is
 * built, and answers the email and mobile queries from that snapshot, using the nominated value
 * whenever the stored value reads "NONE". sendEmail makes the API call on the IO scheduler and
 * delivers the result on the Android main thread. Both the success and the error path hide the
 * loader before routing to the view.
 */
package ph.com.talribex.globeathome.migration.form

import android.content.Context
import android.util.Log

import java.util.Locale

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class MigrationFormImpl (
    private val viewMethod: HasMigrationForm.ViewMethod,
    private val context: Context
) : HasMigrationForm.Presenter {
    /**
     * Fetched a single time at construction, so every getter sees this snapshot and never sees
     * later changes to the stored details.
     */
    val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(
        LoginStatePrefs.getCurrentUserId())

    override fun getAccountDetailsData(): AccountDetailsData {
        return accountDetails
    }

    // Falls back to the nominated value when the account holds "NONE"
    override fun getAccountDetailsEmail(): String {
        // The match ignores case under the default locale, so "none" or "None" also switches to
        // the nomination.
        return if (accountDetails.emailAddress.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.emailNomination.value
        } else {
            accountDetails.emailAddress
        }
    }

    override fun getAccountDetailsMobile(): String {
        return if (accountDetails.mobileNumber.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.mobileNomination.value
        } else {
            accountDetails.mobileNumber
        }
    }

    override fun isMobileNumberAvailable(): Boolean {
        // Uses the same fallback as getAccountDetailsMobile and then tests the chosen value; for
        // example, mobileNumber "NONE" with a nomination of "none" gives false.
        val mobileAvailabilityString = (if (accountDetails.mobileNumber.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.mobileNomination.value
        } else {
            accountDetails.mobileNumber
        }).toUpperCase(Locale.getDefault())
        return mobileAvailabilityString != "NONE"
    }

    /**
     * The caller keeps the returned Disposable; disposing it drops both callbacks.
     */
    override fun sendEmail(data: MigrationEmailRequest): Disposable {
        return AccountApiService.createAccountApiServiceInstance()
            .sendEmail(context, data)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<MigrationEmailResponse> {
                    viewMethod.hideLoader()
                    // Navigation happens for any response, and the flag is true only when the
                    // status equals "success" ignoring case.
                    viewMethod.gotoActivity(
                        MigrationEmailResponseActivity(),
                        data,
                        it.results.status.equals("success", true)
                    )
                },
                Consumer<Throwable> {
                    viewMethod.hideLoader()
                    Log.e("BBAPP", it.message ?: it.toString())
                    // Network failures and all other errors lead to different messages on the
                    // view.
                    if (ResponseUtil.isNetworkError(it))
                        viewMethod.showNetworkError()
                    else
                        viewMethod.showRequestError()
                }
            )
    }
}
