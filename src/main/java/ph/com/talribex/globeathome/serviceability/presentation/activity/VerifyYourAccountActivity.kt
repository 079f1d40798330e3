/*
 * Runs the account-verification step of a service request flow. It shows the user's email and
 * mobile number with a verification badge for each, then sends the user on to location selection
 * for the module named in the launch intent. The presenter holds the state and exposes LiveData.
 * onCreate reads the extras, creates the presenter, registers observers and only then calls
 * refresh, so the observers drive every badge, label and row click handler. Results from the
 * pin-verification screens come back through onActivityResult, which refreshes again. The
 * presenter reports progress, errors, maintenance checks, pending requests and success through the
 * VerifyYourAccountView callbacks.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_verify_your_account_0.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase
import ph.com.talribex.globeathome.analytics.InfoPointStatus
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.common.InAppBrowserActivity
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2
import ph.com.talribex.globeathome.custom.view.dialogs.TermsPrivacyDialog
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.UpgradePlanData
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity
import ph.com.talribex.globeathome.maintenance.MaintenanceData
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyNominationAction
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyYourAccountPresenter
import ph.com.talribex.globeathome.serviceability.presentation.view.VerifyYourAccountView
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.ValidationUtils
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt

/**
 * Implements VerifyYourAccountView so the presenter created in onCreate can call back into this
 * screen.
 */
