/*
 * Shows three ways to verify an account (SMS to mobile, email, or modem) and, on a tap, sends an
 * OTP request through the presenter. onCreate first copies the intent extras into fields and
 * companion state with setDetails, then wires the back arrow, builds the option rows and observes
 * the presenter's otpState. Each tap shows a progress dialog. The observer hides it and then opens
 * VerifyOtpActivity, NewModemSelectionActivity, the exhaust screen or an error dialog. The
 * companion holds state shared by all instances, which other screens read through its accessors,
 * and a global event bus that an instance creates in onCreate and tears down in onDestroy.
 */
package ph.com.talribex.globeathome.kyc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.Serializable
import io.reactivex.subjects.PublishSubject
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.SendOtpRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.kyc.presenter.KycActionEvent
import ph.com.talribex.globeathome.kyc.presenter.VerificationOptionPresenter
import ph.com.talribex.globeathome.kyc.presenter.VerificationType
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity
import ph.com.talribex.globeathome.login.util.VerificationMedium
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity
import ph.com.talribex.globeathome.login.verify.hack.NewModemSelectionActivity
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.IntermediaryData
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.utils.TextUtils
import ph.com.talribex.globeathome.utils.kt.GlobalEventBus
import ph.com.talribex.globeathome.widgets.VerificationItemView
import retrofit2.HttpException

class VerificationOptionActivity : AppCompatActivity() {

    /**
     * Companion fields are shared across instances. Every onCreate overwrites kycMobile, kycEmail
     * and hasKycDetails through setDetails.
     */
    companion object {
        private const val EMAIL: String = "email"
        const val MOBILE: String = "mobile"
        const val REGISTRATION: Int = 1069
        private var eventBus: GlobalEventBus<PublishSubject<Any>>? = null
        private var hasKycDetails: Boolean = false
        private var kycMobile: String? = null
        private var kycEmail: String? = null

        fun getKycMobile(): String? {
            return kycMobile
        }

        fun getKycEmail(): String? {
            return kycEmail
        }

        fun getHasKycDetails(): Boolean {
            return hasKycDetails
        }

        fun setHasKycDetails(hasKycDetails: Boolean) {
            this.hasKycDetails = hasKycDetails
        }

        fun setKycMobile(mobile: String?) {
            kycMobile = mobile
        }

        fun setKycEmail(email: String?) {
            kycEmail = email
        }

        fun getEventBus(): GlobalEventBus<PublishSubject<Any>>? {
            return eventBus
        }

        fun setEventBus(eventBus: GlobalEventBus<PublishSubject<Any>>?) {
            this.eventBus = eventBus
        }

        /**
         * Compared with the error code parsed from a failed OTP request's error body. A match
         * routes to the exhaust screen instead of a generic error dialog.
         */
        const val MAX_REQUEST: Int = 900
        const val SKIPPED: Int = 6900
    }

    /**
     * The same disposable is handed to the presenter, so disposing it in onDestroy ends every
     * subscription the presenter added to it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private val presenter: VerificationOptionPresenter by lazy {
        VerificationOptionPresenter(compositeDisposable)
    }
    private val progressDialog: RippleProgressDialog by lazy {
        RippleProgressDialog()
    }
    /**
     * The values sent as OTP recipients. setDetails nulls them when the caller already has
     * details.
     */
    private var email: String? = null
    private var mobile: String? = null
    private var origin: String? = null
    /**
     * Assigned only in the GoToVerification handler, right before either goto method reads it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var referenceId: String
    /**
     * The values shown on screen and forwarded to the next screen. They stay set even when email
     * and mobile are nulled.
     */
    private var emailDisplay: String = ""
    private var mobileDisplay: String = ""
    private var kycDetailsRequest: KycDetailsRequest? = null
    private var hasDetails: Boolean = false
    /**
     * Set by the last tapped option to EMAIL or MOBILE. It is passed as extra_type to the exhaust
     * screen.
     */
    private var verificationMedium: String = ""

