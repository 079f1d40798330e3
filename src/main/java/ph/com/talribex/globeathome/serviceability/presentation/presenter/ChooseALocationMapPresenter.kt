/*
 * Presenter for the location-pinning screen: it holds a nullable view, asks the plans use cases
 * for available plans by map coordinates or by building and floor, and turns the answer into a
 * ChooseAvailablePlanData for the view or a no-plans page. Each plan lookup first clears the
 * stored service ID, then stores the service ID and plan IDs only when a plan page is shown.
 * Failures go through verifyError, which reads HTTP error bodies to choose between the no-plans
 * page and an error dialog. The fromBTS flag set by the screen decides which error type a no-plans
 * result carries. It also runs a feature-maintenance check and a pending transfer-request lookup.
 * onAttachedView must run before these calls, because every view callback is skipped while the
 * view is null.
 */
package ph.com.talribex.globeathome.serviceability.presentation.presenter

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.io
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.Error
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.SettingsPrefs
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResults
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetPlansBuildingUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetPlansHouseUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetTransactionRequestUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.NoPendingTransferRequestException
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseALocationMapView
import ph.com.talribex.globeathome.utils.ValidationUtils
import retrofit2.HttpException

/**
 * The account number is fixed at construction, so every plan request made by this instance uses
 * the account that was current when it was built.
 */