class VerifyYourAccountActivity : AppCompatActivity(), VerifyYourAccountView {
    /**
     * Lazy, so the helper is built on its first show or hide call, after the activity exists.
     */
    private val progressDialog: ProgressDialogHelper by lazy{ ProgressDialogHelper(this) }
    /**
     * Assigned in onCreate before anything else uses it; onStart and onDestroy also depend on it.
     */
    lateinit var presenter: VerifyYourAccountPresenter
    /**
     * Only the newIntent overload that takes RequestSummaryActivityData puts this extra, so after
     * the other two overloads this resolves to null; any exception while reading it also yields
     * null.
     */
    private val data by lazy {
        try {
            intent.getParcelableExtra<RequestSummaryActivityData>(EXTRA_ACTIVITY_DATA)
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Stays TOL when EXTRA_MODULE is absent; it is compared against ServiceModule names throughout
     * and passed on to the presenter and next screens.
     */
    var module:String = ServiceModule.TOL.name
    /**
     * Forwarded to ChooseANewLocationFormActivity and, for MIGRATION, selects the analytics name
     * "repair" instead of "campaign".
     */
    var fromBTS:Boolean = false
    private lateinit var progressDialogHelper: Dialog

    private lateinit var name : String
    /**
     * True only for MIGRATION when stored account details exist and are migratable; it switches
     * the analytics category to MIGRATION_BAU.
     */
    private var isProactive = false
    /**
     * Replaced each time the email verification state changes; the click lambdas read it at tap
     * time, so they always use the latest handler.
     */
    private var tvEmailListener: OnUpdateAccountDetails? = null
    private var tvMobileListener: OnUpdateAccountDetails? = null


    /**
     * Both are assigned on every branch in onCreate before postAnalytics reads them.
     */
    private lateinit var elementId: String
    private lateinit var category: String


    companion object {

        private const val EXTRA_MODULE = "EXTRA_MODULE"
        private const val EXTRA_BTS = "EXTRA_BTS"
        private const val EXTRA_ACTIVITY_DATA = "EXTRA_ACTIVITY_DATA"
        private const val FROM_BTS = "FROM_BTS"

        @JvmStatic
        fun newIntent(context: Context, module: String) : Intent{
            val intent = Intent(context, VerifyYourAccountActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_BTS, false)
            return intent
        }


        @JvmStatic
        fun newIntent(context: Context, module: String, data: RequestSummaryActivityData) : Intent{
            val intent = Intent(context, VerifyYourAccountActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_DATA, data)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_BTS, false)
            return intent
        }

        @JvmStatic
        fun newIntent(context: Context, module: String, fromBTS: Boolean): Intent{
            val intent = Intent(context, VerifyYourAccountActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_BTS, fromBTS)
            return intent
        }

        /**
         * onActivityResult does not tell these codes apart; every returning result triggers a
         * refresh. Only the two verify codes are started from this screen.
         */
        const val REQUEST_VERIFY_EMAIL = 5000
        const val REQUEST_VERIFY_MOBILE = 5001
        const val REQUEST_ADD_EMAIL = 5002
        const val REQUEST_ADD_MOBILE = 5003
        const val REQUEST_EDIT_EMAIL = 5004
        const val REQUEST_EDIT_MOBILE = 5005
    }

    /**
     * Confirming the terms dialog dismisses it and asks the presenter to schedule with the summary
     * data; null schedules become an empty list. Any exception thrown by show is ignored.
     */
    private fun dialog(){
        val dialog = TermsPrivacyDialog.newInstance()
        dialog.initDialog(object : DialogOnClickListener {
            override fun onClick() {
                dialog.dismiss()
                presenter.scheduleServiceability(data!!.toLAccountDetailsData, data!!.oldPlan, data!!.newPlan, data!!.schedules?: emptyList())
            }
        })
        try {
            dialog.show(supportFragmentManager, null)
        }catch (err: Exception){}
    }

    /**
     * NEW_TASK plus CLEAR_TASK makes the landing screen the only activity left; finish also closes
     * this one explicitly.
     */
    private fun gotoHome(){
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
    /**
     * No email on file: the badge is hidden and cleared, the row label reads "add", and a tap
     * opens the add-email flow.
     */
    private fun onEmailAdd() {
        tv_email_verif_status.visibility = View.GONE
        tv_email_verif_status.text = ""

        tv_email_edit.text = resources.getString(R.string.add)

        tv_email.text = ""
        btn_verify_email.visibility = View.GONE

        tvEmailListener = OnUpdateAccountDetails(OnAddEmailNomination(this))
        setEmailClick()
    }

    /**
     * Reads the email from tv_email at this moment, so the edit handler gets whatever the
     * emailAddress observer last displayed.
     */
    private fun onEmailVerified() {
        tv_email_verif_status.visibility = View.VISIBLE
        tv_email_verif_status.text = resources.getString(R.string.verified)
        tv_email_verif_status.background = ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_yellow_green)

        btn_verify_email.visibility = View.GONE

        val email = tv_email.text.toString()
        tvEmailListener = OnUpdateAccountDetails(OnEditEmailNomination(this, email))
        setEmailClick()
    }

    /**
     * Mobile counterpart of onEmailAdd; the mobile handlers also receive the module.
     */
    private fun onMobileNumberAdd() {
        tv_mobile_verif_status.visibility = View.GONE
        tv_mobile_verif_status.text = ""

        tv_mobile_edit.text = resources.getString(R.string.add)

        tv_mobile.text = ""
        btn_verify_mobile.visibility = View.GONE

        tvMobileListener = OnUpdateAccountDetails(OnAddMobileNumberNomination(module, this))
        setMobileClick()
    }

    /**
     * The gold badge marks an unverified number; the tap handler starts verification of the number
     * currently shown.
     */
    private fun onMobileNumberUnverified() {
        tv_mobile_verif_status.visibility = View.VISIBLE
        tv_mobile_verif_status.text = resources.getString(R.string.unverified)
        tv_mobile_verif_status.background = ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_gold)

        btn_verify_mobile.visibility = View.GONE

        val mobileNumber = tv_mobile.text.toString()
        tvMobileListener = OnUpdateAccountDetails(OnVerifyMobileNumberNomination(module,this,mobileNumber))
        setMobileClick()
    }

    /**
     * Green badge; the tap handler switches to editing the number currently shown.
     */
    private fun onMobileNumberVerified() {
        tv_mobile_verif_status.visibility = View.VISIBLE
        tv_mobile_verif_status.text = resources.getString(R.string.verified)
        tv_mobile_verif_status.background = ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_yellow_green)

        btn_verify_mobile.visibility = View.GONE

