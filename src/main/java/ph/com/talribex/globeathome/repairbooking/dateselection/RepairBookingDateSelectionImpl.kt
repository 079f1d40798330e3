/*
 * Presenter that loads the current user's account details once, at construction, and answers the
 * view's contact queries from them. Where the stored email or mobile is the literal "NONE" in any
 * letter case, it uses the nominated value instead. sendEmail submits a work-order request on the
 * IO scheduler and handles the result on the main thread. In both outcomes it hides the loader
 * first, then either opens the migration response screen with a success flag or shows a network or
 * request error. The caller receives the Disposable.
 */
package ph.com.talribex.globeathome.repairbooking.dateselection

import android.content.Context
import android.util.Log
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.TechTrackerApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class RepairBookingDateSelectionImpl(
    private val viewMethod: HasRepairDateSelection.ViewMethod,
    private val context: Context
) : HasRepairDateSelection.Presenter {

    /**
     * Fetched once when the presenter is built, so account changes made afterwards are not
     * reflected.
     */
    val accountDetails =
        AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())

    override fun getAccountDetailsData(): AccountDetailsData = accountDetails

    override fun getAccountDetailsEmail(): String {
        return if (accountDetails.emailAddress.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.emailNomination.value
        } else
            accountDetails.emailAddress
    }

    override fun getAccountDetailsMobile(): String {
        return if (accountDetails.mobileNumber.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.mobileNomination.value
        } else
            accountDetails.mobileNumber
    }

    override fun isMobileNumberAvailable(): Boolean {
        val mobileNumber = if (accountDetails.mobileNumber.toUpperCase(Locale.getDefault()) == "NONE") {
            accountDetails.nominations.mobileNomination.value
        } else
            accountDetails.mobileNumber
        // Returns false only when the chosen value is itself "NONE", for example when both the
        // primary and the nominated mobile are "NONE".
        return mobileNumber.toUpperCase(Locale.getDefault()) != "NONE"
    }

    override fun sendEmail(data: WorkOrderRequest): Disposable {
        return TechTrackerApiService.createTechTrackerApiServiceInstance()
            .createWorkOrder(context, data)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewMethod.hideLoader()
                // The flag is true for "success" in any case, such as "SUCCESS"; any other status
                // still navigates, but with false.
                viewMethod.gotoActivity(MigrationEmailResponseActivity(), data, it.results.status.equals("success", true))
            },
                {
                    viewMethod.hideLoader()
                    Log.e("BBAPP", it.message ?: "")
                    // ResponseUtil separates connectivity failures from other errors, so the view
                    // can show different messages.
                    if (ResponseUtil.isNetworkError(it)) {
                        viewMethod.showNetworkError()
                    } else {
                        viewMethod.showRequestError()
                    }
                }
            )
    }
}
