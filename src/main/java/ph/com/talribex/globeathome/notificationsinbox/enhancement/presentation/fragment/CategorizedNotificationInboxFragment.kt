/*
 * Shows one category of inbox notifications as a swipeable list. The factory packs a category, an
 * optional search keyword and a sort order into the arguments. onCreate reads them, and onStart
 * uses them to ask the presenter for either a keyword search or a full load. The presenter is
 * created and attached in onAttach and detached in onDetach, and it answers through the view
 * callbacks. Those callbacks refill the notifications list and refresh the SwipeLayoutAdapter, or
 * switch to the empty-search panel or the host's empty page. The adapter calls back here to bind
 * each row, open details on tap and confirm deletion from the swiped-open right view.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_categorized_notification_inbox.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.hohohome.informationpage.HohohomeManager
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter.CategorizedNotificationInboxPresenter
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view.CategorizedNotificationInboxView
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.stockpile.swipelayout.SwipeLayoutAdapter
import ph.com.talribex.globeathome.stockpile.swipelayout.SwipeableViewHolder
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Acts as the presenter's view and as the row binder for SwipeLayoutAdapter, so list data and row
 * events both pass through this class.
 */
class CategorizedNotificationInboxFragment : androidx.fragment.app.Fragment(), CategorizedNotificationInboxView, SwipeableViewHolder<CategorizedNotification> {

    /**
     * Assigned in onAttach, so nothing may use it before the fragment is attached.
     */
    private lateinit var presenter: CategorizedNotificationInboxPresenter

    /**
     * Assigned only when the host context implements the listener; otherwise
     * onShowEmptyNotifications fails on an uninitialised property.
     */
    private lateinit var onPageListener: OnCategorizedNotificationsPageListener

    private lateinit var category: String
    private lateinit var keyword: String
    private lateinit var customerId: String
    /**
     * The notifications list and the adapter are created in onViewCreated, so presenter results
     * must not arrive before the view exists.
     */
    private lateinit var notifications: MutableList<CategorizedNotification>
    private lateinit var adapter: SwipeLayoutAdapter<CategorizedNotification>

    /**
     * Starts from the arguments, is flipped by sortNotifications and is passed to every later
     * presenter load.
     */
    private var isSortedOldToNew: Boolean = false

