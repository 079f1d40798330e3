/*
 * Drives the GCash checkout for a promo and then settles its result. payWithGCash asks the gateway
 * for a payment id, polls that id's session until a checkout URL comes back, and hands the URL to
 * the view for an in-app web page. subscribeGCashStatus or subscribeGCashToPrepaidPromo then turns
 * the server's answer into success, fail or pending. Each of these updates the stored pending
 * payment ids, tells the view and records an analytics event. Subscriptions share one
 * CompositeDisposable, which detachView(Boolean) clears. Callbacks that use view!! expect
 * attachView to have been called and the view to still be attached when results arrive.
 */
package ph.com.talribex.globeathome.landing.paymentoptions

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.google.gson.Gson

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.pow

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.dao.ContentPurchaseDao
import ph.com.talribex.globeathome.dao.GCashPendingPaymentIdsDao
import ph.com.talribex.globeathome.dao.PendingProcessDao
import ph.com.talribex.globeathome.dao.PromoDateDao
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.PaymentGatewayApiService
import ph.com.talribex.globeathome.http.PromotionsApiService
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.CustomMessage
import ph.com.talribex.globeathome.http.model.SurveyRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayEnvironmentInformation
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayNotificationUrls
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayOrder
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayOrderTitle
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdGCashRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentInfo
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentType
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySessionResponse
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySettlementInfo
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayTransactionType
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager
import ph.com.talribex.globeathome.landing.myoffer.OfferType
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.ValidationUtils

