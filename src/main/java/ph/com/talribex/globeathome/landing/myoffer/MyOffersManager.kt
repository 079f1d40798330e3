/*
 * Manages a user's cached "my offers": it fetches offers, stores them as JSON in shared
 * preferences under the current user id, and shows them as ViewPager pages with a popup whose
 * background and countdown text follow the selected page. It sends subscription requests through a
 * plain path and a GCash path, and reports success, pending or failure to view callbacks, the
 * pending-payment store and analytics. Share-a-promo requests are queued in each client's
 * preferences by shareApromoSubscription and replayed by checkShareApromoSubscription. Network
 * calls share one CompositeDisposable that getCompositeDisposable recreates once disposed.
 * apiService must be set by initMyOfferView or the context overload of setCompositeDisposal before
 * any request method runs.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.PageIndicatorView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.dao.DataUsageDao
import ph.com.talribex.globeathome.dao.GCashPendingPaymentIdsDao
import ph.com.talribex.globeathome.dao.SubscriptionsDao
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.BaseApiService
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.DataUsageData
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse
import ph.com.talribex.globeathome.http.model.SubscriptionsResult
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.landing.fragment.LandingView
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataView
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferGCashRequest
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferRequest
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferResponse
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffers
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel
import ph.com.talribex.globeathome.landing.paymentoptions.GCashTransactionView
import ph.com.talribex.globeathome.landing.paymentoptions.PWLTransactionView
import ph.com.talribex.globeathome.landing.util.PromoListener
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.MyOffersPrefs
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.DateUtils

/**
 * The object keeps ViewPager, ImageView and TextView references in static fields; each call to
 * initMyOfferView overwrites them with the current screen's views.
 */
@SuppressLint("StaticFieldLeak")
object MyOffersManager : BaseApiService() {
    val TAG: String = MyOffersManager::class.java.simpleName
    private val gson by lazy { Gson() }
    /**
     * These lateinit views are assigned only in initMyOfferView; setPopup, setTimer, reset and
     * resetPageSelector read them, so calling those methods earlier throws.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var popupBackground: ImageView
    internal lateinit var pageIndicatorView: PageIndicatorView
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    internal lateinit var popupDescription: TextView
    /**
     * Name of the shared preferences file that holds cached offer lists, one JSON string per user
     * id key.
     */
    private const val MY_OFFER = "MY_OFFER"
    /**
     * isEGTackOn and isSGTackOn match an incoming key against TACKON_EG and TACKON_SG, while the
     * _KEY constants are prefixes matched against subscription names in isTackOnEligible.
     */
    private const val TACKON_EG = "ENTERPRISESURF150"
    private const val TACKON_EG_KEY = "ENTERPRISE"
    private const val TACKON_EG_SG_KEY = "EG_SchoolSURF"
    private const val TACKON_SG = "MYSCHOOLSURF15"
    private const val TACKON_SG_KEY = "MYSCHOOL"
    /**
     * Key inside each client's own preferences file under which the JSON queue of share-a-promo
     * requests is stored.
     */
    private const val SHARE_A_PROMO = "SHARE_A_PROMO_SUBSCRIPTION"
    private lateinit var myOfferPager: MyOfferViewPager
    /**
     * getViews rebuilds this list; the pager adapter and the page indicator count are both taken
     * from it.
     */
    private lateinit var listView: MutableList<View>
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * setTimer replaces this timer each time it runs and cancels the previous one first, so one
     * countdown at most updates popupDescription.
     */
    internal lateinit var timer: Timer
    private const val homenight15 = "HOMENIGHT15"
    private const val homenight20 = "HOMENIGHT20"
    private const val homenight50 = "HOMENIGHT50"

    private lateinit var apiService: MyOffersApiService
    /**
     * The init block starts offerType at REGULAR_PROMO; it is read and written only through the
     * getter and setter below.
     */
    private var offerType: OfferType

    init {
        offerType = OfferType.REGULAR_PROMO
    }

    fun getOfferType(): OfferType {
        return offerType
    }

    fun setOfferType(offerType: OfferType) {
        this.offerType = offerType
    }

    /**
     * Replays every queued share-a-promo request. Each one is stamped with the current device id
     * and posted, and its result goes to CheckShareApromoSubscriptionConsumer together with the
     * whole list and the entry's index. Both observeOn and subscribeOn use the computation
     * scheduler, so the consumer runs off the main thread. When nothing is queued, the method does
     * nothing.
     */
    fun checkShareApromoSubscription(context: Context, clientIdentifier: String, view: LandingView) {
        val pref = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE)
        val json = pref.getString(SHARE_A_PROMO, null)

