/*
 * Gathers and verifies the user's email address and mobile number, then either sends an email
 * complaint, finishes a profile-completion or reconfirmation flow, or completes a
 * security-question verification. The activity copies intent extras into a presenter, then
 * observes the presenter's LiveData to fill the email and mobile rows, set their status badges and
 * enable the send button. Edit buttons open a nomination screen under request code 1005 for email
 * or 1006 for mobile, and onActivityResult feeds the outcome back into the presenter or reloads
 * stored details. The presenter must exist before getExtras runs, and getExtras must run before
 * setAccountDetails and setEmailComplaintViews, because both read isSecurityQuestion and
 * entryPoint.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_email_complaint_verify_account.*
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.common.SuccessV3Activity
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.deeplink.DeepLink
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintSendingStatus
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintStatusDialogFragment
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintTermsAndConditionsDialog
import ph.com.talribex.globeathome.emailcomplaint.presentation.presenter.EmailComplaintVerifyAccountPresenter
import ph.com.talribex.globeathome.formbuilder.DataComponent
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.AccessTokenApiService
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintResponse
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.http.util.UserAgentInterceptor
import ph.com.talribex.globeathome.kyc.repository.model.KycModel
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table
import ph.com.talribex.globeathome.login.SuccessActivity
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity
import ph.com.talribex.globeathome.login.util.Field
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.widgets.AccountNominationView
import ph.com.talribex.globeathome.widgets.StatusView

/**
 * Acts as the presenter's view, receiving send success and error callbacks, and as the listener
 * for the status dialog's "got it" and retry actions.
 */
class EmailComplaintVerifyAccountActivity : AppCompatActivity(), EmailComplaintView, EmailComplaintStatusDialogFragment.OnOkGotItListener, EmailComplaintStatusDialogFragment.OnSendEmailComplaintListener {
    companion object {
        const val EXTRA_ORIGIN = "EXTRA_ORIGIN"
        const val EXTRA_DATA = "EXTRA_DATA"
        const val KEY_ENTRY_POINT = "entry_point"
        const val ACCOUNT_DETAILS = "account_details"
        /**
         * When a row's text equals this exact string it counts as having no email, so edit actions
         * pass "" to the nomination screen instead of the placeholder.
         */
        const val PLACEHOLDER_EMAIL = "Please provide your email address"
        /**
         * Same rule as PLACEHOLDER_EMAIL, applied to the mobile row.
         */
        const val PLACEHOLDER_MOBILE = "Please provide your contact number"
    }

    /**
     * Set to true only by the success callback that isBothVerified hands to updateAccountStatus;
     * onAtlasDoneClicked reads it to pick the update call without a profile type, then clears it.
     */
    private var hasUpdatedStatus = false
    
    /**
     * Built in onCreate with this activity as both context and view, and shares
     * compositeDisposable with the activity.
     */
    private lateinit var presenter: EmailComplaintVerifyAccountPresenter

    /**
     * Created in onStart rather than onCreate, so show and hide only work once the activity has
     * started; before that the lateinit property is uninitialized and access throws.
     */
    private lateinit var progressDialogHelper: ProgressDialogHelper

    /**
     * Holds the access-token refresh subscription and is handed to the presenter; onDestroy
     * disposes it.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private var origin = ""
    /**
     * When true, the back arrow in the app bar is hidden.
     */
    private var isAtlas: Boolean = false
    /**
     * Switches the account source to the intermediary data, relaxes the send-button rule from AND
     * to OR, and turns the send button into a direct jump to the success screen.
     */
    var isSecurityQuestion: Boolean = false

