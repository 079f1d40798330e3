/*
 * Keeps guest analytics events in a local DBFlow database, grouped under session rows, and uploads
 * them. The logging entry points build a timestamped AnalyticsGuest and pass it to saveAnalytics.
 * saveAnalytics attaches the event to the in-memory session held in mPostAnalytics, or calls
 * createSession when there is none. uploadPostAnalytics loads the stored sessions with their
 * events and posts each one on the io scheduler. A successful upload deletes that session and its
 * events, and upload subscriptions are collected so dispose can cancel them.
 */
package ph.com.talribex.globeathome.analytics

import android.content.Context
import android.util.Log
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Locale
import java.util.UUID
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.http.model.AnalyticsGuest
import ph.com.talribex.globeathome.http.model.AnalyticsGuest_Table
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest_Table
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor
import ph.com.talribex.globeathome.utils.AppUtils
import ph.com.talribex.globeathome.utils.DateUtils

object PostAnalyticsGuestManager {

    /**
     * Current session in memory. When it is null, the next saved event opens a new session. It is
     * reset by removePostAnalytics, clearPostAnalytics, and by an upload that takes this session.
     */
    private var mPostAnalytics: PostAnalyticsGuest? = null

    /**
     * Collects the upload subscriptions so dispose can cancel all of them at once.
     */
    private val mCompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Returns all stored session rows with their events attached. A row whose lookup gives null is
     * deleted asynchronously but still stays in the returned list. If any step throws, the
     * exception is logged and the method returns whatever was assigned so far, which may be null.
     */
    fun getSavedPostAnalytics(): List<PostAnalyticsGuest>? {
        var postAnalytics: List<PostAnalyticsGuest>? = null

        try {

            postAnalytics = SQLite.select()
                    .from(PostAnalyticsGuest::class.java)
                    .queryList()

            // A null or empty result is returned as it is, with no per-row work.
            if (postAnalytics == null || postAnalytics.isEmpty())
                return postAnalytics

            for (post in postAnalytics) {
                // Events are looked up through the row itself; the query gives a list, empty when
                // the row has none.
                val analytics = post.getAnalytics(post.id)
                if (analytics != null) {
                    post.setAnalytics(analytics)
                } else {

                    //remove postanalytics that has null analytics
                    SQLite.delete()
                            .from(PostAnalyticsGuest::class.java)
                            .where(PostAnalyticsGuest_Table.id.eq(post.id))
                            .async()
                            .execute()
                }
            }
        }catch (exception: Exception) {
            Log.e("GET_ANALYTICS", exception.message, exception)
        }
        return postAnalytics
    }

    /**
     * Saves analytics on the database, creating a new session when none is active
     * removes postanalytics that has null analytics when retrieving postanalytics and its analytis from the database
     * @see getSavedPostAnalytics
     */
    fun saveAnalytics(analytics: AnalyticsGuest, context: Context, identifier: String, eventName: String?) {

        // Copied to a local val so Kotlin can smart-cast it, which it cannot do on a mutable
        // property.
        val postAnalytics = mPostAnalytics
        if (postAnalytics != null) {

            // Links the event to its session by the session's id. This needs a session row that is
            // already saved, which createSession ensures by saving before it calls back here.
            analytics.postAnalyticsId = postAnalytics.id
            analytics.save()

            val databaseAnalytics = SQLite.select()
                    .from(AnalyticsGuest::class.java)
                    .where(AnalyticsGuest_Table.postAnalyticsId.eq(postAnalytics.id))
                    .queryList()

            for (analytic in databaseAnalytics) {
                val json = "" + analytic.toString()
            }
            Log.d("POST_ANALYTICS", "saveAnalytics: ")
        } else {
            //create new session
            createSession(context, identifier, eventName, analytics)
        }
    }

    /**
     * Forgets the current session whichever session is being removed. It then deletes the session
     * row by its session id and that session's events by numeric id, both asynchronously.
     */
    internal fun removePostAnalytics(sessionId: String, id: Int) {
        mPostAnalytics = null

        SQLite.delete()
                .from(PostAnalyticsGuest::class.java)
                .where(PostAnalyticsGuest_Table.session_id.eq(sessionId))
                .async()
                .execute()

        SQLite.delete()
                .from(AnalyticsGuest::class.java)
                .where(AnalyticsGuest_Table.postAnalyticsId.eq(id))
                .async()
                .execute()
    }


    /**
     * Wipes every session and every event asynchronously and drops the in-memory session.
     */
    fun clearPostAnalytics() {
        mPostAnalytics = null

        SQLite.delete()
                .from(PostAnalyticsGuest::class.java)
                .async()
                .execute()

        SQLite.delete()
                .from(AnalyticsGuest::class.java)
                .async()
                .execute()
    }


