/*
 * Holds the values of a KYC form as LiveData and runs the network calls that act on them through
 * KycService. Callers fill the fields with the setters, check them with validateInputs, build a
 * KycDetailsRequest with getKycDetails, then submit it through checkThreshold,
 * checkThresholdAndSave or saveDetails, which answer through callbacks. sendOtp instead publishes
 * its outcome on otpState. Every subscription joins one CompositeDisposable, so results still
 * pending when the owner calls dispose are dropped. Threshold failures are sorted by matching the
 * exact error message text in the server's response body.
 */
package ph.com.talribex.globeathome.kyc.presenter

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.constants.AnalyticsModemType
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.SendOtpRequest
import ph.com.talribex.globeathome.kyc.KycUtils
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest
import ph.com.talribex.globeathome.kyc.repository.model.KycThresholdRequest
import ph.com.talribex.globeathome.kyc.service.KycService
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.prefs.VerifPrefs
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.IntermediaryData
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.utils.ValidationUtils

import retrofit2.HttpException

class KycPresenter {

    /**
     * Created on first use, so a presenter that never makes a call never builds a service.
     */
    private val kycService: KycService by lazy {
        KycService()
    }

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    // Form fields
    private val _firstName = MutableLiveData<String>()
    val firstName: LiveData<String>
        get() = _firstName

    private val _lastName = MutableLiveData<String>()
    val lastName: LiveData<String>
        get() = _lastName

    private val _emailAddress = MutableLiveData<String>()
    val emailAddress: LiveData<String>
        get() = _emailAddress

    private val _mobileNumber = MutableLiveData<String>()
    val mobileNumber: LiveData<String>
        get() = _mobileNumber

    private val _birthday = MutableLiveData<String>()
    val birthday: LiveData<String>
        get() = _birthday

    private val _hasAgreed = MutableLiveData<Boolean>()
    val hasAgreed: LiveData<Boolean>
        get() = _hasAgreed

    // Form states
    private var _otpState = MutableLiveData<KycActionEvent>()
    val otpState: LiveData<KycActionEvent>
        get() = _otpState


    /**
     * Which link limit the server reported; NONE covers every other failure, including failures
     * whose body cannot be read.
     */
    enum class ThresholdErrorType {
        EMAIL, MOBILE, NONE
    }