    companion object Factory {
        const val ARGUMENT_CATEGORY = "ARGUMENT_CATEGORY"
        const val ARGUMENT_KEYWORD = "ARGUMENT_KEYWORD"
        const val ARGUMENT_IS_SORTED = "ARGUMENT_IS_SORTED"

        /**
         * Values go into the arguments bundle rather than fields, so onCreate can read them again
         * when the framework recreates the fragment.
         */
        fun create(category: String, isOldToNew: Boolean, keyword: String): CategorizedNotificationInboxFragment {
            val fragment = CategorizedNotificationInboxFragment()
            val bundle = Bundle()
            bundle.apply {
                putString(ARGUMENT_CATEGORY, category)
                putBoolean(ARGUMENT_IS_SORTED, isOldToNew)
                putString(ARGUMENT_KEYWORD, keyword)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    interface OnCategorizedNotificationsPageListener {
        fun onShowEmptyMessagePage()
    }

    /**
     * Called before each non-empty result is shown, so the list becomes visible again after an
     * earlier empty search.
     */
    private fun onHideEmptySearchResult() {
        rv_notifications.visibility = View.VISIBLE
        ll_search_empty.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCategorizedNotificationsPageListener) {
            onPageListener = context
        }

        presenter = CategorizedNotificationInboxPresenter.create()
        presenter.onAttachedView(this)
    }

    /**
     * Rows are recycled, so the typeface is reset to normal first; otherwise a row reused for a
     * read item would stay bold. Only the status "UNREAD" shows the dot and a bold title.
     */
    override fun onBindMainViewData(v: View, t: CategorizedNotification) {
        v.apply {
            val tvCategory = v.findViewById<TextView>(R.id.tv_category)
            val tvMessage = v.findViewById<TextView>(R.id.tv_message)
            val tvTimeLapse = v.findViewById<TextView>(R.id.tv_time_lapse)
            val vDot = v.findViewById<View>(R.id.view_dot)

            vDot.visibility = if (t.status == "UNREAD") View.VISIBLE else View.GONE

            tvCategory.setTypeface(null, Typeface.NORMAL)
            if (vDot.visibility == View.VISIBLE) {
                tvCategory.setTypeface(tvCategory.typeface, Typeface.BOLD)
            }
            tvCategory.text = t.title
            val transformMessage = t.message
            // Only "\n" is removed and no space is added, so "Hi\nthere" is displayed as
            // "Hithere".
            val removeNextLinesMessage = transformMessage.replace("\n", "")
            tvMessage.text = removeNextLinesMessage
            tvTimeLapse.text = timeAgo(t.date)
        }
    }

    /**
     * Requires the host to be CategorizedNotificationInboxActivity; the cast throws for any other
     * host, and activity!! throws once the fragment is detached.
     */
    override fun onClickedMainView(t: CategorizedNotification, vh: SwipeLayoutAdapter.ViewHolder) {
        (activity!! as CategorizedNotificationInboxActivity).showNotificationDetails(t.category, t.bbMessageId)
        // Remember the gift voucher of a claimable notification
        val linkDataList = t.linkData
        if (linkDataList != null) {
            try {
                // Only the first link entry is checked. Any exception while reading the voucher
                // number is caught and logged, so the details screen has already opened either
                // way.
                if (linkDataList.isNotEmpty() && !linkDataList[0].isDisabled && (linkDataList[0].label == "CLAIM MY GIFT!")) {
                    HohohomeManager.INSTANCE.setMessageId(t.messageId)
                    HohohomeManager.INSTANCE.setVoucherLimit(HohohomeManager.INSTANCE.getVoucherNumber(t.message))
                } else {
                    Log.d("catinbox", "CATEGORIZEDNOTIF")
                }
            } catch (e: Exception) {
                Log.d("catinbox", "CATEGORIZEDNOTIF $e")
            }
        }
    }

    /**
     * Builds a two-button confirmation dialog. Only the confirm button gets a listener here, and
     * it deletes by bbMessageId for the user id read at click time, not the customerId cached in
     * onCreate.
     */
    override fun onClickedRightView(t: CategorizedNotification, vh: SwipeLayoutAdapter.ViewHolder) {
        val simpleBtnCancel = ph.com.talribex.globeathome.custom.view.SimpleBtn(activity)
        simpleBtnCancel.setBtnText(getString(R.string.cancel_caps))

        val simpleBtnConfirm = ph.com.talribex.globeathome.custom.view.SimpleBtn(activity)
        simpleBtnConfirm.setBtnText(getString(R.string.confirm_delete))
        simpleBtnConfirm.setListener(object : ph.com.talribex.globeathome.custom.view.SimpleBtn.OnClickSimpleBtnListener {
            override fun onClickSimpleBtn(btn: ph.com.talribex.globeathome.custom.view.SimpleBtn) {
                presenter.deleteNotification(t.bbMessageId, ph.com.talribex.globeathome.prefs.LoginStatePrefs.getCurrentUserId())
            }
        })

        val dialog = ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShape.Builder()
                .setImageDrawable(R.drawable.info_yellow)
                .setImageBackgroundDrawable(R.drawable.circle_white)
                .setMessage(getString(R.string.delete_notification_warning))
                .setIsMessageTextBold(true)
                .setBtnsOrientation(LinearLayout.HORIZONTAL)
                .addBtn(simpleBtnCancel)
                .addBtn(simpleBtnConfirm)
                .build()

        dialog.show(activity!!.supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty category and keyword and to new-to-old order. An
        // empty keyword makes onStart do a full load instead of a search.
        category = arguments?.getString(ARGUMENT_CATEGORY, "") ?: ""
        keyword = arguments?.getString(ARGUMENT_KEYWORD, "") ?: ""
        customerId = LoginStatePrefs.getCurrentUserId()
        isSortedOldToNew = arguments?.getBoolean(ARGUMENT_IS_SORTED, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categorized_notification_inbox, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDettachedView()
    }

    /**
     * Also called from onStart when there is no keyword, so the list reloads each time the
     * fragment starts.
     */
    override fun onRefreshScreen() {
        presenter.getCategorizedNotifications(category, customerId, isSortedOldToNew)
    }

    override fun onShowEmptyNotifications() {
        onPageListener.onShowEmptyMessagePage()
    }

    override fun onShowEmptySearchResult() {
        rv_notifications.visibility = View.GONE
        ll_search_empty.visibility = View.VISIBLE
    }

    /**
     * Clears and refills the same list instance that was handed to the adapter, then asks the
     * adapter to redraw it.
     */
    override fun onShowNotifications(notifications: List<CategorizedNotification>) {
        onHideEmptySearchResult()
        this.notifications.clear()
        this.notifications.addAll(notifications)
        adapter.updateItemsList()
    }

    /**
     * Keyword results replace the list exactly as a full load does.
     */
    override fun onShowSearchViaKeywordResult(notifications: List<CategorizedNotification>) {
        onHideEmptySearchResult()
        this.notifications.clear()
        this.notifications.addAll(notifications)
        adapter.updateItemsList()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs again whenever the fragment returns to view, so the keyword from the
        // arguments is searched again each time.
        if (keyword.isNotEmpty()) {
            searchViaKeyword(keyword, category, customerId, isSortedOldToNew)
        } else {
            onRefreshScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! here and below assumes the fragment is attached while its view is built.
        val linearLayoutManager = LinearLayoutManager(activity!!)

        rv_notifications.apply {
            layoutManager = linearLayoutManager

            val dividerDecoration = DividerItemDecoration(activity!!, linearLayoutManager.orientation)
            // The !! makes view creation fail if the divider drawable cannot be resolved.
            val dividerDrawable = ContextCompat.getDrawable(activity!!, R.drawable.list_divider)!!
            dividerDecoration.setDrawable(dividerDrawable)
            addItemDecoration(dividerDecoration)
        }

        // A fresh list per view creation means each new view starts empty until the presenter
        // answers.
        notifications = ArrayList()
        adapter = SwipeLayoutAdapter(notifications).apply {
            // Binding the fragment routes row binding and click callbacks back to the overrides
            // above.
            bind(this@CategorizedNotificationInboxFragment)
        }

        rv_notifications.apply {
            adapter = this@CategorizedNotificationInboxFragment.adapter
        }
    }

    fun searchViaKeyword(keyword: String, category: String, customerId: String, isOldToNew: Boolean) {
        // The presenter takes customerId before category, the reverse of this method's parameters,
        // so both must be kept in step when either changes.
        presenter.searchViaKeyword(keyword, customerId, category, isOldToNew)
    }

    fun sortNotifications() {
        // The list is always in one of the two date orders, so reversing it in place gives the other.
        notifications.reverse()
        // No reload happens here. The flipped flag only matters for the next presenter call, such
        // as the one made on the next onStart.
        isSortedOldToNew = !isSortedOldToNew
        adapter.updateItemsList()
    }

    // Older than a year: whole years ago; older than a week: month and day; otherwise a relative span
    fun timeAgo(timestamp: String): String {
        var timeString = ""
        val simpleDateFormatForComparison = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("GMT") }
        // Taken when the current instant is past what FeaturedPromoUtils.getInstant1YearAfter
        // returns for the timestamp.
        if (org.threeten.bp.Instant.now().isAfter(FeaturedPromoUtils.getInstant1YearAfter(timestamp))) {
            val timestampDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(timestamp)
            val current = Date().time
            val diff = current - timestampDate.time // difference in milliseconds
            // Holds whole days, not years. For example, 400 days gives 400 / 360 = 1 and "1 year
            // ago", and 750 days gives 2 and "2 years ago". Any count of 360 days or fewer in this
            // branch returns an empty string.
            val year = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

            return if (year > 360) {
                if (year / 360 > 1) {
                    "${(year / 360).toInt()} years ago"
                } else {
                    "${(year / 360).toInt()} year ago"
                }
            } else {
                ""
            }
        }

        // Checked only after the year branch, so this covers items older than the week boundary
        // but inside the year boundary.
        if (org.threeten.bp.Instant.now().isAfter(FeaturedPromoUtils.getInstant1WeekAfter(timestamp))) {
            val timestampDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(timestamp)
            // Locale.ROOT keeps English month abbreviations on any device language, so a timestamp
            // on 5 March shows "Mar 05".
            timeString = SimpleDateFormat("MMM dd", Locale.ROOT).format(timestampDate)
            return timeString
        }

        // Reuses the GMT-zoned formatter built at the top, so the parsed time is read as UTC.
        val timestampDate = simpleDateFormatForComparison.parse(timestamp)

        // The minute resolution makes recent items read as minutes or hours ago rather than
        // counting seconds.
        timeString = DateUtils.getRelativeTimeSpanString(
                timestampDate.time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString()

        return timeString
    }
}