    private fun close() {
        finish()
    }

    /**
     * The mobile parameter receives the account number from the observer and is sent as mob_num.
     * kycDetailsRequest is mutated in place, so the display values and reference id it gains here
     * remain on the field afterwards.
     */
    private fun gotoModemVerification(otpExpiry: String, mobile: String) {
        val intent = Intent(this, NewModemSelectionActivity::class.java)
        intent.putExtra("verif_type", "nominate")
        intent.putExtra("extra_registration", true)
        intent.putExtra("mob_num", mobile)
        intent.putExtra("extra_reference_id", referenceId)
        intent.putExtra("extra_otp_expiry", otpExpiry)
        intent.putExtra("EXTRA_ORIGIN", origin)
        val bundle = Bundle()
        bundle.putBoolean("extra_has_details", hasDetails)
        // Without incoming kyc_details an empty request is created, so the modem screen always
        // gets a kyc_details extra. The OTP path only sends one when it already exists.
        if (kycDetailsRequest == null) {
            kycDetailsRequest = KycDetailsRequest("", "", "", "", "", "", false, false, null, null, null)
        }
        kycDetailsRequest?.run {
            this.emailDisplay = this@VerificationOptionActivity.emailDisplay
            this.mobileDisplay = this@VerificationOptionActivity.mobileDisplay
            this.referenceId = this@VerificationOptionActivity.referenceId
            bundle.putSerializable("kyc_details", this as Serializable)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun gotoSuccess(success: Boolean) {
        val intent = Intent(this, SuccessFree10gbActivity::class.java)
        intent.putExtra("extra_success", success)
        startActivity(intent)
    }

    /**
     * sendTo is written to both the email and mobile extras, and the serialized verificationMedium
     * tells the next screen which one applies. For example, an EMAIL event passes emailDisplay as
     * sendTo and VerificationMedium.EMAIL as the medium.
     */
    private fun gotoVerifyOtp(otpExpiry: String, mobile: String, sendTo: String?, verificationMedium: VerificationMedium) {
        val intent = Intent(this, VerifyOtpActivity::class.java)
        val bundle = Bundle()
        bundle.putString("extra_acct", mobile)
        bundle.putString("opt_extra_email", sendTo)
        bundle.putString("opt_extra_mobile", sendTo)
        bundle.putBoolean("extra_kyc", true)
        bundle.putString("extra_reference_id", referenceId)
        bundle.putString("extra_otp_expiry", otpExpiry)
        bundle.putBoolean("extra_is_otp", true)
        bundle.putString("EXTRA_ORIGIN", origin)
        bundle.putBoolean("extra_has_details", hasDetails)
        bundle.putSerializable("extra_otp_medium", verificationMedium as Serializable)
        kycDetailsRequest?.run {
            bundle.putSerializable("kyc_details", this as Serializable)
        }
        intent.putExtras(bundle)

        startActivity(intent)
    }

    /**
     * Called from both observer branches. The isShowing check avoids dismissing a dialog that was
     * never shown.
     */
    private fun hideDialog() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    /**
     * The arrow handler reads origin at tap time, not when it is wired, so it sees the value set
     * later in onCreate or from the event bus.
     */
    private fun init() {
        findViewById<TextView>(R.id.tv_action_bar_title).text = getString(R.string.verify_your_account)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            // The elvis branch runs only when origin is null. A FORGOT_PIN origin reopens PIN
            // login and is then cleared, so the next tap closes the screen. Any other origin
            // closes the screen.
            origin?.let {
                if (it == Constants.BbappOrigin.FORGOT_PIN.origin) {
                    val intent = Intent(this, PinCodeBaseActivity::class.java)
                    intent.putExtra("origin", Constants.BbappOrigin.REGISTRATION.origin)
                    intent.putExtra("state", Constants.BbappState.PIN_LOGIN.state)
                    startActivity(intent)
                    origin = null
                } else close()
            } ?: close()
        }
    }

    /**
     * Calls the superclass directly so the overridden onBackPressed and its FORGOT_PIN branch are
     * not re-entered.
     */
    private fun onBack() {
        super.onBackPressed()
    }

    /**
     * Opens the exhaust screen with the medium chosen by the last tap and the account number from
     * the intermediary data, under request code 700.
     */
    private fun onMaxRequest(throwable: Throwable?) {
        val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
        val intent = Intent(applicationContext, AccountVerificationExhaustActivity::class.java)
        intent.putExtra("extra_type", verificationMedium)
        intent.putExtra("extra_nominated_value", intermediaryData.accountNum)
        intent.putExtra("extra_message", getString(R.string.max_attempt_spiel))
        intent.putExtra("extra_exhaust_resend", true)
        intent.putExtra("extra_duration", "24 hours")
        intent.putExtra("extra_title", getString(R.string.account_verification))
        startActivityForResult(intent, 700)
    }

    /**
     * Reads the caller's extras. When extra_has_details is true, the values are shown unmasked and
     * the recipient fields are nulled. Otherwise the same values are both sent and shown masked.
     * For example, extra_has_details false with extra_mobile set makes mobile and mobileDisplay
     * equal, and setUpView masks only the displayed copy.
     */
    private fun setDetails(): IntermediaryData {
        val intermediaryData = IntermediaryDataUtil.getIntermediaryData()
        // The field is replaced only when the extra is present. Otherwise it stays null until
        // gotoModemVerification fills it.
        if (intent != null && intent.hasExtra("kyc_details"))
            kycDetailsRequest = intent.extras?.getSerializable("kyc_details") as KycDetailsRequest

        mobile = intent.getStringExtra("extra_mobile")
        email = intent.getStringExtra("extra_email")
        hasDetails = intent.getBooleanExtra("extra_has_details", false)
        // Mirrors the flag into companion state so other screens can read it through
        // getHasKycDetails.
        hasKycDetails = hasDetails

        if (hasDetails) {
            emailDisplay = email ?: ""
            mobileDisplay = mobile ?: ""
            email = null
            mobile = null
        } else {
            emailDisplay = email ?: ""
            mobileDisplay = mobile ?: ""
        }

        // Publishes the display values, never the possibly nulled recipients, to the companion
        // accessors.
        kycMobile = mobileDisplay
        kycEmail = emailDisplay
        return intermediaryData
    }

    private fun setObservers(intermediaryData: IntermediaryData) {

        // Observing with this activity as lifecycle owner ties delivery to the activity's
        // lifecycle.
        presenter.otpState.observe(this, Observer { event ->
            when (event) {
                is KycActionEvent.GoToVerification -> {
                    hideDialog()
                    var otpExpiry: String
                    var accountNum: String
                    var sendTo: String?
                    var verificationMedium: VerificationMedium

                    // SMS and EMAIL go to OTP entry with the matching display value and medium.
                    // Any other type, such as HPW from the modem row, goes to modem selection.
                    when (event.verificationType) {
                        VerificationType.SMS -> {
                            val results = event.sendOtpResponse.results
                            // Must precede gotoVerifyOtp, which writes referenceId into the
                            // bundle.
                            referenceId = results.referenceId
                            presenter.setOtpType(VerificationType.SMS)
                            // Marks which channel the OTP went to on the details that are
                            // forwarded as kyc_details. The EMAIL branch sets the opposite flags.
                            kycDetailsRequest?.run {
                                this.mobileOtpVerified = true
                                this.emailOtpVerified = false
                            }
                            otpExpiry = event.sendOtpResponse.results.otpExpiry
                            accountNum = intermediaryData.accountNum
                            sendTo = mobileDisplay
                            verificationMedium = VerificationMedium.MOBILE_NO
                            gotoVerifyOtp(otpExpiry, accountNum, sendTo, verificationMedium)
                        }
                        VerificationType.EMAIL -> {
                            val results = event.sendOtpResponse.results
                            referenceId = results.referenceId
                            presenter.setOtpType(VerificationType.EMAIL)
                            kycDetailsRequest?.run {
                                this.mobileOtpVerified = false
                                this.emailOtpVerified = true
                            }
                            otpExpiry = event.sendOtpResponse.results.otpExpiry
                            accountNum = intermediaryData.accountNum
                            sendTo = emailDisplay
                            verificationMedium = VerificationMedium.EMAIL
                            gotoVerifyOtp(otpExpiry, accountNum, sendTo, verificationMedium)
                        }
                        else -> {
                            // Neither OTP flag is set for the modem path. accountNum is passed
                            // into the parameter named mobile.
                            presenter.setOtpType(VerificationType.HPW)
                            val results = event.sendOtpResponse.results
                            referenceId = results.referenceId
                            kycDetailsRequest?.run {
                                this.mobileOtpVerified = false
                                this.emailOtpVerified = false
                            }
                            otpExpiry = event.sendOtpResponse.results.otpExpiry
                            accountNum = intermediaryData.accountNum
                            gotoModemVerification(otpExpiry, accountNum)
                        }
                    }
                }
                is KycActionEvent.OnError -> {
                    hideDialog()
                    var hasResponse = true
                    // Any failure here sets hasResponse to false and leaves baseResponse null: a
                    // throwable that is not an HttpException fails the cast, and a response with
                    // no error body throws explicitly. This covers malformed JSON and the like.
                    val baseResponse: BaseResponse? = try {
                        val errorBody = (event.throwable as HttpException).response()?.errorBody() ?: throw NullPointerException()
                        val gson = Gson()
                        // Gson returns null for an empty body, which is treated like a missing
                        // body.
                        gson.fromJson(errorBody.string(), BaseResponse::class.java) ?: throw NullPointerException()
                    } catch (e: Exception) {
                        hasResponse = false
                        null
                    }

                    baseResponse?.run {
                        try {
                            // A code of MAX_REQUEST opens the exhaust screen instead of a dialog.
                            // Other codes fall back to a network or request error dialog based on
                            // the throwable.
                            if (this.error.code == MAX_REQUEST) {
                                onMaxRequest(event.throwable)
                            } else {
                                if (ResponseUtil.isNetworkError(event.throwable))
                                    DialogUtils.showNetworkError(this@VerificationOptionActivity, supportFragmentManager)
                                else
                                    DialogUtils.showRequestError(this@VerificationOptionActivity, supportFragmentManager)
                            }
                        } catch (e: Exception) {
                            // a response without a readable error uses the fallback below
                            hasResponse = false
                        }
                    }

                    // Runs when the error body could not be read, parsed or used.
                    if (!hasResponse)
                        if (ResponseUtil.isNetworkError(event.throwable))
                            DialogUtils.showNetworkError(this@VerificationOptionActivity, supportFragmentManager)
                        else
                            DialogUtils.showRequestError(this@VerificationOptionActivity, supportFragmentManager)
                }
            }
        })

    }

    /**
     * Masking applies only when the caller has no details. In that case the shown values are the
     * same ones sent as recipients.
     */
    private fun setUpView(intermediaryData: IntermediaryData) {
        val maskedMobile = if (!hasDetails) TextUtils.getMaskedNumber(mobileDisplay) else mobileDisplay
        val maskedEmail = if (!hasDetails) TextUtils.getMaskedEmail(emailDisplay) else emailDisplay

        findViewById<VerificationItemView>(R.id.verificationMobile).setDescription(getString(R.string.verification_mobile_spiel, maskedMobile))
        findViewById<VerificationItemView>(R.id.verificationEmail).setDescription(getString(R.string.verification_email_spiel, maskedEmail))

        // Each row builds a fresh request with this device's ID and the account number, sends it,
        // records the medium and shows the progress dialog. The dialog is hidden by whichever
        // observer branch handles the result.
        findViewById<VerificationItemView>(R.id.verificationMobile).setOnClickListener {
            val smsRequest = SendOtpRequest()
            smsRequest.deviceID = AppUtils.getDeviceID(applicationContext)
            smsRequest.isEmail = false
            smsRequest.isSms = true
            smsRequest.setSilent(false)
            // Null when the caller had details, because setDetails cleared it.
            smsRequest.recipient = mobile
            smsRequest.customerIdentifier = intermediaryData.accountNum
            presenter.sendOtp(smsRequest, VerificationType.SMS)
            verificationMedium = MOBILE
            progressDialog.show(supportFragmentManager)
        }

        findViewById<VerificationItemView>(R.id.verificationEmail).setOnClickListener {
            val emailRequest = SendOtpRequest()
            emailRequest.deviceID = AppUtils.getDeviceID(applicationContext)
            emailRequest.isEmail = true
            emailRequest.isSms = false
            emailRequest.setSilent(false)
            emailRequest.recipient = email
            emailRequest.customerIdentifier = intermediaryData.accountNum
            presenter.sendOtp(emailRequest, VerificationType.EMAIL)
            verificationMedium = EMAIL
            progressDialog.show(supportFragmentManager)
        }
        // The modem request sets neither email nor SMS and no recipient. It records MOBILE as the
        // medium, so an exhaust screen reached from here shows the mobile type.
        findViewById<VerificationItemView>(R.id.verificationModem).setOnClickListener {
            val modemRequest = SendOtpRequest()
            modemRequest.deviceID = AppUtils.getDeviceID(applicationContext)
            modemRequest.isEmail = false
            modemRequest.isSms = false
            modemRequest.setSilent(false)
            modemRequest.customerIdentifier = intermediaryData.accountNum
            presenter.sendOtp(modemRequest, VerificationType.HPW)
            verificationMedium = MOBILE
            progressDialog.show(supportFragmentManager)
        }
    }

    /**
     * A successful result for request 1111 is passed on to this screen's caller, and this screen
     * closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * With a FORGOT_PIN origin, the first back press opens PIN login and clears origin without
     * closing. The next press then goes back normally through onBack.
     */
    override fun onBackPressed() {
        if (origin != null && origin == Constants.BbappOrigin.FORGOT_PIN.origin) {
            val intent = Intent(this, PinCodeBaseActivity::class.java)
            intent.putExtra("origin", Constants.BbappOrigin.REGISTRATION.origin)
            intent.putExtra("state", Constants.BbappState.PIN_LOGIN.state)
            startActivity(intent)
            origin = null
        } else
            onBack()
    }

    /**
     * setDetails must run before setUpView and setObservers, because both use its fields and the
     * intermediary data it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_option)
        val intermediaryData = setDetails()
        init()
        setUpView(intermediaryData)
        setObservers(intermediaryData)
        // Overwrites origin only when the extra exists, so an origin already set from the event
        // bus is kept otherwise.
        if (intent.hasExtra("origin"))
            origin = intent.getStringExtra("origin")

        // The bus is static, so only the instance that finds it null creates and subscribes to it.
        // String events then update that instance's origin and are ignored by the others.
        if (eventBus == null) {
            eventBus = GlobalEventBus(PublishSubject.create())
            eventBus?.subscribeReceiver(object : Consumer<Any> {
                override fun accept(it: Any) {
                    when (it) {
                        is String -> {
                            origin = it
                        }
                    }
                }
            })
        }
    }

    /**
     * Nulling the static bus lets the next created instance build and subscribe a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unSubscribeReceiver()
        eventBus = null
        compositeDisposable.dispose()
    }
}
