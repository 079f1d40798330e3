/*
 * Drives the account-verification screen used before a service transfer or migration request. It
 * reads the stored account details for the logged-in account from the DAO. From them it derives
 * the nominated email and mobile and their verify and edit actions, and publishes these as
 * LiveData. The Next button is enabled only when both contacts are VERIFIED, and outside the
 * migration module only once the terms are agreed. onAttachedView must run before
 * checkMaintenanceCall, which dereferences the disposable container with !!. Each network call
 * shows a progress dialog while it runs and reports its outcome to view callbacks on the main
 * thread.
 */
package ph.com.talribex.globeathome.serviceability.presentation.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Locale
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.SettingsPrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetTransactionRequestUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.NoPendingTransferRequestException
import ph.com.talribex.globeathome.serviceability.domain.usecase.ScheduleServiceabilityUseCase
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction.ADD
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction.EDIT
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction.UNEDITABLE
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction.VERIFIED
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction.VERIFY
import ph.com.talribex.globeathome.serviceability.presentation.view.VerifyYourAccountView
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionAcountDetailsDataKt

class VerifyYourAccountPresenter(private val module: String, private val accountDetailsDao: AccountDetailsDao, private val accountNumber: String, private val scheduleServiceabilityUseCase: ScheduleServiceabilityUseCase, private val getTransactionRequestUseCase: GetTransactionRequestUseCase): BBAppPresenter<VerifyYourAccountView> {

    /**
     * Created in onAttachedView and disposed in onDettachedView; it stays null until the first
     * attach.
     */
    private var compositeDisposable: CompositeDisposable? = null

    private var view: VerifyYourAccountView? = null

    /**
     * The setter re-evaluates the Next button each time the terms flag changes, so the button
     * never lags the checkbox.
     */
    var hasAgreedToTerms: Boolean = false
        set(value) {
            field = value
            enableBtnNext()
        }

    private val _emailAddress = MutableLiveData<String>()
    val emailAddress: LiveData<String> = _emailAddress

    private val _mobileNumber = MutableLiveData<String>()
    val mobileNumber: LiveData<String> = _mobileNumber

    private val _verifyEmailAction = MutableLiveData<VerifyNominationAction>()
    val verifyEmailAction: LiveData<VerifyNominationAction> = _verifyEmailAction

    private val _editEmailAction = MutableLiveData<VerifyNominationAction>()
    val editEmailAction: LiveData<VerifyNominationAction> = _editEmailAction

    private val _verifyMobileNumberAction = MutableLiveData<VerifyNominationAction>()
    val verifyMobileNumberAction: LiveData<VerifyNominationAction> = _verifyMobileNumberAction

    private val _editMobileNumberAction = MutableLiveData<VerifyNominationAction>()
    val editMobileNumberAction: LiveData<VerifyNominationAction> = _editMobileNumberAction

    private val _isBtnNextEnable = MutableLiveData<Boolean>()
    val isBtnNextEnable: LiveData<Boolean> = _isBtnNextEnable

    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    /**
     * Lazy, so Gson is built only when scheduleServiceability first logs a request or parses an
     * error body.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    companion object {

        @JvmStatic
        fun newInstance(context: Context, module: String): VerifyYourAccountPresenter {
            // The account number is the currently logged-in user id, the same key later used for
            // the DAO lookup and the settings IDs.
            return VerifyYourAccountPresenter(
                module = module,
                scheduleServiceabilityUseCase = ScheduleServiceabilityUseCase.create(context),
                getTransactionRequestUseCase = GetTransactionRequestUseCase.create(context),
                accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance(),
                accountNumber = LoginStatePrefs.getCurrentUserId())
        }
    }

    /**
     * A status equal to "pending" in any letter case wins even when a reference number is present.
     * Otherwise a non-null reference number means success. Anything else, including null results,
     * fails with no throwable.
     */
    private fun success(upgradePlanResponse: UpgradePlanResponse) {
        when {
            upgradePlanResponse.results?.status?.toLowerCase(Locale.ROOT) == "pending" -> {
                view?.onPendingRequest()
            }
            upgradePlanResponse.results?.referenceNumber != null -> {
                view?.onRequestSuccessPage(upgradePlanResponse.results)
            }
            else -> {
                view?.onFailRequest(null)
            }
        }
    }