    /**
     * Falls back to the email-complaints entry point when the extra is absent; it selects both the
     * edit-button logic and what the send button does.
     */
    var entryPoint: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_complaint_verify_account)
        appbarr.findViewById<TextView>(R.id.tv_action_bar_title).text = getString(R.string.please_verify_your_information)

        // Created before the presenter because the presenter receives it in its constructor.
        compositeDisposable = CompositeDisposable()
        presenter = EmailComplaintVerifyAccountPresenter(this, this, compositeDisposable)

        // Must run before setAccountDetails, which takes isSecurityQuestion and entryPoint as
        // arguments.
        getExtras()
        presenter.setAccountDetails(isSecurityQuestion, entryPoint)
        setEmailComplaintViews()

        // Each email status change updates the badge and is mirrored into the email verified flag,
        // which in turn fires the send-button observer below.
        presenter._emailStatus.observe(this, Observer {
            labelViewEmail.setStatus(it ?: false)
            presenter.setEmailIsVerified(it ?: false)
        })

        // Mirrors the email observer for the mobile row, feeding the mobile verified flag.
        presenter._mobileStatus.observe(this, Observer {
            labelViewMobile.setStatus(it ?: false)
            presenter.setMobileIsVerified(it ?: false)
        })

        presenter._emailValue.observe(this, Observer {
            anvEmail.accountTextView.text = it
        })

        presenter._mobileValue.observe(this, Observer {
            anvMobile.accountTextView.text = it
        })

        // Normally both fields must be verified; in security-question mode either is enough. For
        // example, email true and mobile false leaves the button disabled normally but enabled in
        // security-question mode. Both flags must already hold a value, since a null in either
        // throws NullPointerException.
        presenter._emailIsVerified.observe(this, Observer {
            btnSend.isEnabled = (it ?: throw NullPointerException()) && (presenter._mobileIsVerified.value ?: throw NullPointerException())

            if (isSecurityQuestion) {
                btnSend.isEnabled = (it ?: throw NullPointerException()) || (presenter._mobileIsVerified.value ?: throw NullPointerException())
            }
        })

        // Applies the same rule as the email observer, so whichever flag changes last decides the
        // button state.
        presenter._mobileIsVerified.observe(this, Observer {
            btnSend.isEnabled = (it ?: throw NullPointerException()) && (presenter._emailIsVerified.value ?: throw NullPointerException())

            if (isSecurityQuestion) {
                btnSend.isEnabled = (it ?: throw NullPointerException()) || (presenter._emailIsVerified.value ?: throw NullPointerException())
            }
        })
    }

    /**
     * Missing string extras become "", and "send_us_copy" defaults to true when absent.
     */
    private fun getExtras() {
        presenter.setSubject(intent.getStringExtra("subject") ?: "")
        origin = intent.getStringExtra("origin") ?: ""
        presenter.setComplaint(intent.getStringExtra("complaints") ?: "")
        presenter.setSendCopy(intent.getBooleanExtra("send_us_copy", true))
        entryPoint = intent.getStringExtra(KEY_ENTRY_POINT) ?: Origin.EMAIL_COMPLAINTS.entryPoint
        isAtlas = intent.getBooleanExtra("extra_atlas", false)
        isSecurityQuestion = intent.getBooleanExtra("extra_security_question", false)
    }

    /**
     * Loads account details by the intermediary account number in security-question mode,
     * otherwise by the logged-in user id, then wires the edit and send buttons and picks the
     * helper texts.
     */
    private fun setEmailComplaintViews() {
        val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(
            if (isSecurityQuestion) IntermediaryDataUtil.getIntermediaryData().accountNum
            else
                LoginStatePrefs.getCurrentUserId()
        )

        setBtnEdit(accountDetails)
        setBtnSend()

        if (isSecurityQuestion) {
            // The "updated" mobile text appears only when the mobile number is both verified and
            // locked against editing; every other case gets the regular text.
            if (accountDetails.nominations.mobileNomination.isVerified && accountDetails.nominations.mobileNomination.isEditable.not()) {
                txtMobileSpiel.text = getString(R.string.atlas_mobile_updated_spiel)
            } else {
                txtMobileSpiel.text = getString(R.string.atlas_mobile_spiel)
            }

            // The email helper text is made visible only in the verified-and-locked case, so in
            // every other case it keeps whatever visibility the layout gives it.
            if (accountDetails.nominations.emailNomination.isVerified && accountDetails.nominations.emailNomination.isEditable.not()) {
                txtEmailSpiel.visibility = View.VISIBLE
                txtEmailSpiel.text = getString(R.string.atlas_email_updated_spiel)

            }
        }

        appbarr.findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }

        // The click listener is still attached, but the arrow is hidden, so the user cannot tap
        // it.
        if (isAtlas) {
            appbarr.findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
        }
    }

    /**
     * For the email-complaint entry, edit buttons follow the account nominations. For the two
     * Atlas entries, a PREPAID account uses the local KYC record and every other type uses the
     * nominations. Any other entry point leaves the edit buttons as laid out.
     */
    private fun setBtnEdit(data: AccountDetailsData) {
        when(entryPoint) {
            Origin.EMAIL_COMPLAINTS.entryPoint -> {
                emailComplaintsEditButton(data)
            }
            Origin.ATLAS_COMPLETION.entryPoint, Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint -> {
                if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID")
                    atlasEditButton()
                else
                    emailComplaintsEditButton(data)
            }
        }
    }
    
    /**
     * For each field, the edit button is hidden only when the nomination is verified and not
     * editable. Otherwise it is shown and opens editAction with the row's current text, or "" if
     * the row shows the placeholder.
     */
    private fun emailComplaintsEditButton(data: AccountDetailsData) {
        if (data.nominations.emailNomination.isVerified) {
            if (!data.nominations.emailNomination.isEditable) {
                anvEmail.btnEdit.visibility = View.GONE
            } else {
                anvEmail.btnEdit.visibility = View.VISIBLE
                anvEmail.btnEdit.setOnClickListener {
                    // The lambda is built and called inside the click handler, so it reads the row
                    // text at tap time rather than when the listener is set.
                    val useNominatedEmail: (Any?) -> Unit = {
                        editAction(
                            Field.EMAIL,
                            (if (anvEmail.accountTextView.text == PLACEHOLDER_EMAIL) ""
                            else anvEmail.accountTextView.text).toString()
                        )
                    }
                    useNominatedEmail(null)
                }
            }
        } else {
            anvEmail.btnEdit.visibility = View.VISIBLE
            anvEmail.btnEdit.setOnClickListener {
                val useNominatedEmail: (Any?) -> Unit = {
                    editAction(
                        Field.EMAIL,
                        (if (anvEmail.accountTextView.text == PLACEHOLDER_EMAIL) ""
                        else anvEmail.accountTextView.text).toString()
                    )
                }
                useNominatedEmail(null)
            }

        }

        if (data.nominations.mobileNomination.isVerified) {
            if (!data.nominations.mobileNomination.isEditable) {
                anvMobile.btnEdit.visibility = View.GONE
            } else {
                anvMobile.btnEdit.visibility = View.VISIBLE
                anvMobile.btnEdit.setOnClickListener {
                    val useNominatedNumber: (Any?) -> Unit = {
                        editAction(
                            Field.MOBILE_NO,
                            (if (anvMobile.accountTextView.text == PLACEHOLDER_MOBILE) ""
                            else anvMobile.accountTextView.text).toString()
                        )
                    }
                    useNominatedNumber(null)
                }
            }
        } else {
            anvMobile.btnEdit.visibility = View.VISIBLE
            anvMobile.btnEdit.setOnClickListener {
                val useNominatedNumber: (Any?) -> Unit = {
                    editAction(
                        Field.MOBILE_NO,
                        (if (anvMobile.accountTextView.text == PLACEHOLDER_MOBILE) ""
                        else anvMobile.accountTextView.text).toString()
                    )
                }
                useNominatedNumber(null)
            }
        }
    }

    /**
     * Reads the KYC rows for the current user and uses only the first one. With no row, both
     * fields are treated as unverified, so both edit buttons are shown.
     */
    private fun atlasEditButton() {
        val kycModel = SQLite.select()
            .from(KycModel::class.java)
            .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
            .queryList()
        val kyc = kycModel.getOrNull(0)
        if (kyc != null && kyc.isEmailOtpVerified) {
            if (kyc.isEmailEditable.not()) {
                anvEmail.btnEdit.visibility = View.GONE
            } else {
                anvEmail.btnEdit.visibility = View.VISIBLE
                anvEmail.btnEdit.setOnClickListener {
                    val useNominatedEmail: (Any?) -> Unit = {
                        editAction(
                            Field.EMAIL,
                            (if (anvEmail.accountTextView.text == PLACEHOLDER_EMAIL) ""
                            else anvEmail.accountTextView.text).toString()
                        )
                    }
                    useNominatedEmail(null)
                }
            }
        } else {

            anvEmail.btnEdit.visibility = View.VISIBLE
            anvEmail.btnEdit.setOnClickListener {
                val useNominatedEmail: (Any?) -> Unit = {
                    editAction(
                        Field.EMAIL,
                        (if (anvEmail.accountTextView.text == PLACEHOLDER_EMAIL) ""
                        else anvEmail.accountTextView.text).toString()
                    )
                }
                useNominatedEmail(null)
            }
        }

        if (kyc != null && kyc.isMobileOtpVerified) {
            // A verified mobile number that is not editable hides the button; any other state
            // shows it and routes taps to editAction.
            if (kyc.isMobileEditable.not())
                anvMobile.btnEdit.visibility = View.GONE
            else {
                anvMobile.btnEdit.visibility = View.VISIBLE
                anvMobile.btnEdit.setOnClickListener {
                    val useNominatedNumber: (Any?) -> Unit = {
                        editAction(
                            Field.MOBILE_NO,
                            (if (anvMobile.accountTextView.text == PLACEHOLDER_MOBILE) ""
                            else anvMobile.accountTextView.text).toString()
                        )
                    }

                    useNominatedNumber(null)
                }
            }
        } else {
            anvMobile.btnEdit.visibility = View.VISIBLE
            anvMobile.btnEdit.setOnClickListener {
                val useNominatedNumber: (Any?) -> Unit = {
                    editAction(
                        Field.MOBILE_NO,
                        (if (anvMobile.accountTextView.text == PLACEHOLDER_MOBILE) ""
                        else anvMobile.accountTextView.text).toString()
                    )
                }

                useNominatedNumber(null)
            }
        }
    }

    /**
     * The first matching branch wins. Security-question mode opens SuccessActivity under request
     * code 0, the two Atlas entries call onAtlasDoneClicked with their profile type, and
     * everything else compiles the complaint and then asks for terms acceptance before sending.
     */
    private fun setBtnSend() {
        btnSend.setOnClickListener {
            when {
                isSecurityQuestion -> {
                    // The success screen returns under request code 0. onActivityResult routes
                    // that code to PIN nomination only on the non-PREPAID path, through
                    // securityQuestionRedirection.
                    val intent = Intent(this, SuccessActivity::class.java)
                    intent.putExtra("extra_delay_millis", 5000)
                    intent.putExtra("extra_message", getString(R.string.you_have_successfully_verified_your_account))
                    startActivityForResult(intent, 0)
                }
                entryPoint == Origin.ATLAS_COMPLETION.entryPoint -> onAtlasDoneClicked("COMPLETE_PROFILE")
                entryPoint == Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint -> onAtlasDoneClicked("UPDATE_PROFILE")
                else -> {
                    // Compiled before the dialog opens, so the complaint is already assembled when
                    // the accept callback triggers onSendEmailComplaint.
                    presenter.compileComplaint()
                    val dialog = EmailComplaintTermsAndConditionsDialog()
                    dialog.origin = "ORIGIN_EMAIL_COMPLAINTS"
                    // Not cancelable, so the user must answer through the dialog's own buttons
                    // instead of dismissing it by tapping outside or pressing back.
                    dialog.isCancelable = false
                    dialog.setTermsAndConditionsCallback {
                        onSendEmailComplaint()
                    }
                    dialog.show(supportFragmentManager, "terms and conditisson")
                }
            }
        }

        if (isSecurityQuestion || entryPoint == Origin.ATLAS_COMPLETION.entryPoint || entryPoint == Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint) {
            btnSend.text = getString(R.string.done)
        }
    }

    /**
     * Opens the PIN screen in login state when the intermediary data says a PIN already exists,
     * otherwise in setup state, and always passes the registration origin.
     */
    private fun goToPinNomination() {
        val intent = Intent(this, PinCodeBaseActivity::class.java)

        val hasPin = IntermediaryDataUtil.getIntermediaryData().isHasPin

        val state = if (hasPin) Constants.BbappState.PIN_LOGIN.state else Constants.BbappState.PIN_SETUP.state
        val origin = Constants.BbappOrigin.REGISTRATION.origin

        intent.putExtra("origin", origin)
        intent.putExtra("state", state)

        startActivity(intent)
    }

    /**
     * True only when both nominations are verified and neither is editable. For example, both
     * verified with mobile still editable gives !(false || false || false || true), which is
     * false.
     */
    private fun postpaid100Percent(): Boolean {
        val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())

        val emailVerified = accountDetails.nominations.emailNomination.isVerified
        val mobileVerified = accountDetails.nominations.mobileNomination.isVerified
        val mobileEditable = accountDetails.nominations.mobileNomination.isEditable
        val emailEditable = accountDetails.nominations.emailNomination.isEditable

        return !(!emailVerified || !mobileVerified || emailEditable || mobileEditable)
    }

    /**
     * Applies the same all-verified-and-locked rule to the first KYC row; with no row it returns
     * false.
     */
    private fun prepaid100Percent(): Boolean {
        val kycModel = SQLite.select()
            .from(KycModel::class.java)
            .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
            .queryList()

        if (kycModel.isEmpty()) return false

        val kyc = kycModel[0]

        val emailVerified = kyc.isEmailOtpVerified
        val mobileVerified = kyc.isMobileOtpVerified
        val mobileEditable = kyc.isMobileEditable
        val emailEditable = kyc.isEmailEditable
        

        return emailVerified && mobileVerified && emailEditable.not() && mobileEditable.not()
    }

    /**
     * Maps the entry point to a profile type, then returns early unless every field is verified
     * and locked for the account type. Only then does it ask the presenter to update the account
     * status, and success marks hasUpdatedStatus. The account type here always comes from the
     * logged-in user, even in security-question mode.
     */
    private fun isBothVerified() {
        val profileType: String = when (entryPoint) {
            Origin.ATLAS_COMPLETION.entryPoint -> {
                "COMPLETE_PROFILE"
            }
            Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint -> {
                "UPDATE_PROFILE"
            }
            else -> {
                ""
            }
        }

        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID") {
            if (prepaid100Percent().not()) return
        } else {
            if (postpaid100Percent().not()) return
        }


        val onSuccess: () -> Unit  = {
            hasUpdatedStatus = true
        }

        presenter.updateAccountStatus(applicationContext, profileType, onSuccess)
    }

    /**
     * If the status update already succeeded, the details update is sent without a profile type;
     * otherwise the profile type goes along. The flag is cleared afterwards, so a second tap
     * passes the profile type again unless another result re-marks it.
     */
    internal fun onAtlasDoneClicked(profileType: String) {
        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID") {
            if (hasUpdatedStatus) {
                presenter.updatePrepaidDetails(applicationContext)
            } else {
                presenter.updatePrepaidDetails(applicationContext, profileType)
            }
        } else {
            if (hasUpdatedStatus) {
                presenter.updateAccountDetails(applicationContext)
            } else {
                presenter.updateAccountDetails(applicationContext, profileType)
            }
        }

        hasUpdatedStatus = false
    }

    /**
     * POSTPAID opens SupplyMissingDetailsActivity with a verify flag, the field, its current value
     * and the request code as "action". Any other type opens EmailComplaintsNominateActivity, and
     * the reconfirmation entry is reported to it as the completion entry. Email uses code 1005 and
     * mobile uses 1006. A placeholder value passed in here is sent on as "".
     */
    override fun startNominationActivity(type: String, field: Field, extra: String) {
        if (type == "POSTPAID") {
            val extraKey = if (field == Field.MOBILE_NO) "default_mobile" else "default_email"
            val requestCode = if (field == Field.MOBILE_NO) 1006 else 1005
            val extraValue = if (extra == PLACEHOLDER_EMAIL || extra == PLACEHOLDER_MOBILE) "" else extra

            val intent = Intent(this, SupplyMissingDetailsActivity::class.java)
            intent.putExtra("should_verify", true)
            intent.putExtra("acct_field", field)
            intent.putExtra(extraKey, extraValue)
            intent.putExtra("action", requestCode)
            intent.putExtra("extra_security_question", isSecurityQuestion)

            startActivityForResult(intent, requestCode)
        } else {
            val value = if (extra == PLACEHOLDER_EMAIL || extra == PLACEHOLDER_MOBILE) "" else extra
            val requestCode = if (field == Field.MOBILE_NO) 1006 else 1005
            val extraKey = if (field == Field.MOBILE_NO) "mobile_request" else "email_request"

            val intent = Intent(this, EmailComplaintsNominateActivity::class.java)
            intent.putExtra("acct_field", field)
            intent.putExtra("extra_origin", if (entryPoint == Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint) Origin.ATLAS_COMPLETION.entryPoint else entryPoint)
            intent.putExtra(extraKey, value)
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Takes the account type from the intermediary data in security-question mode, otherwise from
     * the logged-in user. Any value other than "POSTPAID", including "", goes to the PREPAID
     * branch.
     */
    private fun editAction(field: Field, value: String) {
        val accountType = if (isSecurityQuestion) {
            IntermediaryDataUtil.getIntermediaryData().accountType
        } else {
            LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
        }

        if (accountType == "POSTPAID") {
            startNominationActivity("POSTPAID", field, value)
        } else {
            startNominationActivity("PREPAID", field, value)
        }
    }

    /**
     * Request 0 with RESULT_OK means the success screen finished, so PIN nomination follows. A
     * nomination result code of 700 opens the success screen, which reports back under request 0,
     * but only if at least one field in the reloaded details is verified.
     */
    private fun securityQuestionRedirection(requestCode: Int, resultCode: Int, data: AccountDetailsData) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            goToPinNomination()
        }
        else if (
            (requestCode == 1005 || requestCode == 1006) &&
            resultCode == 700
            ) {

            if (data.nominations.mobileNomination.isVerified || data.nominations.emailNomination.isVerified) {
                val intent = Intent(this, SuccessActivity::class.java)
                intent.putExtra("extra_delay_millis", 5000)
                intent.putExtra("extra_message", getString(R.string.you_have_successfully_verified_your_account))
                startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * The PREPAID path reads the new value and flags straight from the result intent. Every other
     * path ignores the intent, reloads stored details and rebuilds the edit buttons. Both Atlas
     * entry points then re-check completeness after every result, including cancelled ones.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val accountType: String = if (isSecurityQuestion) {
            IntermediaryDataUtil.getIntermediaryData().accountType
        } else {
            LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
        }
        
        if (accountType == "PREPAID") {
            if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
                // A missing value shows as "None". A null result intent with RESULT_OK throws on
                // the next line, and from that point data is known to be non-null.
                presenter.setMobileValue(data?.getStringExtra("extra_mobile_no") ?: "None")
                presenter.setMobileStatus(data?.getBooleanExtra("extra_mobile_is_verified", false) ?: throw NullPointerException())
                // The nomination screen decides whether the field stays editable, so the edit
                // button is hidden unless it reports true.
                anvMobile.btnEdit.visibility = if (data.getBooleanExtra("extra_mobile_is_editable", false)) View.VISIBLE else View.GONE
                presenter.setMobileIsVerified(data.getBooleanExtra("extra_mobile_is_verified", false))
            } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
                presenter.setEmailValue(data?.getStringExtra("extra_email") ?: "None")
                presenter.setEmailStatus(data?.getBooleanExtra("extra_email_is_verified", false) ?: throw NullPointerException())
                anvEmail.btnEdit.visibility = if (data.getBooleanExtra("extra_email_is_editable", false)) View.VISIBLE else View.GONE
                presenter.setEmailIsVerified(data.getBooleanExtra("extra_email_is_verified", false))
            }
        } else {
            // Uses the same account lookup as setEmailComplaintViews, so the rows and buttons
            // reflect whatever the nomination screen stored.
            val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(
                if (isSecurityQuestion) IntermediaryDataUtil.getIntermediaryData().accountNum
                else
                    LoginStatePrefs.getCurrentUserId()
            )
            presenter.setAccountDetails(isSecurityQuestion, entryPoint)
            setBtnEdit(accountDetails)

            if (isSecurityQuestion) {
                securityQuestionRedirection(requestCode, resultCode, accountDetails)
            }
        }

        if (entryPoint == Origin.ATLAS_COMPLETION.entryPoint || entryPoint == Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint) {
            isBothVerified()
        }
    }

    /**
     * After a successful send, the OK button on this dialog leads to the home deep link through
     * onOkGotIt.
     */
    override fun onShowEmailSentDialog() {
        progressDialogHelper.hide()
        val dialog = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.SUCCESS)
        dialog.setOnOkGotItListener(this)
        dialog.show(supportFragmentManager, null)
    }

    override fun onOkGotIt() {
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.HOMEPAGE.value)
    }

    /**
     * The failure dialog's retry is wired to onSendEmailComplaint, so the user can resend the
     * complaint straight from the error dialog.
     */
    override fun onShowSomethingWentWrongDialog() {
        progressDialogHelper.hide()
        val dialog = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.SOMETHING_WENT_WRONG)
        dialog.setOnSendEmailComplaintListener(this)
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Shows progress, then lowercases the account type for the request. A complaint that carries
     * both extras with the CMS origin takes the multipart path and returns early. Any other
     * complaint goes through the presenter with the display account number and full name.
     */
    override fun onSendEmailComplaint() {
        progressDialogHelper.show()

        val accountDetails = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId())
        val accountType = if ("PREPAID" == accountDetails.accountType) "prepaid" else "postpaid"

        if (intent.hasExtra(EXTRA_ORIGIN) && intent.hasExtra(EXTRA_DATA)) {
            if (intent.getStringExtra(EXTRA_ORIGIN) == "ORIGIN_CMS_EMAIL_COMPLAINTS") {

                // The form arrives as JSON in EXTRA_DATA and is parsed into a DataComponent whose
                // subject and data list become the request fields.
                val dataComponent = Gson().fromJson(intent.getStringExtra(EXTRA_DATA), DataComponent::class.java)
                Log.d("datacomponent", Gson().toJson(dataComponent.dataList))

                // When the token has expired it is refreshed first. A successful refresh sends the
                // form, while a failed one goes straight to the error path without sending.
                if (AccessTokenPrefs.isAccessTokenExpired(LoginStatePrefs.getCurrentUserId())) {
                    val accessTokenRepository = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    val disposable = accessTokenRepository.getAccessToken(
                        this,
                        LoginStatePrefs.getCurrentUserId(),
                        UserPrefs.getDevIdByCustomerID(LoginStatePrefs.getCurrentUserId()),
                        UserPrefs.getClientIdByCustomerID(LoginStatePrefs.getCurrentUserId())
                    ).subscribe({
                        onCMSSendEmailComplaint(dataComponent, false, accountDetails, accountType)
                    }, {
                        onCMSSendEmailComplaint(dataComponent, true, accountDetails, accountType)
                    })

                    compositeDisposable.add(disposable)
                } else {
                    onCMSSendEmailComplaint(dataComponent, false, accountDetails, accountType)
                }

                return
            }
        }

        val number = accountDetails.displayAccountNumber
        val name = accountDetails.emailComplaintFullName

        presenter.sendEmailComplaint(number, name, accountType, applicationContext)
    }

    /**
     * Shows the retryable failure dialog and records a failed-status analytics event; when no form
     * was parsed, the subject falls back to "Subject".
     */
    private fun onCMSEmailComplaintError(dataComponent: DataComponent?) {
        onShowSomethingWentWrongDialog()
        presenter.addAnalytics(
            dataComponent?.subject ?: "Subject",
            EventCategory.EMAIL_COMPLAINTS.category,
            ActionEvent.STATUS_FAILED.action,
            AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value, this
        )
    }

    /**
     * With showError set, it only shows the error dialog and logs the failure. Otherwise it posts
     * a multipart form using the stored access token and a 50000 ms timeout. The email comes from
     * the presenter's email LiveData, which must be non-null because !! throws otherwise.
     * send_copy is always "true" on this path.
     */
    private fun onCMSSendEmailComplaint(
        dataComponent: DataComponent?,
        showError: Boolean,
        accountDetails: AccountDetailsHelper,
        accountType: String
    ) {
        if (showError) {
            onCMSEmailComplaintError(dataComponent)
            return
        }

        Ion.with(this)
            .load("POST", OkHttpClientFactory.apiUrl("https://app.example/api2/v3/email-complaint/send"))
            .setHeader("Authorization", AccessTokenPrefs.getAccessToken(LoginStatePrefs.getCurrentUserId()))
            .setHeader("device_id", AppUtils.getDeviceID(this))
            .setHeader("User-Agent", UserAgentInterceptor.createUserAgent())
            .setHeader("Strict-Transport-Security", "max-age=31536000")
            .setHeader("X-Frame-Options", "deny")
            .setHeader("X-XSS-Protection", "1; mode=block")
            .setHeader("X-Content-Type-Options", "nosniff")
            .setHeader("x-current-platform", "bb-android")
            .setLogging("EMAIL_COMPLAINTS", 3)
            .setTimeout(50000)
            .setMultipartParameter("customer_identifier", LoginStatePrefs.getCurrentUserId())
            .setMultipartParameter("customer_name", accountDetails.emailComplaintFullName)
            .setMultipartParameter("subject", dataComponent?.subject ?: "Subject")
            .setMultipartParameter("account_type", accountType)
            .setMultipartParameter("email_address", presenter._emailValue.value!!)
            .setMultipartParameter("send_copy", true.toString())
            .setMultipartParameter("form", Gson().toJson(dataComponent?.dataList ?: ArrayList<Any>()))
            .asString()
            .setCallback { e, result ->
                e?.printStackTrace()

                Log.d("alex", result ?: "")

                // A null or malformed body either makes Gson return null or fails parsing, and the
                // resulting exception lands in the catch. Both cases, like a response with sent
                // false, end in onCMSEmailComplaintError.
                try {
                    val data = Gson().fromJson(result, SendEmailComplaintResponse::class.java)

                    if (data.results.sent) {
                        presenter.addAnalytics(dataComponent?.subject ?: "Subject", EventCategory.EMAIL_COMPLAINTS.category, ActionEvent.STATUS_SUCCESS.action, AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value, this)
                        progressDialogHelper.hide()
                        val intent = Intent(this, SuccessV3Activity::class.java)
                        intent.putExtra("EXTRA_ORIGIN", "ORIGIN_EMAIL_COMPLAINTS")
                        startActivity(intent)
                        // finishAffinity closes this activity and those below it in the task, so
                        // back from the success screen does not return into the complaint flow.
                        finishAffinity()
                    } else {
                        onCMSEmailComplaintError(dataComponent)
                    }
                } catch (e: Exception) {
                    onCMSEmailComplaintError(dataComponent)
                }
            }
    }

    /**
     * After the presenter reports success, the app navigates to the home deep link.
     */
    override fun onSuccess() {
        DeepLinkHelper.createInstance(applicationContext).showDeepLink(DeepLink.HOMEPAGE.value)
    }

    /**
     * Hides progress, then shows a network error dialog when ResponseUtil classifies the throwable
     * as a network failure, and the generic request error dialog otherwise.
     */
    override fun onError(throwable: Throwable) {
        progressDialogHelper.hide()
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * A new helper is created on every start, so the helper in use always belongs to the current
     * start cycle.
     */
    override fun onStart() {
        super.onStart()
        progressDialogHelper = ProgressDialogHelper(this)
    }

    /**
     * Disposing cancels any pending access-token refresh along with the subscriptions the
     * presenter added.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun sendBTSEmailComplaint() {
        TODO("Not yet implemented")
    }
}
