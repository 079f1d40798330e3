/*
 * Builds a form for sending an email complaint: the user picks a subject, the form fields for that
 * subject are built, and the filled-in answers are handed to a verification screen. The activity
 * draws views and forwards every input change to SendUsAnEmailPresenter, which holds the subject,
 * template, message and send-button state in observable values and decides what to show. Template
 * entries become EmailComplaintsSelector views inside selectorLayout, and each one is also kept by
 * title so later drop-down updates can find it. The presenter is created in onCreate, attached in
 * onStart and detached in onStop. Its sending results come back through the on-show-dialog
 * callbacks, which open status dialogs.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_send_us_an_email_postpaid.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.common.InAppBrowserActivity
import ph.com.talribex.globeathome.custom.view.kt.dropdown.SubjectsListActivity
import ph.com.talribex.globeathome.deeplink.DeepLink
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper
import ph.com.talribex.globeathome.emailcomplaint.domain.model.EmailComplaintSubDetails
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.AntiSpamDialog
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintSendingStatus
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.EmailComplaintStatusDialogFragment
import ph.com.talribex.globeathome.emailcomplaint.presentation.presenter.SendUsAnEmailPresenter
import ph.com.talribex.globeathome.emailcomplaint.presentation.presenter.TemplateViewState
import ph.com.talribex.globeathome.emailcomplaint.presentation.view.SendUsAnEmailView
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector

/**
 * Acts as the presenter's view and as the listener for the buttons on the status dialogs it opens.
 */