    /**
     * Runs the check on the IO scheduler and passes the same code back to the view, so the view
     * can tell which feature a result belongs to. The success lambda destructures the emitted
     * value and forwards only its first component.
     */
    fun checkMaintenanceCall(context: Context, code: String) {
        compositeDisposable!!.add(AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(context, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressDialog()
                }
                .doFinally {
                    view?.hideProgressDialog()
                }
                .subscribe(
                        { (data) ->
                            view?.onSuccessMaintenanceCheck(data, code)
                        },
                        {
                            view?.onFailMaintenanceCheck(code)
                        }
                ))
    }

    /**
     * Queried from the DAO on every access, with no caching, so each refresh step sees the latest
     * stored details. The callers below assert non-null with !!, so missing details throw.
     */
    val accountDetailsData: AccountDetailsData?
        get() = accountDetailsDao.getAccountDetails(accountNumber)

    private fun enableBtnNext() {
        // Example: email VERIFIED and mobile VERIFY gives false whatever the terms flag. Both
        // VERIFIED in a non-migration module gives the value of hasAgreedToTerms.
        _isBtnNextEnable.value = _verifyEmailAction.value == VERIFIED &&
        _verifyMobileNumberAction.value ==  VERIFIED &&
                (module == ServiceModule.MIGRATION.name || hasAgreedToTerms)
    }

    fun getEditableEmailAction() {

        val accountDetailsData = accountDetailsData!!
        _editEmailAction.value = when {
            // UNEDITABLE needs both verified and not editable. Verified and editable gives EDIT,
            // and unverified gives EDIT whatever the editable flag.
            accountDetailsData.nominations.emailNomination.isVerified && !accountDetailsData.nominations.emailNomination.isEditable -> UNEDITABLE
            else -> EDIT
        }
        enableBtnNext()
    }

    fun getEditableMobileNumberAction() {
        val accountDetailsData = accountDetailsData!!

        _editMobileNumberAction.value = when {
            accountDetailsData.nominations.mobileNomination.isVerified && !accountDetailsData.nominations.mobileNomination.isEditable -> UNEDITABLE
            else -> EDIT
        }
        enableBtnNext()
    }

    fun getNominatedEmail() {
        val accountDetailsData = accountDetailsData!!
        // The literal "None" means no nomination exists, so the account's own email is shown
        // instead.
        _emailAddress.value = if (accountDetailsData.nominations.emailNomination.value == "None") accountDetailsData.emailAddress
                            else accountDetailsData.nominations.emailNomination.value
    }

    fun getNominatedMobile() {
        // Same fallback for mobile; each accountDetailsData read here is a separate DAO query.
        _mobileNumber.value =  if (accountDetailsData!!.nominations.mobileNomination.value == "None") accountDetailsData!!.mobileNumber
                                else accountDetailsData!!.nominations.mobileNomination.value }

    @SuppressLint("CheckResult")
    fun getTransferRequest() {
        val currentUserId = LoginStatePrefs.getCurrentUserId()
        // Null results and NoPendingTransferRequestException both lead to showTOL. Only other
        // errors reach the error dialog.
        getTransactionRequestUseCase.getTransactionRequest(currentUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showProgressDialog()
            }
            .doFinally {
                view?.hideProgressDialog()
            }
            .subscribe({ data ->
                if (((data?.results) == null)) {
                    view?.showTOL()
                }
                else {
                    view?.showTransferRequestDialog(data.results)
                }
            }, {
                when(it) {
                    is NoPendingTransferRequestException -> {
                        view?.showTOL()
                    }
                    else -> {
                        view?.showErrorDialog(it)
                    }
                }
            })
    }

    fun refreshVerifyEmailAction() {
        val accountDetailsData = accountDetailsData!!
        // ADD takes precedence over the verified flag. Only the verified branch re-evaluates Next
        // before returning early; for ADD or VERIFY the button is updated by the later
        // getEditableEmailAction call in refresh.
        _verifyEmailAction.value = when {
            ExtensionAcountDetailsDataKt.isEmailEligibleForAdd(accountDetailsData) -> ADD
            accountDetailsData.nominations.emailNomination.isVerified -> {
                _verifyEmailAction.value = VERIFIED
                enableBtnNext()
                return
            }
            else -> VERIFY
        }
    }

