/*
 * Runs a contact-details form where first and last name, email, mobile number, birthday and terms
 * consent are written into a KycPresenter, whose LiveData values decide whether the send button is
 * enabled. On send it builds a threshold request from an account number plus the presenter's email
 * and mobile, then takes one of three paths: save at once for a verified PWL user, send an OTP for
 * an unverified PWL user, or otherwise open VerificationOptionActivity. OTP outcomes come back
 * through the presenter's otpState LiveData, which either opens VerifyOtpActivity or shows an
 * error dialog. A RESULT_OK returned for request code 1111 is passed on to this screen's caller,
 * and the screen then closes. init must run before anything reads isViaPwl, because that flag
 * picks both the account number source and the send path.
 */
package ph.com.talribex.globeathome.kyc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_kyc.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.SendOtpRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.kyc.presenter.KycActionEvent
import ph.com.talribex.globeathome.kyc.presenter.KycPresenter
import ph.com.talribex.globeathome.kyc.presenter.VerificationType
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest
import ph.com.talribex.globeathome.kyc.repository.model.KycThresholdRequest
import ph.com.talribex.globeathome.landing.prepaidwifi.PrepaidWifiFeatures
import ph.com.talribex.globeathome.login.util.VerificationMedium
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import retrofit2.HttpException
import java.io.Serializable

/**
 * Form values live in the presenter. The activity itself keeps only the launch mode and the
 * verification medium that the max-request screen needs.
 */
class KycActivity : AppCompatActivity() {

    companion object{
        /**
         * Passed to DatePickerFragment.newInstance as its selectedDate argument each time the
         * birthday selector is tapped.
         */
        private const val CALENDAR_FORMAT = "MMMM d, yyyy"

        const val KYC_REQUEST = 69

        /**
         * Under these keys the presenter's mobile and email go to VerificationOptionActivity.
         */
        const val EXTRA_MOBILE = "extra_mobile"
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_OTP_STATE = "extra_otp_state"
        /**
         * VerifyOtpActivity always gets false under this key from this screen.
         */
        const val EXTRA_HAS_DETAILS = "extra_has_details"
        const val THRESHOLD_MOBILE = "You have reached the maximum allowed link accounts for this mobile number."
        const val THRESHOLD_EMAIL = "You have reached the maximum allowed link accounts for this email."
        /**
         * Bundle key for the serialized KycDetailsRequest handed to both VerifyOtpActivity and
         * VerificationOptionActivity.
         */
        const val KYC_DETAILS = "kyc_details"
        const val VERIFICATION_REQUEST = 6969
        /**
         * Preference key that onCreate sets to true; nothing in this class resets it.
         */
        const val ORIGIN_FROM_KYC_REGISTRATION = "ORIGIN_FROM_KYC_REGISTRATION"
    }

    /**
     * Created lazily on first use. The one instance backs every input LiveData, so form state
     * lasts only as long as this activity instance.
     */
    private val presenter by lazy { KycPresenter() }

    /**
     * Shown when send is clicked, and dismissed through hideProgressDialog before navigation or
     * when an error dialog appears.
     */
    private val progressDialog by lazy { RippleProgressDialog() }

    /**
     * Taken from the "VIA_PWL" extra in init and false when the extra is absent. When true, the
     * account number is the current user id instead of the intermediary data's account number.
     */
    private var isViaPwl = false
    /**
     * Stays empty unless the OTP path sets it to "mobile". onMaxRequest sends it as extra_type, so
     * the value depends on which path ran before.
     */
    private var verificationMedium = ""

