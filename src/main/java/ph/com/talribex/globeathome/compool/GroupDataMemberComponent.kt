/*
 * Drives the group data member screen by rendering usage figures and the member list into the
 * given root view and sending user actions to GroupDataMemberEvent. setupUI attaches the
 * RecyclerView to the shared memberAdapter, adds throttled click listeners and hides the main
 * container. showPage makes the container visible again, so it is meant to follow setupUI once
 * content is ready. setDataUsage and setMembers fill in the data and call event.onErrorAPI when
 * required fields are null. The more-option icon opens a prebuilt dialog whose remove-all entry
 * asks for confirmation before calling event.onRemoveAllClicked.
 */
package ph.com.talribex.globeathome.compool

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.utils.DateUtils

class GroupDataMemberComponent(
    private val view: View,
    private val memberAdapter: GroupDataMemberAdapter,
    private val context: Context,
    private val event: GroupDataMemberEvent,
    private val supportFragmentManager: FragmentManager
) {
    /**
     * Created on first access only, so screens that never show progress never build it.
     */
    val progressDialogHelper by lazy { ProgressDialogHelper(context) }

    /**
     * English locale keeps the AM/PM marker in English whatever the device language; no time zone
     * is set, so the formatter uses the device default.
     */
    private val dateFormatDestination = SimpleDateFormat("h:mm a", Locale.ENGLISH)

    /**
     * Built once, when the component is constructed, and reused on every tap of the more-option
     * icon; back press and outside touches cannot close it.
     */
    private val moreOptionDialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_compool_remove_all)
        findViewById<AppCompatTextView>(R.id.tvRemoveAll).setOnThrottleClickListener {
            SimpleDialogV3.newInstance(supportFragmentManager).showDialog(
                "Remove all members?",
                "You are about to remove all your group data member list.",
                "REMOVE ALL",
                object : DialogOnClickListener {
                    // Confirming closes the dialog before the event fires, so the removal runs
                    // with the options dialog already gone.
                    override fun onClick() {
                        dismiss()
                        event.onRemoveAllClicked()
                    }
                },
                "CANCEL",
                null,
                true
            )

        }
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnThrottleClickListener {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDataUsage(dateTime: String?, totalData: String?, availableData: String?, expiryDate: String?) {
        // All three of dateTime, totalData and availableData must be present; expiryDate is
        // optional.
        if (dateTime != null && totalData != null && availableData != null) {
            view.findViewById<TextView>(R.id.tvAvailableData).text = "${availableData} left"
            view.findViewById<TextView>(R.id.tvTotalData).text = "out of $totalData"
            // The timestamp is read with a pattern that treats Z as a literal and printed as hour
            // and minute, so an instant at 14:05 in the formatter's zone shows as "as of today,
            // 2:05 PM".
            val time = dateFormatDestination.format(Date(DateUtils.getEpochTime(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")))
            view.findViewById<TextView>(R.id.tvTime).text = "as of today, $time"
            // A null expiry clears the label, so no old value is left showing.
            view.findViewById<TextView>(R.id.tvExpiryDate).text = if (expiryDate != null) "Expires on: $expiryDate" else ""
        } else {
            // On missing fields the earlier text stays in place and only the error is reported.
            event.onErrorAPI()
        }
    }

    fun setMembers(list: List<ComPoolDashboardMember>?) {
        if (list != null) {
            // Clearing before adding replaces the rows instead of appending them to the old list.
            memberAdapter.dataList.clear()
            memberAdapter.dataList.addAll(list)
            memberAdapter.notifyDataSetChanged()
            // Exactly one member hides the more-option icon; with 4 members the add button is
            // hidden. Any other count, including 0, shows both, e.g. size 0 keeps the icon and the
            // button visible.
            if (list.size == 1) {
                view.findViewById<ImageView>(R.id.ivMoreOption).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.ivMoreOption).visibility = View.VISIBLE
            }
            if (list.size == 4) {
                view.findViewById<Button>(R.id.btnAddMember).visibility = View.GONE
            } else {
                view.findViewById<Button>(R.id.btnAddMember).visibility = View.VISIBLE
            }
        } else {
            // A null list keeps the old rows but hides the more-option icon.
            view.findViewById<ImageView>(R.id.ivMoreOption).visibility = View.GONE
            event.onErrorAPI()
        }
    }

    fun setupUI() {
        // Stays hidden until showPage is called.
        view.findViewById<NestedScrollView>(R.id.mainContainer).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = memberAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        view.findViewById<ImageButton>(R.id.ivBack).setOnThrottleClickListener {
            event.onBackClicked()
        }
        view.findViewById<Button>(R.id.btnAddMember).setOnThrottleClickListener {
            event.onAddMemberClicked()
        }
        view.findViewById<TextView>(R.id.tvGetMoreData).setOnThrottleClickListener {
            event.onGetMoreDataClicked()
        }
        view.findViewById<ImageView>(R.id.ivMoreOption).setOnThrottleClickListener {
            moreOptionDialog.show()
        }
    }

    fun showPage() {
        view.findViewById<NestedScrollView>(R.id.mainContainer).visibility = View.VISIBLE
    }
}