        val mobileNumber = tv_mobile.text.toString()
        tvMobileListener = OnUpdateAccountDetails(OnEditMobileNumberNomination(module,this,mobileNumber))
        setMobileClick()
    }

    /**
     * Gold badge, with a tap handler that verifies the email currently shown.
     */
    private fun onUnverifiedEmail() {
        tv_email_verif_status.visibility = View.VISIBLE
        tv_email_verif_status.text = resources.getString(R.string.unverified)
        tv_email_verif_status.background = ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_gold)

        btn_verify_email.visibility = View.GONE

        val email = tv_email.text.toString()
        tvEmailListener = OnUpdateAccountDetails(OnVerifyEmailNomination(this, email))
        setEmailClick()
    }
    /**
     * Records a "view_load" event with the current time, using a format pattern that ends in a
     * literal Z.
     */
    private fun postAnalytics(eleid: String, name: String, category: String) {

        val analytics = Analytics(name, category, eleid,"view_load",
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),null)
        PostAnalyticsManager.saveAnalytics(analytics,this)

    }

    /**
     * The edit label and the email text share one handler. Clearing first has no effect beyond the
     * reassignment. While tvEmailListener is null, taps do nothing.
     */
    private fun setEmailClick() {
        tv_email_edit.setOnClickListener(null)
        tv_email_edit.setOnClickListener { tvEmailListener?.onUpdate() }
        tv_email.setOnClickListener(null)
        tv_email.setOnClickListener { tvEmailListener?.onUpdate() }
    }

    /**
     * Same wiring for the mobile row, reading tvMobileListener when tapped.
     */
    private fun setMobileClick() {
        tv_mobile_edit.setOnClickListener(null)
        tv_mobile_edit.setOnClickListener { tvMobileListener?.onUpdate() }
        tv_mobile.setOnClickListener(null)
        tv_mobile.setOnClickListener { tvMobileListener?.onUpdate() }
    }

    /**
     * When shown, the label text is reset to "edit". For example, an ADD action followed by an
     * EDIT action leaves the label visible and reading "edit" instead of "add".
     */
    private fun updateEditEmailDisplays(visiblity: Int) {
        tv_email_edit.visibility = visiblity
        if (visiblity == View.VISIBLE) tv_email_edit.text = resources.getString(R.string.edit)
    }

    private fun updateEditMobileDisplays(visiblity: Int) {
        tv_mobile_edit.visibility = visiblity
        if (visiblity == View.VISIBLE) tv_mobile_edit.text = resources.getString(R.string.edit)
    }

    /**
     * MIGRATION calls presenter.onloadCheck, replaces the terms block with an appointment notice
     * and hides the checkbox and terms text. Every other module gets a terms sentence with two
     * tappable phrases.
     */
    private fun updateTermsAndConditions() {

        if(module == ServiceModule.MIGRATION.name){

                presenter.onloadCheck()
                tv_account_title.visibility = View.GONE
                tv_account_title.text = "Please give us at least 24-48 hours to get in touch with you. We will also contact you on the day before we visit you."
                tv_account_desc.visibility = View.VISIBLE
                tv_account_desc.text = "*Three (3) unanswered calls will result in a cancelled appointment."

                tv_send_me_a_copy.visibility = View.GONE
                cb_terms_conditions.visibility = View.GONE
                tv_terms_and_conditions.visibility = View.GONE

        }

        else{

            val termsAndConditions = "I have read and agreed to Northwind's "
            val privacyPolicy = "Privacy Policy"
            val and = " and "
            val andTermsAndConditions = "Terms and Conditions"

            val termsText = termsAndConditions + privacyPolicy + and + andTermsAndConditions
            // The spannable is built from the full sentence, and each clickable range is set by
            // passing the exact substring, so the phrase constants must appear verbatim in
            // termsText.
            val spannableString = ExtensionTextKt.newSpannable(termsText)
            val clickableColor = ContextCompat.getColor(this, R.color.clickable_text_color)

            // Each phrase opens an in-app browser titled with that phrase.
            ExtensionTextKt.setClickableText(spannableString, privacyPolicy, clickableColor) {
                InAppBrowserActivity.Utils.startActivity(this,"Privacy Policy", "https://www.northwind.example/privacy-policy.html")
            }
            ExtensionTextKt.setClickableText(spannableString, andTermsAndConditions, clickableColor) {
                InAppBrowserActivity.Utils.startActivity(this,"Terms and Conditions","https://www.northwind.example/website-terms-conditions.html")
            }

            tv_terms_and_conditions.text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            tv_terms_and_conditions.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * Invalid emails do nothing. Validation uses the raw text, while the extra sent to the pin
     * screen is trimmed.
     */
    private fun verifyEmailAddress() {
        val email = tv_email.text.toString()
        if(ValidationUtils.isValidEmail(email)){
            val intent = Intent(this, AccountPinVerificationActivity::class.java)
            intent.putExtra("extra_email", tv_email.text.toString().trim())
            intent.putExtra("extra_serviceable", true)
            startActivityForResult(intent, REQUEST_VERIFY_EMAIL)
        }
    }

    /**
     * Same flow for the mobile number, keyed by "extra_mobile_no".
     */
    private fun verifyMobileNumber() {
        val mobile = tv_mobile.text.toString()
        if(ValidationUtils.isValidMobileNumber(mobile)){
            val intent = Intent(this, AccountPinVerificationActivity::class.java)
            intent.putExtra("extra_mobile_no", tv_mobile.text.toString().trim())
            intent.putExtra("extra_serviceable", true)
            startActivityForResult(intent, REQUEST_VERIFY_MOBILE)
        }
    }

    override fun hideProgressDialog() {
        progressDialog.hide()
    }

    /**
     * Refreshes for any request or result code, including cancellation, so the LiveData observers
     * re-render the current state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.refresh()
    }

    /**
     * Takes a View so it can act as a click handler; it simply delegates to back navigation.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_your_account_0)


        // The extras are read before the presenter is created because the module is passed into
        // newInstance.
        if(intent.hasExtra(EXTRA_MODULE)){
            module = intent.extras!!.getString(EXTRA_MODULE)!!
        }

        if(intent.hasExtra(EXTRA_BTS)){
            fromBTS = intent.extras!!.getBoolean(EXTRA_BTS)
        }

        presenter = VerifyYourAccountPresenter.newInstance(this, module)

        // Built after the presenter because the presenter is one of its arguments.
        VerifyYourAccountActivity_SpActionBarBinding(this, presenter)

        // Hides the user details block for UPGRADE_PLAN and TOL; a later check hides it again for
        // UPGRADE_PLAN.
        if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.TOL.name) {
            dd_user_details.visibility = View.GONE
        }

        // May be null when nothing is stored for the current user, which makes isProactive false.
        val accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
        isProactive = module == ServiceModule.MIGRATION.name && accountDetailsData != null && accountDetailsData.isMigratable

        dd_user_details.isClickable = false

        // For MIGRATION the next button first asks the user to confirm the installation address;
        // other modules go straight to the location form.
        btn_next.setOnClickListener {


            if(module == ServiceModule.MIGRATION.name){

                val simpleDialog = SimpleDialogV2.newInstance(supportFragmentManager)
                val addressDetails = AccountDetailsHelper.createInstance(LoginStatePrefs.getCurrentUserId())

                 simpleDialog.showDialog("Please confirm if this is your current address", addressDetails.getInstallationAddress(),
                     "YES, THIS IS MY ADDRESS", object : DialogOnClickListener{

                     override fun onClick() {

                         // If the presenter's account details are migratable, the user goes to the
                         // map screen with "Pin your location", the installation address and the
                         // HOUSE type. Otherwise, or when the details are null, the user goes to
                         // the location form. One branch always assigns the intent.
                         var intent: Intent? = null
                         presenter.accountDetailsData?.let {

                             if(it.isMigratable){
                                 val addressType = AddressType.HOUSE.value
                                 val data = ChooseNewLocationOnMapActivityData(
                                     "Pin your location",
                                     addressDetails.getInstallationAddress(),
                                     addressType,
                                     null,
                                     null,
                                     ""
                                 )
                                 intent = ChooseNewLocationOnMapActivity.newIntent(this@VerifyYourAccountActivity, module, data)

                             }

                             else{
                                 intent = ChooseANewLocationFormActivity.newIntent(this@VerifyYourAccountActivity, module, fromBTS)
                             }


                         } ?: kotlin.run {
                             intent = ChooseANewLocationFormActivity.newIntent(this@VerifyYourAccountActivity, module, fromBTS)
                         }


                         startActivity(intent)
                     }

                 },"I HAVE A NEW ADDRESS",object: DialogOnClickListener{
                     // Runs a maintenance check for TOL whatever the current module is.
                     // ServiceModule.TOL.name is "TOL", which is the value
                     // onSuccessMaintenanceCheck matches on.
                     override fun onClick() {
                         presenter.checkMaintenanceCall(this@VerifyYourAccountActivity, ServiceModule.TOL.name)
                         simpleDialog.dismiss()
                     }
                 }, true)




            }

            else{
                val intent = ChooseANewLocationFormActivity.newIntent(this,module, fromBTS)
                startActivity(intent)
            }


        }

        // The view is attached before the observers and the first refresh.
        presenter.onAttachedView(this)

        presenter.emailAddress.observe(this, Observer { email ->
            tv_email.text = email
        })

        presenter.mobileNumber.observe(this, Observer { mobile ->
            tv_mobile.text = mobile
        })

        // Any value other than ADD or VERIFIED, including null, renders as unverified.
        presenter.verifyEmailAction.observe(this, Observer { verifyEmailAction ->
            when(verifyEmailAction) {
                VerifyNominationAction.ADD -> onEmailAdd()
                VerifyNominationAction.VERIFIED -> onEmailVerified()
                else -> onUnverifiedEmail()
            }
        })

        presenter.editEmailAction.observe(this, Observer { editEmailAction ->
            updateEditEmailDisplays(if (editEmailAction == VerifyNominationAction.EDIT) View.VISIBLE else View.GONE)
        })

        presenter.verifyMobileNumberAction.observe(this, Observer { verifyMobileNumberAction ->
            when(verifyMobileNumberAction) {
                VerifyNominationAction.ADD -> onMobileNumberAdd()
                VerifyNominationAction.VERIFIED -> onMobileNumberVerified()
                else -> onMobileNumberUnverified()
            }
        })

        presenter.editMobileNumberAction.observe(this, Observer { editMobileNumberAction ->
            updateEditMobileDisplays(if (editMobileNumberAction == VerifyNominationAction.EDIT) View.VISIBLE else View.GONE)
        })

        // A null value disables the button.
        presenter.isBtnNextEnable.observe(this, Observer { isBtnNextEnable ->
            btn_next.isEnabled = isBtnNextEnable ?: false
        })

        // The checkbox state is pushed to the presenter on each click and never read back from it.
        cb_terms_conditions.setOnClickListener { cb ->
            presenter.hasAgreedToTerms = (cb as CheckBox).isChecked
        }

        btn_verify_email.setOnClickListener {
            verifyEmailAddress()
        }

        btn_verify_mobile.setOnClickListener {
            verifyMobileNumber()
        }

        // These first bindings have null listeners, so row taps do nothing until an action
        // observer assigns a handler.
        setEmailClick()
        setMobileClick()


        // Refresh runs after every observer is registered, so its emissions are rendered.
        presenter.refresh()
        updateTermsAndConditions()

        if(module == ServiceModule.UPGRADE_PLAN.name){
            dd_user_details.visibility = View.GONE
        }

        // Example: MIGRATION with fromBTS true and a non-migratable account gives name "repair",
        // element "migration_of_service_view" and category "migration".
        if(module == ServiceModule.MIGRATION.name){
            name = if(fromBTS) {
                "repair"
            } else {
                "campaign"
            }
            elementId = "migration_of_service_view"
            category = if(isProactive) EventCategory.MIGRATION_BAU.name else "migration"
        }else{
            name = ""
            if(module == ServiceModule.UPGRADE_PLAN.name){
                elementId ="serviceability_of_service_view"
                category = "upgrade_plan"
            }else {
                elementId ="tol_verification_view"
                category = "transfer_of_location"
            }
        }

        // Posted on every onCreate, so recreating the activity posts the view event again.
        postAnalytics(elementId, name, category)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached after the superclass teardown.
        presenter.onDettachedView()

    }

    /**
     * The module argument is ignored; a generic request error is shown.
     */
    override fun onFailMaintenanceCheck(module: String?) {
        DialogUtils.showRequestError(this, supportFragmentManager)
    }

    override fun onFailRequest(throwable: Throwable?) {
        // The failure is tracked against the new plan's name before the error dialog is chosen:
        // network errors get the network dialog, and anything else gets a dialog whose button goes
        // home.
        GoogleAnalyticsForFirebase(applicationContext).trackPlanUpgradeRequest(LoginStatePrefs.getCurrentUserId(), data!!.newPlan.planName, InfoPointStatus.FAILED.toString())
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showServiceabilityDialog("Something went wrong which made us unable to send the request. Please try again later."
                    , "GO TO HOME", supportFragmentManager, 3, View.OnClickListener { gotoHome() })
        }
    }

    /**
     * The button on the pending-request dialog also goes home.
     */
    override fun onPendingRequest() {
        DialogUtils.showServiceabilityDialog(getString(R.string.pending_serviceable_message)
                , "GO TO HOME", supportFragmentManager, 2, View.OnClickListener { gotoHome() })
    }

    /**
     * Tracks success, then opens the success page with the response, the new plan and the account
     * email.
     */
    override fun onRequestSuccessPage(upgradePlanData: UpgradePlanData?) {
        GoogleAnalyticsForFirebase(applicationContext).trackPlanUpgradeRequest(LoginStatePrefs.getCurrentUserId(), data!!.newPlan.planName, InfoPointStatus.SUCCESS.toString())
        startActivity(ServiceableSuccessActivity.newIntent(this, module, upgradePlanData!!, data!!.newPlan, data!!.toLAccountDetailsData.emailAddress))
    }

    override fun onStart() {
        super.onStart()
        // Updates the action bar title every time the screen becomes visible.
        presenter.updateActionBarTitle()
    }

    /**
     * A null response does nothing. With a message present, only module "TOL" acts, by fetching
     * the transfer request. With no message, the maintenance screen opens.
     */
    override fun onSuccessMaintenanceCheck(res: MaintenanceData?, module: String?) {

        res?.let {

            if(it.message != null){

                when(module){
                    "TOL" -> {

                        presenter.getTransferRequest()
                    }
                }

            }else{
               val intent = Intent(this, MaintenanceActivity::class.java)
                // The maintenance data is passed as Gson JSON together with the module code.
                intent.putExtra("MAINTENANCE_EXTRA", Gson().toJson(it))
                intent.putExtra("MAINTENANCE_CODE", module)
                intent.putExtra("FEATURE_EXTRA", "YES")
                startActivity(intent)
            }

        }
    }

    override fun showErrorDialog(throwable: Throwable?) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * Uses the same dialog as showProgressDialog, so hideProgressDialog closes either one.
     */
    override fun showLottieLoader() {
        progressDialog.show()
    }

    override fun showProgressDialog() {
        progressDialog.show()
    }

    /**
     * Uses the two-argument overload, so the form always opens for TOL with fromBTS false.
     */
    override fun showTOL() {
        startActivity(ChooseANewLocationFormActivity.newIntent(this, ServiceModule.TOL.name))
    }

    /**
     * Null data shows nothing, and null fields become empty strings. Any exception from showing
     * the dialog is ignored.
     */
    override fun showTransferRequestDialog(data: ToLGetTransferRequestData?) {
        data?.let {
            try{
               val dialog = ToLRequestPendingDialog.newInstance(it.address?: "", it.new_Plan?: "", it.schedules?: "")
                dialog.show(supportFragmentManager, "ToLRequestPendingDialog")
            }catch (ex: Exception){

            }
        }
    }

}