    /**
     * Asks the server whether the request's email and mobile number can still link an account;
     * success reaches onSuccess, and any error is classified before onError.
     */
    fun checkThreshold(
        kycThresholdRequest: KycThresholdRequest,
        onSuccess: () -> Unit,
        onError: (Throwable, isThresholdMaxReached: Boolean, thresholdErrorType: ThresholdErrorType) -> Unit
    ) {
        compositeDisposable.add(
            kycService.checkThreshold(kycThresholdRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        onSuccess()
                    },
                    { error ->
                        try {
                            // Each step can throw: the cast for non-HTTP errors, the two !! for a
                            // missing response or body, and Gson for malformed JSON. All of these
                            // land in the catch below, so a network timeout ends as onError(error,
                            // false, NONE).
                            val bodyResponse = (error as HttpException).response()!!.errorBody()!!.string()
                            val baseResponse = Gson().fromJson(bodyResponse, BaseResponse::class.java)

                            // The match is on exact wording, so any other text from the server,
                            // even slightly changed, falls to the else branch.
                            when (baseResponse.error.message) {
                                "You have reached the maximum allowed link accounts for this email." -> {
                                    onError(error, true, ThresholdErrorType.EMAIL)
                                }
                                "You have reached the maximum allowed link accounts for this mobile number." -> {
                                    onError(error, true, ThresholdErrorType.MOBILE)
                                }
                                else -> {
                                    onError(error, false, ThresholdErrorType.NONE)
                                }
                            }
                        } catch (e: Exception) {
                            onError(error, false, ThresholdErrorType.NONE)
                        }
                    }
                )
        )
    }

    /**
     * Saves the details only after the threshold check emits; if the check fails, the save never
     * starts. Errors from either call reach the same handler, so a save error is reported as NONE
     * unless its body carries one of the two limit messages.
     */
    fun checkThresholdAndSave(
        context: Context,
        kycThresholdRequest: KycThresholdRequest,
        kycDetailsRequest: KycDetailsRequest,
        onSuccess: () -> Unit,
        onError: (Throwable, Boolean, ThresholdErrorType) -> Unit
    ) {
        compositeDisposable.add(
            kycService.checkThreshold(kycThresholdRequest)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Built inside flatMap, so the save request is only made once the threshold
                    // response has arrived.
                    kycService.saveDetails(kycDetailsRequest, context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onSuccess()
                    },
                    { error ->
                        try {
                            val bodyResponse =
                                (error as HttpException).response()!!.errorBody()!!.string()
                            val baseResponse =
                                Gson().fromJson(bodyResponse, BaseResponse::class.java)

                            when (baseResponse.error.message) {
                                "You have reached the maximum allowed link accounts for this email." -> {
                                    onError(error, true, ThresholdErrorType.EMAIL)
                                }
                                "You have reached the maximum allowed link accounts for this mobile number." -> {
                                    onError(error, true, ThresholdErrorType.MOBILE)
                                }
                                else -> {
                                    onError(error, false, ThresholdErrorType.NONE)
                                }
                            }
                        } catch (e: Exception) {
                            onError(error, false, ThresholdErrorType.NONE)
                        }
                    }
                )
        )
    }
    /**
     * clear disposes the pending calls but leaves the container usable, so the same presenter can
     * start new calls afterwards.
     */
    fun dispose() {
        compositeDisposable.clear()
    }

    /**
     * Builds the request from the current field values. Each !! throws if its setter was never
     * called, so run validateInputs first. fromLoginState chooses whether the customer id comes
     * from the logged-in user or from the stored intermediary account number.
     */
    fun getKycDetails(
        isAgreed: Boolean,
        isMarketingOptIn: Boolean,
        source: String,
        fromLoginState: Boolean = false
    ): KycDetailsRequest {
        return KycDetailsRequest(
            customerIdentifier

            = if(fromLoginState)
                LoginStatePrefs.getCurrentUserId()
            else
                IntermediaryDataUtil.getIntermediaryData().accountNum,
            firstName = firstName.value!!,
            lastName = lastName.value!!,
            emailAddress = emailAddress.value!!,
            mobileNumber = mobileNumber.value!!,
            birthday = birthday.value!!,
            isAgreed = isAgreed,
            shouldReceiveMarketingMessaging = isMarketingOptIn,
            source = source
        )
    }

    /**
     * Runs four steps in order: save the details, register the device, mark registration done,
     * then provision the free 10GB offer. A failure in the save step goes to onError, and any
     * later failure goes to onErrorProvision.
     */
    fun saveDetails(
        context: Context,
        kycDetailsRequest: KycDetailsRequest,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        onErrorProvision: (Throwable) -> Unit
    ) {
        // Tells a failure after the details were saved apart from a failure to save them
        var hasSavedDetails: Boolean = false

        compositeDisposable.add(
            kycService.saveDetails(kycDetailsRequest, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext { hasSavedDetails = true }
                .flatMap {
                    // The registration payload comes from the customer id and the modem type that
                    // VerifPrefs stores for that id.
                    kycService.registerDevice(
                        context,
                        KycUtils.INSTANCE.getRegisterDevieDetails(
                            context,
                            kycDetailsRequest.customerIdentifier,
                            AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(kycDetailsRequest.customerIdentifier))
                        )
                    )
                }
                .flatMap { _ ->
                    UserPrefs.setDoneRegisterDevice(kycDetailsRequest.customerIdentifier, true)
                    // The registration-done flag above has already been written at this point, so
                    // it stays true even if provisioning then fails.
                    kycService
                        .provision(
                            context,
                            kycDetailsRequest.customerIdentifier,
                            context.getString(R.string.free10gb_provision_code),
                            AppUtils.getDeviceID(context)
                        )
                }
                .subscribe(
                    { provisionResponse ->
                        if(provisionResponse.results.code != "202") {
                            // Both offer flags are set for any result code other than "202". With
                            // "202", only onSuccess runs.
                            LoginStatePrefs.setFree10GbFresh(kycDetailsRequest.customerIdentifier, true)
                            LoginStatePrefs.setFree10GbAvailed(kycDetailsRequest.customerIdentifier, true)
                        }
                        onSuccess()
                    },
                    {
                        // Still false if the save itself failed, because doOnNext never ran.
                        if(hasSavedDetails) {
                            onErrorProvision(it)
                        } else
                            onError(it)
                    }
                )
        )
    }

    /**
     * On success, stores the temporary token from the response and emits GoToVerification carrying
     * the response and the verification type. On failure, emits OnError.
     */
    fun sendOtp(sendOtpRequest: SendOtpRequest, verificationType: VerificationType) {
        compositeDisposable.add(
            kycService.sendOtp(sendOtpRequest)!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        run {

                            // Reads the stored intermediary data, changes its two token fields,
                            // and writes it back whole, so its other fields are kept.
                            val intermediaryData: IntermediaryData = IntermediaryDataUtil.getIntermediaryData()
                            intermediaryData.tempAccessToken = it.results.token
                            intermediaryData.tempAccessTokenExpiresIn = it.results.expiresIn
                            IntermediaryDataUtil.saveIntermediaryData(intermediaryData)

                            // A failure here is only logged, so the verification event below is
                            // still emitted.
                            try {

                                LoginStatePrefs.setTempToken(LoginStatePrefs.getCurrentUserId(), it.results.token)
                            }catch (e: Exception){
                                Log.e("ERROR", "ERROR",e)
                            }
                            setOtpState(KycActionEvent.GoToVerification(it, verificationType))
                        }
                    },
                    {
                        setOtpState(KycActionEvent.OnError(it))
                    }
                )
        )
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread; sendOtp's callbacks are
     * observed there.
     */
    private fun setOtpState(action: KycActionEvent?) {
        _otpState.value = action
    }

    fun setBirthday(value: String) {
        _birthday.value = value
    }

    fun setEmailAddress(value: String) {
        _emailAddress.value = value
    }

    fun setFirstName(value: String) {
        _firstName.value = value
    }

    fun setHasAgreed(value: Boolean) {
        _hasAgreed.value = value
    }

    fun setLastName(value: String) {
        _lastName.value = value
    }

    fun setMobileNumber(value: String) {
        _mobileNumber.value = value
    }

    /**
     * Rules are checked in order, and the first one that fails returns false. Each format check
     * runs only after its field is known to be non-empty. For example, an 8-character mobile
     * number is rejected by the length rule even if isValidNumber accepts it.
     */
    fun validateInputs(): Boolean {
        return when {
            _firstName.value.isNullOrEmpty() -> false
            _lastName.value.isNullOrEmpty() -> false
            _emailAddress.value.isNullOrEmpty() -> false
            !ValidationUtils.isValidEmail(_emailAddress.value) -> false
            _mobileNumber.value.isNullOrEmpty() -> false
            !ValidationUtils.isValidNumber(_mobileNumber.value) -> false
            _mobileNumber.value.toString().length < 9 -> false
            _birthday.value.isNullOrEmpty() -> false
            // Both null and false fail, so only an explicit true passes.
            _hasAgreed.value == null -> false
            _hasAgreed.value == false -> false
            else -> true
        }
    }
}
