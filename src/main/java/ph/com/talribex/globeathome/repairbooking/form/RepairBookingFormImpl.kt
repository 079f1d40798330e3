/*
 * Presenter for the repair booking form: each method builds an RxJava chain that subscribes on the
 * io scheduler, delivers on the Android main thread, and turns the outcome into calls on the
 * injected view. Account details come from the local DAO, looked up by the logged-in user id. The
 * three send methods post to the tech-tracker or account API. Each method returns its Disposable,
 * so the caller decides when to cancel, and every send callback hides the loader before reacting.
 */
package ph.com.talribex.globeathome.repairbooking.form

import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.TechTrackerApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceRequest
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class RepairBookingFormImpl(private val viewMethod: HasRepairBookingForm.ViewMethod, private val context: Context) : HasRepairBookingForm.Presenter {

    override fun getAccountDetailsData() : AccountDetailsData {
        return AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
    }

    /**
     * Observable.just(true) is only a trigger, and the DAO lookup runs inside the success consumer
     * after observeOn, so it runs on the main thread. If the lookup throws, RxJava passes the
     * exception to the error consumer, which shows the generic request error.
     */
    override fun loadDetails(): Disposable {
        return Observable.just(true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val accountDetailsData = getAccountDetailsData()
                if (accountDetailsData != null) {
                    viewMethod.populateAccountDetails(accountDetailsData)
                } else {
                    viewMethod.clearAccountDetails()
                }

            }, Consumer{
                viewMethod.showRequestError()
            })
    }

    /**
     * Creates a work order and routes the user to the email response screen. Only the callbacks
     * touch the view, and both of them run on the main thread.
     */
    override fun sendEmail(data: WorkOrderRequest): Disposable {
        return TechTrackerApiService.createTechTrackerApiServiceInstance().createWorkOrder(context, data)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer{
                viewMethod.hideLoader()
                // The status match ignores case, so "SUCCESS" and "success" both count. The same
                // test picks the analytics label and is passed to the response screen as its
                // success flag.
                if (it.results.status.equals("success", true))
                    PostAnalyticsManager.logAnalytics("success_email_click", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_EMAIL, ActionEvent.BTN_CLICK, context)
                else
                    PostAnalyticsManager.logAnalytics("failed_email_click", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_EMAIL, ActionEvent.BTN_CLICK, context)

                viewMethod.gotoActivity(MigrationEmailResponseActivity(), data, it.results.status.equals("success", true))
            }, Consumer{
                // Every failure logs failed_email_click first, then shows exactly one message. An
                // error body whose message is "invalid date" in any case shows the date dialog;
                // otherwise a network error shows the network message; anything else falls through
                // to showRequestError.
                viewMethod.hideLoader()
                PostAnalyticsManager.logAnalytics("failed_email_click", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_EMAIL, ActionEvent.BTN_CLICK, context)
                val baseResponse = ResponseUtil.getBaseResponseFromThrowable(it)
                if (baseResponse != null) {
                    val message = baseResponse.error.message
                    if (message.toLowerCase() == "invalid date") {
                        viewMethod.showDateUnavailableDialog()
                        return@Consumer
                    } else if (ResponseUtil.isNetworkError(it)) {
                        viewMethod.showNetworkError()
                        return@Consumer
                    }
                } else if (ResponseUtil.isNetworkError(it)) {
                    viewMethod.showNetworkError()
                    return@Consumer
                }

                viewMethod.showRequestError()
            })
    }

    /**
     * Sends the same work order call as sendEmail, but without analytics or a status check. Any
     * emitted response counts as success and shows the success dialog.
     */
    override fun sendFeedbackOnly(data: WorkOrderRequest): Disposable {
        return     TechTrackerApiService.createTechTrackerApiServiceInstance().createWorkOrder(context, data)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer{
                viewMethod.hideLoader()
                viewMethod.showSuccessDialog()
            }, Consumer{
                viewMethod.hideLoader()

                if (ResponseUtil.isNetworkError(it)) {
                    viewMethod.showNetworkError()
                } else {
                    viewMethod.showErrorDialog()
                }
            })
    }

    /**
     * On failure, network errors show the network message; any other error opens the failure
     * screen rather than a dialog.
     */
    override fun sendMigrationRenaissance(data: MigrationRenaissanceRequest) : Disposable {
        return AccountApiService.createAccountApiServiceInstance().sendMigrationRenaissance(context, data)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer{
                viewMethod.hideLoader()
                viewMethod.showRenaissanceSuccessActivity()
            }, Consumer{
                viewMethod.hideLoader()

                if (ResponseUtil.isNetworkError(it)) {
                    viewMethod.showNetworkError()
                } else {
                    viewMethod.showRenaissanceFailActivity()
                }
            })
    }

}