        if (json != null) {
            val myOfferRemove = gson.fromJson<MyOffers>(json, MyOffers::class.java)
            // A stored object that lacks an offers list throws here instead of being skipped.
            val offers = myOfferRemove.offers ?: throw NullPointerException()
            val count = offers.size
            for (i in 0..count - 1) {
                Log.i(context.javaClass.simpleName, "checkShareApromoSubscription")
                val offer = offers.get(i)
                // The device id is written onto the same request object held in offers, so the
                // consumer sees the updated entry.
                offer.deviceId = AppUtils.getDeviceID(context)
                val compositeDisposable = getCompositeDisposable()
                compositeDisposable.add(apiService.subscribeMyOfferShareApromo(offer)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(CheckShareApromoSubscriptionConsumer(offers, i, context, view, clientIdentifier), { throwable ->
                            throwable.printStackTrace()
                        }))
            }
        }
    }


    /**
     * Queues the request only; nothing is sent until checkShareApromoSubscription runs.
     */
    fun shareApromoSubscription(context: Context, clientIdentifier: String, id: String) {
        Log.d(TAG, "shareApromoSubscription")
        addOffers(context, id, clientIdentifier)
    }


    /**
     * Overwrites SHARE_A_PROMO with a one-entry queue. The entry's two timestamps are the current
     * time and the current time plus seven minutes.
     */
    private fun addNewOffer(context: Context, id: String, clientIdentifier: String) {
        Log.d(TAG, "addNewOffer")
        val editor = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE).edit()
        val offers = ArrayList<MyOfferRequest>()
        offers.add(MyOfferRequest(clientIdentifier, id, getTimeStamp(false), getTimeStamp(true)))
        val myOffer = MyOffers()
        myOffer.offers = offers
        val json = gson.toJson(myOffer)
        editor.putString(SHARE_A_PROMO, json)
        editor.apply()
    }

    /**
     * With no stored queue, Gson returns null for a null string, and control falls to addNewOffer.
     * Otherwise the new request is appended and the queue is rewritten.
     */
    private fun addOffers(context: Context, id: String, clientIdentifier: String) {
        Log.d(TAG, "addOffers")
        val pref = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE)
        val json = pref.getString(SHARE_A_PROMO, null)
        val myOffersRem = gson.fromJson<MyOffers>(json, MyOffers::class.java)

        if (myOffersRem != null) {
            val editor = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE).edit()
            val myOffer = MyOffers()
            val myOffers: MutableList<MyOfferRequest> = myOffersRem.offers?.toMutableList()
                    ?: throw NullPointerException()
            // The duplicate test builds a fresh request, with fresh timestamps, and relies on
            // MyOfferRequest's equality to compare it with stored entries.
            if (!myOffers.contains(MyOfferRequest(clientIdentifier, id, getTimeStamp(false), getTimeStamp(true)))) {
                myOffers.add(MyOfferRequest(clientIdentifier, id, getTimeStamp(false), getTimeStamp(true)))
                myOffer.offers = myOffers
                val jsonInsert = gson.toJson(myOffer)
                editor.putString(SHARE_A_PROMO, jsonInsert)
                editor.apply()
            }
        } else {
            addNewOffer(context, id, clientIdentifier)
        }
    }


    /**
     * Formats local time without a zone suffix. With later true, 7 minutes are added first: at
     * 10:00:00, false gives "…T10:00:00" and true gives "…T10:07:00".
     */
    private fun getTimeStamp(later: Boolean): String {
        val calendar = Calendar.getInstance()

        if (later) {
            calendar.add(Calendar.MINUTE, 7)
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    /**
     * Removes one queued request in one of two modes. With isLoadSuccess true, it removes the
     * first entry whose id string equals id_pos.toString(). With isLoadSuccess false, id_pos is
     * used as a list index. When the queue ends up empty, the whole client preferences file is
     * cleared rather than only this key.
     */
    internal fun removeOffer(context: Context, clientIdentifier: String, id_pos: Int?, isLoadSuccess: Boolean) {
        val pref = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE)
        val json = pref.getString(SHARE_A_PROMO, null)
        // This expects a stored queue: with none, fromJson yields null and reading offers on the
        // next line throws.
        val myOffersRem = gson.fromJson<MyOffers>(json, MyOffers::class.java)
        if (myOffersRem.offers != null) {
            val myOffers = myOffersRem.offers?.toMutableList()

            if (isLoadSuccess) {
                // The break after removeAt stops the index loop before it walks past the end of
                // the shortened list.
                for (i in 0..myOffers!!.size - 1) {
                    if (myOffers[i].id == id_pos.toString()) {
                        myOffers.removeAt(i)
                        break
                    }
                }
            } else {
                // A null id_pos throws NullPointerException, and an index outside the queue throws
                // IndexOutOfBoundsException.
                myOffers!!.removeAt(id_pos ?: throw NullPointerException())
            }

            val editorRem = context.getSharedPreferences(clientIdentifier, Context.MODE_PRIVATE).edit()

            if (myOffers.size == 0) {
                editorRem.clear().apply()
            } else {
                val myOffer = MyOffers()
                myOffer.offers = myOffers
                val jsonRem = gson.toJson(myOffer)
                // commit writes synchronously here, unlike the apply calls used elsewhere in this
                // object.
                editorRem.putString(SHARE_A_PROMO, jsonRem).commit()
            }
        }
    }

    /**
     * Chooses the analytics element id from managed_by: "dpa" in any case gives
     * "status_get_more_data_dpa", while any other value or null gives "status_get_more_data". The
     * request carries the current user id, the promo id, no timestamps and the device id. Success
     * calls the PWL overload of success, and errors go to SubscribeMyOfferErrorConsumer with the
     * same key.
     */
    fun subscribeMyOffer(listener: PWLTransactionView, context: Context, promoData: PromoData) {
        val key = if (promoData.managed_by != null) if (promoData.managed_by?.toUpperCase(Locale.getDefault()) == "DPA") "status_get_more_data_dpa" else "status_get_more_data" else "status_get_more_data"
        val compositeDisposable = getCompositeDisposable()
        compositeDisposable.add(apiService.subscribeMyOffer(MyOfferRequest(LoginStatePrefs.getCurrentUserId(), promoData.id, null, null, AppUtils.getDeviceID(context)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(context, listener, promoData, key)
                },
                SubscribeMyOfferErrorConsumer<Any>(context, listener, promoData, key)))

    }

    /**
     * GCash variant: the request adds the "GCASH_PREPAID" method and the payment id. On success,
     * the pending record for that payment is deleted. On error, fail decides between pending and
     * failed by checking whether it was a network error.
     */
    fun subscribeMyOfferGCash(listener: GCashTransactionView, context: Context, promoData: PromoData, paymentID: String) {
        val key = if (promoData.managed_by != null) if (promoData.managed_by?.toUpperCase(Locale.getDefault()) == "DPA") "status_get_more_data_dpa_via_gcash" else "status_get_more_data_via_gcash" else "status_get_more_data_via_gcash"
        val compositeDisposable = getCompositeDisposable()
        compositeDisposable.add(apiService.subscribeGCashMyOffer(MyOfferGCashRequest(LoginStatePrefs.getCurrentUserId(), promoData.id, null, null, "GCASH_PREPAID", paymentID, AppUtils.getDeviceID(context)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(context, listener, paymentID, promoData, key)
                },
                { throwable ->
                    fail(context, listener, throwable, paymentID, promoData, key)
                }))

    }


    /**
     * Fetches tag vouchers for the current user, passing the counter as a string, a fixed tag and
     * a comma-separated field list. GetDiorVouchersConsumer receives the result, and errors are
     * only printed.
     */
    internal fun getDiorVouchers(context: Context, diorCounter: Int, tagId: String, view: LandingView) {
        val compositeDisposable = getCompositeDisposable()
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getTagVouchers(context, LoginStatePrefs.getCurrentUserId(), diorCounter.toString(), "DIOR_2019", "id,name,content,expiration_date")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetDiorVouchersConsumer(tagId, view), { throwable ->
                    throwable.printStackTrace()
                }))
    }



    /**
     * deletePending runs before the null check, so the pending record is removed even when iView
     * is null and the method then throws. Analytics uses optinKeyword, or name when that is null.
     */
    internal fun success(context: Context, iView: GCashTransactionView?, paymentId: String, promo: PromoData, elementId: String) {
        deletePending(paymentId, promo)
        iView ?: throw NullPointerException()
        iView.onSuccessLoadActivation(true)
        addAnalytics(context, promo.optinKeyword ?: promo.name, elementId, EventCategory.AVAILMENT.category, ActionEvent.STATUS_SUCCESS.action)
    }

    /**
     * Same reporting as the GCash overload, but with no pending record to remove.
     */
    internal fun success(context: Context, iView: PWLTransactionView?, promo: PromoData, elementId: String) {
        iView ?: throw NullPointerException()
        iView.onSuccessLoadActivation(true)
        addAnalytics(context, promo.optinKeyword ?: promo.name, elementId, EventCategory.AVAILMENT.category, ActionEvent.STATUS_SUCCESS.action)
    }


    /**
     * Records the payment as pending and passes 3 to onPendingLoadActivation, whereas fail's
     * network branch passes -1 for the same callback.
     */
    fun pending(context: Context, iView: GCashTransactionView?, paymentId: String, promoData: PromoData, elementId: String) {
        savePending(paymentId, promoData)
        iView ?: throw NullPointerException()
        iView.onPendingLoadActivation(3)
        addAnalytics(context, promoData.optinKeyword
                ?: promoData.name, elementId, EventCategory.AVAILMENT.category, ActionEvent.STATUS_PENDING.action)
    }

    /**
     * A network error is treated as pending: the payment is saved, -1 is sent to the view and
     * STATUS_PENDING is logged. Any other error deletes the pending record, reports failure with a
     * null argument and logs STATUS_FAILED.
     */
    internal fun fail(context: Context, iView: GCashTransactionView?, e: Throwable?, paymentId: String, promo: PromoData, elementId: String) {
        if (ResponseUtil.isNetworkError(e)) {
            savePending(paymentId, promo)
            iView ?: throw NullPointerException()
            iView.onPendingLoadActivation(-1)
            addAnalytics(context, promo.optinKeyword
                    ?: promo.name, elementId, EventCategory.AVAILMENT.category, ActionEvent.STATUS_PENDING.action)
        } else {
            deletePending(paymentId, promo)
            iView ?: throw NullPointerException()
            iView.onFailedLoadActivation(null)
            addAnalytics(context, promo.optinKeyword
                    ?: promo.name, elementId, EventCategory.AVAILMENT.category, ActionEvent.STATUS_FAILED.action)
        }
    }


    /**
     * Queries the availment status for a promo and payment id. Unlike the other request methods,
     * this reads the compositeDisposable field directly instead of calling getCompositeDisposable,
     * so a container must already exist or it throws. The analytics key is chosen the same way as
     * in subscribeMyOfferGCash.
     */
    fun subscribeGCashStatus(listener: GCashTransactionView, context: Context, promoId: String?, promoData: PromoData, paymentId: String) {
        val key = if (promoData.managed_by != null) if (promoData.managed_by?.toUpperCase(Locale.getDefault()) == "DPA") "status_get_more_data_dpa_via_gcash" else "status_get_more_data_via_gcash" else "status_get_more_data_via_gcash"
        compositeDisposable ?: throw NullPointerException()
        compositeDisposable!!.add(AccountApiService.createAccountApiServiceInstance()
                .getAccountAvailment(context, promoId, paymentId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success(context, listener, paymentId, promoData, key)
                },

                        {
                            it.printStackTrace()
                            // Network errors go to pending, which passes 3. Only non-network
                            // errors reach fail, so fail always takes its failed branch from here.
                            if (ResponseUtil.isNetworkError(it)) {
                                pending(context, listener, paymentId, promoData, key)
                            } else {
                                fail(context, listener, it, paymentId, promoData, key)
                            }
                        }))
    }

    /**
     * Stores the promo as JSON in a pending record under the current user, with optinKeyword or
     * name, status "pending" and the payment id. Any exception is swallowed, so a storage failure
     * does not stop the view callback that follows.
     */
    private fun savePending(paymentId: String, promo: PromoData) {
        try {
            var gson = Gson()
            var promoString = gson.toJson(promo)
            GCashPendingPaymentIdsDao.INSTANCE.addPaymentId(LoginStatePrefs.getCurrentUserId(), GCashPendingPaymentIdsDao.INSTANCE.createPendingId(LoginStatePrefs.getCurrentUserId(), promo.optinKeyword
                    ?: promo.name, "pending", paymentId, promoString))

        } catch (e: Exception) {

        }
    }

    /**
     * Builds a record from the same fields savePending uses and hands it to deletePaymentId;
     * exceptions are swallowed here too.
     */
    private fun deletePending(paymentId: String, promo: PromoData) {
        try {
            var gson = Gson()
            var promoString = gson.toJson(promo)
            GCashPendingPaymentIdsDao.INSTANCE.deletePaymentId(LoginStatePrefs.getCurrentUserId(), GCashPendingPaymentIdsDao.INSTANCE.createPendingId(LoginStatePrefs.getCurrentUserId(), promo.optinKeyword
                    ?: promo.name, "pending", paymentId, promoString))
        } catch (e: Exception) {

        }
    }

    internal fun toPromo(myOffersModel: MyOffersModel): PromoData {
        return PromoData(myOffersModel)
    }


    /**
     * A new container is created when none exists or when isDisposed() reports true. Callers then always
     * get a usable non-null instance.
     */
    private fun getCompositeDisposable(): CompositeDisposable {
        if (compositeDisposable == null || compositeDisposable!!.isDisposed()) {
            compositeDisposable = CompositeDisposable()
        }
        return compositeDisposable ?: throw NullPointerException()
    }

    /**
     * The given container replaces the current one only when a current one exists and isDisposed() is true.
     * While none is set, the argument is ignored. apiService is always recreated.
     */
    fun setCompositeDisposal(context: Context, compositeDisposable: CompositeDisposable) {
        // Only a disposed container is replaced
        if (this.compositeDisposable != null && this.compositeDisposable!!.isDisposed()) {
            this.compositeDisposable = compositeDisposable
        }
        apiService = MyOffersApiService.create(context)
    }

    /**
     * Same replacement rule as the overload above, but apiService is left unchanged.
     */
    fun setCompositeDisposal(compositeDisposable: CompositeDisposable) {
        if (this.compositeDisposable != null && this.compositeDisposable!!.isDisposed()) {
            this.compositeDisposable = compositeDisposable
        }
    }


    /**
     * Clears the whole MY_OFFER file, which drops the cached offers for every user id stored in
     * it, not only the current user's.
     */
    internal fun deleteOffer(context: android.content.Context) {
        context.getSharedPreferences(MY_OFFER, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * Reloads the cached response, removes the first entry equal to myOffersModel and saves the
     * rest back. It throws when nothing is cached. getViews calls it once for each expired offer.
     */
    private fun deleteOffer(act: Activity, myOffersModel: MyOffersModel) {

        val myOfferRespnose = getMyOfferPromo(act.applicationContext) ?: throw NullPointerException()
        var offers: MutableList<MyOffersModel>? = myOfferRespnose.results?.toMutableList()
        offers?.remove(myOffersModel)
        val response = MyOfferResponse()
        response.results = offers
        saveMyOffersPromo(response, act.applicationContext)
    }

    /**
     * Case-insensitive substring test, with null giving false; for example, "myschoolsurf15 promo"
     * matches.
     */
    fun isSGTackOn(key: String?): Boolean {
        return if (key == null) false else key.contains(TACKON_SG, true)
    }

    fun isEGTackOn(key: String?): Boolean {
        return if (key == null) false else key.contains(TACKON_EG, true)
    }

    /**
     * Uses the given response, or else the cached subscriptions. For an SG key, it returns true on
     * an unexpired subscription whose trimmed name starts with MYSCHOOL. For an EG key, it returns
     * true on one starting with ENTERPRISE. Null or empty data gives false.
     */
    fun isTackOnEligible(key: String?, subscriptionsResponse: SubscriptionsResponse?): Boolean {
        val response = subscriptionsResponse ?: getSubscriptionData()
        if (response != null && response.results != null && !response.results.isEmpty() && response.results.size > 0) {
            for ((key1, value) in response.results.withIndex()) {
                var name: String = ""
                try {
                    // A failed cast or a null name leaves name empty, and an empty name matches
                    // none of the prefixes.
                    name = (value as SubscriptionsResult).name.trim { it <= ' ' }
                } catch (e: Exception) {
                }
                if (key != null && isSGTackOn(key) && name.startsWith(TACKON_SG_KEY, true) && !checkExpired((value as SubscriptionsResult).expiry)) {
                    return true
                }
                // This runs even when key is null: any unexpired ENTERPRISE or EG_SchoolSURF
                // subscription marks the enterprise dialog as shown for the current user, before
                // the EG return check below.
                if (!checkExpired((value as SubscriptionsResult).expiry) && (name.startsWith(TACKON_EG_KEY, true) || name.startsWith(TACKON_EG_SG_KEY, true))) {
                    MyOffersPrefs.setKeyIsEnterprise150DialogShown(LoginStatePrefs.getCurrentUserId(), true)
                }
                if (key != null && isEGTackOn(key) && name.startsWith(TACKON_EG_KEY, true) && !checkExpired((value as SubscriptionsResult).expiry)) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Null expiry counts as expired. The difference between the expiry epoch and now is truncated
     * to whole seconds, so anything under one second counts as expired: 999 ms ahead gives 0,
     * which is expired, while 1500 ms ahead gives 1, which is not.
     */
    private fun checkExpired(expiry: String?): Boolean {
        var expiryFormat = ""
        var currentFormat = ""
        if (expiry != null) {
            expiryFormat = DateUtils.getEpochTime(expiry, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT +8").toString()
            currentFormat = System.currentTimeMillis().toString()
            val diff = expiryFormat.toLong() - currentFormat.toLong()
            return TimeUnit.MILLISECONDS.toSeconds(diff) <= 0
        } else {
            return true
        }
    }

    /**
     * Reads the locally cached subscriptions for the current user; the result may be null.
     */
    private fun getSubscriptionData(): SubscriptionsResponse? {
        val subscriptionsLocal = SubscriptionsDao.createSubscriptionsDaoInstance()
                .getSubscriptions(LoginStatePrefs.getCurrentUserId())
        return subscriptionsLocal
    }

    /**
     * Returns true for the first cached data-usage promo whose id matches, whose remaining amount
     * converts to an Int above 0, and whose expiry is present and not yet passed. Missing usage
     * data gives false.
     */
    internal fun hasSameSubs(id: String): Boolean {
        val dataUsage = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId())
        var eligible: Boolean = false
        if (dataUsage != null && dataUsage.promos != null && dataUsage.promos.size > 0) {
            for ((key, value) in dataUsage.promos.withIndex()) {
                if (value != null && (value as DataUsageData).id == id && (value as DataUsageData).remaining.toInt() > 0 && ((value as DataUsageData).expirtyDate != null) && !checkExpired((value as DataUsageData).expirtyDate)) {
                    eligible = true
                    break
                }
            }
        }
        return eligible
    }

    /**
     * Returns true when an unexpired subscription's trimmed name equals the offer's name or
     * keyword ignoring case, or equals its id or service_id exactly. A null model or no
     * subscriptions gives false.
     */
    private fun isTackonActive(myOffersModel: MyOffersModel?): Boolean {
        var isTackon = false
        val subscriptionsLocal = getSubscriptionData()
        if (subscriptionsLocal != null && subscriptionsLocal.results != null && !subscriptionsLocal.results.isEmpty() && subscriptionsLocal.results.size > 0) {
            for ((key, value) in subscriptionsLocal.results.withIndex()) {
                var name: String = ""
                try {
                    name = (value as SubscriptionsResult).name.trim { it <= ' ' }
                } catch (e: Exception) {
                }
                if (myOffersModel != null && (((if (myOffersModel.name != null) name.equals(myOffersModel.name, true) else false) || (if (myOffersModel.keyword != null) name.equals(myOffersModel.keyword, true) else false)) || (if (myOffersModel.id != null) (name == myOffersModel.id) else false) || (if (myOffersModel.service_id != null) (name == myOffersModel.service_id) else false)) && !checkExpired((value as SubscriptionsResult).expiry)) {
                    isTackon = true
                    break
                }

            }
        }
        return isTackon
    }

    /**
     * Uses the caller's container rather than the shared one. On success, the response is cached
     * before onSuccess is called; on failure, the cache is left unchanged.
     */
    fun fetchMyOffersPromo(myOfferListener: MyOfferListener, context: Context, compositeDisposable: CompositeDisposable) {

        compositeDisposable.add(apiService.fetchMyOffersPromo()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    saveMyOffersPromo(it, context)
                    myOfferListener.onSuccess()

                },
                { throwable ->
                    myOfferListener.onFailure()
                }))

    }

    /**
     * CheckOfferAvailmentProgressConsumer receives iView when the request is subscribed. Success
     * calls only listener.onSuccess, ignoring the response body, and any error hides the offer
     * layout.
     */
    internal fun checkOfferAvailment(msisdn: String, iView: PrepaidGetMoreDataView, listener: MyOfferListener) {
        val compositeDisposable = getCompositeDisposable()
        compositeDisposable.add(apiService.checkOffers(msisdn)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CheckOfferAvailmentProgressConsumer(iView))
                .subscribe({
                    listener.onSuccess()
                },
                { throwable ->
                    iView.hideMyOfferLayout()
                }))
    }

    /**
     * Analytics takes the event category before the element id, which is the reverse of this
     * method's parameter order. The timestamp pattern writes 'Z' as a literal character.
     */
    internal fun addAnalytics(context: Context, promoName: String, elementId: String, eventCategory: String, eventAction: String) {

        PostAnalyticsManager.saveAnalytics(Analytics(promoName, eventCategory, elementId, eventAction, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), context)

    }

    /**
     * Caches the response under the current user id in the MY_OFFER file; apply writes
     * asynchronously.
     */
    internal fun saveMyOffersPromo(response: MyOfferResponse, context: android.content.Context) {
        val json = gson.toJson(response, TypeToken.get(MyOfferResponse::class.java).type)
        val editor = context.getSharedPreferences(MY_OFFER, Context.MODE_PRIVATE).edit()
        editor.putString(LoginStatePrefs.getCurrentUserId(), json)
        editor.apply()
        Log.d(TAG, json)

    }

    /**
     * Returns null when nothing is cached for the current user, since Gson maps a null string to
     * null.
     */
    fun getMyOfferPromo(context: android.content.Context): MyOfferResponse? {
        return gson.fromJson<MyOfferResponse>(context.getSharedPreferences(MY_OFFER, android.content.Context.MODE_PRIVATE).getString(LoginStatePrefs.getCurrentUserId(), null), MyOfferResponse::class.java)
    }

    /**
     * Gives true for a non-empty cached list, false for an empty list or a parse error, and null
     * when there is no cache or no results.
     */
    fun checkOffer(context: android.content.Context): Boolean? {
        return try {
            getMyOfferPromo(context)?.results?.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Whole minutes since dateTime, truncated, with 'Z' parsed as a literal so the default time
     * zone applies. For example, 6 minutes 59 seconds ago gives 6. A null or unparsable string
     * throws.
     */
    fun check6minutes(dateTime: String?): Int {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(dateTime)
        val current = Calendar.getInstance().time
        return TimeUnit.MILLISECONDS.toMinutes(current.time - date!!.time).toInt()
    }

    /**
     * Builds one page view per unexpired cached offer and deletes expired ones from the cache as
     * it goes. It throws when nothing is cached.
     */
    private fun getViews(act: Activity, listener: PromoListener, iView: PrepaidGetMoreDataView): MutableList<View> {

        val myOfferRespnose = getMyOfferPromo(act.applicationContext)

        var offers: MutableList<MyOffersModel>? = myOfferRespnose?.results?.toMutableList()
                ?: throw NullPointerException()

        listView = mutableListOf<View>()

        run loop@{
            offers?.withIndex()?.forEach { item ->
                var model = item.value
                // count is the offer's index in the full cached list, including any expired
                // entries before it, so it can differ from the page position.
                model.count = item.index
                model.computeDate(null)

                // A HOMENIGHT offer opens the dialog only while the shown flag for the current
                // user is unset. Only HOMENIGHT15, 20 and 50 have texts, and only 15 has a
                // sub-message.
                if (model.name.startsWith("HOMENIGHT", true) && !MyOffersPrefs.isHomeNightDialogShown(LoginStatePrefs.getCurrentUserId())) {
                    if (model.name.equals(homenight15, true)) {
                        iView.showHomeNightDialog(act.applicationContext.getString(R.string.homenight_title), act.applicationContext.getString(R.string.homenight_15), act.applicationContext.getString(R.string.homenight_15_sub_message))
                    } else if (model.name.equals(homenight20, true)) {
                        iView.showHomeNightDialog(act.applicationContext.getString(R.string.homenight_title), act.applicationContext.getString(R.string.homenight_20), "")
                    } else if (model.name.equals(homenight50, true)) {
                        iView.showHomeNightDialog(act.applicationContext.getString(R.string.homenight_title), act.applicationContext.getString(R.string.homenight_50), "")
                    }
                }

                if (!model.isExpired) {
                    // Clicks on each page go through a throttled listener with a 500 ms interval.
                    listView!!.add(MyOfferView(act.applicationContext, model, act, GetViewsThrottleClickListener(model, iView, listener, 500L)))
                } else {
                    deleteOffer(act, model)
                }
            }
        }
        return listView
    }

    /**
     * Entry point for the pager: it stores the views, creates apiService, then builds the pages.
     * It must run before any of the popup or reset methods.
     */
    fun initMyOfferView(activity: Activity, viewPager: ViewPager, pageIndicatorView: PageIndicatorView, popupBackground: ImageView, popupDescription: TextView, promoListener: PromoListener, prepaidGetMoreDataView: PrepaidGetMoreDataView) {
        this.viewPager = viewPager
        this.pageIndicatorView = pageIndicatorView
        this.popupBackground = popupBackground
        this.popupDescription = popupDescription

        apiService = MyOffersApiService.create(activity)

        setViews(activity, promoListener, prepaidGetMoreDataView)
    }

    /**
     * Throws when no offers are stored for the current user. Page positions index into offers
     * once expired ones are dropped.
     */
    private fun setViews(act: Activity, listener: PromoListener, iView: PrepaidGetMoreDataView) {
        val myOfferRespnose = getMyOfferPromo(act.applicationContext)
        val offers: MutableList<MyOffersModel> = myOfferRespnose?.results?.toMutableList()
                ?: throw NullPointerException()
        if (offers.isNotEmpty()) {
            listView = mutableListOf<View>()
            listView = getViews(act, listener, iView)
            // getViews already removed expired offers from the cache, but this list was read
            // earlier; dropping them again here keeps offers[position] in step with the page at
            // that position.
            offers.removeAll { model -> model.computeDate(null); model.isExpired }

            pageIndicatorView.count = listView.size
            myOfferPager = MyOfferViewPager(act.applicationContext, listView)
            viewPager.adapter = myOfferPager

            // When every offer has expired, there are no pages and the layout is hidden.
            if (myOfferPager.count >= 1) {
                try {
                    // The first page's popup is set directly; the listener below reacts only to
                    // later selections.
                    setPopup(act, offers[0])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The listener keeps this call's act and offers list, so it looks up offers by the
                // position of the page that was selected.
                pageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        setPopup(act, offers[position])
                    }
                }

                try {
                    viewPager.removeOnPageChangeListener(pageChangeListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    viewPager.addOnPageChangeListener(pageChangeListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                iView.hideMyOfferLayout()
            }
        } else {
            iView.hideMyOfferLayout()
        }
    }


    /**
     * With a mini banner URL, Glide loads base_url plus that path. Its signature is updated_at, so
     * a changed timestamp bypasses the cached copy. Without one, the local card background for the
     * model name is loaded, centre-cropped. Either way, the countdown is then restarted.
     */
    internal fun setPopup(act: Activity, model: MyOffersModel) {
        val imageUrl = model.assets()?.mini_banner_img

        if (!imageUrl.isNullOrEmpty()) {
            try {
                val imageBitmap: Bitmap = BitmapFactory.decodeResource(act.applicationContext.resources, OfferHelper.getCardBackground(model.name))
                // The local background is cropped to a square of its shorter side, so an 800x600
                // bitmap becomes 600x600. OPTIONS_RECYCLE_INPUT recycles the source bitmap.
                val dimension = imageBitmap.width.coerceAtMost(imageBitmap.height)
                val centerCropBitmap = ThumbnailUtils.extractThumbnail(imageBitmap, dimension, dimension, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                val timeStamp = model.updated_at
                val requestOptions = RequestOptions()
                        .signature(ObjectKey(timeStamp ?: ""))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .fallback(centerCropBitmap.generationId).transform(CenterCrop())
                Glide
                        .with(act.applicationContext)
                        .load(model.base_url + (model.assets())!!.mini_banner_img)
                        .apply(requestOptions)
                        .into(popupBackground)
            } catch (exception: Exception) {
                // Exceptions are dropped here, and the ImageView keeps whatever it showed before.
                exception.localizedMessage
            }

        } else {
            Glide
                    .with(act.applicationContext)
                    .load(act.applicationContext.resources.getDrawable(OfferHelper.getCardBackground(model.name)))
                    .apply(RequestOptions.centerCropTransform())
                    .into(popupBackground)
        }
        setTimer(act, model)
    }

    /**
     * Stops the previous countdown, then builds a label of allocation and unit, plus any add-on
     * allocation, followed by " offer expires in: ". A timer then refreshes the text every 1000 ms
     * starting at once. On the first call, the lateinit timer read throws and the exception is
     * caught.
     */
    private fun setTimer(act: Activity, model: MyOffersModel) {

        try {
            timer.cancel()
            timer.purge()

        } catch (e: Exception) {
            e.localizedMessage
        }

        val s: StringBuilder
        // The add-on part is appended only when addOns_free_allocation reads as a number and is
        // above 0.
        s = if (model.addOns_free_allocation.toString().toDoubleOrNull() != null && model.addOns_free_allocation!! > 0) {
            StringBuilder().append(OfferHelper.roundUnit(model.alloc)).append(model.alloc_uom).append(" + ").append(if (model.addOns_free_allocation != null) OfferHelper.roundUnit(model.addOns_free_allocation!!.toDouble()) else null).append((model).addOns_freeAllocation_uom)
        } else {
            StringBuilder().append(OfferHelper.roundUnit(model.alloc)).append(model.alloc_uom)
        }


        val txt = s.append(" offer expires in: ").toString()

        timer = Timer()
        try {
            timer
                    .schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread, so the TextView update is
                            // posted to the UI thread.
                            act.runOnUiThread {
                                try {
                                    popupDescription.text = txt + " " + model.computeDate(timer)
                                } catch (e: Exception) {
                                    e.localizedMessage
                                }
                            }
                        }
                    }, 0, 1000)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Detaches the page listener; if setViews never assigned one, the exception is caught and
     * printed.
     */
    fun reset() {
        try {
            viewPager.removeOnPageChangeListener(pageChangeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetPageSelector() {
        // Moves the indicator to the pager's current page.
        pageIndicatorView.selection = viewPager.currentItem
    }

    /**
     * Callbacks for fetchMyOffersPromo and checkOfferAvailment: both call onSuccess, and only
     * fetchMyOffersPromo calls onFailure.
     */
    interface MyOfferListener {
        fun onFailure()

        fun onSuccess()
    }
}
