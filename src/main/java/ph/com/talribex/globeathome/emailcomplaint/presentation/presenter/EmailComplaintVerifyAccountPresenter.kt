/*
 * Holds the state of an email-complaint and contact-verification screen in LiveData, fills it from
 * stored account data, and sends complaint and account-update requests. setAccountDetails picks
 * postpaid details from AccountDetailsDao, or prepaid and KYC data, and posts the contact values
 * and verification flags; the plain setters fill in the rest of the form. Each network call
 * subscribes on the io scheduler, reports on the main thread and is added to the shared
 * CompositeDisposable, so disposing it cancels any call still running. Both send methods store the
 * request in shared preferences before sending and clear it only on success. Outcomes reach the
 * screen through EmailComplaintView callbacks and are also logged as analytics events.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.atlas.longlat.AccountStatusRequest
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsUpdateRequest
import ph.com.talribex.globeathome.emailcomplaint.domain.usecase.SendEmailComplaintUseCase
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintView
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.Origin
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.AccountPinVerificationService
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest
import ph.com.talribex.globeathome.kyc.repository.model.KycModel
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil

/**
 * Bound to one screen that implements EmailComplaintView. The constructor context is used only to
 * build the use case; each network method takes its own Context.
 */
class EmailComplaintVerifyAccountPresenter(
    context: Context,
    val view: EmailComplaintView,
    val compositeDisposable: CompositeDisposable
) {

    /**
     * Built once from the constructor context. Both send methods route their request through this
     * instance.
     */
    private var sendEmailComplaintUseCase: SendEmailComplaintUseCase =
        (SendEmailComplaintUseCase.Companion).create(context)

    /**
     * Whether the email counts as verified. setAccountDetails sets it from nomination flags, KYC
     * OTP flags or simply whether prepaid data has a value; _emailStatus is its read-only view.
     */
    private val emailStatus = MutableLiveData<Boolean>()
    val _emailStatus: LiveData<Boolean> = emailStatus
    /**
     * These three backing fields have no read-only alias property; complaint(), selectedSubject()
     * and sendACopy() hand them out as LiveData.
     */
    private val _selectedSubject = MutableLiveData<String>()
    private val _complaint = MutableLiveData<String>()
    private val _sendACopy = MutableLiveData<Boolean>()

    /**
     * Mobile counterpart of emailStatus, filled by the same call to setAccountDetails.
     */
    private val mobileStatus = MutableLiveData<Boolean>()
    val _mobileStatus: LiveData<Boolean> = mobileStatus

    /**
     * Holds either a real address or the placeholder prompt. sendEmailComplaint reads it through
     * _emailValue when it builds its request.
     */
    private val emailValue = MutableLiveData<String>()
    val _emailValue: LiveData<String> = emailValue
    private val mobileValue = MutableLiveData<String>()
    val _mobileValue: LiveData<String> = mobileValue

    /**
     * Separate from emailStatus: only setEmailIsVerified writes it, and setAccountDetails leaves
     * it untouched.
     */
    private val emailIsVerified = MutableLiveData<Boolean>()
    val _emailIsVerified: LiveData<Boolean> = emailIsVerified
    private val mobileIsVerified = MutableLiveData<Boolean>()
    val _mobileIsVerified: LiveData<Boolean> = mobileIsVerified

    /**
     * Returns the mutable instance typed as LiveData, so callers can observe it but cannot set it
     * without a cast.
     */
    fun complaint(): LiveData<String> {
        return _complaint
    }

    fun selectedSubject(): LiveData<String> {
        return _selectedSubject
    }

    fun sendACopy(): LiveData<Boolean> {
        return _sendACopy
    }

    /**
     * Works out which account to read from, fills contact values from the first source that has
     * them, and posts two values and two flags. It must run on the main thread because it sets
     * MutableLiveData.value directly. If no source applies, the placeholders and false flags are
     * posted.
     */
    fun setAccountDetails(isIntermediary: Boolean, entryPoint: String) {
        var email = false
        var phoneNumber = false
        // When isIntermediary is true, both type and number come from IntermediaryDataUtil;
        // otherwise both come from the logged-in user id.
        val accountType: String? =
            if (isIntermediary) {
                IntermediaryDataUtil.getIntermediaryData().accountType
            } else {
                LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
            }

        val accountNo: String? =
            if (isIntermediary) {
                IntermediaryDataUtil.getIntermediaryData().accountNum
            } else {
                LoginStatePrefs.getCurrentUserId()
            }

        // These defaults remain when no source supplies a value, so the field shows a prompt
        // instead of empty text.
        var emailAddress = "Please provide your email address"
        var mobileNumber = "Please provide your contact number"

        // An exact, case-sensitive match. Any other type, null included, takes the prepaid path.
        val isPostpaid = accountType == "POSTPAID"
        if (isPostpaid) {
            val accountDetails =
                AccountDetailsDao
                    .createAccountDetailsDaoInstance()
                    .getAccountDetails(accountNo)

            // The !! requires the DAO result to carry nominations; a null here throws
            // NullPointerException before anything is posted.
            phoneNumber = accountDetails.nominations!!.mobileNomination.isVerified
            email = accountDetails.nominations.emailNomination.isVerified

            //nominated mobile number first, then the account's own
            if (accountDetails.nominations.mobileNomination.value != "None") {
                mobileNumber = accountDetails.nominations.mobileNomination.value
            } else if (accountDetails.mobileNumber != "None" && accountDetails.mobileNumber != "") {
                mobileNumber = accountDetails.mobileNumber
            }

            //nominated email first, then the account's own
            if (accountDetails.nominations.emailNomination.value != "None") {
                emailAddress = accountDetails.nominations.emailNomination.value
            } else if (accountDetails.emailAddress != "None" && accountDetails.emailAddress != "") {
                emailAddress = accountDetails.emailAddress
            }
        } else {
            // If nothing is stored under "prepaid_details", no branch runs: both flags stay false
            // and both placeholders stay.
            val prepaidAccGson = GlobeAtHomeBasePreferences.readString("prepaid_details")
            if (prepaidAccGson != null) {
                // each branch yields the email status and sets the mobile status itself
                email = if (entryPoint == Origin.EMAIL_COMPLAINTS.entryPoint) {
                    // The JSON is parsed on each call. If it yields null, both flags stay false.
                    val prepaidDetails = Gson().fromJson(prepaidAccGson, PrepaidDetails::class.java)

                    if (prepaidDetails != null) {
                        if (!prepaidDetails.email_address.isNullOrEmpty()) {
                            // The null-or-empty check already rules out null; the elvis fallback
                            // only keeps the assigned type non-null.
                            emailAddress = prepaidDetails.email_address ?: emailAddress
                        }

                        if (!prepaidDetails.mobile_number.isNullOrEmpty()) {
                            mobileNumber = prepaidDetails.mobile_number ?: mobileNumber
                        }

                        // For prepaid data, having a value is what counts as verified. Example:
                        // mobile_number "" and email_address "a@b" give phoneNumber false and
                        // email true.
                        phoneNumber = !prepaidDetails.mobile_number.isNullOrEmpty()
                        !prepaidDetails.email_address.isNullOrEmpty()
                    } else {
                        false
                    }

                } else if (entryPoint == Origin.ATLAS_COMPLETION.entryPoint) {
                    // Looks up KYC rows for the current user id and uses only the first row. Its
                    // OTP flags, not the presence of values, decide the two statuses.
                    val userDetails = SQLite.select().from(KycModel::class.java)
                        .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
                        .queryList()
                    if (userDetails.isNotEmpty()) {
                        if (!userDetails[0].email.isNullOrEmpty()) {
                            emailAddress = userDetails[0].email ?: emailAddress
                        }

                        if (!userDetails[0].mobile.isNullOrEmpty()) {
                            mobileNumber = userDetails[0].mobile ?: mobileNumber
                        }

                        phoneNumber = userDetails[0].isMobileOtpVerified
                        userDetails[0].isEmailOtpVerified
                    } else {
                        false
                    }


                } else if (entryPoint == Origin.ATLAS_CONSTANT_RECONFIRMATION.entryPoint) {
                    // Same lookup and rules as the completion branch, so a change to one should be
                    // matched in the other.
                    val userDetails = SQLite.select().from(KycModel::class.java)
                        .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
                        .queryList()
                    if (userDetails.isNotEmpty()) {
                        if (!userDetails[0].email.isNullOrEmpty()) {
                            emailAddress = userDetails[0].email ?: emailAddress
                        }

                        if (!userDetails[0].mobile.isNullOrEmpty()) {
                            mobileNumber = userDetails[0].mobile ?: mobileNumber
                        }

                        phoneNumber = userDetails[0].isMobileOtpVerified
                        userDetails[0].isEmailOtpVerified
                    } else {
                        false
                    }

                } else {
                    // Any other entry point leaves both flags false and both placeholders in
                    // place.
                    false
                }

            }
        }

        // Values are posted before statuses, so an observer of a status already sees the matching
        // value.
        setEmailValue(emailAddress)
        setMobileValue(mobileNumber)

        setEmailStatus(email)
        setMobileStatus(phoneNumber)
    }

    fun setEmailValue(value: String) {
        emailValue.value = value
    }

    fun setMobileValue(value: String) {
        mobileValue.value = value
    }

    fun setSubject(value: String) {
        _selectedSubject.value = value
    }

    fun setEmailStatus(isVerified: Boolean) {
        emailStatus.value = isVerified
    }

    fun setMobileStatus(isVerified: Boolean) {
        mobileStatus.value = isVerified
    }

    fun setEmailIsVerified(value: Boolean) {
        emailIsVerified.value = value
    }

    fun setMobileIsVerified(value: Boolean) {
        mobileIsVerified.value = value
    }

    fun setSendCopy(value: Boolean) {
        _sendACopy.value = value
    }

    fun setComplaint(value: String) {
        _complaint.value = value
    }

    /**
     * Persists the request so it outlives a failed send. clear below removes it using only
     * customer_identifier.
     */
    private fun save(sendEmailComplaintRequest: SendEmailComplaintRequest) {
        EmailComplaintSharedPrefs.create().saveSendEmailRequest(sendEmailComplaintRequest)
    }

    private fun clear(sendEmailComplaintRequest: SendEmailComplaintRequest) {
        EmailComplaintSharedPrefs.create().clearSendEmailRequest(
            sendEmailComplaintRequest.customer_identifier
        )
    }

    /**
     * Calls the account-details update on io and reports back on the main thread through
     * view.onSuccess or view.onError.
     */
    fun updateAccountDetails(context: Context) {
        compositeDisposable.add(
            AccountApiService.createAccountApiServiceInstance().updateAccountDetails(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.onSuccess()
                    },
                    {
                        view.onError(it)
                    }
                )
        )
    }

    /**
     * Marks the current user's prepaid mobile OTP as verified, with isSame left null, and reports
     * the result to the view.
     */
    fun updatePrepaidDetails(context: Context) {
        val request = PrepaidDetailsUpdateRequest(
            customerIdentifier = LoginStatePrefs.getCurrentUserId(),
            mobileOtpVerified = true, isSame = null
        )
        compositeDisposable.add(
            AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .updatePrepaidDetailsStatus(context, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.onSuccess()
                    },
                    {
                        view.onError(it)
                    }
                )
        )
    }

    /**
     * Chains two calls: the status update for type runs only after the prepaid update succeeds. A
     * failure in either goes to view.onError. On success the view callback runs first, then
     * onSuccess, which defaults to doing nothing.
     */
    fun updatePrepaidDetails(context: Context, type: String, onSuccess: () -> Unit = {}) {
        val request = PrepaidDetailsUpdateRequest(
            customerIdentifier = LoginStatePrefs.getCurrentUserId(),
            mobileOtpVerified = true, isSame = null
        )
        compositeDisposable.add(
            AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .updatePrepaidDetailsStatus(context, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    // This runs on io because of the observeOn just above, so the second request
                    // is built off the main thread.
                    AccountPinVerificationService
                        .createAccountPinVerificationServiceInstance()
                        .updateAccountStatus(
                            context, AccountStatusRequest(
                                LoginStatePrefs.getCurrentUserId(), type
                            )
                        )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.onSuccess()
                        onSuccess()
                    },
                    {
                        view.onError(it)
                    }
                )
        )
    }

    /**
     * Same chaining as the prepaid overload, but the first step refreshes account details. The
     * status update for type runs only if that refresh succeeds.
     */
    fun updateAccountDetails(context: Context, type: String, onSuccess: () -> Unit = {}) {
        compositeDisposable.add(
            AccountApiService.createAccountApiServiceInstance().updateAccountDetails(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    AccountPinVerificationService
                        .createAccountPinVerificationServiceInstance()
                        .updateAccountStatus(
                            context, AccountStatusRequest(
                                LoginStatePrefs.getCurrentUserId(), type
                            )
                        )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.onSuccess()
                        onSuccess()
                    },
                    {
                        view.onError(it)
                    }
                )
        )
    }

    /**
     * Sends only the status update for type. On success it calls onSuccess without view.onSuccess,
     * unlike the other update methods; errors still reach view.onError.
     */
    fun updateAccountStatus(context: Context, type: String, onSuccess: () -> Unit = {}) {
        compositeDisposable.add(
            AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .updateAccountStatus(
                    context, AccountStatusRequest(
                        LoginStatePrefs.getCurrentUserId(), type
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onSuccess()
                    },
                    {
                        view.onError(it)
                    }
                )
        )
    }

    /**
     * Rewrites the complaint as the current mobile value, a "|", then the old text. Example:
     * mobile "X" and complaint "No signal" give "X|No signal". A null part becomes "null", and
     * each further call adds another prefix.
     */
    fun compileComplaint() {
        val emailAddress = _mobileValue.value
        val message = _complaint.value
        _complaint.value = "$emailAddress|$message"
    }

    /**
     * Records one analytics event with the current time as the timestamp. The Analytics arguments
     * go in this order: label, category, elementId, actionType, timestamp, then null.
     */
    fun addAnalytics(
        label: String?,
        eventCategoty: String,
        actionType: String,
        elementId: String,
        context: Context
    ) {
        PostAnalyticsManager.saveAnalytics(
            Analytics(
                label,
                eventCategoty,
                elementId,
                actionType,
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null
            ), context
        )
    }

    /**
     * Builds the request from the form LiveData; an unset email, subject or complaint is sent as
     * the text "null" because of toString. sendACopy defaults to true when never set. The request
     * is saved before sending. Success shows the sent dialog, clears the saved copy and logs
     * success. Failure shows the error dialog and logs failure, leaving the saved request in
     * place.
     */
    fun sendEmailComplaint(
        accountNumber: String,
        username: String,
        accountType: String,
        context: Context
    ) {
        val sendEmailComplaintRequest = SendEmailComplaintRequest(
            LoginStatePrefs.getCurrentUserId(),
            accountType,
            username,
            _emailValue.value.toString(),
            _selectedSubject.value.toString(),
            _complaint.value.toString(),
            _sendACopy.value ?: true
        )
        save(sendEmailComplaintRequest)
        compositeDisposable.add(
            Single
                .just(sendEmailComplaintRequest)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    sendEmailComplaintUseCase.sendEmailComplaint(
                        sendEmailComplaintRequest
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.onShowEmailSentDialog()
                        // Clearing happens only here, after a confirmed send, so a failed request
                        // stays in preferences.
                        clear(sendEmailComplaintRequest)
                        // The analytics label is the chosen subject, or "Subject" when none was
                        // set.
                        addAnalytics(
                            _selectedSubject.value ?: "Subject",
                            EventCategory.EMAIL_COMPLAINTS.category,
                            ActionEvent.STATUS_SUCCESS.action,
                            AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                            context
                        )
                    },
                    {
                        view.onShowSomethingWentWrongDialog()
                        addAnalytics(
                            _selectedSubject.value ?: "Subject",
                            EventCategory.EMAIL_COMPLAINTS.category,
                            ActionEvent.STATUS_FAILED.action,
                            AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                            context
                        )
                    }
                )
        )
    }

    /**
     * Same flow as sendEmailComplaint, but email, subject and complaint come from the arguments
     * instead of LiveData, and sendACopy defaults to false when unset.
     */
    fun sendBTSEmailComplaint(
        accountNumber: String,
        username: String,
        accountType: String,
        email: String,
        subject: String,
        complaint: String,
        context: Context
    ) {
        val sendEmailComplaintRequest = SendEmailComplaintRequest(
            LoginStatePrefs.getCurrentUserId(),
            accountType,
            username,
            email,
            subject,
            complaint,
            _sendACopy.value ?: false
        )
        save(sendEmailComplaintRequest)
        compositeDisposable.add(
            Single
                .just(sendEmailComplaintRequest)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    sendEmailComplaintUseCase.sendEmailComplaint(
                        sendEmailComplaintRequest
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success handling matches sendEmailComplaint: show the dialog, clear the
                        // saved request, then log.
                        view.onShowEmailSentDialog()
                        clear(sendEmailComplaintRequest)
                        // The label still comes from _selectedSubject, not from the subject
                        // argument, and falls back to "Subject" if that was never set.
                        addAnalytics(
                            _selectedSubject.value ?: "Subject",
                            EventCategory.EMAIL_COMPLAINTS.category,
                            ActionEvent.STATUS_SUCCESS.action,
                            AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                            context
                        )
                    },
                    {
                        // On failure the saved request stays in preferences and a failed-status
                        // event is logged with the same label rule.
                        view.onShowSomethingWentWrongDialog()
                        addAnalytics(
                            _selectedSubject.value ?: "Subject",
                            EventCategory.EMAIL_COMPLAINTS.category,
                            ActionEvent.STATUS_FAILED.action,
                            AnalyticsDictionary.EMAIL_COMPLAINTS_STATUS.value,
                            context
                        )
                    }
                )
        )
    }
}
