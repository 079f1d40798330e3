/*
 * Collects an address (street, barangay, city, zip code) and a subject for a connection report,
 * then sends it as an email complaint once the user accepts a terms dialog. Text watchers copy
 * each field into activity fields and into BtsPrepaidPresenter, and LiveData observers re-run
 * validateInputs to enable or disable btnNext. Pressing btnNext joins the address into the
 * complain string, reads the KYC email, and opens the terms dialog, whose callback calls
 * sendBTSEmailComplaint. The EmailComplaintView callbacks hide the progress dialog and then either
 * open GladYoureBackOnlineActivity or show a retry dialog that re-sends through
 * onSendEmailComplaint.
 */
package ph.com.talribex.globeathome.btsprepaid

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_bts_no_and_slow_report.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.kt.dropdown.SubjectsListActivity
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintView
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintSendingStatus
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintStatusDialogFragment
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintTermsAndConditionsDialog
import ph.com.talribex.globeathome.emailcomplaint.presentation.presenter.EmailComplaintVerifyAccountPresenter
import ph.com.talribex.globeathome.dao.PrepaidKycAccountDetailsDao
import ph.com.talribex.globeathome.helpandsupport.GladYoureBackOnlineActivity
import ph.com.talribex.globeathome.helpandsupport.NeedAnExpertToAssistActivity
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.login.util.Field
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class BTSPrepaidSendReportActivity : AppCompatActivity(),
    EmailComplaintView,
    EmailComplaintStatusDialogFragment.OnSendEmailComplaintListener {
    /**
     * Created in onCreate and handed to the complaint presenter; disposed in onDestroy, so it
     * lives only as long as the activity.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var presenter: EmailComplaintVerifyAccountPresenter
    /**
     * Assigned in onStart, not onCreate, so any callback that touches it before onStart would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var progressDialogHelper: ProgressDialogHelper
    companion object {
        const val EXTRA_CONCERN = "EXTRA_CONCERN"
    }
    /**
     * Built when btnNext is pressed. For example, street "12 Main", barangay "San Roque", city
     * "Pasig" and zip "1600" give "|12 Main|San Roque|Pasig|1600", with a leading pipe; an empty
     * field leaves two pipes side by side.
     */
    var complain:String = ""
    /**
     * Filled from the prepaid KYC account details on each btnNext press; it stays "" if no result
     * has ever been returned.
     */
    var kycEmail:String = ""
    /**
     * Lazy, so the one presenter instance is created the first time setObserver or a text watcher
     * touches it, and it lasts for the life of the activity.
     */
    val presenterBts: BtsPrepaidPresenter by lazy {
        BtsPrepaidPresenter()
    }

    /**
     * Every observer ignores the value it receives and re-validates the whole form, so a change in
     * any one field or in the subject list re-decides whether btnNext is enabled. Observing with
     * this ties each observer to the activity's lifecycle.
     */
    private fun setObserver() {
        presenterBts.getStreetName().observe(this, Observer { name ->
            btnNext.isEnabled = presenterBts.validateInputs()
        })
        presenterBts.getBarangay().observe(this, Observer { name ->
            btnNext.isEnabled = presenterBts.validateInputs()
        })
        presenterBts.getCity().observe(this, Observer { name ->
            btnNext.isEnabled = presenterBts.validateInputs()
        })
        presenterBts.getZipCode().observe(this, Observer { name ->
            btnNext.isEnabled = presenterBts.validateInputs()
        })
        presenterBts.get_subjectsList().observe(this, Observer { name ->
            btnNext.isEnabled = presenterBts.validateInputs()
        })
    }



    /**
     * Mirrors of the edit texts, written by the watchers in viewSetup; the complain string is
     * built from these rather than from the presenter.
     */
    var streetName: String = ""
    var barangayName: String = ""
    var cityName: String = ""
    var zipCode: String = ""
    /**
     * onTextChanged runs on every edit, including programmatic setText, so the mirror fields and
     * the presenter setters always receive the full current text, never a delta.
     */
    private fun viewSetup() {
        edtStreet.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                streetName = s.toString()
                presenterBts.setStreetName(s.toString())
            }
        })

        edtBarangay.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                barangayName = s.toString()
                presenterBts.setBarangayName(s.toString())
            }
        })

        edtCity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                cityName = s.toString()
                presenterBts.setCity(s.toString())
            }
        })

        edtZipCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                zipCode = s.toString()
                presenterBts.setZipCode(s.toString())
            }
        })
    }

    private val _streetName = MutableLiveData<String>()
    fun accountNumber(): LiveData<String> {
        return _streetName
    }

    /**
     * Opens the confirmation screen with isSendReport set to true; finish is not called, so this
     * activity stays on the back stack.
     */
    fun form() {
        val intent = Intent(this, GladYoureBackOnlineActivity::class.java)
        intent.putExtra("isSendReport", true)
        startActivity(intent)
    }

    private val _barangayName = MutableLiveData<String>()

    fun inputType(): LiveData<String> {
        return _barangayName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only SubjectsListActivity.REQUEST_CODE with RESULT_OK is handled. A missing EXTRA_SUBJECT
        // still reaches the dropdown but leaves the presenter's subject unchanged.
        if (requestCode == SubjectsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val chosenSubject = data?.getStringExtra("EXTRA_SUBJECT")
            dd_subjects_1.chosenSubject = chosenSubject
            chosenSubject?.let {
                presenterBts.setSubject(it)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bts_no_and_slow_report)
        // The extra is null when the opener did not supply it; null matches no branch below and
        // falls to else.
        val concern = intent.getStringExtra(EXTRA_CONCERN)
        compositeDisposable = CompositeDisposable()
        presenter =
            EmailComplaintVerifyAccountPresenter(this, this, compositeDisposable)

        // Only "no_connection" also relabels the subject, message and date prompts. Any other or
        // missing value sets the static NeedAnExpertToAssistActivity.concern and prefills
        // etHpwNumber with the current user id.
        when(concern){
            "no_connection" -> {
                etHpwNumber.setText("I can't connect to the internet")
                tvTitle.text = getString(R.string.tv_fix_your_connection)
                tvSubject.text = "What is your concern about?:"
                tvMessage.text = "Tell us more about your experience:"
                textView33.text = "When did you start experiencing this issue?"
                tvSubtitle.visibility = View.GONE
            }
            "slow_connection" -> {
                etHpwNumber.setText("I'm experiencing slow Internet connection")
                tvTitle.text = getString(R.string.tv_fix_your_connection)
                tvSubtitle.visibility = View.GONE
            }
            "no_dial_tone" -> {
                etHpwNumber.setText("My landline has no dial tone")
                tvTitle.text = getString(R.string.tv_fix_your_connection)
                tvSubtitle.visibility = View.GONE
            }
            else -> {
                NeedAnExpertToAssistActivity.concern = "unidentified_issue"
                etHpwNumber.setText(LoginStatePrefs.getCurrentUserId())
            }
        }

        val arrayList = arrayListOf<String>()

        // The dropdown's choices come from the email_subjects_repair string array, copied into a
        // new ArrayList.
        val array = resources.getStringArray(R.array.email_subjects_repair)
        arrayList.addAll(array)

        dd_subjects_1.subjectsList = arrayList

        // Order matters: the start date is cleared and the form re-validated before complain and
        // kycEmail are captured. Nothing is sent here; sending happens only in the terms dialog's
        // callback.
        btnNext.setOnThrottleClickListener {

            presenterBts.setStartDate("")
            btnNext.isEnabled = presenterBts.validateInputs()

            complain =
                "|$streetName|$barangayName|$cityName|$zipCode"

            val details =
                PrepaidKycAccountDetailsDao.createAccountDetailsDaoInstance()
                    .getPrepaidAccountDetails(LoginStatePrefs.getCurrentUserId())
            // Each result overwrites kycEmail, so the last entry's email wins; an empty results
            // list keeps the previous value.
            for(detail in details.results){
                kycEmail = detail.email
            }

            val termsAndConditionsDialogFragment = EmailComplaintTermsAndConditionsDialog()
            // setCancelable(false) stops a back press or an outside touch from dismissing the
            // dialog.
            termsAndConditionsDialogFragment.setCancelable(false)
            // Sends first, then dismisses the dialog; this path shows no progress dialog.
            termsAndConditionsDialogFragment.setTermsAndConditionsCallback {
                sendBTSEmailComplaint()
                termsAndConditionsDialogFragment.dismiss()
            }
            termsAndConditionsDialogFragment.show(supportFragmentManager, "terms and condition")
        }

        btnBack.setOnThrottleClickListener {
            onBackPressed()
        }

        viewSetup()
        setObserver()
    }

    override fun onError(throwable: Throwable) { }

    /**
     * Retry entry point, reached through the status dialog's listener set in
     * onShowSomethingWentWrongDialog. It sends the same payload as sendBTSEmailComplaint, wrapped
     * in the progress dialog.
     */
    override fun onSendEmailComplaint() {
        progressDialogHelper.show()

        val accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId())
        // The opener's KEY_SUBJECT is sent when it gave one; otherwise, with no extras at all
        // too, the subject chosen in the dropdown is sent.
        val extras = intent.extras
        val subject = extras?.getString("KEY_SUBJECT") ?: presenterBts.getSubject().value
        // An account type of exactly "PREPAID" maps to "prepaid"; any other value, null included,
        // maps to "postpaid". A null subject becomes the literal "null" through toString().
        presenter.sendBTSEmailComplaint(
            accountDetailsHelper.displayAccountNumber,
            accountDetailsHelper.emailComplaintFullName,
            if (accountDetailsHelper.accountType == "PREPAID")
                "prepaid"
            else
                "postpaid",
            kycEmail,
            subject.toString(),
            complain,
            applicationContext)
        // Hidden as soon as the send call returns, whether or not any result has arrived by then.
        progressDialogHelper.hide()
    }

    /**
     * Success path: closes the progress dialog and moves on to the confirmation screen.
     */
    override fun onShowEmailSentDialog() {
        progressDialogHelper.hide()
        form()
    }

    override fun onShowSomethingWentWrongDialog() {
        progressDialogHelper.hide()
        // Registering this activity as the listener routes the dialog's retry to
        // onSendEmailComplaint.
        val emailComplaintStatusDialogFragment = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.SOMETHING_WENT_WRONG)
        emailComplaintStatusDialogFragment.setOnSendEmailComplaintListener(this)
        emailComplaintStatusDialogFragment.setValidate {
        }
        // The dialog is shown only while the activity is alive, because a callback may arrive
        // after the activity has started finishing or been destroyed.
        if (!isFinishing && !isDestroyed) {
            emailComplaintStatusDialogFragment.show(supportFragmentManager, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new helper is made on every onStart, so returning from another screen replaces the
        // earlier instance.
        progressDialogHelper = ProgressDialogHelper(this)
    }

    override fun onSuccess() { }

    override fun onDestroy() {
        // Disposing before super.onDestroy ends the presenter's subscriptions while the activity
        // is still in its destroy callback.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * First send, called from the terms dialog callback. It builds the same arguments as
     * onSendEmailComplaint, but without the progress dialog.
     */
    override fun sendBTSEmailComplaint() {
        val accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId())
        val extras = intent.extras
        val subject = extras?.getString("KEY_SUBJECT") ?: presenterBts.getSubject().value
        presenter.sendBTSEmailComplaint(
            accountDetailsHelper.displayAccountNumber,
            accountDetailsHelper.emailComplaintFullName,
            if (accountDetailsHelper.accountType == "PREPAID")
                "prepaid"
            else
                "postpaid",
            kycEmail,
            subject.toString(),
            complain,
            applicationContext)
    }

    override fun startNominationActivity(type: String, field: Field, extra: String) {
        TODO("Not yet implemented")
    }

}
