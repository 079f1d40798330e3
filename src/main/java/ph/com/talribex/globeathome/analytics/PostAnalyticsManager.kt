/*
 * Records app analytics events in a local database, grouped under a per-user session, and uploads
 * them later. createSession stores a session record in mPostAnalytics and logs a session-start
 * event. The analyzeEvent, logScreen, log* and save* helpers each build an Analytics entry and
 * hand it to saveAnalytics, which stamps it with a server-aligned time and attaches it to the
 * current session. That time uses a device-to-server offset fetched once per session and kept in
 * preferences, with device time as the fallback when the fetch fails. uploadPostAnalytics sends
 * each stored session of the current user and deletes it on success, while a separate flow turns
 * PendingSapData rows into availment success or failure events.
 */
package ph.com.talribex.globeathome.analytics

import android.content.Context
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.raizlabs.android.dbflow.sql.language.SQLite

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.schedulers.Schedulers

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.model.Account
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportFragment
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.Analytics_Table
import ph.com.talribex.globeathome.http.model.PostAnalytics
import ph.com.talribex.globeathome.http.model.PostAnalytics_Table
import ph.com.talribex.globeathome.landing.fragment.AccountDetailsFragment
import ph.com.talribex.globeathome.landing.fragment.PostpaidGetMoreDataFragment
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataFragment
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListFragment
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.DateUtils

object PostAnalyticsManager {

    var TAG: String = "PostAnalyticsManager"
        private set
    var isSuccessful = true
        private set
    /**
     * Holds every subscription started here (server time, uploads, availment checks) so dispose
     * can cancel them together; created on first use.
     */
    private val mCompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Used only for the server-time request; the upload and availment calls fetch
     * PostAnalyticsApiService.instance() again at each call.
     */
    private val service: PostAnalyticsApiService = PostAnalyticsApiService.instance()
    private var SERVER_TIMER_RETRY_COUNTER = 0
    private var SERVER_TIMER_RETRY_LIMIT = 3
    /**
     * Message of the Throwable raised in getTimeStamp's doOnError when the server-time request
     * fails.
     */
    private var SERVER_TIMER_FETCH_FAILED = "SERVER_TIMER_RETRY_LIMIT_ERROR"
    /**
     * True once a server time has been fetched in the current session, so later timestamps come
     * from the stored offset without another request; createSession sets it back to false.
     */
    private var HAS_SERVER_TIME: Boolean = false
    /**
     * Session ids whose upload request is in flight. An id is added before the request is set up and
     * removed on success or failure, so uploadPostAnalytics skips it until then.
     */
    private var previousPostAnalytics: ArrayList<String> = arrayListOf()
    /**
     * Current session record. It stays null until createSession runs with a non-empty user id, and
     * while it is null saveAnalytics stores nothing.
     */
    var mPostAnalytics: PostAnalytics? = null