    fun refreshVerifyMobileNumberAction() {
        val accountDetailsData = accountDetailsData!!
        // Unlike the email variant, every branch here falls through to enableBtnNext.
        _verifyMobileNumberAction.value = when {
            ExtensionAcountDetailsDataKt.isMobileEligibleForAdd(accountDetailsData) -> ADD
            !accountDetailsData.nominations.mobileNomination.isVerified -> VERIFY
            else -> VERIFIED
        }
        enableBtnNext()
    }

    override fun onAttachedView(view: VerifyYourAccountView) {
        this.view = view
        // A fresh container on each attach, because the one from the previous detach has been
        // disposed.
        compositeDisposable = CompositeDisposable()
    }

    override fun onDettachedView() {
        view = null
        // Disposing cancels in-flight calls held by the container. The view was already cleared,
        // so any late view?. callbacks do nothing.
        compositeDisposable?.dispose()
    }

    fun onloadCheck() {
        // In the migration module the terms are not required, so the button is evaluated on load
        // rather than waiting for the terms setter.
        if (module == ServiceModule.MIGRATION.name) {
            enableBtnNext()
        }
    }

    /**
     * The order is value, verify action, then edit action, first for email and then for mobile.
     * The final getEditableMobileNumberAction re-evaluates Next after both verify actions are set.
     */
    fun refresh() {
        getNominatedEmail()
        refreshVerifyEmailAction()
        getEditableEmailAction()

        getNominatedMobile()
        refreshVerifyMobileNumberAction()
        getEditableMobileNumberAction()
    }

    fun scheduleServiceability(toLAccountDetailsData: ToLAccountDetailsData, currentPlan: ToLPlanData, upgradePlan: ToLPlanData, stagingTOL: List<ToLScheduleData>?) {
        // A null staging schedule becomes an empty list. The four IDs come from settings keyed by
        // the logged-in user, not by the account number passed in toLAccountDetailsData.
        val customerDetails = MigrationRequestData(
                toLAccountDetailsData.accountNumber,
                toLAccountDetailsData.emailAddress,
                toLAccountDetailsData.name,
                toLAccountDetailsData.mobileNumber,
                toLAccountDetailsData.newAddress,
                stagingTOL ?: emptyList(),
                currentPlan,
                upgradePlan,
                SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()))

        // Serialization for the log is guarded so a Gson failure cannot stop the request; the
        // caught exception is discarded.
        try {
            Log.i("VerifyYourAccount", "MigrationRequestData :: ${gson.toJson(customerDetails, MigrationRequestData::class.java)}")
        }catch (ex: Exception) {
            ex.message
        }

        // The request is keyed by the customer identifier inside the built MigrationRequestData.
        // Both the success and error handlers run on the main thread.
        compositeDisposable?.add(scheduleServiceabilityUseCase.requestScheduleServiceability(customerDetails.customerIdentifier, customerDetails)
                .doOnSubscribe{
                    view?.showProgressDialog()
                }
                .doFinally {
                    view?.hideProgressDialog()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    success(response)
                }, {throwable ->
                    if (throwable is HttpException) {
                        // The HTTP error body may still carry an UpgradePlanResponse
                        try {
                            // A non-2xx reply whose body parses as UpgradePlanResponse still goes
                            // through success, so a pending status or reference number in it is
                            // honoured. A missing body or unparsable JSON reports the original
                            // HttpException.
                            val response = gson.fromJson(throwable.response()!!.errorBody()!!.string(), UpgradePlanResponse::class.java)
                            success(response)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            view?.onFailRequest(throwable)
                        }
                    } else {
                        view?.onFailRequest(throwable)
                    }
                }))
    }

    fun startUpsellPreChecks() {
        // Only logs and shows the loader; no checks are run here.
        Log.e("module", "upgrade")
        view?.showLottieLoader()
    }

    fun updateActionBarTitle() {
        // A fixed title, regardless of module.
        _actionBarTitle.value = "Verify Information"
    }
}
