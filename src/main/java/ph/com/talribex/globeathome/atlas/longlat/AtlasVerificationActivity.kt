/*
 * Shows the current account's identity details (first and last name, birth date, email, mobile)
 * and lets the user add, edit or verify the contacts before moving on to the location form. On
 * every resume the account type picks a prepaid or postpaid fetch in the view model, and a
 * progress dialog shows until a result arrives. The view model posts AtlasVerificationAction
 * values to onChanged, which fills the form and hides the loader. Each field's validity flag lives
 * in the view model, and every change calls checkContinueState, whose ContinueButtonState reply
 * enables btnContinue. Contact updates made in other screens arrive through the ATLAS_KEY_EMAIL
 * and ATLAS_KEY_MOBILE preferences, which onDestroy clears.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_atlas_verification.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.dao.model.Account
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.Nomination
import ph.com.talribex.globeathome.http.model.Nominations
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.login.util.Field
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.utils.AccountUtils
import ph.com.talribex.globeathome.utils.TextUtils

class AtlasVerificationActivity : AppCompatActivity(), Observer<AtlasVerificationAction>, AtlasVerificationEvent {

    companion object {
        /**
         * Pattern for the date shown in tvDate and returned by the picker. Dates sent to and from
         * the server use the longer pattern with milliseconds and a literal Z, and conversion runs
         * both ways between the two.
         */
        const val CALENDAR_FORMAT = "yyyy-MM-dd"
        const val EXTRA_FROM_GV = "EXTRA_FROM_GV"
    }

    /**
     * Created in onCreate through AtlasViewModelFactory. It keeps the validity flags for name,
     * birth date, email, mobile and the terms tick, and computes the continue button state from
     * them.
     */
    private lateinit var viewModel: AtlasViewModel
    /**
     * Assigned only at the end of onCreate. Every email and mobile view update goes through it, so
     * populateAccountDetails must not run before then.
     */
    private lateinit var component: AtlasVerificationComponent
    /**
     * Handed to the view model factory and disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Read from the AtlasManager.EXTRAS extra and left empty when that extra is absent. It tags
     * the view analytics event and is carried into the serialized data on continue.
     */
    private var campaignCode = ""


    private var rippleProgressDialog: RippleProgressDialog? = null
    /**
     * Holds the birth date in server format, not the displayed format. For example, picking
     * 1990-05-12 stores "1990-05-12T00:00:00.000Z", because both formatters use the default time
     * zone.
     */
    private var birthDate: String = ""
    /**
     * Mirrors the first and last name fields through their TextWatchers. A later prepaid reload
     * then restores what the user typed instead of the fetched names.
     */
    private var tempPrepaidFName = ""
    private var tempPrepaidLName = ""
    /**
     * The email and mobile last shown for a prepaid account. goToSupplyMissingDetailsActivity
     * sends them as defaults for any account that is not postpaid.
     */
    private var strPrepaidEmailTemp: String = ""
    private var strPrepaidMobileTemp: String = ""
    private var isFromProjectGV = false

    /**
     * Reads the account details cached by AccountDetailsDao, not a payload from the action. A name
     * the server already supplied is locked and greyed, and only empty names stay editable.
     */
    private fun displayPostpaidDetails() {
        val accountDetailsData = getAccountDetailsData()
        if (accountDetailsData != null) {

            populateAccountDetails(accountDetailsData)
            tbFirstName.setText(accountDetailsData.firstName ?: "")
            tbLastName.setText(accountDetailsData.lastName ?: "")
            tbFirstName.isEnabled = accountDetailsData.firstName.isEmpty()
            tbLastName.isEnabled = accountDetailsData.lastName.isEmpty()
            try {
                val sdfServer = SimpleDateFormat(CALENDAR_FORMAT, Locale.ENGLISH)
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                )
                // A server value such as "1985-03-04T00:00:00.000Z" becomes "1985-03-04" in
                // tvDate. If parsing throws, birthDate and the birth date flag stay as they were,
                // so continue stays off until the user picks a date.
                val date = sdf.parse(accountDetailsData.dob)
                /**
                 * Setted firstime
                 */
                birthDate = accountDetailsData.dob
                tvDate.text = sdfServer.format(date!!) ?: ""
                tvDate.setTextColor(Color.BLACK)
                viewModel.setBdayValid(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }




            if (!tbFirstName.isEnabled) {
                tbFirstName.setBackgroundResource(R.drawable.et_default_disabled)
                tbFirstName.setTextColor(Color.LTGRAY)
            }

            if (!tbLastName.isEnabled) {
                tbLastName.setBackgroundResource(R.drawable.et_default_disabled)
                tbLastName.setTextColor(Color.LTGRAY)
            }

        }
        // Runs even when no cached details exist, so the button still reflects the current flags.
        viewModel.checkContinueState()

    }

    /**
     * Only the first KYC entry is used. A non-empty list merges fetched values with preference
     * overrides. A null or empty list builds details from the overrides alone.
     */
    private fun displayPrepaidDetails(kycDetails: List<KycDetails>?) {
        kycDetails?.takeIf { it.isNotEmpty() }?.let {
            try {
                val sdfServer = SimpleDateFormat(CALENDAR_FORMAT, Locale.ENGLISH)
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                )
                val date = sdf.parse(it[0].dob!!)
                /**
                 * Setted firstime
                 */
                birthDate = it[0].dob!!
                tvDate.text = sdfServer.format(date!!) ?: ""
                tvDate.setTextColor(Color.BLACK)
                viewModel.setBdayValid(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A name the user typed wins over the fetched one. This matters because onResume
            // reloads on every return to the screen.
            val firstName = if (tempPrepaidFName.isEmpty()) it[0].firstName
                ?: "" else tempPrepaidFName
            tbFirstName.setText(firstName)
            if (tempPrepaidLName.isEmpty()) {
                tbLastName.setText(it[0].lastName ?: "")
            } else {
                tbLastName.setText(tempPrepaidLName)
            }

            // A non-empty override means the contact was just updated in another screen. It is
            // then shown as verified and editable, whatever the KYC flags say.
            val updatedMobile = GlobeAtHomeBasePreferences.readString("ATLAS_KEY_MOBILE")
            val updatedEmail = GlobeAtHomeBasePreferences.readString("ATLAS_KEY_EMAIL")

            val prepaidAccountDetails = AccountDetailsData()
            prepaidAccountDetails.accountNumber = LoginStatePrefs.getCurrentUserId()
            prepaidAccountDetails.accountType = "PREPAID"
            val prepaidNominations = Nominations()
            val prepaidEmailNominations = Nomination()
            // Without an override the OTP flag decides both states. For example, emailOtpVerified
            // true gives verified true and editable false, while null gives verified false and
            // editable true.
            prepaidEmailNominations.value =
                if (updatedEmail.isNullOrEmpty()) it[0].email else updatedEmail
            prepaidEmailNominations.isEditable = if (updatedEmail.isNullOrEmpty()) {
                !(it[0].emailOtpVerified ?: false)
            } else {
                true
            }
            prepaidEmailNominations.isVerified = if (updatedEmail.isNullOrEmpty()) {
                it[0].emailOtpVerified ?: false
            } else {
                true
            }

            prepaidNominations.emailNomination = prepaidEmailNominations

            val prepaidMobileNominations = Nomination()
            prepaidMobileNominations.value =
                if (updatedMobile.isNullOrEmpty()) it[0].mobile else updatedMobile
            prepaidMobileNominations.isEditable = if (updatedMobile.isNullOrEmpty()) {
                !(it[0].mobileOtpVerified ?: false)
            } else {
                true
            }
            prepaidMobileNominations.isVerified = if (updatedMobile.isNullOrEmpty()) {
                it[0].mobileOtpVerified ?: false
            } else {
                true
            }
            prepaidNominations.mobileNomination = prepaidMobileNominations
            prepaidAccountDetails.nominations = prepaidNominations
            // Kept so that the add, edit and verify screens can be prefilled for prepaid accounts.
            strPrepaidEmailTemp = prepaidEmailNominations.value
            strPrepaidMobileTemp = prepaidMobileNominations.value
            populateAccountDetails(prepaidAccountDetails)
        } ?: run {
            val updatedMobile = GlobeAtHomeBasePreferences.readString("ATLAS_KEY_MOBILE")
            val updatedEmail = GlobeAtHomeBasePreferences.readString("ATLAS_KEY_EMAIL")

            if (tempPrepaidFName.isNotEmpty()) {
                tbFirstName.setText(tempPrepaidFName)
            }
            if (tempPrepaidLName.isNotEmpty()) {
                tbLastName.setText(tempPrepaidLName)
            }

            val prepaidAccountDetails = AccountDetailsData()
            prepaidAccountDetails.accountNumber = LoginStatePrefs.getCurrentUserId()
            prepaidAccountDetails.accountType = "PREPAID"
            val prepaidNominations = Nominations()

            val prepaidEmailNominations = Nomination()
            prepaidEmailNominations.value = if (updatedEmail.isNullOrEmpty()) "" else updatedEmail
            prepaidEmailNominations.isEditable = false
            prepaidEmailNominations.isVerified = updatedEmail.isNullOrEmpty().not()

            prepaidNominations.emailNomination = prepaidEmailNominations

            val prepaidMobileNominations = Nomination()
            prepaidMobileNominations.value = if (updatedMobile.isNullOrEmpty()) "" else updatedMobile
            prepaidMobileNominations.isEditable = false
            prepaidMobileNominations.isVerified = updatedMobile.isNullOrEmpty().not()

            prepaidNominations.mobileNomination = prepaidMobileNominations
            prepaidAccountDetails.nominations = prepaidNominations
            strPrepaidEmailTemp = prepaidEmailNominations.value
            strPrepaidMobileTemp = prepaidMobileNominations.value

            populateAccountDetails(prepaidAccountDetails)
        }
        viewModel.checkContinueState()
    }

    private fun getAccountDetailsData(): AccountDetailsData? {
        val accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance()
        return accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId())
    }

    /**
     * For a postpaid account only the non-null defaults given here are sent. For any other type,
     * including an account the DAO does not return, the stored prepaid values are sent and these
     * arguments are ignored. requestCode is sent both as the "action" extra and as the result
     * request code.
     */
    private fun goToSupplyMissingDetailsActivity(
        fromVerification: Boolean,
        field: Field,
        requestCode: Int,
        defaultEmail: String? = null,
        defaultMobileNumber: String? = null
    ) {
        val intent = Intent(this, SupplyMissingDetailsActivity::class.java)
        intent.putExtra("should_verify", fromVerification)
        intent.putExtra("acct_field", field)
        intent.putExtra("action", requestCode)
        intent.putExtra("extra_origin", "ATLAS")

        val account: Account? = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())

        if ("POSTPAID" == account?.accountType) {
            defaultEmail?.let {
                intent.putExtra("default_email", it)
            }
            defaultMobileNumber?.let {
                intent.putExtra("default_mobile", it)
            }
        } else {
            intent.putExtra("default_email", strPrepaidEmailTemp)
            intent.putExtra("default_mobile", strPrepaidMobileTemp)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * Starts PIN verification for the given mobile with request code 1004, tagged with the ATLAS
     * origin.
     */
    private fun gotoAccountPinVerificationActivity(mobileNumber: String) {
        val intent = Intent(this, AccountPinVerificationActivity::class.java)
        intent.putExtra("extra_mobile_no", mobileNumber)
        intent.putExtra("extra_origin", "ATLAS")
        startActivityForResult(
            intent,
            1004
        )
    }

    /**
     * Does nothing if showLoader has never run.
     */
    private fun hideLoader() {
        rippleProgressDialog?.dismiss()
    }

    /**
     * A type other than PREPAID or POSTPAID starts no request. The matching action later reaches
     * onChanged, which hides the loader.
     */
    private fun loadDetails(accountType: String) {
        showLoader()
        if ("PREPAID" == accountType) {
            viewModel.callPrepaidDetailsAPI()
        } else if ("POSTPAID" == accountType) {
            viewModel.callPostPaidDetails()
        }
    }

    /**
     * "NONE" (any case) in the nomination means there is no nominated email, and the account's
     * emailAddress is shown instead. Link choice, in order: a prepaid NONE shows Add; otherwise
     * AccountUtils eligibility shows Add; otherwise Edit shows if the nomination is editable, and
     * the status pill is set.
     */
    private fun onCheckEmailAddress(data: AccountDetailsData) {
        val emailNomination = data.nominations.emailNomination
        val email = if (emailNomination.value.equals("NONE", true)) {
            data.emailAddress
        } else {
            emailNomination.value
        }
        component.sptxtEmail.text = email
        if ((data.accountType == "PREPAID" && data.nominations != null && data.nominations.emailNomination != null) &&
            (data.nominations.emailNomination.value.equals(
                "NONE",
                true
            ))
        ) {
            component.txtAddEmail.visibility = View.VISIBLE
            component.txtEditEmail.visibility = View.GONE
            component.txtEmailPill.visibility = View.INVISIBLE
        } else {
            // The pill setup below can show Edit again for an unverified email, even when the
            // nomination is not editable.
            if (AccountUtils.isEmailEligibleForAdd(data)) {
                component.txtAddEmail.visibility = View.VISIBLE
                component.txtEditEmail.visibility = View.GONE
                component.txtEmailPill.visibility = View.INVISIBLE
            } else {
                if (emailNomination.isEditable) {
                    component.txtAddEmail.visibility = View.GONE
                    component.txtEditEmail.visibility = View.VISIBLE
                } else {
                    component.txtAddEmail.visibility = View.GONE
                    component.txtEditEmail.visibility = View.GONE
                }
                setupEmailVerUnVerPill(emailNomination)
            }
        }

        // The verify row follows shouldShowVerifyEmail on its own, apart from the link choice
        // above.
        if (shouldShowVerifyEmail(data)) {
            component.llVerifyEmailContainer.visibility = View.VISIBLE
        } else {
            component.llVerifyEmailContainer.visibility = View.GONE
        }
    }

    /**
     * Follows the same NONE fallback and link order as the email check. It also hides the "verify
     * email first" row and shows the mobile value row on every call.
     */
    private fun onCheckMobileNumber(data: AccountDetailsData) {
        val mobileNomination = data.nominations.mobileNomination
        val mobileNumber = if (mobileNomination.value.equals("NONE", true)) {
            data.mobileNumber
        } else {
            mobileNomination.value
        }
        component.sptxtMobile.text = TextUtils.getFormattedMobileNumber(mobileNumber)
        component.llVerifyEmailFirst.visibility = View.GONE
        component.llMobileValueContainer.visibility = View.VISIBLE

        if ((data.accountType == "PREPAID" && data.nominations != null && data.nominations.mobileNomination != null) &&
            (data.nominations.mobileNomination.value.equals(
                "NONE",
                true
            ))
        ) {
            component.txtAddMobile.visibility = View.VISIBLE
            component.txtEditMobile.visibility = View.GONE
            component.txtMobilePill.visibility = View.INVISIBLE
        } else {
            if (AccountUtils.isMobileEligibleForAdd(data)) {
                component.txtAddMobile.visibility = View.VISIBLE
                component.txtEditMobile.visibility = View.GONE
                component.txtMobilePill.visibility = View.INVISIBLE
            } else {
                if (mobileNomination.isEditable) {
                    component.txtAddMobile.visibility = View.GONE
                    component.txtEditMobile.visibility = View.VISIBLE
                    setupMobileVerUnVerPill(mobileNomination)
                } else {
                    component.txtAddMobile.visibility = View.GONE
                    component.txtEditMobile.visibility = View.GONE

                    // With no editable nomination and NONE in both the nomination and the account
                    // mobile, there is no number to verify, so the pill stays hidden.
                    if (mobileNomination.value.equals("NONE", true) && data.mobileNumber.equals("NONE", true)) {
                        component.txtMobilePill.visibility = View.INVISIBLE
                    } else {
                        setupMobileVerUnVerPill(mobileNomination)
                    }
                }
            }
        }

        if (shouldShowVerifyMobile(data)) {
            component.llVerifyMobileContainer.visibility = View.VISIBLE
        } else {
            component.llVerifyMobileContainer.visibility = View.GONE
        }
    }

    /**
     * The picker returns text in CALENDAR_FORMAT, which is shown as is and converted to server
     * format for birthDate. The birth date flag is set on any pick.
     */
    private fun onShowDatePicker() {
        val datePickerFragment = DatePickerFragment.newInstance(
            CALENDAR_FORMAT, true
        )
        datePickerFragment.setDatePickerListener(object : DatePickerFragment.DatePickerListener {
            override fun OnDateSetListener(dateText: String?, year: Int, month: Int, day: Int) {
                tvDate.text = dateText
                try {
                    val serverFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.getDefault()
                    )

                    val sdf =
                        SimpleDateFormat(CALENDAR_FORMAT, Locale.ENGLISH)

                    val date = sdf.parse(dateText!!)
                    val formattedDate = serverFormat.format(date!!)

                    birthDate = formattedDate
                } catch (e: Exception) {
                    // an unparsable date keeps the previous birth date
                }
                tvDate.setTextColor(Color.BLACK)
                viewModel.setBdayValid(true)
                viewModel.checkContinueState()
            }
        })
        datePickerFragment.show(supportFragmentManager, "DATE")
    }

    /**
     * A null argument is a no-op. The email and mobile checks set their validity flags through the
     * pill setup before checkContinueState runs.
     */
    private fun populateAccountDetails(data: AccountDetailsData?) {
        if (data == null) return

        onCheckEmailAddress(data)

        onCheckMobileNumber(data)

        // Terms can be ticked only when both contacts are verified. Mobile and email status both
        // come from data.
        cbTerms.isEnabled =
            data.nominations.mobileNomination.isVerified && data.nominations.emailNomination.isVerified

        viewModel.checkContinueState()
    }

    /**
     * Sets the view model's email flag from the nomination's verified state. An unverified contact
     * also shows Edit so the user can correct it.
     */
    private fun setupEmailVerUnVerPill(mobileNomination: Nomination) {
        component.txtEmailPill.visibility = View.VISIBLE
        if (mobileNomination.isVerified) {
            viewModel.setEmailValid(true)
            component.txtEmailPill.text = getString(R.string.verified)
            component.txtEmailPill.background =
                ContextCompat.getDrawable(this, R.drawable.verified_pill)
        } else {
            viewModel.setEmailValid(false)
            component.txtEditEmail.visibility = View.VISIBLE
            component.txtEmailPill.text = getString(R.string.unverified)
            component.txtEmailPill.background =
                ContextCompat.getDrawable(this, R.drawable.unverified_pill)
        }
    }

    /**
     * Works the same way as the email pill, but for the mobile flag and views.
     */
    private fun setupMobileVerUnVerPill(mobileNomination: Nomination) {
        component.txtMobilePill.visibility = View.VISIBLE
        if (mobileNomination.isVerified) {
            viewModel.setNumberValid(true)
            component.txtMobilePill.text = getString(R.string.verified)
            component.txtMobilePill.background =
                ContextCompat.getDrawable(this, R.drawable.verified_pill)
        } else {
            viewModel.setNumberValid(false)
            component.txtEditMobile.visibility = View.VISIBLE
            component.txtMobilePill.text = getString(R.string.unverified)
            component.txtMobilePill.background =
                ContextCompat.getDrawable(this, R.drawable.unverified_pill)

        }
    }

    /**
     * Returns false when there is no email at all (NONE in both places) or when it is already
     * verified. Any other value, including an empty one, shows the verify row.
     */
    private fun shouldShowVerifyEmail(data: AccountDetailsData): Boolean {
        val emailNomination = data.nominations.emailNomination
        if (emailNomination.value.equals(
                "NONE",
                true
            ) && data.emailAddress.equals("NONE", true)
        ) {
            return false
        } else if (emailNomination.isVerified) {
            return false
        }
        return true
    }

    /**
     * Applies the same rule as shouldShowVerifyEmail, using the mobile nomination and the account
     * mobile number.
     */
    private fun shouldShowVerifyMobile(data: AccountDetailsData): Boolean {
        val mobileNomination = data.nominations.mobileNomination
        if (mobileNomination.value.equals(
                "NONE",
                true
            ) && data.mobileNumber.equals("NONE", true)
        ) {
            return false
        } else if (mobileNomination.isVerified) {
            return false
        }
        return true
    }

    /**
     * Creates a new dialog on each call and keeps only the newest reference.
     */
    private fun showLoader() {
        rippleProgressDialog = RippleProgressDialog()
        rippleProgressDialog?.let {
            it.show(this.supportFragmentManager)
        }
    }

    /**
     * Add and edit actions each use their own request code: 1001 and 1002 here, 1005 and 1006 for
     * editing.
     */
    override fun onAddEmail() {
        goToSupplyMissingDetailsActivity(
            true,
            Field.EMAIL,
            1001
        )
    }

    override fun onAddMobile() {
        goToSupplyMissingDetailsActivity(
            true,
            Field.MOBILE_NO,
            1002
        )
    }

    /**
     * Back always goes to a fresh LandingActivity and finishes every activity in this task below
     * it.
     */
    override fun onBackPressed() {
        val intent = Intent(this, LandingActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Both success branches fill the form before hiding the loader. An error only hides the loader
     * and leaves the form as it was.
     */
    override fun onChanged(it: AtlasVerificationAction?) {
        when (it) {
            is AtlasVerificationAction.PrepaidSuccessResponse -> {
                displayPrepaidDetails(it.prepaidDetails)
                hideLoader()
            }
            is AtlasVerificationAction.PostpaidSuccessResponse -> {
                displayPostpaidDetails()
                hideLoader()
            }
            is AtlasVerificationAction.ErrorLoadingDetails -> {
                hideLoader()
            }
            is AtlasVerificationAction.ContinueButtonState -> {
                btnContinue.isEnabled = it.isEnabled
            }
            null -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is obtained before the layout is inflated and is kept across
        // configuration changes by the provider.
        viewModel = ViewModelProviders.of(this, AtlasViewModelFactory(this, disposable))
            .get(AtlasViewModel::class.java)
        setContentView(R.layout.activity_atlas_verification)


        // The view analytics event is logged only when the campaign extra is present.
        if (this.intent.hasExtra(AtlasManager.EXTRAS)) {
            campaignCode = this.intent.getStringExtra(AtlasManager.EXTRAS) ?: ""
            PostAnalyticsManager.logAnalytics(
                campaignCode,
                EventCategory.ATLAS_KYC,
                AnalyticsDictionary.ATLAS_KYC_VERIFY_INFO_VIEW,
                ActionEvent.VIEW_LOAD,
                this
            )
        }

        tbBirthDate.setOnThrottleClickListener {
            onShowDatePicker()
        }

        tvPrivacy.setOnThrottleClickListener {
            onPolicyPrivacyClick()
        }

        tvTerms.setOnThrottleClickListener {
            onTermsAndConditionClick()
        }

        btnContinue.setOnThrottleClickListener {
            onContinueClick()
        }

        tbFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This also fires on the setText calls in the display methods, so fetched names update
            // the temp copies and the name flags too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tempPrepaidFName = tbFirstName.text.toString()
                viewModel.setFirstNameValid(tbFirstName.text.length > 0)
                viewModel.checkContinueState()
            }

        })
        tbLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tempPrepaidLName = tbLastName.text.toString()

                viewModel.setLastNameValid(tbLastName.text.length > 0)
                viewModel.checkContinueState()
            }

        })

        // The tick state lives in the view model, and the image is swapped by hand to match it.
        cbTerms.setOnClickListener {
            viewModel.setCheck(!viewModel.isCheck)

            if (viewModel.isCheck) {
                cbTerms.setImageResource(R.drawable.checkbox_on)
            } else {
                cbTerms.setImageResource(R.drawable.checkbox_off)
            }

            viewModel.checkContinueState()
        }

        // LiveData delivers values only once the activity is started, after onCreate returns. So
        // component is assigned before onChanged can use it.
        viewModel.action.observe(this, this)

        val rootView = findViewById<FrameLayout>(R.id.rootView)

        component = AtlasVerificationComponent(rootView, this)

        btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preference overrides are removed so that the next opening shows server values again.
        // Any error from removing them is only logged.
        disposable.dispose()

        try {
            GlobeAtHomeBasePreferences.remove("ATLAS_KEY_EMAIL")
            GlobeAtHomeBasePreferences.remove("ATLAS_KEY_MOBILE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onContinueClick() {
        // Sends the displayed text of the fields, so the mobile goes in its formatted form, while
        // the birth date goes in server format. The data travels as Gson JSON under
        // AtlasManager.EXTRAS, together with the TOL service module name.
        val data = AtlasSerializedData(tbFirstName.text.toString(), tbLastName.text.toString(), birthDate,
            component.sptxtMobile.text.toString(), component.sptxtEmail.text.toString(), campaignCode = campaignCode)
        startActivity(AtlasLocationFormActivity.newIntent(this, ServiceModule.TOL.name)
            .putExtra(AtlasManager.EXTRAS, Gson().toJson(data)))
    }

    /**
     * The default email comes from the cached account details. For a prepaid account
     * goToSupplyMissingDetailsActivity replaces it with the stored prepaid value.
     */
    override fun onEditEmail() {
        goToSupplyMissingDetailsActivity(
            true,
            Field.EMAIL,
            1005,
            AccountUtils.getAccountDetailsEmail(getAccountDetailsData()),
            null
        )
    }

    override fun onEditMobile() {
        goToSupplyMissingDetailsActivity(
            true,
            Field.MOBILE_NO,
            1006,
            null,
            AccountUtils.getAccountDetailsMobile(getAccountDetailsData())
        )
    }

    /**
     * Opens the privacy policy page in the in-app browser with a fixed title.
     */
    override fun onPolicyPrivacyClick() {
        startActivity(Intent(this, AppBrowserActivity::class.java).apply {
            putExtra(AppBrowserActivity.EXTRA_URL, "https://www.telco.example/privacy-policy.html")
            putExtra(AppBrowserActivity.EXTRA_TITLE, "Privacy Policy")
        })
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the foreground, for example after the add or verify screens.
        // Contact changes written to the override preferences then appear.
        val account: Account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())
        loadDetails(account.accountType)
    }

    /**
     * Shows whatever dialog the event source passes in.
     */
    override fun onSendClick(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Opens the terms page in the in-app browser with a fixed title.
     */
    override fun onTermsAndConditionClick() {
        startActivity(Intent(this, AppBrowserActivity::class.java).apply {
            putExtra(AppBrowserActivity.EXTRA_URL, "https://www.telco.example/website-terms-conditions.html")
            putExtra(AppBrowserActivity.EXTRA_TITLE, "Terms and Conditions")
        })
    }

    override fun onVerifyEmail() {
        try {
            val account: Account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())

            // Both branches use request code 1003. For a prepaid account the default passed here
            // is ignored, because goToSupplyMissingDetailsActivity sends the stored prepaid email
            // and mobile instead.
            if (account.accountType == "PREPAID") {
                goToSupplyMissingDetailsActivity(
                    true,
                    Field.EMAIL,
                    1003,
                    sptxt_account_details_mobile.text.toString().replace(" ", ""),
                    null
                )
            } else {
                goToSupplyMissingDetailsActivity(
                    true,
                    Field.EMAIL,
                    1003,
                    AccountUtils.getAccountDetailsEmail(getAccountDetailsData())
                )
            }

        } catch (e: Exception) {
            // a missing account leaves the screen unchanged
        }

    }

    /**
     * Sends the mobile from the cached account details straight to PIN verification, with no
     * account type check.
     */
    override fun onVerifyMobile() {
        gotoAccountPinVerificationActivity(
            AccountUtils.getAccountDetailsMobile(
                getAccountDetailsData()
            )
        )
    }

}