class ChooseALocationMapPresenter(private val context: Context,
                                  private val accountNumber: String,
                                  private val getPlansBuildingUseCase: GetPlansBuildingUseCase,
                                  private val getPlansHouseUseCase: GetPlansHouseUseCase,
                                  private val getTransactionRequestUseCase: GetTransactionRequestUseCase) : BBAppPresenter<ChooseALocationMapView> {

    /**
     * Mutable backing field, exposed read-only through actionBarTitle; only updateActionBarTitle
     * writes it.
     */
    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    /**
     * Set on attach and cleared on detach; the `view?.` calls drop any result that arrives after
     * detaching.
     */
    private var view: ChooseALocationMapView? = null
    /**
     * Read only by checkAvailablePlans, where true overrides the plan-based choice of error type;
     * setFromBTS and fromBTS(Boolean) both write it.
     */
    private var fromBTS = false

    companion object {
        /**
         * Builds the use cases from the context and takes the display account number of the
         * currently logged-in user.
         */
        fun create(context: Context): ChooseALocationMapPresenter {
            val details = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId())
            val getPlansBuildingUseCase = GetPlansBuildingUseCase.create(context)
            val getPlansHouseUseCase = GetPlansHouseUseCase.create(context)
            val getTransactionRequestUseCase = GetTransactionRequestUseCase.create(context)
            return ChooseALocationMapPresenter(context,
                    details.displayAccountNumber,
                    getPlansBuildingUseCase,
                    getPlansHouseUseCase,
                    getTransactionRequestUseCase)
        }
    }

    override fun onAttachedView(view: ChooseALocationMapView) {
        this.view = view
    }

    override fun onDettachedView() {
        this.view = null
    }

    fun getFromBTS(): Boolean {
        return fromBTS
    }

    fun setFromBTS(fromBTS: Boolean) {
        this.fromBTS = fromBTS
    }

    fun fromBTS(fromBTS: Boolean) {
        this.fromBTS = fromBTS
    }

    fun updateActionBarTitle(module: String) {
        // Matching is on enum names, so "MIGRATION" gives "Pin your location", while any other
        // string, including an empty one, gives "Your Information".
        val title = when (module) {
            ServiceModule.TOL.name,
            ServiceModule.UPGRADE_PLAN.name,
            ServiceModule.MIGRATION.name,
            ServiceModule.MIGRATION_RENAISSANCE.name -> "Pin your location"
            else -> "Your Information"
        }
        // Setting LiveData.value must happen on the main thread, so this method must be called
        // from there.
        _actionBarTitle.value = title
    }

    fun checkMaintenanceCall(compositeDisposable: CompositeDisposable, code: String) {
        // The subscription is added to the caller's CompositeDisposable, so the caller decides
        // when it is cancelled; the same code is passed to both view callbacks so the view knows
        // which feature was checked.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .checkFeatureMaintenance(context, code)
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnSubscribe({ data: Disposable? -> this.view?.showProgressBar() })
                .doFinally({ this.view?.hideProgressBar() })
                .subscribe({ (data) ->
                    this.view?.onSuccessMaintenanceCheck(data, code)
                }, { throwable ->
                    this.view?.onFailMaintenanceCheck(code)
                }))
    }

    @SuppressLint("CheckResult")
    fun getPlansHouse(latitude: Double, longitude: Double, module: String) {
        // The plans service expects its own module codes
        val requestModule = when (module) {
            // Any module without a case, such as "MIGRATION_RENAISSANCE", is sent to the service
            // as "TOL".
            ServiceModule.UPGRADE_PLAN.name -> "UPSC"
            ServiceModule.MIGRATION.name -> "MIGRATIONS"
            ServiceModule.TOL.name -> "TOL"
            else -> "TOL"
        }
        getPlansHouseUseCase.getPlans(
                accountNumber,
                PlansHouseRequest(latitude = latitude,
                        longitude = longitude,
                        module = requestModule))
                .observeOn(mainThread())
                .doOnSubscribe { view?.showProgressBar() }
                .doFinally { view?.hideProgressBar() }
                .subscribe({
                    // The caller's module is passed on, not requestModule, so the TOL check in
                    // validateResponseResults compares against ServiceModule names.
                    validateResponseResults(module, it.metaData.date, it.results)
                }, {
                    verifyError(it)
                })
    }

    @SuppressLint("CheckResult")
    fun getPlansBuilding(buildingName: String, floorNumber: String, module: String) {
        // The plans service expects its own module codes
        val requestModule = when (module) {
            ServiceModule.UPGRADE_PLAN.name -> "UPSC"
            ServiceModule.MIGRATION.name -> "MIGRATIONS"
            ServiceModule.TOL.name -> "TOL"
            else -> "TOL"
        }
        getPlansBuildingUseCase.getPlans(
                accountNumber,
                PlansBuildingRequest(buildingName = buildingName,
                        floorNumber = floorNumber,
                        module = requestModule))
                .observeOn(mainThread())
                .doOnSubscribe { view?.showProgressBar() }
                .doFinally { view?.hideProgressBar() }
                .subscribe({
                    // Shares the same result handling as the house lookup.
                    validateResponseResults(module, it.metaData.date, it.results)
                }, {
                    verifyError(it)
                })
    }

    @SuppressLint("CheckResult")
    fun getTransferRequest() {
        // A response with non-null results opens the transfer dialog; a null response or null
        // results falls back to the TOL flow.
        getTransactionRequestUseCase.getTransactionRequest(LoginStatePrefs.getCurrentUserId())
                .observeOn(mainThread())
                .doOnSubscribe({ data: Disposable -> this.view?.showProgressBar() })
                .doFinally({ this.view?.hideProgressBar() })
                .subscribe({ toLGetTransferRequestResponse: ToLGetTransferRequestResponse? ->
                    if (toLGetTransferRequestResponse?.results != null) {
                        view?.showTransferRequestDialog(toLGetTransferRequestResponse.results)
                    } else {
                        view?.showTOL()
                    }
                }, { throwable ->
                    if (throwable is NoPendingTransferRequestException) {
                        view?.showTOL()
                        // Ends the error lambda so the error dialog below is not shown for this
                        // case.
                        return@subscribe
                    }
                    this.view?.showErrorDialog(throwable)
                })
    }

    fun getAccountDetailsData(): AccountDetailsData {
        // A synchronous DAO read for the current user, run on whichever thread calls this.
        return AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
    }

    private fun verifyError(throwable: Throwable) {

        // HTTP errors are checked first: their body decides the outcome, and a body that cannot be
        // parsed, or that has no error field, throws inside the try and ends in the error dialog.
        if (throwable is HttpException) {
            val response = throwable.response()
            // string() consumes the OkHttp error body, so it is read only once here.
            val responseBody = response!!.errorBody()!!
            // Read the error body to choose between the no-plans page and an error dialog
            try {
                val availablePlansResponse = Gson().fromJson(responseBody.string(), AvailablePlansResponse::class.java)
                val error = availablePlansResponse.error
                validateErrorResponse(throwable, error!!)

            } catch (e: Exception) {
                view?.showErrorDialog(throwable)
            }
            return
        }

        // These two exceptions open the plain no-plans page with no error type; any other
        // throwable gets the error dialog.
        if (throwable is NoOtherAvailablePlansResultsException ||
                throwable is NoPricePlansResultsException) {
            view?.showNoAvailablePlansPage()
            return
        }

        view?.showErrorDialog(throwable)
    }

    private fun validateErrorResponse(throwable: Throwable, error: Error) {
        // Only this exact message opens the no-plans page; a null message throws, and that is
        // caught by verifyError's try, which shows the error dialog.
        when (error.message!!) {
            "Cannot read property 'price' of null" -> view!!.showNoAvailablePlansPage()
            else -> view!!.showErrorDialog(throwable)
        }
    }

    private fun validateResponseResults(module: String, currentDate: String, results: AvailablePlansResults?) {
        // The stored service ID is reset before any branch, so an earlier lookup's ID never
        // survives. MPID, LPID and GUETTAID are stored as empty when the current plan lacks them.
        SettingsPrefs.saveServiceID(LoginStatePrefs.getCurrentUserId(), "")
        // A null results object opens the no-plans page with no error type, so checkAvailablePlans
        // is skipped.
        if (results != null) {
            when(module) {
                ServiceModule.TOL.name -> showAvailablePlansPageTOL(currentDate, results)
                else -> showAvailablePlansPage(currentDate, results)
            }
        } else {
            view?.showNoAvailablePlansPage()
        }
    }

    private fun showAvailablePlansPageTOL(currentDate: String, results: AvailablePlansResults) {

        // This reduces to "current plan unavailable and no other plans". For example, unavailable
        // with an empty list goes to checkAvailablePlans, unavailable with two other plans
        // proceeds, and an available current plan always proceeds.
        if (!results.isCurrentPlanAvailable &&
                (results.isCurrentPlanAvailable || results.otherAvailablePlans.isEmpty())) {
            checkAvailablePlans(results)
        } else {
            proceedAvailablePlans(currentDate, results)
        }
    }

    private fun showAvailablePlansPage(currentDate: String, results: AvailablePlansResults) {

        // For modules other than TOL, only the other-plans list matters: any entry proceeds,
        // whatever the current plan's availability.
        if (!results.otherAvailablePlans.isEmpty()) {
            proceedAvailablePlans(currentDate, results)
        } else {
            checkAvailablePlans(results)
        }
    }

    private fun proceedAvailablePlans(currentDate: String, results: AvailablePlansResults) {

        // The service ID is saved only when non-empty; it was reset just before. Each plan ID is
        // saved on every lookup, as empty when the current plan lacks it.
        if (!ValidationUtils.isEmpty(results.sid)) {
            SettingsPrefs.saveServiceID(LoginStatePrefs.getCurrentUserId(), results.sid)
        }

        val currentPlan = results.currentPlan
        // Plan IDs come from the current plan, not from any of the other plans offered.
        SettingsPrefs.savePlanIds(LoginStatePrefs.getCurrentUserId(), currentPlan.mpid, currentPlan.lpid, currentPlan.guettaid)

        // Credit limit is passed separately from the results it is read from.
        view?.showAvailablePlansPage(mapToPresentation(results, results.creditLimit, currentDate))
    }

    private fun checkAvailablePlans(results: AvailablePlansResults) {

        val serviceErrorType = when {
            // Example: with fromBTS false, a dataAllocation of "Unli" becomes "UNLI" and gives
            // ADD_ON_DEVICE, while "50GB" gives GET_MORE_DATA.
            fromBTS -> ServiceErrorType.BTS_CHECK
            else -> if (results.currentPlan.dataAllocation.toUpperCase(Locale.getDefault()).contains("UNLI")) ServiceErrorType.ADD_ON_DEVICE else ServiceErrorType.GET_MORE_DATA
        }

        view?.showNoAvailablePlansPage(serviceErrorType)
    }

    /**
     * Copies the current-plan fields into the presentation model; a null title, name, speed or
     * price description becomes "".
     */
    private fun mapToPresentation(results: AvailablePlansResults, creditLimit: String?, dateInvoked: String): ChooseAvailablePlanData {

        val isSchedule = results.isSchedule
        val currentPlanTitle = results.currentPlan.title ?: ""
        val currentPlanName = results.currentPlan.name ?: ""
        // For example, speed "100", uom "Mbps" and allocation "Unli" give "Up to 100Mbps, Unli
        // Monthly Internet allowance", with no space between speed and unit.
        val currentPlanPriceDescription = "Up to ${results.currentPlan.speed}${results.currentPlan.uom}, ${results.currentPlan.dataAllocation} Monthly Internet allowance"
        // The valid-date field is filled from the plan's price description.
        val currentPlanValidDate = results.currentPlan.priceDescription ?: ""
        val message = results.message
        val currentPlanAvailable = results.isCurrentPlanAvailable
        val currentPlanSpeedDescription = results.currentPlan.speedDescription
        val currentPlanSpeed = results.currentPlan.speed ?: ""
        val currentPlanUom = results.currentPlan.uom
        // The x_mo_x resource is formatted with the price first and the data allocation second.
        val currentpriceSpeeddataAllocation = context.resources.getString(R.string.x_mo_x, results.currentPlan.price, results.currentPlan.dataAllocation)
        val currentPlanDataAllocation = results.currentPlan.dataAllocation
        val currentPlanPrice = results.currentPlan.price.toString()
        val currentPlanTech = results.currentPlan.tech

        val otherAvailablePlans = mapToOtherAvailablePlanData(results.otherAvailablePlans)

        return ChooseAvailablePlanData(
                dateInvoked,
                isSchedule,
                currentPlanTitle,
                currentPlanName,
                currentPlanPriceDescription,
                currentPlanValidDate,
                message,
                currentPlanAvailable,
                currentPlanSpeedDescription,
                currentPlanSpeed,
                currentPlanUom,
                currentpriceSpeeddataAllocation,
                creditLimit,
                currentPlanDataAllocation,
                currentPlanPrice,
                currentPlanTech,
                otherAvailablePlans)
    }

    private fun mapToOtherAvailablePlanData(otherAvailablePlans: List<AvailablePlanData>): List<OtherAvailablePlanData> {
        // Produces one entry per input plan in the same order, each one unselected; an empty input
        // gives an empty list.
        val result = mutableListOf<OtherAvailablePlanData>()

        otherAvailablePlans.forEach { data ->
            result.add(OtherAvailablePlanData(
                    isSelected = false,
                    planTitle = when {
                        // The plan title is preferred, then title, then ""; the same order is used
                        // for planType below.
                        !ValidationUtils.isEmpty(data.planTitle) -> data.planTitle
                        !ValidationUtils.isEmpty(data.title) -> data.title
                        else -> ""
                    },
                    planName = when {
                        !ValidationUtils.isEmpty(data.planName) -> data.planName
                        !ValidationUtils.isEmpty(data.name) -> data.name
                        else -> ""
                    },
                    planSpeedDesc = when {
                        !ValidationUtils.isEmpty(data.speedDescription) -> data.speedDescription
                        // When speedDescription is empty but the joined speed, unit and allocation
                        // text is not, it builds "speed uom, allocation", for example "100 Mbps,
                        // Unli".
                        !ValidationUtils.isEmpty(data.speed + data.uom + data.dataAllocation) -> "${data.speed} ${data.uom}, ${data.dataAllocation}"
                        else -> ""
                    },
                    planPriceDesc = data.priceDescription ?: "",
                    planSpeed = data.speed ?: "",
                    planUom = data.uom,
                    planDataAllocPrice = context.resources.getString(R.string.x_mo_x, data.price, data.dataAllocation),
                    rawPlanDataAlloc = data.dataAllocation,
                    isBolt = data.isBolt,
                    addOn = data.addon,
                    planTech = data.tech,
                    planData = UpgradePlanData(
                            mpid = data.mpid,
                            lpid = data.lpid,
                            guettaid = data.guettaid,
                            serviceType = data.serviceType,
                            planName = when {
                                !ValidationUtils.isEmpty(data.planName) -> data.planName
                                !ValidationUtils.isEmpty(data.name) -> data.name
                                else -> ""
                            },
                            planDesc = when {
                                !ValidationUtils.isEmpty(data.speedDescription) -> data.speedDescription
                                !ValidationUtils.isEmpty(data.speed + data.uom + data.dataAllocation) -> "${data.speed} ${data.uom}, ${data.dataAllocation}"
                                else -> ""
                            },
                            planImage = data.planImage,
                            planType = when {
                                !ValidationUtils.isEmpty(data.planTitle) -> data.planTitle
                                !ValidationUtils.isEmpty(data.title) -> data.title
                                else -> ""
                            },
                            price = data.price.toString(),
                            bandwidth = data.speed,
                            allowance = data.dataAllocation,
                            uom = data.uom,
                            mrf = data.mrf,
                            baseUrl = data.baseUrl,
                            addon = data.addon)))
        }

        // Returned as a mutable list typed as a read-only List.
        return result
    }
}
