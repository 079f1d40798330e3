/*
 * Shows notification categories in a swipeable list and lets the user open or clear one. onAttach
 * builds the presenter, onViewCreated creates the categories list and the adapter that wraps it,
 * and onResume asks the presenter to load categories, which come back through onShowCategories.
 * Tapping a row opens CategorizedNotificationInboxActivity and finishes the host activity. Tapping
 * a row's right-side view asks for confirmation before clearing that category. onViewCreated must
 * run before any results reach onShowCategories, because that method uses the lateinit list and
 * adapter.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.SimpleBtn
import ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShape
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.repository.NotificationInboxRepositoryImpl
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter.NotificationInboxCategory
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter.NotificationsInboxCategoriesPresenter
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view.NotificationsInboxCategoriesView
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.stockpile.swipelayout.SwipeLayoutAdapter
import ph.com.talribex.globeathome.stockpile.swipelayout.SwipeableViewHolder

class NotificationsInboxCategoriesFragment :
    Fragment(),
    NotificationsInboxCategoriesView,
    SwipeableViewHolder<NotificationInboxCategory> {

    private lateinit var adapter: SwipeLayoutAdapter<NotificationInboxCategory>
    private lateinit var presenter: NotificationsInboxCategoriesPresenter
    /**
     * The adapter is built around this exact list instance, so later updates change its contents
     * in place and never reassign it.
     */
    private lateinit var categories: MutableList<NotificationInboxCategory>

    companion object {

        // Key under which the tapped category name is put into the launch Intent.
        const val extraCategory = "extraCategory"
    }

    /**
     * Fills one row. The badge is capped, so a count of 150 shows "99+", and it is hidden when the
     * count is 0.
     */
    override fun onBindMainViewData(v: View, t: NotificationInboxCategory) {
        val categoryIconImageView = v.findViewById<ImageView>(R.id.iv_category)
        val categoryTitleTextView = v.findViewById<TextView>(R.id.tv_category)
        val countTextView = v.findViewById<TextView>(R.id.tv_notif_count)

        categoryTitleTextView.text = t.category
        categoryTitleTextView.contentDescription = contentDescription(t.category, "")
        val context = categoryIconImageView.context
        // Looks up the drawable by its name at runtime, and getIdentifier returns 0 when no
        // drawable has that name.
        categoryIconImageView.setImageResource(
            context.resources.getIdentifier(t.imgName, "drawable", context.packageName)
        )
        categoryIconImageView.contentDescription = contentDescription(t.category, "iv")
        countTextView.text = if (t.count > 99) "99+" else t.count.toString()
        countTextView.visibility = if (t.count == 0) View.GONE else View.VISIBLE
    }

    /**
     * The host activity is finished right after the new one starts, so pressing back does not
     * return to this list.
     */
    override fun onClickedMainView(t: NotificationInboxCategory, vh: SwipeLayoutAdapter.ViewHolder) {
        val intent = Intent(activity, CategorizedNotificationInboxActivity::class.java)
        intent.putExtra(extraCategory, t.category)
        activity!!.startActivity(intent)
        activity!!.finish()
    }

    /**
     * Called when the swiped-open right view is tapped. Cancel snaps the row back with vh.reset,
     * and confirm passes the category and current user id to presenter.clearCategory.
     */
    override fun onClickedRightView(t: NotificationInboxCategory, vh: SwipeLayoutAdapter.ViewHolder) {
        val rightView = vh.rightView
        rightView.contentDescription = contentDescription(t.category, "del")

        val cancelButton = SimpleBtn(activity)
        cancelButton.setBtnText(getString(R.string.cancel_caps))
        cancelButton.setListener {
            vh.reset()
        }

        val okButton = SimpleBtn(activity)
        okButton.setBtnText(getString(R.string.confirm_clear))
        okButton.setListener {
            presenter.clearCategory(t.category, LoginStatePrefs.getCurrentUserId())
        }

        val dialog = DialogCustomShape.Builder()
            .setImageDrawable(R.drawable.info_yellow)
            .setImageBackgroundDrawable(R.drawable.circle_white)
            .setTitle(getString(R.string.clear_notification_title, t.category))
            .setMessage(getString(R.string.clear_notification_message))
            .setIsMessageTextBold(false)
            .setBtnsOrientation(LinearLayout.HORIZONTAL)
            .addBtn(cancelButton)
            .addBtn(okButton)
            .build()

        dialog.show(activity!!.supportFragmentManager, null)
    }

    /**
     * Builds the accessibility label from the tag and the category. For example, tag "iv" and
     * category "Bill Reminders" give "iv_bill_reminders", while an empty tag gives
     * "_bill_reminders".
     */
    private fun contentDescription(category: String, tag: String): String {
        return "${tag}_$category".replace(" ", "_").lowercase(Locale.getDefault())
    }

    /**
     * Replaces the contents of the shared list rather than swapping references, because the
     * adapter reads from that same instance, then tells the adapter to refresh.
     */
    override fun onShowCategories(categories: List<NotificationInboxCategory>) {
        this.categories.clear()
        this.categories.addAll(categories)
        adapter.updateItemsList()
    }

    /**
     * The presenter exists before any view is created, and onDetach releases it through
     * onDettachedView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val repository = NotificationInboxRepositoryImpl.create()
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        presenter = NotificationsInboxCategoriesPresenter(repository, ioScheduler, mainScheduler)
        presenter.onAttachedView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications_categories, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDettachedView()
    }

    /**
     * Reads the account type and user id again on every refresh, so a change of account is picked
     * up the next time the screen loads.
     */
    override fun onRefreshScreen() {
        val accountDetailsHelper = AccountDetailsHelper.createInstance(
            activity!!,
            LoginStatePrefs.getCurrentUserId()
        )

        presenter.showCategories(
            accountDetailsHelper.accountType,
            LoginStatePrefs.getCurrentUserId()
        )
    }

    /**
     * Reloads the categories each time the fragment resumes, including when the user comes back to
     * it.
     */
    override fun onResume() {
        super.onResume()
        onRefreshScreen()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Sets up the RecyclerView with a custom divider drawable, then creates the list and adapter
     * that onShowCategories depends on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity!!)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_categories).also {
            it.layoutManager = layoutManager
            it.addItemDecoration(
                DividerItemDecoration(
                    activity!!,
                    layoutManager.orientation
                ).apply {
                    setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.list_divider)!!)
                }
            )
        }
        categories = ArrayList()
        // bind registers this fragment as the adapter's row binder and click handler.
        adapter = SwipeLayoutAdapter(categories).apply {
            bind(this@NotificationsInboxCategoriesFragment)
        }
        rv.adapter = adapter
    }
}
