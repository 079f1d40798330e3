/*
 * Presenter for the request summary screen that turns account, plan and schedule details into
 * outgoing requests, runs them through one of two use cases and reports each outcome to an
 * attached view. scheduleNow serializes plans and schedules to JSON strings for one request and
 * passes the raw objects in an email request. scheduleServiceability builds a migration request
 * and sends both successful responses and parseable HTTP error bodies through success. Both add
 * their subscriptions to a CompositeDisposable created in onAttachedView, so nothing is sent
 * before the view is attached. Detaching drops the view and clears pending subscriptions.
 */
package ph.com.talribex.globeathome.serviceability.presentation.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.SettingsPrefs
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData
import ph.com.talribex.globeathome.serviceability.domain.usecase.ScheduleServiceabilityUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.ScheduleToLUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.ToLHasPendingRequestException
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData
import ph.com.talribex.globeathome.serviceability.presentation.view.RequestSummaryView
import retrofit2.HttpException

class RequestSummaryPresenter(
    private val scheduleToLUseCase: ScheduleToLUseCase,
    private val scheduleServiceabilityUseCase: ScheduleServiceabilityUseCase
) : BBAppPresenter<RequestSummaryView> {
    companion object{
        /**
         * Builds each use case from the context and injects them by name.
         */
        fun create(context: Context): RequestSummaryPresenter{
            val serviceabilityUseCase = ScheduleServiceabilityUseCase.create(context)
            val toLUseCase = ScheduleToLUseCase.create(context)
            return RequestSummaryPresenter(scheduleToLUseCase = toLUseCase,scheduleServiceabilityUseCase = serviceabilityUseCase)
        }
    }
    /**
     * Nullable so detach can drop it; every callback calls it through ?., so results that arrive
     * after detach are ignored.
     */
    private var view: RequestSummaryView? = null
    /**
     * Stays null until onAttachedView; while it is null, the ?.add calls in both schedule methods
     * skip their argument, so the request is never built or subscribed.
     */
    private var compositeDisposable: CompositeDisposable? = null

    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String> get() = _actionBarTitle

    /**
     * Created on first use and shared by the JSON serialization in scheduleNow and the error body
     * parsing in scheduleServiceability.
     */
    private val gson: Gson by lazy { Gson() }

    override fun onAttachedView(view: RequestSummaryView) {
        this.view = view
        // Each attach replaces the container, so subscriptions from a previous attach are not
        // carried over.
        this.compositeDisposable = CompositeDisposable()
    }

    override fun onDettachedView() {
        this.view = null
        // clear disposes in-flight requests so their callbacks stop; the container itself is kept
        // until the next attach replaces it.
        this.compositeDisposable?.clear()
    }

    fun updateActionBarTitle(): Unit {
        // Uses setValue, which LiveData requires to be called on the main thread.
        _actionBarTitle.value = "Request Summary"
    }

    fun scheduleNow(toLAccountDetailsData: ToLAccountDetailsData, oldPlan: ToLPlanData, newPlan:ToLPlanData, scheduleList: List<ToLScheduleData>?, gemaPath: GemaPath, landmark: String,
        userEmailEnabled: Boolean
    ) {
        // Gson writes a null list as the string "null" rather than failing.
        val schedules = gson.toJson(scheduleList)
        val currentPlan = gson.toJson(oldPlan)
        val upgradePlan = gson.toJson(newPlan)
        // The four ids are read from preferences keyed by the current user id; the same reads are
        // repeated for the email request and in scheduleServiceability.
        val  accountMigrationRequest = ToLMailScheduleRequest(name = toLAccountDetailsData.name, accountNumber = toLAccountDetailsData.accountNumber, emailAddress = toLAccountDetailsData.emailAddress, mobileNumber = toLAccountDetailsData.mobileNumber,
            address = toLAccountDetailsData.newAddress, schedules = schedules, currentPlan = currentPlan, upgradePlan = upgradePlan, mpid = SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()), lpid = SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()), serviceID = SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()), guettaid = SettingsPrefs.getGUETTAID(
                LoginStatePrefs.getCurrentUserId()))

        // An empty landmark is sent as "-"; for example "" becomes "-", while "Near church" is
        // sent unchanged.
        val displayLandmark = if(landmark.isEmpty()) "-" else landmark
        val email = if(userEmailEnabled) toLAccountDetailsData.emailAddress else null

        // Unlike the mail schedule request, this one carries the plan and schedule objects
        // directly; a null schedule list becomes an empty list, and send_copy follows the user's
        // email toggle.
        val sendEmailRequest = SendEmailRequest(customerId = toLAccountDetailsData.accountNumber, servicebilityId = SettingsPrefs.getServiceID(
            LoginStatePrefs.getCurrentUserId()), address = toLAccountDetailsData.newAddress, email_address = toLAccountDetailsData.emailAddress, landmark = displayLandmark, lat = gemaPath.lat, long = gemaPath.lng, oldPlan = oldPlan, newPlan = newPlan, schedules = scheduleList ?: emptyList(), send_copy = userEmailEnabled)
        this.compositeDisposable?.add(
            this.scheduleToLUseCase.scheduleToL(
                toLAccountDetailsData.accountNumber, accountMigrationRequest, sendEmailRequest
            )
                .doOnSubscribe {
                    // Progress shows when the subscription starts and is hidden by doFinally after
                    // success, error or disposal.
                    this.view?.showProgressDialog()
                }
                .doFinally {
                    this.view?.hideProgressDialog()
                }
                // Observe on the UI Thread
                .observeOn(AndroidSchedulers.mainThread())
                // Subscribe
                .subscribe(
                    {
                        this.view?.showRequestSuccessPage()
                    },
                    {
                        when (it) {
                            is ToLHasPendingRequestException -> {
                                // The !! assertions require the exception's response to carry both
                                // results and pendingRequest.
                                this.view?.showPendingTransferRequestDialog(it.response.results!!.pendingRequest!!)
                            }
                            else -> {
                                // Any other failure, including network and HTTP errors, goes to
                                // the generic error dialog.
                                this.view?.showErrorDialog(it)
                            }
                        }
                    }
                )
        )

    }

    fun scheduleServiceability(toLAccountDetailsData: ToLAccountDetailsData, currentPlan: ToLPlanData, upgradePlan: ToLPlanData, toLScheduleList: List<ToLScheduleData>?) {
        // Uses the same account fields as scheduleNow, but keeps plans and schedules as objects
        // instead of JSON strings.
        val accountMigrationRequest = MigrationRequestData(customerIdentifier = toLAccountDetailsData.accountNumber,
                emailAddress = toLAccountDetailsData.emailAddress,
                name = toLAccountDetailsData.name,
                contactNumber = toLAccountDetailsData.mobileNumber,
                address = toLAccountDetailsData.newAddress,
                schedules = toLScheduleList ?: emptyList(),
                currentPlan = currentPlan,
                upgradePlan = upgradePlan, serviceID = SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()), mpid = SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()), lpid = SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()), guettaid = SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()))

        this.compositeDisposable?.add(
                this.scheduleServiceabilityUseCase.requestScheduleServiceability(
                        accountMigrationRequest.customerIdentifier,
                        accountMigrationRequest
                )
                        .doOnSubscribe {
                            this.view?.showProgressDialog()
                        }
                        .doFinally {
                            this.view?.hideProgressDialog()
                        }
                        // Observe on the UI Thread
                        .observeOn(AndroidSchedulers.mainThread())
                        // Subscribe
                        .subscribe(
                            {
                                success(it)
                            },
                            {
                                // An HTTP error body can still hold an UpgradePlanResponse; if it
                                // parses, it is handled as a normal result, so a pending status in
                                // an error body still reaches onPendingRequest.
                                if (it is HttpException) {
                                    try {
                                        val response:UpgradePlanResponse = gson.fromJson(it.response()!!.errorBody()!!.string(),
                                                UpgradePlanResponse::class.java)
                                       success(response)
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                        this.view?.onFailRequest(it)
                                    }
                                } else {
                                    this.view?.onFailRequest(it)
                                }
                            }
                        )
        )
    }

    /**
     * Checks in a fixed order: a pending status wins first, then a present reference number, and
     * anything else counts as failure.
     */
    private fun success(it:UpgradePlanResponse){
        if (it?.results != null && it.results!!.status != null &&
                it.results!!.status!!.toLowerCase(Locale.ROOT) == "pending") {
            this.view?.onPendingRequest()
        } else if (it?.results != null && it.results!!.referenceNumber != null) {
            // For example, a status of "approved" with a reference number reaches the success
            // page, but a "pending" status goes to the pending branch even when a reference number
            // is present.
            this.view?.onRequestSuccessPage(it.results!!)
        } else {
            // Neither condition matched, so the view gets a failure with no throwable attached.
            this.view?.onFailRequest(null)
        }
    }
}