class SendUsAnEmailActivity : AppCompatActivity(), SendUsAnEmailView, EmailComplaintStatusDialogFragment.OnOkGotItListener,
    EmailComplaintStatusDialogFragment.OnSendEmailComplaintListener {


    /**
     * Created once in onCreate, so every observer registered there and every later callback shares
     * the same instance.
     */
    private lateinit var presenter: SendUsAnEmailPresenter
    /**
     * Rebuilt on every onStart and disposed in onStop, so it exists only between those two calls,
     * where the dialog callbacks below use it.
     */
    private lateinit var progressDialogHelper: ProgressDialogHelper
    /**
     * Maps a field title to its selector so UpdateDropDownSelector can target one field. A
     * repeated title replaces the earlier entry, but the earlier view stays in the layout.
     */
    private val selectorList = mutableMapOf<String, EmailComplaintsSelector>()


    companion object Utils {
        const val COMPLAINTS = "complaints"
        const val PREPAID_DETAILS = "prepaid_details"
        // Not read in this class; subject-picker results are matched against
        // SubjectsListActivity.REQUEST_CODE instead.
        const val REQUEST_CODE = 1000
        const val SEND_US_COPY = "send_us_copy"
        const val SUBJECT = "subject"

        // Launches the screen with no extras; the form is driven entirely by the presenter and
        // stored login state.
        fun startActivity(context: Activity) {
            Intent(context, SendUsAnEmailActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }

    /**
     * Builds one form field from a template entry and appends it to layout; index is not read.
     * Every input-type branch re-runs validation on change, so the send button follows the current
     * answers. An entry whose viewType matches no branch still gets a title and is added, with no
     * selector set.
     */
    private fun addEmailComplaintView(layout: LinearLayout, details: EmailComplaintSubDetails, index: Int) {
        val selector = EmailComplaintsSelector(this)
        when (details.viewType) {
            EmailComplaintsSelector.Companion.SelectorType.DROP_DOWN.viewType -> {
                selector.setSelector(EmailComplaintsSelector.Companion.SelectorType.DROP_DOWN.selector)
                selector.setDropDownPlaceholder(details.placeHolder)
                // Throws if content is null.
                selector.setDropDownItem(ArrayList(details.content!!))

            }
            EmailComplaintsSelector.Companion.SelectorType.INPUT_TYPE.viewType -> {
                selector.setSelector(EmailComplaintsSelector.Companion.SelectorType.INPUT_TYPE.selector, details.limit)
                selector.getInputType().hint = details.placeHolder
                if(details.fieldKeyboard == "number"){
                    selector.getInputType().inputType = InputType.TYPE_CLASS_NUMBER
                }
                selector.onTextChangedListener = { presenter.validateUserInput(layout)}

            }
            EmailComplaintsSelector.Companion.SelectorType.DATE_PICKER.viewType -> {
                selector.setSelector(EmailComplaintsSelector.Companion.SelectorType.DATE_PICKER.selector)
                selector.getDatePicker().setDatePickListener { presenter.validateUserInput(layout) }
            }
            EmailComplaintsSelector.Companion.SelectorType.RADIO_BUTTON.viewType -> {
                selector.setSelector(EmailComplaintsSelector.Companion.SelectorType.RADIO_BUTTON.selector)
                // A null content leaves both labels null, while content with fewer than two
                // entries throws.
                selector.getRadioOne().text = details.content?.get(0)
                selector.getRadioTwo().text = details.content?.get(1)
                selector.getRadioOne().setOnCheckedChangeListener { _, _ -> presenter.validateUserInput(layout)  }
                selector.getRadioTwo().setOnCheckedChangeListener { _, _ -> presenter.validateUserInput(layout) }

            }
            // A label only sets the header text; the check below keeps it out of the layout and
            // out of selectorList.
            EmailComplaintsSelector.Companion.SelectorType.LABEL.viewType -> {
                txtHeader.text = details.value
            }
        }

        if(details.viewType != EmailComplaintsSelector.Companion.SelectorType.LABEL.viewType){
            selector.isRequired = details.isRequired
            selector.setTitle(details.title)
            selectorList.put(details.title, selector)
            layout.addView(selector)
            // Validates right after each addition, so a form still being built already reports
            // whether it can be sent.
            presenter.validateUserInput(layout)
        }

    }


    private fun observeTemplate() {
        presenter.template.observe(this, Observer {
            when(it){

                is TemplateViewState.ShowTemplate -> {
                    // Fields are appended in template order with no clearing here; the subject
                    // observer empties selectorLayout before asking for a new template.
                    it.templateList.forEachIndexed { index, details ->
                        addEmailComplaintView(selectorLayout, details, index)
                    }
                    edtMessage.text.clear()
                }
                is TemplateViewState.UpdateDropDownSelector -> {
                    // An unknown title is a no-op, but validation still runs afterwards.
                    selectorList[it.title]?.setChosenSubject(it.newValue)
                    presenter.validateUserInput(selectorLayout)
                }
            }
        })
    }

    private fun setBtnSend() {
        cmdSend.setOnClickListener {
            // Stores the compiled answers in the presenter first, so complaint() below reads the
            // answers just compiled.
            presenter.updateComplaint(presenter.compileComplaints(selectorLayout))
            val intent = Intent(this@SendUsAnEmailActivity, EmailComplaintVerifyAccountActivity::class.java)
            // These literal keys equal the SUBJECT, COMPLAINTS and SEND_US_COPY constants.
            intent.putExtra("subject", presenter.selectedSubject().value.toString())
            intent.putExtra("complaints", presenter.complaint().value.toString())
            intent.putExtra("send_us_copy", presenter.sendACopy().value)
            this@SendUsAnEmailActivity.startActivity(intent)
        }
    }

    private fun setTxtMessage() {
        edtMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pushes every keystroke to the presenter, so its message value always matches the
                // text box.
                presenter.updateMessage(s.toString())

            }
        })
    }


    override fun sendBTSEmailComplaint() {
        TODO("Not yet implemented")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only a successful return from the subject picker. Either extra may be null and
        // is passed on unchanged.
        if (requestCode == SubjectsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val newSubject = data?.getStringExtra("EXTRA_SUBJECT")
            val prevSubject = data?.getStringExtra("EXTRA_PREV_SUBJECT")
            presenter.updateChosenSubject(selectorLayout, newSubject, prevSubject)
        }
    }



    /**
     * The default user id is read at call time, not once. An account type of exactly "PREPAID"
     * maps to "prepaid"; anything else, including null, maps to "postpaid".
     */
    private fun updateSubjectsList(userId: String = LoginStatePrefs.getCurrentUserId()) {
        val accountDetialHelper = AccountDetailsHelper.createInstance(this, userId)
        val accountType = if ("PREPAID" == accountDetialHelper.getAccountType()) "prepaid" else "postpaid"
        presenter.updateSubjectsList(accountType)
    }

    private fun updateTermsAndConditions() {
        val textTermsPrivacy = "By sending this message, you agree to our Terms and Conditions and Privacy Policy"
        val messageSpannable = ExtensionTextKt.newSpannable(textTermsPrivacy)
        val clickScreenSpanColor = ContextCompat.getColor(this, R.color.clickable_text_color)
        // Both spans are matched by their text inside textTermsPrivacy, so changing the sentence
        // wording requires changing these strings to match.
        ExtensionTextKt.setClickableText(messageSpannable, "Terms and Conditions", clickScreenSpanColor) {
            InAppBrowserActivity.Utils.startActivity(this, "Terms of Service", "https://www.provider.example/website-terms-conditions.html")
        }

        ExtensionTextKt.setClickableText(messageSpannable, "Privacy Policy", clickScreenSpanColor) {
            InAppBrowserActivity.Utils.startActivity(this, "Privacy Policy", "https://www.provider.example/privacy-policy.html")
        }
        tv_terms_policy.text = messageSpannable
        tv_terms_policy.setLinkTextColor(ContextCompat.getColor(this, R.color.clickable_text_color))
        // Clickable spans only receive taps when a LinkMovementMethod is installed on the
        // TextView.
        tv_terms_policy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view reference below is touched.
        setContentView(R.layout.activity_send_us_an_email_postpaid) //postpaid
        presenter = SendUsAnEmailPresenter.create(this)
        SendUsAnEmailActivity_SpActionBarBinding(this, presenter)
        val accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId())
        val accountType = accountDetailsHelper.getAccountType()

        EmailComplaintSharedPrefs.create().setSendEmailNewBadgeVisible(false)
        // Posted so the subject list is requested after the view is attached, rather than during
        // onCreate.
        subjectSelector.post { updateSubjectsList() }

        presenter.isBtnSendEnable().observe(this, Observer {
            cmdSend.isEnabled = it ?: false
        })

        // The emitted value is a pair whose second element is the subject text. A subject found in
        // the drop-down list rebuilds the form from scratch. Any other subject is sent to
        // updateSelector along with the template data of the currently chosen subject.
        presenter.subject().observe(this, Observer {
            // displays content based on subjects and content add-on prefixes


            // checks if the selected subject is in the subjects list
            var isContained = false
            subjectSelector.dropDownSelector.subjectsList.forEach { listedSubject ->
                if (listedSubject == it?.second) isContained = true
            }

            if (isContained) {

                subjectSelector.setChosenSubject(it?.second)
                selectorLayout.removeAllViews()

                // The add-on subject splits by account type. With accountType "POSTPAID", "Content
                // add-ons Activation / Availment Issue" becomes "... Issue Postpaid". Any other
                // value, including null, appends " Prepaid".
                var  subject: String = subjectSelector.getChosenSubject() ?: "Subject"
                if (subject == "Content add-ons Activation / Availment Issue") {
                    subject += if (accountType != "POSTPAID") {
                        " Prepaid"
                    } else {
                        " Postpaid"
                    }
                }


                // Throws if the pair's second element is null, although isContained can only be
                // true for a non-null match unless the list itself holds null.
                presenter.setSelectedSubject(it?.second ?: throw NullPointerException())
                presenter.updateTemplateViews(this, subject)
                selectorMessage.visibility = View.VISIBLE
            } else {
                var  subject: String = subjectSelector.getChosenSubject() ?: "Subject"
                if (subject == "Content add-ons Activation / Availment Issue") {
                    subject += if (accountType != "POSTPAID") {
                        " Prepaid"
                    } else {
                        " Postpaid"
                    }
                }

                val emailData = presenter.getTemplates(this, subject)
                presenter.updateSelector(emailData, it?.second)
            }
        })



        presenter.subjectsList().observe(this, Observer {
                subjectSelector.setDropDownItem(it ?: ArrayList())
                subjectSelector.setDropDownPlaceholder("Select a subject")
        })

        // Observers and listeners are wired before prefillAll, so values the prefill pushes are
        // already observed.
        updateTermsAndConditions()
        observeTemplate()
        setBtnSend()
        setTxtMessage()
        presenter.prefillAll(LoginStatePrefs.getCurrentUserId())

    }

    /**
     * Referenced by name, presumably from the action bar layout; it simply closes the screen.
     */
    fun onClickOptionItemLeft(view: View) {
        finish()
    }

    override fun onStart() {
        super.onStart()
        progressDialogHelper = ProgressDialogHelper(this)
        // Attached only from here to onStop, so presenter results reach this view only while it is
        // started.
        presenter.onAttachedView(this)
        presenter.updateActionBarTitle()
        presenter.addAnalytics(
            "",
            EventCategory.EMAIL_COMPLAINTS.category,
            ActionEvent.VIEW_LOAD.action,
            AnalyticsDictionary.EMAIL_COMPLAINTS_VIEW.value,
            applicationContext
        )
    }

    override fun onStop() {
        super.onStop()
        presenter.onDettachedView()
        progressDialogHelper.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-validates on every return to the foreground, for example after the subject picker or
        // verification screen closes.
        presenter.validateUserInput(selectorLayout)
    }


    override fun onShowSomethingWentWrongDialog() {
        progressDialogHelper.hide()
        val dialog = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.SOMETHING_WENT_WRONG).apply {
            setOnSendEmailComplaintListener(this@SendUsAnEmailActivity)
            // Lets the dialog trigger a fresh validation so the send button is correct after
            // dismissal.
            setValidate {
                presenter.validateUserInput(selectorLayout)
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    override fun onShowAntiSpamDialog() {
        progressDialogHelper.hide()
        val dialog = AntiSpamDialog().apply {
            val bundle = Bundle().apply {
                putString("ANTI_SPAM", "You have already sent an email complaint withing 48 hrs.")
            }
            this.arguments = bundle
        }
        // Not cancelable, so the user must use the dialog's own controls to leave it.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "ANTI_SPAM")
    }

    override fun onShowComfirmationDialog() {
        progressDialogHelper.hide()
        val dialog = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.NEED_CONFIRMATION).apply {
            setOnSendEmailComplaintListener(this@SendUsAnEmailActivity)
        }
        dialog.show(supportFragmentManager, null)
    }

    override fun onShowEmailSentDialog() {
        progressDialogHelper.hide()
        val dialog = (EmailComplaintStatusDialogFragment.Companion).create(EmailComplaintSendingStatus.SUCCESS).apply {
            setOnOkGotItListener(this@SendUsAnEmailActivity)
        }
        dialog.show(supportFragmentManager, null)
    }

    override fun onOkGotIt() {
        // Confirming the success dialog leaves the form and goes to the home page deep link.
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.HOMEPAGE.value)
    }

    override fun onSendEmailComplaint() {
        // Each result dialog above hides the progress dialog before showing itself. The same
        // PREPAID-to-postpaid mapping as updateSubjectsList is repeated inline here.
        progressDialogHelper.show()
        val userId = LoginStatePrefs.getCurrentUserId()
        val accountDetailsHelper = AccountDetailsHelper.createInstance(this, userId)
        val accountType = if ("PREPAID" == accountDetailsHelper.getAccountType()) "prepaid" else "postpaid"
        val phoneDisplayNumber = accountDetailsHelper.getDisplayAccountNumber()
        val name = accountDetailsHelper.getEmailComplaintFullName()
        val context = applicationContext
        presenter.sendEmailComplaint(phoneDisplayNumber, name, accountType, context)
    }
}