    /**
     * Looks up the current user's account in AccountDao on each call. In one send click it can be
     * read twice, once for each PWL branch test.
     */
    private fun isVerified(): Boolean{
        val account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())
        return account.isVerified
    }


    /**
     * The layout must be set before init and viewSetup reach their views. init must run before the
     * check below, which reads isViaPwl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc)
        init()
        viewSetup()
        setObserver()
        // Only entries that did not come through PWL, and whose intermediary data is unverified,
        // record that the flow started from KYC registration.
        if (!isViaPwl){
            val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
            if (!intermediaryData.isVerified)
                GlobeAtHomeBasePreferences.write(ORIGIN_FROM_KYC_REGISTRATION, true)
        }
    }

    /**
     * Only request code 1111 is handled. VerifyOtpActivity always uses it, and
     * VerificationOptionActivity uses it for PWL launches. RESULT_OK from either is forwarded to
     * this activity's caller before finishing. Any other result, including a cancel, leaves the
     * form open for another try.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111){
            if (resultCode == Activity.RESULT_OK){
                setResult(resultCode)
                finish()
            }
        }
    }

    private fun init(){
        val tv = findViewById<TextView>(R.id.tv_action_bar_title)
        tv.setText(getString(R.string.contact_info))
        // Read here so that onCreate and the send click can rely on it afterwards.
        isViaPwl = intent.getBooleanExtra("VIA_PWL",false)
    }

    /**
     * Shows the birthday picker. A picked date fills tvDate, switching its color to black, and is
     * stored as the presenter's birthday, which makes the observer revalidate the form.
     */
    private fun onShowDatePicker(selectedDate: String) {
        val datePickerFragment = DatePickerFragment.newInstance(selectedDate,true)
        datePickerFragment.setDatePickerListener(object : DatePickerFragment.DatePickerListener {
            override fun OnDateSetListener(formattedDate: String?, year: Int, month: Int, day: Int) {
                tvDate.text = formattedDate
                tvDate.setTextColor(Color.BLACK)
                // When the picker reports no formatted date, the presenter gets the yyyy_mm_dd
                // resource string instead of null.
                presenter.setBirthday(formattedDate ?: getString(R.string.yyyy_mm_dd))
            }
        })
        datePickerFragment.show(
            supportFragmentManager,
            "DATE"
        )
    }

    /**
     * Dismisses only if the dialog is showing, so any callback can call it even when the dialog
     * was never shown.
     */
    internal fun hideProgressDialog(){
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * Wires each input to its presenter setter. Validation itself happens in the observers added
     * by setObserver, not here.
     */
    private fun viewSetup(){
        selectorFirstName.onTextChangedListener = {
            presenter.setFirstName(it)
        }

        selectorFirstName.getInputType().setSingleLine(true)

        selectorFirstName.getInputType().setSingleLine(true)

        selectorLastName.onTextChangedListener = {
            presenter.setLastName(it)
        }

        selectorLastName.getInputType().setSingleLine(true)

        selectorEmailAddress.onTextChangedListener = {
            presenter.setEmailAddress(it)
        }
        selectorEmailAddress.getInputType().setSingleLine(true)

        selectorMobileNumber.onTextChangedListener = {
            presenter.setMobileNumber(it)
        }

        selectorMobileNumber.getInputType().setSingleLine(true)
        // Numeric keypad for the mobile field. The length filter below caps it at 11 characters,
        // so a twelfth typed digit is dropped.
        selectorMobileNumber.getInputType().inputType = InputType.TYPE_CLASS_NUMBER

        selectorMobileNumber.getInputType().filters = arrayOf(InputFilter.LengthFilter(11))
        // The checkbox state becomes hasAgreed, which counts toward send-button validity like the
        // text fields.
        cb_agree_to_terms_conditions_privacy.setOnCheckedChangeListener{ _, p1 ->
            presenter.setHasAgreed(p1)
        }

        selectorBirthday.setOnClickListener {
            onShowDatePicker(CALENDAR_FORMAT)
        }

        iv_left.setOnClickListener {
            finish()
        }

        // Both policy links open the in-app browser with a fixed URL and title and do not wait for
        // a result.
        txtPrivacyPolicy.setOnClickListener {
            val intent = Intent(this@KycActivity,AppBrowserActivity::class.java)
            intent.putExtra(AppBrowserActivity.EXTRA_URL,"https://www.telco.example/privacy-policy.html")
            intent.putExtra(AppBrowserActivity.EXTRA_TITLE,"Privacy Policy")
            startActivity(intent)
        }

        txtTermsService.setOnClickListener {
            val intent = Intent(this@KycActivity,AppBrowserActivity::class.java)
            intent.putExtra(AppBrowserActivity.EXTRA_URL, "https://www.telco.example/website-terms-conditions.html")
            intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Terms and Conditions")
            startActivity(intent)
        }

        // Send flow: build the threshold request, show the progress dialog, then branch on PWL
        // mode and the account's verified flag.
        cmdSend.setOnClickListener {
            val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
            // PWL launches use the logged-in user id; other launches use the intermediary data's
            // account number.
            var formattedAcctNumber : String?
            if (isViaPwl)
                formattedAcctNumber = LoginStatePrefs.getCurrentUserId()
            else
                formattedAcctNumber = intermediaryData.accountNum
            // Each !! throws if its value is null, and this happens before the progress dialog is
            // shown.
            val requests = KycThresholdRequest(formattedAcctNumber!!,presenter.emailAddress.value!!,presenter.mobileNumber.value!!)
            progressDialog.show(supportFragmentManager)
            // A verified PWL user skips OTP: the presenter checks the threshold and saves in one
            // call, and success returns RESULT_OK to the caller.
            if (isViaPwl && isVerified()) {
                val kycDetails = presenter.getKycDetails(isAgreed = presenter.hasAgreed.value ?: false, isMarketingOptIn = false, source = ""
                    , fromLoginState = isViaPwl)
                presenter.checkThresholdAndSave(this@KycActivity, requests, kycDetails,{
                    setResult(Activity.RESULT_OK)
                    finish()
                },{ throwable: Throwable, isThresholdError: Boolean, thresholdErrorType: KycPresenter.ThresholdErrorType ->
                    hideProgressDialog()
                    // A MOBILE or EMAIL threshold error shows its specific message and stops. A
                    // threshold error typed NONE falls through to the generic request error, as
                    // does any error that is neither a threshold nor a network error.
                    if (isThresholdError) {
                        when (thresholdErrorType) {
                            KycPresenter.ThresholdErrorType.MOBILE -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_mobile), supportFragmentManager)
                                return@checkThresholdAndSave
                            }
                            KycPresenter.ThresholdErrorType.EMAIL -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_email), supportFragmentManager)
                                return@checkThresholdAndSave
                            }
                            KycPresenter.ThresholdErrorType.NONE -> {}
                        }
                    } else if (ResponseUtil.isNetworkError(throwable)){
                        DialogUtils.showNetworkError(this@KycActivity, supportFragmentManager)
                        return@checkThresholdAndSave
                    }
                    DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                })
            } else if (isViaPwl && !isVerified()) {
                presenter.checkThreshold(requests,{
                    val sendOtpRequest = SendOtpRequest()
                    if (isViaPwl)
                        // isViaPwl is always true in this branch, so this resolves to the current
                        // user id.
                        formattedAcctNumber = LoginStatePrefs.getCurrentUserId()
                    else
                        formattedAcctNumber = intermediaryData.accountNum
                    sendOtpRequest.deviceID = AppUtils.getDeviceID(applicationContext)
                    // All three delivery flags are false. Only the device id and customer
                    // identifier identify the request, and VerificationType.HPW selects the OTP
                    // kind.
                    sendOtpRequest.isEmail = false
                    sendOtpRequest.isSms = false
                    sendOtpRequest.isSilent = false
                    sendOtpRequest.customerIdentifier = formattedAcctNumber
                    presenter.sendOtp(sendOtpRequest, VerificationType.HPW)
                    // Recorded so that a later max-request error screen knows which medium was
                    // used.
                    verificationMedium = "mobile"

                },{ throwable: Throwable, isThresholdError: Boolean, thresholdErrorType: KycPresenter.ThresholdErrorType  ->
                    hideProgressDialog()
                    if (isThresholdError) {
                        when (thresholdErrorType) {
                            KycPresenter.ThresholdErrorType.MOBILE -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_mobile), supportFragmentManager)
                                return@checkThreshold
                            }
                            KycPresenter.ThresholdErrorType.EMAIL -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_email), supportFragmentManager)
                                return@checkThreshold
                            }
                            KycPresenter.ThresholdErrorType.NONE -> {}
                        }
                    } else if (ResponseUtil.isNetworkError(throwable)){
                        DialogUtils.showNetworkError(this@KycActivity, supportFragmentManager)
                        return@checkThreshold
                    }
                    DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                })
            } else {
                // Non-PWL flow: after the threshold passes, the dialog is hidden and the user
                // picks a verification option, carrying freshly built KYC details.
                presenter.checkThreshold(requests, {
                    hideProgressDialog()
                    val kycDetails = presenter.getKycDetails(isAgreed = presenter.hasAgreed.value ?: false, isMarketingOptIn = false, source = ""
                        , fromLoginState = isViaPwl)
                    gotoVerificationOption(kycDetails)

                }, { throwable: Throwable, isThresholdError: Boolean, thresholdErrorType: KycPresenter.ThresholdErrorType ->
                    hideProgressDialog()
                    if (isThresholdError) {
                        when (thresholdErrorType) {
                            KycPresenter.ThresholdErrorType.MOBILE -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_mobile), supportFragmentManager)
                                return@checkThreshold
                            }
                            KycPresenter.ThresholdErrorType.EMAIL -> {
                                DialogUtils.showSecurityQuestionError(getString(R.string.max_threshold_email), supportFragmentManager)
                                return@checkThreshold
                            }
                            KycPresenter.ThresholdErrorType.NONE -> {}
                        }
                    } else if (ResponseUtil.isNetworkError(throwable)) {
                        DialogUtils.showNetworkError(this@KycActivity, supportFragmentManager)
                        return@checkThreshold
                    }
                    DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                })
            }
        }
    }

    /**
     * Each of the six form LiveData values reruns validateInputs on change, so the send button
     * always reflects the whole form and not only the field that changed.
     */
    private fun setObserver(){
        presenter.firstName.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }
        })

        presenter.lastName.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }
        })

        presenter.emailAddress.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }
        })

        presenter.mobileNumber.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }
        })

        presenter.birthday.observe(this, object : Observer<String>{
            override fun onChanged(p0: String?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }

        })

        presenter.hasAgreed.observe(this, object : Observer<Boolean> {
            override fun onChanged(p0: Boolean?) {
                cmdSend.isEnabled = presenter.validateInputs()
            }
        })

        // Receives the outcome of presenter.sendOtp from the unverified-PWL send path.
        presenter.otpState.observe(this, object : Observer<KycActionEvent> {
            override fun onChanged(p0: KycActionEvent?) {
                when(p0){
                    is KycActionEvent.GoToVerification -> {
                        // Anything thrown while reading the OTP response is logged, the progress
                        // dialog is hidden and a request error is shown.
                        try {
                            val request = p0
                            var formattedAcctNumber : String
                            if (isViaPwl)
                                formattedAcctNumber = LoginStatePrefs.getCurrentUserId()
                            else {
                                val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
                                formattedAcctNumber = intermediaryData.accountNum
                            }
                            // Opens OTP entry with the expiry and reference id from the send
                            // response. The account number is resolved by the same rule as the
                            // send click.
                            gotoVerifyOtp(request.sendOtpResponse.results.otpExpiry,formattedAcctNumber, request.sendOtpResponse.results.referenceId,
                                VerificationMedium.MOBILE_NO)
                        } catch (e: Exception){
                            Log.e("KYC_ERROR","ERROR",e)
                            hideProgressDialog()
                            DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                        }
                    }

                    is KycActionEvent.OnError -> {
                        hideProgressDialog()
                        // Once the error body is parsed, later failures show no dialog
                        var isErrorBodyParsed = false
                        try {
                            // A throwable that is not an HttpException, such as an I/O failure,
                            // makes this cast throw. The catch below then sees isErrorBodyParsed
                            // as false and shows a network or request dialog.
                            val exception = p0.throwable as HttpException
                            // A missing error body also lands in the catch before parsing, so the
                            // fallback dialog still appears.
                            val errorBody = exception.response()?.errorBody()!!
                            val baseResponse = Gson().fromJson(errorBody.string(), BaseResponse::class.java)
                            isErrorBodyParsed = true
                            val error = baseResponse?.error
                            // A server error code of 900 opens the max-request screen instead of
                            // showing a dialog.
                            if (error?.code == 900){
                                onMaxRequest(p0.throwable)
                                return
                            }
                            if (ResponseUtil.isNetworkError(p0.throwable)) {
                                DialogUtils.showNetworkError(this@KycActivity, supportFragmentManager)
                                return
                            }
                            DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                        } catch (e: Exception) {
                            // A parse failure gets the same network or request dialog choice as
                            // the parsed path, decided from the original throwable.
                            if (!isErrorBodyParsed) {
                                if (ResponseUtil.isNetworkError(p0.throwable)) {
                                    DialogUtils.showNetworkError(this@KycActivity, supportFragmentManager)
                                    return
                                }
                                DialogUtils.showRequestError(this@KycActivity, supportFragmentManager)
                            }
                            return
                        }
                    }
                    // A null event shows nothing.
                    null -> {}
                }
            }
        })

    }

    /**
     * Opens the attempts-exhausted screen for request code 700, passing the recorded medium, the
     * account number, a fixed duration text and string-resource title and message. Failures here
     * are only logged, so the user sees no dialog.
     */
    private fun onMaxRequest(t: Throwable?){
        try {
            val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
            val number = if (isViaPwl) LoginStatePrefs.getCurrentUserId() else intermediaryData.accountNum

            val intent = Intent(applicationContext, AccountVerificationExhaustActivity::class.java)
            intent.putExtra("extra_type", verificationMedium)
            intent.putExtra("extra_nominated_value", number)
            intent.putExtra("extra_message",getString(R.string.max_attempt_spiel))
            intent.putExtra("extra_exhaust_resend", true)
            intent.putExtra("extra_duration", "24 hours")
            intent.putExtra("extra_title",getString(R.string.account_verification))
            startActivityForResult(intent,700)
        } catch (e : Exception){
            Log.e("KYC_ERROR","ERROR",e)
        }
    }


    /**
     * Hides the progress dialog and opens OTP verification for result code 1111. The same account
     * number fills the account, mobile and email keys, and the KYC details are rebuilt from the
     * presenter's current values at this moment.
     */
    private fun gotoVerifyOtp(expiry : String, accountMobileNum : String, referenceId : String, medium : VerificationMedium){
        hideProgressDialog()

        val intent = Intent(this@KycActivity, VerifyOtpActivity::class.java)
        val bundle = Bundle()
        bundle.putString("extra_acct", accountMobileNum)
        bundle.putString("opt_extra_mobile", accountMobileNum)
        bundle.putString("opt_extra_email",accountMobileNum)
        bundle.putBoolean("extra_kyc",true)
        bundle.putString("extra_reference_id",referenceId)
        bundle.putString("extra_otp_expiry",expiry)
        bundle.putBoolean("extra_is_otp",true)
        bundle.putBoolean(EXTRA_HAS_DETAILS,false)
        bundle.putSerializable("extra_otp_medium",medium)
        val kycDetails = presenter.getKycDetails(isAgreed = presenter.hasAgreed.value ?: false, isMarketingOptIn = false, source = ""
            , fromLoginState = isViaPwl)
        // The cast requires KycDetailsRequest to implement Serializable. Otherwise it throws here,
        // and the otpState catch turns that into a request error.
        bundle.putSerializable(KycActivity.KYC_DETAILS,kycDetails as Serializable)
        intent.putExtras(bundle)
        intent.putExtra("extra_verify_account",true)
        intent.putExtra("prepaid_wifi_feature", PrepaidWifiFeatures.LOAD_ACTIVATION.feature)
        intent.putExtra("extra_has_activity_result",true)
        startActivityForResult(intent, 1111)
    }

    /**
     * Opens the success screen with the given outcome flag and does not wait for a result.
     */
    private fun gotoSuccess(isSuccess: Boolean){
        val intent = Intent(this@KycActivity,SuccessFree10gbActivity::class.java)
        intent.putExtra("extra_success", isSuccess)
        startActivity(intent)
    }


    /**
     * For PWL launches it opens for result 1111, so RESULT_OK closes this form. Non-PWL launches
     * start it without a result, leaving this form on the back stack with onActivityResult not
     * involved.
     */
    private fun gotoVerificationOption(kycDetails: KycDetailsRequest?){
        val intent = Intent(this@KycActivity,VerificationOptionActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(KycActivity.KYC_DETAILS,kycDetails as Serializable)
        intent.putExtras(bundle)
        intent.putExtra(EXTRA_MOBILE,presenter.mobileNumber.value)
        intent.putExtra(EXTRA_EMAIL, presenter.emailAddress.value)
        intent.putExtra("VIA_PWL", isViaPwl)
        if (isViaPwl)
            startActivityForResult(intent, 1111)
        else
            startActivity(intent)
    }
}