class GCashTransactionPresenter(
    private val mContext: Context
) : MvpPresenter<GCashTransactionView> {

    /**
     * Uses the activity's class name, so log lines from the presenter and the activity share one
     * tag.
     */
    val TAG: String = GCashTransactionActivity::class.java.simpleName
    /**
     * Holds every subscription this presenter starts except the one postStateForAnalytics returns,
     * which its caller must dispose.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by attachView and nulled only by detachView(Boolean), so results that arrive after
     * that detach reach no view.
     */
    private var view: GCashTransactionView? = null
    /**
     * Serves two limits: the number of empty or failed results payWithGCash tolerates, and the
     * number of extra session polls in sessionWithGCash.
     */
    val maxRetry = 5

    override fun attachView(view: GCashTransactionView) {
        this.view = view
    }

    /**
     * Does nothing: running requests continue and the view reference is kept.
     */
    override fun detachView() {
    }

    override fun detachView(isFailed: Boolean) {
        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // attachView can start new requests.
        this.compositeDisposable.clear()
        this.view = null
    }

    override fun destroy() {

    }

    /**
     * Returns true only when the stored FREYA featured promo has Freya data whose keyword matches
     * this promo's opt-in keyword, ignoring case; a missing stored promo or missing Freya data
     * yields false.
     */
    private fun isFromFreya(data: PromoData): Boolean {
        val freyaPromo = PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.FREYA.featuredPromo)

        var isFreya = false
        if (freyaPromo != null && freyaPromo.freyaData != null) {
            isFreya = data.optinKeyword.equals(freyaPromo.freyaData!!.keyword, true)
        }

        return isFreya
    }

    /**
     * Carries the request values into the Rx chain so flatMap can build the session request on the
     * io thread.
     */
    data class GCashPaymentData(val customerId: String,
                                val totalOutstanding: String,
                                val offerID: String?,
                                val promoKeyword: String?)

    /**
     * Starts a GCash checkout for the promo; the result arrives through view callbacks rather than
     * a return value.
     */
    @SuppressLint("CheckResult")
    fun payWithGCash(context : Context, promoData: PromoData) {

        val customerId = LoginStatePrefs.getCurrentUserId()
        var outstanding = promoData.price.toDouble()

        if (outstanding < 0) {
            outstanding = 0.0
        }

        /**
         * Captured by both callbacks below and counts the polled responses that had no checkout
         * URL.
         */
        var retry = 0
        var offerID : String?
        var promoKeyword : String?

        if (MyOffersManager.getOfferType() == OfferType.MY_OFFER) {
            // A MY_OFFER purchase is identified by the offer id with an empty keyword; any other
            // offer type sends an empty offer id and the opt-in keyword instead.
            offerID = promoData.id
            promoKeyword  = ""
        } else {
            offerID = ""
            promoKeyword = promoData.optinKeyword
        }

        /**
         * Builds the request off the main thread and delivers each polled session response on the
         * main thread.
         */
        this.compositeDisposable.add(
            Observable.just(GCashPaymentData(customerId, outstanding.toString(), offerID, promoKeyword))
                .subscribeOn(Schedulers.io())
                .flatMap {
                    sessionWithGCash(context = context,
                        totalOutstanding = it.totalOutstanding,
                        offerID = it.offerID,
                        promoKeyword = it.promoKeyword)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Runs once for every polled session response, not only once, because
                        // sessionWithGCash re-emits until a URL appears or polling ends.
                        val checkoutUrl = it.results.checkoutUrl
                        val checkoutSession = it.results.paymentSession
                        val paymentId = it.results.paymentId
                        val id = it.results.id

                        Log.i(TAG, "checkoutUrl :: $checkoutUrl")
                        // The payment session is a credential and is not written to the log
                        Log.i(TAG, "checkoutSession :: received")
                        Log.i(TAG, "paymentId :: $paymentId")
                        Log.i(TAG, "id :: $id")

                        // With maxRetry 5, the first five responses without a URL only raise retry
                        // to 5, and a sixth empty one shows the GCash request error; that matches
                        // the six responses the poll can emit at most.
                        if (checkoutUrl == null || checkoutUrl.isEmpty()) {
                            if (retry < maxRetry) {
                                retry++
                            } else {
                                view!!.onShowGCashRequestError()
                            }

                        } else {
                            // The first response with a URL is also the last, because takeUntil
                            // completes the stream after emitting it.
                            view?.onShowGCashInAppWebView(paymentId, checkoutSession, checkoutUrl)
                        }
                    },
                    {
                        // An error ends the subscription, so this callback runs at most once; it
                        // reaches the view only if retry had already hit maxRetry from empty
                        // responses.
                        if (retry < maxRetry) {
                            retry++
                        } else {
                            if (ResponseUtil.isNetworkError(it)) {
                                view?.onShowNetworkError()

                            } else {
                                view!!.onShowGCashRequestError()
                            }
                        }
                    }
                )
        )
    }

    /**
     * Chains two gateway calls: getPaymentId creates the payment, then getPaymentSession is polled
     * with the returned id.
     */
    private fun sessionWithGCash(
        context : Context,
        totalOutstanding : String,
        offerID : String?,
        promoKeyword : String?
    )
            : Observable<PaymentGatewaySessionResponse> {

        val customerId = LoginStatePrefs.getCurrentUserId()

        val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
            .getAccountDetails(customerId)
        // An email nomination of "None" or an absent one is sent as an empty string.
        val email = if (accountDetails?.nominations?.emailNomination?.value == "None") "" else accountDetails?.nominations?.emailNomination?.value ?: ""

        // Uses default notification URLs and environment data, with the order titled as a promo.
        val paymentInfo = PaymentGatewayPaymentInfo.Builder()
            .notificationUrls(PaymentGatewayNotificationUrls())
            .environmentInformation(PaymentGatewayEnvironmentInformation())
            .order(PaymentGatewayOrder(PaymentGatewayOrderTitle.PROMO.value))
            .build()

        // Settlement carries the customer id, email and amount string, marked with transaction
        // type N.
        val settlementInfo = PaymentGatewaySettlementInfo(
            customerId,
            email,
            totalOutstanding,
            PaymentGatewayTransactionType.N.value
        )

        // Both offerID and promoKeyword are sent; payWithGCash leaves one of them empty.
        val paymentIdRequestData = PaymentGatewayPaymentIdGCashRequest(
            customerId, PaymentGatewayPaymentType.GCASH,
            paymentInfo, settlementInfo, offerID, promoKeyword
        )

        // Each doOnError shows an error to the user and still passes the error downstream, so
        // payWithGCash's error callback runs too.
        return PaymentGatewayApiService.Factory
            .create(context, customerId)
            .getPaymentId(paymentIdRequestData)
            .doOnError { showRequestError(it) }
            .flatMap { (data) ->
                PaymentGatewayApiService.Factory
                    .create(context, customerId)
                    .getPaymentSession(data.paymentId)
                    // Poll again with exponential back-off until a checkout URL arrives
                    .repeatWhen {
                        // Each completion of a session request emits a notification; zipping it
                        // with range(1, 5) numbers the repeats, and once the range runs out the
                        // zip completes and polling stops without an error.
                        it.zipWith(Observable.range(1, maxRetry)) { _, retryCount ->
                            retryCount
                        }.flatMap {
                            // Waits 2^n seconds before repeat n: 2, 4, 8, 16 and 32 seconds, about
                            // 62 seconds over six requests in all.
                            Observable.timer(2.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                        }
                    }
                    .takeUntil { (results) ->
                        !ValidationUtils.isEmpty(results.checkoutUrl)
                    }
                    .doOnError { showRequestError(it) }
            }

    }

    /** Shown on the main thread: the network error, or else the GCash request error. */
    private fun showRequestError(e: Throwable) {
        // doOnError runs on the io thread, so the view call is posted to the main thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (ResponseUtil.isNetworkError(e)) {
                view?.onShowNetworkError()
            } else {
                view?.onShowGCashRequestError()
            }
        }
    }

    /**
     * Reads the server's availment status for this payment id and routes it to success, fail or
     * pending.
     */
    fun subscribeGCashStatus(customerId: String?, promoData: PromoData, paymentId: String) {

        var elementId = "status_get_more_data_via_gcash"
        if (promoData.managed_by != null &&
            promoData.managed_by?.toUpperCase(Locale.getDefault()) == "DPA")
            // The DPA element id is chosen when managed_by equals "DPA" ignoring case; it only
            // tags the analytics event.
            elementId = "status_get_more_data_dpa_via_gcash"

        compositeDisposable.add(
            AccountApiService
                .createAccountApiServiceInstance()
                .getAccountAvailment(mContext, customerId, paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->

                    var status = if (it.results != null && it.results!!.paymentId != null &&
                            it.results!!.paymentId.equals(paymentId, true) && it.results!!.status != null)
                        // The status counts only when the server's paymentId matches ours,
                        // ignoring case, and a status exists; anything else is treated as
                        // "pending".
                        it.results!!.status
                    else
                        "pending"

                    // Only "success" and "failed", in any case, are final; every other status
                    // value falls through to pending.
                    if (status.equals("success", true)) {
                        success(paymentId, promoData, elementId)

                    } else if (status.equals("failed", true)) {
                        // Passes no throwable, so fail receives the server's custom message for
                        // the view.
                        fail(null, paymentId, promoData, elementId, it.results!!.customMsg)

                    } else {
                        pending(paymentId, promoData, elementId)
                    }

                }, {
                    Log.i(TAG, "THROW :: ${it.localizedMessage}")
                    // A failed status request is not a failed payment: the payment stays pending
                    // and is saved for a later check.
                    pending(paymentId, promoData, elementId)
                })
        )
    }

    /**
     * Asks the server to provision the promo with this GCash payment as a prepaid purchase, tagged
     * with the device id.
     */
    fun subscribeGCashToPrepaidPromo(customerId: String?, promoData: PromoData, paymentId: String) {

        var elementId = "status_get_more_data_via_gcash"

        if (promoData.managed_by != null &&
            promoData.managed_by?.toUpperCase(Locale.getDefault()) == "DPA")
            elementId = "status_get_more_data_dpa_via_gcash"

        compositeDisposable.add(
            AccountApiService
                .createAccountApiServiceInstance()
                .provision(mContext, customerId, promoData.optinKeyword, paymentId,
                    "GCASH_PREPAID", AppUtils.getDeviceID(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->

                    success(paymentId, promoData, elementId)

                }, { it ->

                    var isProvisioned = false

                    // An error whose message contains "successfully provisioned" in any case means
                    // provisioning went through, so it is handled as success.
                    if (it.message != null &&
                        it.message!!.toLowerCase(Locale.getDefault()).contains("successfully provisioned"))
                        isProvisioned = true

                    if (isProvisioned) {
                        try {
                            Log.i(javaClass.name, "Throwable :: ${it.message}")
                            Log.i(javaClass.name, "Throwable :: ${it.localizedMessage}")
                        } catch (e: Exception) { }

                        success(paymentId, promoData, elementId)

                    } else {
                        // Any other error goes to fail, which keeps the payment pending on network
                        // errors and reports failure otherwise.
                        fail(it, paymentId, promoData, elementId, null)
                    }
                })
        )
    }

    /**
     * Removes the stored pending record, queues a FREYA request when the promo matches, then
     * notifies the view and logs a success event.
     */
    private fun success(paymentId: String, data: PromoData, elementId: String) {
        Log.i(TAG, "success :: $paymentId")

        deletePending(paymentId, data)

        if (isFromFreya(data)) {
            PendingProcessDao.createPendingProcessDaoInstance()
                .queuePendingRequest(data.optinKeyword, "FREYA")
        }

        // isFromFreya reads the stored promo again here, so it gives the same answer as the check
        // above unless that data changes in between.
        view!!.onSuccessLoadActivation(isFromFreya(data))

        addAnalytics(
            data.optinKeyword ?: data.name,
            elementId,
            EventCategory.AVAILMENT.category,
            ActionEvent.STATUS_SUCCESS.action
        )
    }

    /**
     * Separates a payment that could not be confirmed from one that truly failed.
     */
    private fun fail(e: Throwable?, paymentId: String, data: PromoData,
                     elementId: String, message: CustomMessage?) {
        Log.i(TAG, "fail :: $paymentId")

        // On a network error the payment is kept as pending, and the view gets -1 rather than the
        // 3 that pending passes.
        if (ResponseUtil.isNetworkError(e)) {
            savePending(paymentId, data)
            view!!.onPendingLoadActivation(-1)

            addAnalytics(
                data.optinKeyword ?: data.name,
                elementId,
                EventCategory.AVAILMENT.category,
                ActionEvent.STATUS_FAILED.action
            )

        } else {
            // Any other failure drops the pending record and shows the message, which may be null.
            deletePending(paymentId, data)
            view!!.onFailedLoadActivation(message)

            addAnalytics(
                data.optinKeyword ?: data.name,
                elementId,
                EventCategory.AVAILMENT.category,
                ActionEvent.STATUS_FAILED.action
            )
        }
    }

    /**
     * Saves the payment so it can be checked again, then tells the view it is pending with the
     * value 3.
     */
    private fun pending(paymentId: String, data: PromoData, elementId: String) {
        Log.i(TAG, "pending :: $paymentId")

        savePending(paymentId, data)
        view!!.onPendingLoadActivation(3)

        addAnalytics(
            data.optinKeyword ?: data.name,
            elementId,
            EventCategory.AVAILMENT.category,
            ActionEvent.STATUS_PENDING.action
        )
    }

    /**
     * Stores a pending record keyed by the current user, holding the keyword or name, the
     * "pending" state, the payment id and the promo as JSON; any error is printed and ignored.
     */
    private fun savePending(paymentId: String, data: PromoData) {
        Log.i(TAG, "savePending :: $paymentId")

        try {
            val promoData = Gson().toJson(data)

            GCashPendingPaymentIdsDao.INSTANCE.addPaymentId(
                LoginStatePrefs.getCurrentUserId(),
                GCashPendingPaymentIdsDao.INSTANCE.createPendingId(
                    LoginStatePrefs.getCurrentUserId(),
                    data.optinKeyword ?: data.name, "pending", paymentId, promoData
                )
            )

        } catch (e: Exception) { e.printStackTrace() }

    }

    /**
     * Builds the record from the same fields as savePending, so the DAO receives the same values
     * that were added for this payment and promo.
     */
    private fun deletePending(paymentId: String, data: PromoData) {
        Log.i(TAG, "deletePending :: $paymentId")

        try {
            val promoData = Gson().toJson(data)

            GCashPendingPaymentIdsDao.INSTANCE.deletePaymentId(
                LoginStatePrefs.getCurrentUserId(),
                GCashPendingPaymentIdsDao.INSTANCE.createPendingId(
                    LoginStatePrefs.getCurrentUserId(),
                    data.optinKeyword ?: data.name, "pending", paymentId, promoData
                )
            )

        } catch (e: Exception) { e.printStackTrace() }

    }

    /**
     * Buys an add-on and saves the result locally before telling the view; errors go to the view
     * unchanged.
     */
    fun purchaseContent(customerIdentifier: String?, partnerId: String?) {
        val body = AddonPurchaseRequest()
        body.customerIdentifier = customerIdentifier
        body.partnerId = partnerId

        compositeDisposable.add(
            AccountApiService.createAccountApiServiceInstance()
                .purchaseContent(mContext, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ContentPurchaseDao.createContentPurchaseDaoInstance()
                            .savePurchaseData(customerIdentifier, response.result)
                        view!!.onSuccessPurchaseAddon(response)
                    }, { e -> view!!.onFailedPurchaseAddon(e) }
                )
        )
    }

    /**
     * Uses the fixed tag "DIOR_2019".
     */
    fun getDiorVoucher(customerIdentifier: Int) {
        getDiorVoucher(customerIdentifier, "DIOR_2019")

    }

    /**
     * Fetches the vouchers under the given tag, asking only for id, name, content and expiration
     * date; errors and view exceptions are only logged.
     */
    fun getDiorVoucher(customerIdentifier: Int, tag: String?) {
        compositeDisposable
            .add(
                AccountApiService.createAccountApiServiceInstance()
                .getTagVouchers(mContext,LoginStatePrefs.getCurrentUserId(), customerIdentifier.toString(),tag,"id,name,content,expiration_date")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        try {
                            view!!.showDiorSuccessActivity(response)
                        } catch (e: Exception) {
                            Log.e("PWL", "getDiorVoucher")
                        }
                    }, { error -> Log.e("PWL", "getDiorVoucher") }
                )
            )
    }

    /**
     * Makes the same request as getDiorVoucher(customerIdentifier) and differs only in what it
     * logs on error.
     */
    fun getVoucher(customerIdentifier: Int) {
        compositeDisposable.add(
            AccountApiService.createAccountApiServiceInstance()
                .getTagVouchers(mContext,LoginStatePrefs.getCurrentUserId(), customerIdentifier.toString(),"DIOR_2019","id,name,content,expiration_date")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        try {
                            view!!.showDiorSuccessActivity(response) }
                        catch (e: Exception) { Log.e("PWL", "getVoucher") }

                        }
                    , { error -> Log.e("BBAPP",error.message ?: error.toString()) }
                )
        )
    }

    /**
     * Posts a survey progress update and ignores both the result and any error; the returned
     * Disposable is not tracked by the presenter.
     */
    fun postStateForAnalytics(context: Context, progressStatus: String?, campaignType: String)
            : Disposable {

        var survey: SurveyRequest.Survey

        val accountDetails =
            AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
        var surveyRequest = SurveyRequest()
        try {
            // Uses the mobile nomination value when present, otherwise the account's mobile
            // number, otherwise "", e.g. no nominations at all gives "".
            val mobileNomination =
                if (accountDetails != null && accountDetails!!.nominations != null) {
                    if (accountDetails.nominations.mobileNomination != null) {
                        accountDetails.nominations.mobileNomination.value
                    } else {
                        if (accountDetails.mobileNumber != null) {
                            accountDetails.mobileNumber
                        } else {
                            ""
                        }
                    }
                } else {
                    ""
                }

            // Applies the same fallback for the email: the nomination value, then the account's
            // email address, then "".
            val emailAddress =
                if (accountDetails != null && accountDetails!!.nominations != null) {
                    if (accountDetails.nominations.emailNomination != null) {
                        accountDetails.nominations.emailNomination.value
                    } else {
                        if (accountDetails.emailAddress != null) {
                            accountDetails.emailAddress
                        } else {
                            ""
                        }
                    }
                } else {
                    ""
                }

            surveyRequest.customerIdentifier = (LoginStatePrefs.getCurrentUserId())
            survey = SurveyRequest.Survey()
            survey.mobileNumber = (mobileNomination)
            survey.data = (ArrayList())
            survey.emailAddress = (emailAddress)
            survey.campaignType = (campaignType)
            survey.progressStatus = (progressStatus)
            surveyRequest.survey = (survey)

        } catch (e: Exception) {
            // If building the survey throws, it is rebuilt with empty mobile and email, so the
            // post is still sent.
            surveyRequest.customerIdentifier = (LoginStatePrefs.getCurrentUserId())
            survey = SurveyRequest.Survey()
            survey.mobileNumber = ("")
            survey.data = (ArrayList())
            survey.emailAddress = ("")
            survey.campaignType = (campaignType)
            survey.progressStatus = (progressStatus)
            survey.campaignType = (campaignType)
            surveyRequest.survey = (survey)
        }

        return PromotionsApiService.createAccountApiServiceInstance()
            .postSurvey(context, surveyRequest)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { }, { }
            )
    }

    /**
     * Saves one analytics record with the current timestamp; note the Analytics argument order is
     * keyword, category, elementId, action, and any exception is printed and swallowed.
     */
    private fun addAnalytics(keyword: String, elementId: String, category: String,
                             action: String) {

        try {
            PostAnalyticsManager.saveAnalytics(
                Analytics(keyword, category, elementId, action,
                    DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null),
                    this.mContext
            )

        } catch (e: Exception) { e.printStackTrace() }

    }

}