    fun createSession(context: Context, identifier: String, eventName: String?, analytics: AnalyticsGuest) {
        try {
            val deviceID = AppUtils.getDeviceID(context)
            // A random UUID in upper case serves as the session id sent with the upload.
            val sessionID = UUID.randomUUID().toString().toUpperCase(Locale.getDefault())

            mPostAnalytics = PostAnalyticsGuest(deviceID, identifier, sessionID)
            mPostAnalytics!!.setAnalytics(ArrayList())
            // Saved first so the session gets its id before any event refers to it.
            mPostAnalytics!!.save()

            val timeStamp = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val eventAnalytics = AnalyticsGuest(eventName, analytics.event_category, analytics.element_id, analytics.action_type, timeStamp)
            saveAnalytics(eventAnalytics, context, identifier, eventName)
        } catch (exception: Exception) {
            // On failure the triggering event is not stored.
            Log.e("POST_ANALYTICS_MANAGER", "CreateSession: ", exception)
            return
        }
    }

    fun logAnalytics(context: Context, identifier: String, eventName: String?, eventCategory: EventCategory, dictionary: String, actionEvent: ActionEvent) {
        val timestamp = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // The dictionary string fills the element id slot of the event.
        val analytics = AnalyticsGuest(eventName, eventCategory.category, dictionary, actionEvent.action, timestamp)
        saveAnalytics(analytics, context, identifier, eventName)
    }

    fun uploadPostAnalytics() {
        // The !! turns a null result from getSavedPostAnalytics into a NullPointerException.
        val postAnalytics = getSavedPostAnalytics()!!

        for (post in postAnalytics) {
            val analytics = post.getAnalytics(post.id)

            // Sessions with no events are skipped and stay in the database.
            if (analytics == null || analytics.size < 1) {
                continue
            }

            // Events logged from here on open a new session and are kept for a later upload.
            if (mPostAnalytics?.id == post.id) {
                mPostAnalytics = null
            }

            // Each session goes out as its own request. Only success deletes the rows, so a
            // session that fails stays stored and is sent again by a later call. The
            // external-token flag is reset whichever way the request ends.
            mCompositeDisposable.add(PostAnalyticsApiService.instance().uploadGuestAnalytics(post)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ s ->
                        Log.d("BBAPP", "uploadPostAnalytics: ${s.results}")
                        removePostAnalytics(post.session_id, post.id)
                        AuthenticationInterceptor.shouldUseExternalToken = false
                    }, { throwable ->
                        AuthenticationInterceptor.shouldUseExternalToken = false
                        Log.e("BBAPP", "uploadPostAnalytics: ", throwable)
                    })
            )
        }
    }


    /**
     * Maps the clicked view id to a dictionary entry and action. The scan and send buttons count
     * as clicks. Any other id counts as a view load.
     */
    fun logEventInstallTracker(id: Int, context: Context, eventName: String, identifier: String) {
        val dictionary: AnalyticsDictionary
        val event : String
        when(id){
            R.id.btn_scan -> {
                dictionary = AnalyticsDictionary.INSTALL_TRACKER_QR_CLICK
                event = ActionEvent.BTN_CLICK.action
            }
            R.id.btn_send -> {
                dictionary = AnalyticsDictionary.INSTALL_TRACKER_SEND_CLICK
                event = ActionEvent.BTN_CLICK.action
            }else -> {
                dictionary = AnalyticsDictionary.INSTALL_TRACKER_VIEW
                event = ActionEvent.VIEW_LOAD.action
            }
        }
        logEvent(
                dictionary,
                context,
                event,
                EventCategory.INSTALL_TRACKER,
                eventName,
                identifier
        )
    }

    /**
     * When eventName is null, the event name falls back to the dictionary's own eventName().
     */
    private fun logEvent(dictionary : AnalyticsDictionary,
                         context: Context,
                         action: String,
                         eventCategory : EventCategory,
                         eventName: String? = null,
                         redirectToDashboard: String){
        val timestamp = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val analyticsGuest = AnalyticsGuest(eventName ?: dictionary.eventName(), eventCategory.category, dictionary.value, action, timestamp)
        saveAnalytics(analyticsGuest, context, redirectToDashboard, eventName)
    }

    /**
     * clear cancels pending uploads but keeps the container usable for later uploads. A cancelled
     * upload never reaches its callbacks, so its rows remain stored.
     */
    fun dispose() {
        mCompositeDisposable.clear()
    }
}
