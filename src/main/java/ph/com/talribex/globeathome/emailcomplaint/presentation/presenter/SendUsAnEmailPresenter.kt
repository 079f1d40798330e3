/*
 * Backs an email complaint form: it holds each form value in LiveData the view observes, prefills
 * fields from account details and from a stored unsent request, and decides whether the send
 * button is enabled. Subject lists come from a use case and subject templates from JSON assets,
 * and both reach the view through LiveData. Sending saves the request to shared prefs first, posts
 * it through the send use case, and on success clears the stored copy, so a failed send stays
 * available to the prefill methods. onAttachedView must run before updateSubjectsList or
 * sendEmailComplaint, because while the disposable container is null those calls do nothing.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.presenter

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.emailcomplaint.domain.model.EmailComplaintSubDetails
import ph.com.talribex.globeathome.emailcomplaint.domain.usecase.GetEmailComplaintSubjectsWithTypeUseCase
import ph.com.talribex.globeathome.emailcomplaint.domain.usecase.SendEmailComplaintUseCase
import ph.com.talribex.globeathome.emailcomplaint.presentation.view.SendUsAnEmailView
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.TextUtils
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector
import retrofit2.HttpException

class SendUsAnEmailPresenter (

    private val sendEmailComplaintUseCase: SendEmailComplaintUseCase,
    private val getEmailComplaintSubjectsWithTypeUseCase: GetEmailComplaintSubjectsWithTypeUseCase

): BBAppPresenter<SendUsAnEmailView>
{
    companion object {

        /**
         * Upper bound on complaint text; updateComplaint rejects longer text and updateCharsLeft
         * counts down from it.
         */
        const val MAX_EMAIL_BODY_LENGTH = 3000
        const val ACTION_BAR_TITLE = "Send us an email"
        /**
         * Compared character for character with the server's error message in sendEmailComplaint;
         * any difference in wording means the generic error dialog is shown instead of the
         * anti-spam one.
         */
        const val ANTI_SPAM = "You have already sent an email complaint withing 48 hrs."


        /**
         * Builds both use cases from the context through their companion factories and wires them
         * into a new presenter.
         */
        fun create(context: Context): SendUsAnEmailPresenter {
            val secuc = (SendEmailComplaintUseCase.Companion).create(context)
            val gecswtuc = (GetEmailComplaintSubjectsWithTypeUseCase.Companion).create(context)

            return SendUsAnEmailPresenter(secuc, gecswtuc)
        }
    }


    /**
     * Created in onAttachedView and disposed in onDettachedView. Before the first attach it is
     * null, so the `?.add` calls skip building and subscribing the stream entirely; after detach
     * it is disposed, so RxJava disposes any newly added subscription right away.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var view: SendUsAnEmailView? = null

    private val _actionBarTitle  = MutableLiveData<String>()
    private val _type = MutableLiveData<String>()
    private val _name = MutableLiveData<String>()
    private val _inputType = MutableLiveData<String>()
    private val _datePicker = MutableLiveData<String>()
    private val _accountNumber = MutableLiveData<String>()
    private val _emailAddress = MutableLiveData<String>()
    private val _mobileNumber = MutableLiveData<String>()
    private val _message = MutableLiveData<String>()
    private val _prefillEmailAddress = MutableLiveData<String>()
    private val _prefillMobileNumber = MutableLiveData<String>()
    private val _subject = MutableLiveData<Pair<String, String?>>()
    private val _selectedSubject = MutableLiveData<String>()
    private val _complaint = MutableLiveData<String>()
    private val _prefillComplaint = MutableLiveData<String>()
    private val _sendACopy = MutableLiveData<Boolean>()
    private val _agreeToTerms = MutableLiveData<Boolean>()
    private val _isBtnSendEnable = MutableLiveData<Boolean>()
    private val _charsLeft = MutableLiveData<Int>()
    private val _subjectsList = MutableLiveData<ArrayList<String>>()
    private val _template = MutableLiveData<TemplateViewState>()

    val template: LiveData<TemplateViewState> = _template

    /**
     * Last complaint text that passed the length check; updateComplaint republishes it when new
     * input is too long.
     */
    private var complaint: String = ""

    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    private fun save(request: SendEmailComplaintRequest) {
        val prefs = EmailComplaintSharedPrefs.create()
        prefs.saveSendEmailRequest(request)
    }

    /**
     * Removes the stored request using the request's own customer_identifier, so it must be called
     * with the same request that was saved.
     */
    private fun clear(request: SendEmailComplaintRequest) {
        val prefs = EmailComplaintSharedPrefs.create()
        prefs.clearSendEmailRequest(request.customer_identifier)
    }

    /**
     * Reads back a stored request for the account, or null when none was saved.
     */
    private fun mapToSendEmailRequest(accountNumber: String): SendEmailComplaintRequest? {
        val prefs = EmailComplaintSharedPrefs.create()
        return prefs.getSendEmailRequest(accountNumber)
    }

    /**
     * Starts from the current count, or the maximum when unset, and recomputes only while that
     * count is non-negative. Because updateComplaint never publishes text over the limit, the
     * count stays at or above zero; a 120-character complaint gives 3000 - 120 = 2880.
     */
    private fun updateCharsLeft() {
        var calculatedCharLeft: Int = _charsLeft.value ?: MAX_EMAIL_BODY_LENGTH

        if(calculatedCharLeft >= 0) {
            calculatedCharLeft = MAX_EMAIL_BODY_LENGTH - (_complaint.value?.length ?: 0)
            _charsLeft.value = calculatedCharLeft
        }
    }

    fun type(): LiveData<String> = _type

    fun name(): LiveData<String> = _name

    fun inputType(): LiveData<String> = _inputType

    fun datePicker(): LiveData<String> = _datePicker

    fun accountNumber(): LiveData<String> = _accountNumber

    fun emailAddress(): LiveData<String> = _emailAddress

    fun mobileNumber(): LiveData<String> = _mobileNumber

    fun message(): LiveData<String> = _message

    fun prefillEmailAddress(): LiveData<String> = _prefillEmailAddress

    fun prefillMobileNumber(): LiveData<String> = _prefillMobileNumber

    fun subject(): LiveData<Pair<String, String?>> = _subject

    fun selectedSubject(): LiveData<String> = _selectedSubject

    fun complaint(): LiveData<String> = _complaint

    fun prefillComplaint(): LiveData<String> = _prefillComplaint

    fun sendACopy(): LiveData<Boolean> = _sendACopy

    fun agreeToTerms(): LiveData<Boolean> = _agreeToTerms

    fun isBtnSendEnable(): LiveData<Boolean> = _isBtnSendEnable

    fun charsLeft(): LiveData<Int> = _charsLeft

    fun subjectsList(): LiveData<ArrayList<String>> = _subjectsList

    /**
     * Only email and mobile are filled here; the other prefill methods are called on their own.
     */
    fun prefillAll(accountNumber: String?) {
        prefillEmailAndMobileNUmber(accountNumber)
    }

    fun prefillComplaint(accountNumber: String?) {
        // Each prefill method reads the stored request afresh; a null account number or no stored
        // request yields an empty string, an empty subject or false.
        val mostRecentUnsentComplaint: SendEmailComplaintRequest? = accountNumber?.let { mapToSendEmailRequest(it) }
        _prefillComplaint.value = mostRecentUnsentComplaint?.complaint ?: ""
    }

    fun prefillSubject(accountNumber: String?) {
        val mostRecentUnsentComplaint: SendEmailComplaintRequest? = accountNumber?.let { mapToSendEmailRequest(it) }
        _subject.value = Pair(mostRecentUnsentComplaint?.subject ?: "", null)
    }

    fun prefillSendACopy(accountNumber: String?) {
        val mostRecentUnsentComplaint: SendEmailComplaintRequest? = accountNumber?.let { mapToSendEmailRequest(it) }
        _sendACopy.value = mostRecentUnsentComplaint?.sendCopy ?: false
    }

    fun prefillAgreeToTerms(accountNumber: String?) {
        val mostRecentUnsentComplaint: SendEmailComplaintRequest? = accountNumber?.let { mapToSendEmailRequest(it) }
        // Terms count as already agreed only when an unsent request is stored for the account.
        _agreeToTerms.value = (mostRecentUnsentComplaint != null)
    }

    /**
     * These two setters use the layout-free check, which enables sending only when both the
     * input-type and date values are non-empty.
     */
    fun setInputTypeValue(value: String) {
        _inputType.value = value
        validateUserInput()
    }

    fun setDatePicker(value: String) {
        _datePicker.value = value
        validateUserInput()
    }

    /**
     * Maps a subject title to its asset file; getTemplates finds a file only when the title
     * matches a key exactly.
     */
    private val subjectList = mapOf<String, String>(
        "Repair follow-up" to "repair_follow_up_postpaid.json",
        "Content add-ons Activation / Availment Issue Postpaid" to "content_add_ons_activation_availment_issue_postpaid.json",
        "Billing Dispute" to "billing_concerns_postpaid.json",
        "Free 10GB Activation" to "free10_gb_activation_prepaid.json",
        "Content add-ons Activation / Availment Issue Prepaid" to "content_add_ons_activation_availment_issue_prepaid.json",
        "Data and promos" to "data_and_promos_prepaid.json",
        "Vouchers and Rewards" to "vouchers_and_rewards_prepaid.json"
    )

    /**
     * An unmapped title gives a null file name; a NullPointerException raised while loading
     * becomes an empty array, as does empty text. Other exceptions propagate. Otherwise Gson
     * parses the text as a JSON array of EmailComplaintSubDetails.
     */
    fun getTemplates(context: Context, template: String): Array<EmailComplaintSubDetails>
    {
        var tmp: String? = null
        try {
            val file = subjectList[template]
            tmp = TextUtils.loadAssetTextAsString(context, file)
            if(tmp.isNullOrEmpty())
                return arrayOf()

        } catch(ex: NullPointerException) {
            return arrayOf()
        }

        return Gson().fromJson<Array<EmailComplaintSubDetails>>(tmp, Array<EmailComplaintSubDetails>::class.java)
    }

    /**
     * A fresh container on every attach, since the previous one was disposed on detach and cannot
     * take new subscriptions.
     */
    override fun onAttachedView(view: SendUsAnEmailView) {
        compositeDisposable = CompositeDisposable()

        this.view = view
    }

    override fun onDettachedView() {
        compositeDisposable?.dispose()

        view = null
    }

    fun updateActionBarTitle() {
        _actionBarTitle.value = ACTION_BAR_TITLE
    }

    /**
     * Only postpaid accounts are prefilled, and only with verified nominations; each verified
     * value sets both the prefill and the current field. Any other account type, or an unverified
     * or missing nomination, leaves the fields unchanged.
     */
    fun prefillEmailAndMobileNUmber(accountNumber: String?) {
        val accountInfo = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(accountNumber)
        val emailAddress = accountInfo?.nominations?.emailNomination
        val mobile = accountInfo?.nominations?.mobileNomination

        val accountType: String? = LoginStatePrefs.getAccntType(accountNumber)

        if(accountType == "POSTPAID") {
            if(emailAddress != null && emailAddress.isVerified) {
                _prefillEmailAddress.value = emailAddress.value
                _emailAddress.value = emailAddress.value
            }

            if(mobile != null && mobile.isVerified) {
                _prefillMobileNumber.value = mobile.value
                _mobileNumber.value = mobile.value
            }
        }
    }

    /**
     * Both contact updaters revalidate against the layout, so every child of that layout must be
     * an EmailComplaintsSelector.
     */
    fun updateMobile(mobile: String, layout: LinearLayout) {
        _mobileNumber.value = mobile
        validateUserInput(layout)
    }

    fun updateEmail(email: String, layout: LinearLayout) {
        _emailAddress.value = email
        validateUserInput(layout)
    }

    fun setSelectedSubject(subject: String) {
        _selectedSubject.value = subject
    }

    /**
     * Text longer than the limit is ignored and the previous accepted text is republished, so a
     * 3001-character input leaves the observed complaint unchanged. The layout-free check that
     * follows overwrites whatever the layout-based check last set for the send button.
     */
    fun updateComplaint(complaint: String) {
        if(complaint.length <= MAX_EMAIL_BODY_LENGTH) {
            this.complaint = complaint
        }

        _complaint.value = this.complaint
        validateUserInput()
        updateCharsLeft()
    }

    /**
     * A null state counts as false, so the first toggle sets the flag to true.
     */
    fun updateAgreeToTerms() {
        val currentState = _agreeToTerms.value ?: false
        _agreeToTerms.value = !currentState
        validateUserInput()
    }

    /**
     * Same toggle rule as updateAgreeToTerms; reads through the public getter, which returns the
     * same LiveData.
     */
    fun updateSendMeACopy() {
        val currentState = sendACopy().value ?: false
        _sendACopy.value = !currentState
        validateUserInput()
    }

    /**
     * A null subject is stored as an empty string; the optional id travels as the second value of
     * the pair.
     */
    fun updateChosenSubject(layout: LinearLayout, subject: String?, id: String? = null) {
        _subject.value = Pair(subject ?: "", id)
        validateUserInput(layout)
    }

    fun updateChosenAccountNumber(accountNumber: String) {
        _accountNumber.value = accountNumber
        validateUserInput()
    }

    fun updateMessage(message: String) {
        _message.value = message
    }

    /**
     * Enabled only when both values are non-null and non-empty; inputType "abc" with an unset date
     * picker gives false.
     */
    fun validateUserInput() {
        _isBtnSendEnable.value = when {
            (_inputType.value?.isNotEmpty() == true && _datePicker.value?.isNotEmpty() == true) -> true
            else -> false
        }
    }

    /**
     * An empty layout fails. Each child is cast to EmailComplaintsSelector, so any other child
     * type throws ClassCastException. The failure check sits at the top of the loop, so the loop
     * stops at the child after the first failing one and keeps that failure. A LABEL child leaves
     * the result unchanged. For example, a filled required input, an empty required date and an
     * optional dropdown give true, then false, then a break before the dropdown, so the button is
     * disabled.
     */
    fun validateUserInput(layout: LinearLayout) {
        var allPassed: Boolean = (layout.childCount != 0)

        for(index in 0 until layout.childCount)
        {
            val current: EmailComplaintsSelector = layout.getChildAt(index) as EmailComplaintsSelector

            if(!allPassed)
                break

            // a field that is not required always passes
            when(current.getCurrentView())
            {
                EmailComplaintsSelector.Companion.SelectorType.INPUT_TYPE -> {
                    allPassed = !(current.getInputType().text.isNullOrEmpty())
                    if(!current.isRequired)
                        allPassed = true
                }
                EmailComplaintsSelector.Companion.SelectorType.DATE_PICKER -> {
                    allPassed = !(current.getDatePicker().dateValue.isNullOrEmpty())
                    if(!current.isRequired)
                        allPassed = true
                }
                EmailComplaintsSelector.Companion.SelectorType.DROP_DOWN -> {
                    allPassed = !(current.getDropDown().chosenSubject.isNullOrEmpty())
                    if(!current.isRequired)
                        allPassed = true
                }
                EmailComplaintsSelector.Companion.SelectorType.RADIO_BUTTON -> {
                    allPassed = (current.getRadioOne().isChecked || current.getRadioTwo().isChecked)
                    if(!current.isRequired)
                        allPassed = true
                }
                EmailComplaintsSelector.Companion.SelectorType.LABEL -> {}
            }
        }

        _isBtnSendEnable.value = allPassed
    }

    /**
     * Stamps the event with the current time in an ISO-style pattern ending in a literal Z, then
     * passes it to PostAnalyticsManager, which stores it using the context.
     */
    fun addAnalytics(subject: String?, eventCategoty: String, actionType: String, elementId:String, context: Context) {
        val analytics = Analytics(
            subject,
            eventCategoty,
            elementId,
            actionType,
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            null
        )
        PostAnalyticsManager.saveAnalytics(analytics, context)
    }

    /**
     * Fetches on the io scheduler and publishes the result names on the main thread. Any error
     * publishes an empty list, so observers always get a value.
     */
    fun updateSubjectsList(accountType: String) {
        compositeDisposable?.add(
            Observable.just(accountType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    getEmailComplaintSubjectsWithTypeUseCase.getSubjectsWithAccountType(accountType)
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    ArrayList<String>().also { list ->
                        it.results.forEach { res ->
                            list.add(res.name)

                        }
                        _subjectsList.value = list
                    }
                }, {e: Throwable? -> _subjectsList.value = ArrayList()})
        )
    }

    /**
     * String templates turn a null LiveData value into the text "null", so an unset email is sent
     * as "null". An unset send-a-copy flag defaults to true.
     */
    fun sendEmailComplaint(accountNumber: String, username: String, accountType: String, context: Context) {

        val sendEmailComplaintRequest = SendEmailComplaintRequest(
            LoginStatePrefs.getCurrentUserId(),
            accountType,
            username,
            "${_emailAddress.value}",
            "${_selectedSubject.value}",
            "${_complaint.value}",
            _sendACopy.value ?: true
        )

        // Stored before the network call so the unsent complaint survives a failure and can be
        // prefilled later.
        save(sendEmailComplaintRequest)

        compositeDisposable?.add(
            Observable.just(sendEmailComplaintRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapCompletable {
                    sendEmailComplaintUseCase.sendEmailComplaint(sendEmailComplaintRequest)
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        {
                                view?.onShowEmailSentDialog()
                                // Removed only on success; every failure path keeps the stored
                                // copy.
                                clear(sendEmailComplaintRequest)
                                addAnalytics(
                                    subject = "${_selectedSubject.value}",
                                    eventCategoty = EventCategory.EMAIL_COMPLAINTS.getCategory(),
                                    actionType = ActionEvent.STATUS_SUCCESS.getAction(),
                                    elementId = AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                                    context = context
                                )
                        },
                        {
                            // Tracks whether some dialog was already shown, so the generic dialog
                            // appears at most once.
                            var handled = false
                            try {
                                // A throwable that is not an HttpException makes this cast throw, which
                                // lands in the catch and shows the generic dialog.
                                val httpError = (it as HttpException)
                                // Reads the raw error body; a missing response or body leaves
                                // handled false and falls through to the generic dialog.
                                val error = httpError.response()?.errorBody()?.string()

                                if(error != null) {
                                    // A body that is not valid JSON for BaseResponse throws here
                                    // and is caught below.
                                    val errorObject: BaseResponse = Gson().fromJson<BaseResponse>(error, BaseResponse::class.java)

                                    if(errorObject.error.message == ANTI_SPAM) {
                                        handled = true

                                        view?.onShowAntiSpamDialog()
                                    }
                                }
                            } catch (ex: Exception) {
                                //for unhandled exception, proceed with default method
                                view?.onShowSomethingWentWrongDialog()
                                // Set so the check after the try block does not show the generic
                                // dialog a second time.
                                handled = true
                            }

                            if(handled == false) {
                                view?.onShowSomethingWentWrongDialog()
                            }

                            // Failure analytics are recorded whichever dialog was shown.
                            addAnalytics(
                                subject = _selectedSubject.value?.toString(),
                                eventCategoty = EventCategory.EMAIL_COMPLAINTS.getCategory(),
                                actionType = ActionEvent.STATUS_FAILED.getAction(),
                                elementId = AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                                context = context
                            )
                        }
                ))
    }

    /**
     * Joins the values of the layout's selector children in order, each followed by '|', then
     * appends the free-text message. Empty inputs and labels are skipped, while date, radio and
     * dropdown values are always appended. The second radio's text is used whenever the first is
     * unchecked, even if neither is checked. An input "Fiber", a dropdown "Slow" and the message
     * "help" give "Fiber|Slow|help".
     */
    fun compileComplaints(layout: LinearLayout): String {
        var result: String = ""

        for(index in 0 until layout.childCount)
        {
            val current: EmailComplaintsSelector = layout.getChildAt(index) as EmailComplaintsSelector

            when(current.getCurrentView())
            {
                EmailComplaintsSelector.Companion.SelectorType.INPUT_TYPE -> {
                    val isVisible: Boolean = !(current.getInputType().text.isNullOrEmpty())

                    if(isVisible)
                        result = result + current.getInputType().text + '|'
                }

                EmailComplaintsSelector.Companion.SelectorType.DATE_PICKER -> {
                    result += (current.getDatePicker().dateValue + '|')
                }

                EmailComplaintsSelector.Companion.SelectorType.RADIO_BUTTON -> {
                    result += ((if(current.getRadioOne().isChecked) current.getRadioOne().text else current.getRadioTwo().text)).toString() + '|'
                }

                EmailComplaintsSelector.Companion.SelectorType.DROP_DOWN -> {
                    result += current.getDropDown().chosenSubject + '|'
                }
                EmailComplaintsSelector.Companion.SelectorType.LABEL -> {}
            }
        }

        // The message is added last and has no trailing separator; an empty or null message adds
        // nothing.
        var tmp: Boolean = _message.value.isNullOrEmpty()

        if(!tmp) {
            result += _message.value
        }

        return result
    }

    fun updateSubject(subject: String) {
        _subject.value = Pair(subject, null)
    }

    /**
     * Wraps the parsed templates in a ShowTemplate state; an unmapped subject shows an empty list.
     */
    fun updateTemplateViews(context: Context, subject: String) {
        getTemplates(context, subject).let {
            setTemplate(TemplateViewState.ShowTemplate(it.toList()))
        }
    }

    fun setTemplate(template: TemplateViewState) {
        _template.value = template
    }


    /**
     * Sets an UpdateDropDownSelector state for every template whose content contains the selected
     * title, so with several matches the template LiveData ends on the last one. A null title is
     * passed on as an empty string.
     */
    fun updateSelector(template: Array<EmailComplaintSubDetails>, selectedContentTitle: String?) {
        template.forEach {
            val forUsage = it.content

            if(forUsage != null && forUsage.contains(selectedContentTitle)) {

                setTemplate(
                    TemplateViewState.UpdateDropDownSelector(it.title, selectedContentTitle
                    ?: "")
                )
            }
        }
    }
}