    /**
     * Gives up on a pending availment: when MyOffersManager.check6minutes returns 7 or more for
     * the start value, a failed get-more-data event is logged and the pending row is deleted.
     * Below that value the row is kept, so a later checkPendingProcess asks again. start must not
     * be null, because the !! throws before any check is made.
     */
    internal fun check6min(context: Context, start: String?, keyword: String?, id: Int) {
        if (MyOffersManager.check6minutes(start!!) >= 7) {
            val analytics = Analytics(keyword, EventCategory.AVAILMENT.category, "status_get_more_data",
                    ActionEvent.STATUS_FAILED.action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
            PostAnalyticsManager.saveAnalytics(analytics, context)
            // The delete runs asynchronously, so the row may still be readable for a short time
            // after this method returns.
            SQLite.delete().from(PendingSapData::class.java).where(PendingSapData_Table.id.eq(id)).async().execute()
        }
    }

    /**
     * Stores one availment to be checked later by checkPendingProcess; the identifier, keyword,
     * start and end strings are passed unchanged to checkAvailment at that point.
     */
    fun addPendingProcess(clientIdentifier: String, keyword: String, start: String, end: String) {
        val data = PendingSapData()
        data.clientIdentifier = clientIdentifier
        data.end = end
        data.start = start
        data.keyword = keyword
        data.save()
    }

    /**
     * Logs the event left in Free10GBAnalytics.INSTANCE.free10Gb, if any, then clears it so it is
     * recorded only once, under the session that createSession has just opened.
     */
    private fun checkIfFree10Gb(context: Context) {
        Free10GBAnalytics.INSTANCE.free10Gb?.let {
            saveAnalytics(it, context)
            Free10GBAnalytics.INSTANCE.free10Gb = null
        }

    }

    /**
     * Resolves stored availments for the current user only; rows of other users are left
     * untouched. For each match it asks the server through checkAvailment, then either logs
     * success and deletes the row or hands the row to check6min. A request error is only logged,
     * so the row stays and is checked again on the next call.
     */
    fun checkPendingProcess(context: Context) {
        val data = SQLite.select().from(PendingSapData::class.java).queryList()
        if (data.size > 0) {
            for (obj in data) {
                Log.d("OkHttp", "CheckPendingProcess")
                if (obj.clientIdentifier == LoginStatePrefs.getCurrentUserId()) {
                    // Each row gets its own request on a computation thread, so the success and
                    // failure events may be saved in any order.
                    mCompositeDisposable.add(PostAnalyticsApiService.instance().checkAvailment(obj.clientIdentifier, obj.keyword, obj.start, obj.end)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(Schedulers.computation())
                            .subscribe({ response ->
                                if (response.results?.date != null) {
                                    val analytics = Analytics(obj.keyword, EventCategory.AVAILMENT.category, "status_get_more_data",
                                            ActionEvent.STATUS_SUCCESS.action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
                                    PostAnalyticsManager.saveAnalytics(analytics, context)
                                    SQLite.delete().from(PendingSapData::class.java).where(PendingSapData_Table.id.eq(obj.id)).async().execute()
                                } else {
                                    check6min(context, obj.start, obj.keyword, obj.id)
                                }
                            }, { throwable -> Log.d("POST_ANALYTICS", "saveAnalytics: " + throwable + ".cause") }))
                }

            }

        }
    }

    /**
     * Wipes every stored session and every stored event, whoever they belong to; both deletes are
     * asynchronous.
     */
    fun clearPostAnalytics() {
        SQLite.delete().from(PostAnalytics::class.java).async().execute()
        SQLite.delete().from(Analytics::class.java).async().execute()
    }

    /**
     * Opens a new session for the logged-in user. The server-time state is reset first, so the
     * first event of the session triggers a fresh server-time request. An empty or null user id
     * leaves mPostAnalytics unchanged and logs nothing. Any exception is logged and swallowed.
     */
    fun createSession(context: Context) {
        try {
            resetTimeStampFetching(false)
            var user = LoginStatePrefs.getCurrentUserId()
            Log.d(TAG, "createSession: user=" + user)
            if (user?.isEmpty() == true) {
                user = null
            }
            user?.let {
                val uuid = AppUtils.getDeviceID(context)
                // The session id is a random UUID, upper-cased with the default locale.
                val session_id = UUID.randomUUID().toString().toUpperCase(Locale.getDefault())
                val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                mPostAnalytics = PostAnalytics(uuid, user, session_id)
                mPostAnalytics?.analytics = ArrayList()
                // The session is saved before the first event so that saveAnalytics finds
                // mPostAnalytics set and can read its id for postAnalyticsId.
                mPostAnalytics?.save()
                val analytics = Analytics(null, EventCategory.INAPP_EVENT.category,
                        ActionEvent.SESSION_STARTED.action, ActionEvent.VIEW_LOAD.action, timeStamp, null)
                saveAnalytics(analytics, context)

                checkIfFree10Gb(context)
            }
        } catch (e: Exception) {
            Log.e(TAG, "CreateSession: ", e)
        }
    }


    /**
     * Same as the four-argument form with INAPP_EVENT; callers that pass no category resolve to
     * this overload.
     */
    fun analyzeEvent(v: View, context: Context, activity: String) {
        analyzeEvent(v, context, activity, EventCategory.INAPP_EVENT)
    }

    /**
     * Turns a clicked view into an AnalyticsDictionary entry and logs it as a button click.
     * Branches are tested in order and the first matching id decides. Ids shared by several
     * screens also look at the caller's name in activity, and an unknown name returns without
     * logging. Every branch except call_to_action logs with INAPP_EVENT, whatever eventCategory
     * was passed.
     */
    fun analyzeEvent(v: View, context: Context, activity: String, eventCategory: EventCategory = EventCategory.INAPP_EVENT) {
        val dictionary: AnalyticsDictionary
        dictionary = if (v.id == R.id.tv_refresh) {
            AnalyticsDictionary.HOME_BUTTON_REFRESH
        } else if (v.id == R.id.tv_header_temp_help_and_support) {
            when (activity) {
                "LandingActivity" -> AnalyticsDictionary.HOME_BUTTON_HELP_AND_SUPPORT
                "DashboardActivity" -> AnalyticsDictionary.DASHBOARD_BUTTON_HELP_AND_SUPPORT
                else -> return
            }
        } else if (v.id == R.id.tv_notification_counter) {
            AnalyticsDictionary.HOME_BUTTON_NOTIFICATION
        } else if (v.id == R.id.drawer) {
            AnalyticsDictionary.HOME_BUTTON_HAMBURGER
        } else if (v.id == R.id.link_pay_now) {
            when (activity) {
                "AmountDueView" -> AnalyticsDictionary.DASHBOARD_BUTTON_PAY_NOW
                "DashboardCardUnliView" -> AnalyticsDictionary.HOME_BUTTON_PAY_NOW
                "DashboardCardAutoTdView" -> AnalyticsDictionary.HOME_BUTTON_PAY_NOW
                "LandingFragment" -> AnalyticsDictionary.HOME_BUTTON_PAY_NOW
                "DashboardCardNonUnliView" -> AnalyticsDictionary.HOME_BUTTON_PAY_NOW
                "DashboardActivity" -> AnalyticsDictionary.DASHBOARD_BUTTON_PAY_NOW
                else -> return
            }
        } else if (v.id == R.id.link_view_details) {
            // For link_view_details, only DataUsageNonUnliView counts as the dashboard; any other
            // caller, unknown names included, is logged as the home button.
            if (activity == "DataUsageNonUnliView") {
                AnalyticsDictionary.DASHBOARD_BUTTON_VIEW_DETAILS
            } else {
                AnalyticsDictionary.HOME_BUTTON_VIEW_DETAILS
            }
        } else if (v.id == R.id.link_view_dashboard) {
            AnalyticsDictionary.HOME_BUTTON_GO_TO_DASHBOARD
        } else if (v.id == R.id.link_get_more_data) {
            AnalyticsDictionary.HOME_BUTTON_GET_MORE_DATA
        } else if (v.id == R.id.get_more_data) {
            when (activity) {
                "DataUsageNonUnliView" -> AnalyticsDictionary.DASHBOARD_BUTTON_GET_MORE_DATA
                "ViewDetailsActivity" -> AnalyticsDictionary.VIEW_DETAILS_BUTTON_GET_MORE_DATA
                else -> return
            }
        } else if (v.id == R.id.back_button) {
            when (activity) {
                "ViewDetailsActivity" -> AnalyticsDictionary.VIEW_DETAILS_BUTTON_BACK
                "CategorizedNotificationInboxActivity" -> AnalyticsDictionary.ACCOUNT_NOTIF_BUTTON_BACK
                "DashboardActivity" -> AnalyticsDictionary.DASHBOARD_BUTTON_BACK
                "GetMoreDataActivity" -> AnalyticsDictionary.GET_MORE_DATA_BACK
                "HelpAndSupportActivity" -> AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_BACK
                else -> return
            }
        } else if (v.id == R.id.less_back_margin) {
            AnalyticsDictionary.ACCOUNT_NOTIF_BUTTON_BACK
        } else if (v.id == R.id.link_view_bill_pdf) {
            AnalyticsDictionary.DASHBOARD_BUTTON_VIEW_CURRENT_BILL
        } else if (v.id == R.id.view_account_details) {
            AnalyticsDictionary.DASHBOARD_BUTTON_VIEW_ACCOUNT_DETAILS
        } else if (v.id == R.id.tv_learn_load) {
            AnalyticsDictionary.DASHBOARD_BUTTON_LEARN_HOW_TO_LOAD
        } else if (v.id == R.id.nav_dashboard) {
            AnalyticsDictionary.DRAWER_BUTTON_HOME
        } else if (v.id == R.id.nav_account_details) {
            AnalyticsDictionary.DRAWER_BUTTON_ACCOUNT_DETAILS
        } else if (v.id == R.id.nav_account_services) {
            AnalyticsDictionary.DRAWER_BUTTON_ACCOUNT_SERVICES
        } else if (v.id == R.id.nav_moredata) {
            AnalyticsDictionary.DRAWER_BUTTON_GET_MORE_DATA
        } else if (v.id == R.id.nav_my_rewards) {
            AnalyticsDictionary.DRAWER_BUTTON_MY_VOUCHERS
        } else if (v.id == R.id.nav_help_support) {
            AnalyticsDictionary.DRAWER_BUTTON_HELP_AND_SUPPORT
        } else if (v.id == R.id.nav_privacy_policy) {
            AnalyticsDictionary.DRAWER_BUTTON_PRIVACY_POLICY
        } else if (v.id == R.id.nav_settings) {
            AnalyticsDictionary.DRAWER_BUTTON_SETTINGS
        } else if (v.id == R.id.nav_lockapp) {
            AnalyticsDictionary.DRAWER_BUTTON_LOGOUT
        } else if (v.id == R.id.nav_manage_accounts) {
            AnalyticsDictionary.DRAWER_BUTTON_MANAGE_ACCOUNT
        } else if (v.id == R.id.messenger_btn) {
            AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_CHAT_WITH_GIE
        } else if (v.id == R.id.data_usage_settings) {
            AnalyticsDictionary.SETTINGS_BUTTON_CUSTOM_ALERT_SETTINGS
        } else if (v.id == R.id.change_pin) {
            AnalyticsDictionary.SETTINGS_BUTTON_CHANGE_APP_PIN
        } else if (v.id == R.id.add_account) {
            AnalyticsDictionary.ACCOUNT_LIST_BUTTON_ADD_ACCOUNT
        } else if (v.id == R.id.edit) {
            AnalyticsDictionary.ACCOUNT_LIST_BUTTON_EDIT
        } else if (v.id == R.id.cancel) {
            AnalyticsDictionary.ACCOUNT_LIST_BUTTON_CANCEL
        } else if (v.id == R.id.iv_delete) {
            AnalyticsDictionary.ACCOUNT_LIST_BUTTON_DELETE
        } else if (v.id == R.id.tv_header_temp) {
            when (activity) {
                "DataAlertSettingsActivity" -> AnalyticsDictionary.CHANGE_ALERT_BUTTON_BACK
                "KnowMoreActivity" -> AnalyticsDictionary.CHANGE_ALERT_BUTTON_BACK
                "AccountListActivity" -> AnalyticsDictionary.ACCOUNT_LIST_BUTTON_BACK
                "ChangePinActivity" -> AnalyticsDictionary.CHANGE_PIN_BUTTON_BACK
                else -> return
            }
        } else if (v.id == R.id.imgbtn_x) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_BACK
        } else if (v.id == R.id.cimg_account_details_image) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_CHOOSE_PHOTO
        } else if (v.id == R.id.img_account_details_camera) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_CHOOSE_PHOTO
        } else if (v.id == R.id.sptxt_account_details_edit_nickname) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_EDIT_NICKNAME
        } else if (v.id == R.id.txt_account_details_email_edit) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_EDIT_EMAIL_ADDRESS
        } else if (v.id == R.id.txt_account_details_mobile_edit) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_EDIT_PHONE_NUMBER
        } else if (v.id == R.id.pbtn_customize_profile_submit) {
            AnalyticsDictionary.CUSTOMIZE_YOUR_PROFILE_BUTTON_NEXT
        } else if (v.id == R.id.skip) {
            AnalyticsDictionary.CUSTOMIZE_YOUR_PROFILE_BUTTON_SKIP
        } else if (v.id == R.id.cimg_customize_profile_image) {
            AnalyticsDictionary.CUSTOMIZE_YOUR_PROFILE_BUTTON_CHOOSE_PHOTO
        } else if (v.id == R.id.go_to_home_btn) {
            AnalyticsDictionary.GO_TO_HOME_BUTTON

        } else if (v.id == R.id.call_to_action) {

            // call_to_action logs right away, from FreebiePreActivationActivity only, and is the
            // one click that uses the eventCategory passed in.
            when (activity) {
                "FreebiePreActivationActivity" ->
                {
                    val action = ActionEvent.BTN_CLICK.action
                    logEvent(AnalyticsDictionary.CONTENT_SUBSCRIBE_CLICK, context, action,eventCategory)
                    return
                }
                else->return
            }

        } else if (v.id == R.id.cimg_customize_profile_image) {
            AnalyticsDictionary.SIM_EXPIRY_BUTTON_LEARN_MORE
        } else return
        // Reached only when a dictionary entry was chosen, because every unmatched case returns
        // earlier.
        val action = ActionEvent.BTN_CLICK.action
        logEvent(dictionary, context, action)
    }

    /**
     * Adds 7 minutes to a start time written in the timestamp pattern and returns it in the same
     * pattern. For example, a start at 10:55:00.000 gives 11:02:00.000, and the date rolls over
     * when the time passes midnight. A start that does not match the pattern makes parse throw.
     */
    fun getEndDate(start: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val date = dateFormat.parse(start)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, 7)
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(calendar.time)
    }

    /**
     * Receives the timestamp for an event. It may run on the caller's thread, when the offset is
     * already known, or on an io thread after a server-time request.
     */
    interface TimeStampCallback {

        fun onTimeStampLoaded(timeStamp: String)

    }

    /**
     * Builds a server-aligned timestamp from the stored offset without any request and calls back
     * on the same thread. The offset is device time minus server time, so subtracting it from
     * device time gives server time. For example, with the device 5000 ms ahead, a device reading
     * of 10:10:05 becomes 10:10:00. The result then passes through DateUtils.currentToUTCDateTime,
     * utcToPhDateTime and serverDateFormattedString.
     */
    internal fun getTimeStamp(callback: TimeStampCallback) {
        val now: Date = Calendar.getInstance().time
        val currentMillis: Long = now.time
        val serverMillis = currentMillis - GlobeAtHomeBasePreferences.getServerDeviceTimeDifference()
        val currentTime = DateUtils.currentToUTCDateTime(Date(serverMillis))
        val convertedDateTime = DateUtils.utcToPhDateTime(currentTime)
        Log.d(TAG, "getTimeStamp: utcTime=$currentTime, phTime=$convertedDateTime")
        val timeStamp = DateUtils.serverDateFormattedString(convertedDateTime)
        Log.d(TAG, "getTimeStamp: timeStamp=" + timeStamp + " HAS_SERVER_TIME=" +HAS_SERVER_TIME)
        callback.onTimeStampLoaded(timeStamp)
    }

    /**
     * Any exception while building or saving the event is swallowed, so a logging failure never
     * reaches the caller.
     */
    @JvmStatic
    fun logAnalytics(eventName: String?, category: EventCategory, dictionary: AnalyticsDictionary, event: ActionEvent, context: Context) {
        try {
            val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val analytics = Analytics(eventName, category.category, dictionary.value, event.action, timeStamp, null)
            saveAnalytics(analytics, context)
        } catch (e: Exception) {
            // failures while logging are ignored
        }
    }

    /**
     * Unlike the AnalyticsDictionary overload, this one has no try/catch, so exceptions reach the
     * caller.
     */
    fun logAnalytics(eventName: String?, category: EventCategory, dictionary: String, event: ActionEvent, context: Context) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, category.category, dictionary, event.action, timeStamp, null)
        PostAnalyticsManager.saveAnalytics(analytics, context)
    }

    fun logAnalyticsVB(eventName: String?, category: EventCategory, eventID: String, event: ActionEvent, context: Context) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, category.category, eventID, event.action, timeStamp, null)
        PostAnalyticsManager.saveAnalytics(analytics, context)
    }

    private fun logEvent(eventAction: AnalyticsDictionary, context: Context, event: String) {
        logEvent(eventAction, context, event, EventCategory.INAPP_EVENT)
    }

    /**
     * Shared builder for dictionary-based events: the name comes from eventAction.eventName() and
     * the element id from eventAction.value. The timestamp set here is replaced inside
     * saveAnalytics, as it is for every event.
     */
    private fun logEvent(eventAction: AnalyticsDictionary, context: Context, event: String, category: EventCategory = EventCategory.INAPP_EVENT) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventAction.eventName(), category.category, eventAction.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    fun logEventForDeviceUpsell(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String?) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.UPSELL.category, eventID.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    fun logEventForRewards(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.REWARDS.category, eventID.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    /**
     * The element id is the dictionary value with expiryValue appended as text, so a value X and
     * expiry 3 give X3. A null expiryValue appends the text null.
     */
    fun logEventForSimExpiry(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String?, expiryValue: Int?) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.SIM_EXPIRY.category, eventID.value + expiryValue, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    fun logEventForWAHVouchers(elementId: String, context: Context, event: String, eventName: String) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.WORLD_AT_HOME_VOUCHERS.category, elementId, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    fun logEventForRepair(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String?) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.REPAIR_TRACKER.category, eventID.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    fun logEventForMigrationTracker(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String?) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.MIGRATION_TRACKER.category, eventID.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }


    fun logEventForContent(eventID: AnalyticsDictionary, context: Context, event: String, eventName: String) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(eventName, EventCategory.CONTENT.category, eventID.value, event, timeStamp, null)
        saveAnalytics(analytics, context)
    }

    /**
     * Every field except the timestamp comes from the ProjectGVDictionary item itself, so the item
     * also decides the category and action.
     */
    fun logGV(context: Context, item: ProjectGVDictionary) {
        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analytics = Analytics(item.eventName(), item.category(), item.elementId, item.actionEvent(), timeStamp, null)
        saveAnalytics(analytics, context)
    }


    /**
     * Logs the given entry as an INAPP_EVENT button click.
     */
    fun logHAS(item: AnalyticsDictionary, context: Context) {
        val action = ActionEvent.BTN_CLICK.action
        logEvent(item, context, action)
    }

    fun logScreen(context: Context, activity: String) {
        logScreen(context, activity, EventCategory.INAPP_EVENT)
    }

    /**
     * Logs a view-load event for the screen named in activity; names not listed return without
     * logging. Entries that return inside a branch log right there with the caller's category,
     * while the rest fall through to the three-argument logEvent.
     */
    fun logScreen(context: Context, activity: String, eventCategory: EventCategory = EventCategory.INAPP_EVENT) {
        val action = ActionEvent.VIEW_LOAD.action
        val dictionary: AnalyticsDictionary
        // content, add-on and upsell screens use the given category; the rest are logged as in-app events
        dictionary = when (activity) {
            "LandingActivity" -> AnalyticsDictionary.    DRAWER_VIEW
            "LandingFragment" -> AnalyticsDictionary.     HOME_VIEW
            "CategorizedNotificationInboxActivity" -> AnalyticsDictionary.   ACCOUNT_NOTIF_VIEW
            "NotificationInboxCategoriesActivity" -> AnalyticsDictionary.   ACCOUNT_NOTIF_VIEW
            "DashboardActivity" -> AnalyticsDictionary.  DASHBOARD_VIEW
            "ViewDetailsActivity" -> AnalyticsDictionary.   VIEW_DETAILS_VIEW

            "HelpAndSupportFragment" -> AnalyticsDictionary.    HELP_AND_SUPPORT_VIEW

            "SettingsFragment" -> AnalyticsDictionary.  SETTINGS_VIEW
            "ChangePinActivity" -> AnalyticsDictionary.     CHANGE_PIN_VIEW
            "DataAlertSettingsActivity" -> AnalyticsDictionary.     CHANGE_ALERT_VIEW
            "SylvesterDataAlertSettings" -> {
                logEvent(AnalyticsDictionary.CUSTOM_ALERT_VIEW, context, action, eventCategory)
                return
            }
            "KnowMoreActivity" -> {
                logEvent(AnalyticsDictionary.CONTENT_KNOW_MORE_VIEW, context, action, eventCategory)
                return
            }


            "AccountListActivity" -> AnalyticsDictionary.   ACCOUNT_LIST_VIEW

            "AccountDetailsFragment" -> AnalyticsDictionary.    ACCOUNT_DETAILS_VIEW
            "CustomizeProfileActivity" -> AnalyticsDictionary.  CUSTOMIZE_YOUR_PROFILE_VIEW


            "VoucherListFragment" -> AnalyticsDictionary.   VOUCHER_VIEW
            "PaidAddonsActivity" -> AnalyticsDictionary.    GET_ADD_ONS_VIEW
            "PaidAddonsSummaryActivity" -> {
                logEvent(AnalyticsDictionary.ADDONS_SUMMARY_VIEW, context, action, eventCategory)
                return
            }
            "MoreInfoActivity" -> {
                logEvent(AnalyticsDictionary.CONTENT_MORE_INFO_VIEW, context, action, eventCategory)
                return
            }
            "MigrationTakeOverActivity" -> AnalyticsDictionary.     MIGRATION_OF_SERVICE
            "DeviceAddonsActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_DEVICE_ADD_ONS_VIEW, context, action, eventCategory)
                return
            }

            "DeviceCartActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_SHOPPING_CART_VIEW, context, action, eventCategory)
                return
            }

            "DevicePurchaseHistoryActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_PURCHASE_LIST_VIEW, context, action, eventCategory)
                return
            }

            "DeviceShippingAddressActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_SHIPPING_ADDRESS_VIEW, context, action, eventCategory)
                return
            }

            "DeviceCartSummaryActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_PAYMENT_SUMMARY_VIEW, context, action, eventCategory)
                return
            }

            "UpsellSuccessActivity" -> {
                logEvent(AnalyticsDictionary.UPSELL_SUCCESS_VIEW, context, action, eventCategory)
                return
            }

            "LoadActivationSuccessDialog" -> AnalyticsDictionary.     GO_TO_HOME_VIEW 

            else -> return
        }
        logEvent(dictionary, context, action)
    }

    /**
     * Logs a back-button event for the fragment types listed; any other fragment is ignored. Both
     * get-more-data fragments map to the same entry.
     */
    fun onBackpressed(fragment: Fragment, context: Context) {
        val checkFrag: AnalyticsDictionary
        checkFrag = if (fragment is HelpAndSupportFragment) {
            AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_BACK} else if (fragment is AccountDetailsFragment) {
            AnalyticsDictionary.ACCOUNT_DETAILS_BUTTON_BACK } else if (fragment is PrepaidGetMoreDataFragment || fragment is PostpaidGetMoreDataFragment) {
            AnalyticsDictionary.GET_MORE_DATA_BACK} else if (fragment is VoucherListFragment) {
            AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_BACK
        } else return

        val action = ActionEvent.BTN_CLICK.action
        logEvent(checkFrag, context, action)
    }

    /**
     * Deletes every stored session row but leaves the event rows, unlike clearPostAnalytics, which
     * deletes both.
     */
    fun removeAnalytics() {
        SQLite.delete().from(PostAnalytics::class.java).async().execute()
    }

    /**
     * Deletes one session by its session id, plus its events by the numeric id they reference
     * through postAnalyticsId; both deletes are asynchronous.
     */
    private fun removePostAnalytics(session_id: String?, id: Int) {
        SQLite.delete().from(PostAnalytics::class.java).where(PostAnalytics_Table.session_id.eq(session_id)).async().execute()
        SQLite.delete().from(Analytics::class.java).where(Analytics_Table.postAnalyticsId.eq(id)).async().execute()
    }

    /**
     * Same as the private form, taking both ids from the record. It is used after a successful
     * upload and for records found without events.
     */
    internal fun removePostAnalytics(postAnalytics: PostAnalytics) {
        SQLite.delete().from(PostAnalytics::class.java).where(PostAnalytics_Table.session_id.eq(postAnalytics.session_id)).async().execute()
        SQLite.delete().from(Analytics::class.java).where(Analytics_Table.postAnalyticsId.eq(postAnalytics.id)).async().execute()
        Log.d(TAG, "removePostAnalytics: sessionId=" + postAnalytics.session_id +" removed")
    }

    /**
     * Attaches an event to the current session and saves it once a timestamp is known, which may
     * be after this method returns. When no session exists, a session is created instead, and the
     * event passed in is not saved by this call.
     */
    fun saveAnalytics(analytics: Analytics, context: Context) {
        mPostAnalytics?.let {
            Log.d(TAG, "saveAnalytics: mPostAnalytics=" + mPostAnalytics)

            getTimeStamp(context, object : TimeStampCallback {
                override fun onTimeStampLoaded(timeStamp: String) {
                    // hasServerTime is stored as 1 or 0 per event; uploadPostAnalytics counts the
                    // 0 entries for its log.
                    val has = if (HAS_SERVER_TIME) {
                        1
                    } else {
                        0
                    }
                    // The session id is read when the callback runs, not when saveAnalytics was
                    // called, so the event goes to whatever session is current by then.
                    analytics.postAnalyticsId = mPostAnalytics!!.id
                    // Replaces the timestamp given at construction with the server-aligned one, or
                    // with device time if the server-time request failed.
                    analytics.timestamp = timeStamp

                    analytics.hasServerTime = has
                    analytics.save()
                    Log.d(TAG, "saveAnalytics->onTimeStampLoaded: timeStamp=" + timeStamp + ", analytics=" + analytics)
                }

            })
        } ?: {
            createSession(context)
        }.invoke()
    }

    fun saveBtnClick(value: AnalyticsDictionary, context: Context) {
        val analytics = Analytics(value.eventName(), EventCategory.INAPP_EVENT.category, value.value,
                ActionEvent.BTN_CLICK.action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
        PostAnalyticsManager.saveAnalytics(analytics, context)
    }

    /**
     * Builds an event from plain strings: eventName, then category, then dictionary, in the order
     * the Analytics constructor takes them.
     */
    private fun saveStatus(context: Context, eventName: String?, dictionary: String?, category: String?, event: ActionEvent) {
        val analytics = Analytics(eventName, category, dictionary, event.action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
        PostAnalyticsManager.saveAnalytics(analytics, context)
    }

    /**
     * The opt-in, opt-out and show variants pass the dictionary value as the event name and
     * category.category as both the dictionary and category strings.
     */
    fun saveOptInSylvester(context: Context, value: AnalyticsDictionary, category: EventCategory) {

        saveStatus(context, value.value, category.category, category.category, ActionEvent.SYLVESTER_OPT_IN)
    }

    fun saveOptOutSylvester(context: Context, value: AnalyticsDictionary, category: EventCategory) {
        saveStatus(context, value.value, category.category, category.category, ActionEvent.SYLVESTER_OPT_OUT)
    }

    fun saveShowSylvester(context: Context, value: AnalyticsDictionary, category: EventCategory) {
        saveStatus(context, value.value, category.category, category.category, ActionEvent.SYLVESTER_SHOW)
    }

    /**
     * The status variants pass value.value as both the event name and the dictionary string.
     */
    fun saveStatusFailed(context: Context, value: AnalyticsDictionary, category: EventCategory) {
        saveStatus(context, value.value, value.value, category.category, ActionEvent.STATUS_FAILED)
    }

    fun saveStatusPending(context: Context, value: AnalyticsDictionary, category: EventCategory) {
        saveStatus(context, value.value, value.value, category.category, ActionEvent.STATUS_PENDING)
    }

    fun saveStatusSucess(context: Context, value: AnalyticsDictionary, category: EventCategory) {
        saveStatus(context, value.value, value.value, category.category, ActionEvent.STATUS_SUCCESS)
    }

    /**
     * Uploads each stored session of the current user, one request per session, on io threads. A
     * session id in previousPostAnalytics is skipped. Only sessions with more than one entry in
     * data are sent; the others stay stored for a later call. A success deletes the session and
     * its events. A failure only clears the in-flight mark, so the stored data is retried on the
     * next call.
     */
    fun uploadPostAnalytics(context: Context) {
        val analyticsList = getSavedPostAnalytics()
        for (analytics: PostAnalytics in analyticsList) {
            val session_id = analytics.session_id
            // sessions already being uploaded are skipped
            val isInList = synchronized(previousPostAnalytics) { previousPostAnalytics.firstOrNull { it == session_id } }
            if (isInList == null) {
                        // The customer type is read from the account of the current user before
                        // sending; getUserByCustumerId is called for every session that is not in
                        // flight.
                        val client: Account = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId())
                        analytics.customer_type = client.accountType



                if (analytics.data.size > 1) {
                    val allData = analytics.data
                    val hasNoServerTime = allData.filter { it.hasServerTime == 0 }
                    Log.d(TAG, "uploadPostAnalytics: total data=" + analytics.data.size + " data with no server time=" + hasNoServerTime.size)

                    // Marked before the request is set up; the success and failure handlers
                    // below unmark it.
                    synchronized(previousPostAnalytics) { previousPostAnalytics.add(session_id) }

                    mCompositeDisposable.add(PostAnalyticsApiService.instance().uploadAnalytics(analytics, context)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(
                                    { response ->
                                        Log.d(TAG, "uploadPostAnalytics: " + session_id + " sent successful " + response.results)
                                        synchronized(previousPostAnalytics) { previousPostAnalytics.remove(session_id) }
                                        // The delete comes after the in-flight mark is removed, so
                                        // a call that runs in between can still read the session
                                        // from the database.
                                        removePostAnalytics(analytics)
                                    }
                            ) { throwable ->
                                Log.e(TAG, "uploadPostAnalytics: " + session_id + " failed! Reason: " + throwable)
                                synchronized(previousPostAnalytics) { previousPostAnalytics.remove(session_id) }
                            })
                }
            } else {
                Log.d(TAG, "uploadPostAnalytics: session ${analytics.session_id} found, ignore")
            }
        }
    }

    /**
     * Cancels all pending requests and clears the in-flight marks, so the next uploadPostAnalytics
     * can send those sessions again. A cancelled server-time request never calls back, so the
     * event waiting on it is not saved.
     */
    fun dispose() {
        mCompositeDisposable.clear()
        synchronized(previousPostAnalytics) { previousPostAnalytics.clear() }
    }

    /**
     * Returns the sessions stored for the current user that have a non-null analytics list.
     * Sessions without one are deleted as they are found. A database error is logged, and whatever
     * was collected before it is returned.
     */
    private fun getSavedPostAnalytics(): List<PostAnalytics> {
        Log.d(TAG, "getSavedPostAnalytics: LoginStatePrefs.getCurrentUserId=" + LoginStatePrefs.getCurrentUserId())
        val analytics = arrayListOf<PostAnalytics>()
        try {
            SQLite.select().from(PostAnalytics::class.java).where(PostAnalytics_Table.customer_identifier.eq(LoginStatePrefs.getCurrentUserId()))
                    .queryList()
                    .forEach {
                        if (it.analytics != null) {
                            analytics.add(it)
                        } else {
                            removePostAnalytics(it)
                        }
                    }
        } catch (e: Exception) {
            Log.e(TAG, e.message, e);
        }
        Log.d(TAG, "getSavedPostAnalytics: Saved PostAnalytics count=" + analytics.size)
        return analytics
    }

    /**
     * Sets the retry counter to 0 and records whether a server time is known; false makes the next
     * saveAnalytics request the server time again.
     */
    internal fun resetTimeStampFetching(hasServerTime: Boolean) {
        SERVER_TIMER_RETRY_COUNTER = 0
        HAS_SERVER_TIME = hasServerTime
    }

    /**
     * Uses the stored offset when a server time is known this session. Otherwise it requests the
     * server time, and on success records the new offset before building the timestamp. Any
     * failure ends in the error handler, which falls back to device time and leaves
     * HAS_SERVER_TIME false. Each call made while it is false starts its own request.
     */
    private fun getTimeStamp(context: Context, callback: TimeStampCallback) {
        Log.d(TAG, "getTimeStamp: HAS_SERVER_TIME=$HAS_SERVER_TIME")
        if (HAS_SERVER_TIME) {
            getTimeStamp(callback)
        } else {
            Log.d(TAG, "getTimeStamp: Request for server time")
            mCompositeDisposable.add(service.getServerTime(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError {
                        Log.d(TAG, "getTimeStamp->doOnError")
                        // Any failure reaches the error consumer below, which falls back to device
                        // time.
                        throw Throwable(SERVER_TIMER_FETCH_FAILED)
                    }
                    .subscribe({ response ->
                        resetTimeStampFetching(true)
                        val TIME = Calendar.getInstance().time
                        // The stored offset is the current device time minus the server date from
                        // response.meta.date, in milliseconds; the synchronous getTimeStamp
                        // subtracts it again.
                        GlobeAtHomeBasePreferences.setServerDeviceTimeDifference(TIME.time - DateUtils.getEpochTime(response.meta.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                        getTimeStamp(callback)

                    }, {throwable ->
                        Log.d(TAG, "getTimeStamp->throwable: " + "Throwable=" + throwable)
                        resetTimeStampFetching(false)
                        val timeStamp: String = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        // With no server time, the device clock is used as is, and the event gets
                        // hasServerTime 0.
                        callback.onTimeStampLoaded(timeStamp)
                    }))
        }
    }


}
