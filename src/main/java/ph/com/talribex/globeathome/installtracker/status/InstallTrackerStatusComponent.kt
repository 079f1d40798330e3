/*
 * Binds the install-tracker status screen's views from a root view and forwards user taps to a
 * HasInstallTrackerStatus.Event handler. Every lookup on the root view uses !!, so construction
 * throws if the layout lacks any of these ids. The scan area, scan button and scan icon share one
 * dispatch rule keyed on btnScan's current text, so whatever code sets that text decides which
 * event a tap fires. The class also prebuilds a camera-permission dialog and a
 * ProgressDialogHelper for callers to show.
 */
package ph.com.talribex.globeathome.installtracker.status

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper

class InstallTrackerStatusComponent(view: View, event: HasInstallTrackerStatus.Event, context: Context) {

    val progressDialogHelper = ProgressDialogHelper(context)

    val btnBack = view.findViewById<View>(R.id.btnBack)!!.apply {
        setOnThrottleClickListener {
            event.onBackClick()
        }
    }

    val btnRefresh = view.findViewById<View>(R.id.imgbtn_refresh)!!.apply {
        setOnThrottleClickListener {
            event.onRefreshClick()
        }
    }

    val tvTitle = view.findViewById<TextView>(R.id.tv_view_details_title)!!

    val tvToolbarTitle = view.findViewById<TextView>(R.id.tv_tracker_status_title)!!

    val tvStatusLabel = view.findViewById<TextView>(R.id.tv_tracker_status_label)!!

    val imgStatus = view.findViewById<AppCompatImageView>(R.id.img_status)!!

    val viewReminders = view.findViewById<View>(R.id.view_reminders)!!

    val viewTech = view.findViewById<View>(R.id.view_tech)!!

    val ivSched = view.findViewById<View>(R.id.iv_sched)!!

    val viewSched = view.findViewById<View>(R.id.view_sched)!!

    val viewContainer = view.findViewById<LinearLayout>(R.id.view_container)!!

    val tvStatus = view.findViewById<TextView>(R.id.tv_status)!!

    val tvWorkOrder = view.findViewById<TextView>(R.id.tvWorkOrder)!!

    val tvScheduleDate = view.findViewById<TextView>(R.id.tv_schedule_date)!!

    val tvSchedule = view.findViewById<TextView>(R.id.tv_schedule)!!

    val tvTechnician = view.findViewById<TextView>(R.id.tv_technician)!!

    val tvUpdatedDate = view.findViewById<TextView>(R.id.tv_updated_date)!!

    /**
     * The lambda reads btnScan, which is declared below, only when a click happens, after the
     * constructor has initialized it. For example, if btnScan shows the manage_your_account_now
     * string, the tap calls onRegisterClick; if it shows "CALL OUR HOTLINE", it calls
     * onCallHotlineClick; any other text, including empty, calls onQRClick.
     */
    val viewScan = view.findViewById<View>(R.id.view_scan)!!.apply {
        setOnThrottleClickListener {
            if (btnScan.text.toString() == context.getString(R.string.manage_your_account_now)) {
                event.onRegisterClick()
            } else if (btnScan.text.toString() == "CALL OUR HOTLINE") {
                event.onCallHotlineClick()
            } else {
                event.onQRClick()
            }
        }
    }

    val btnScan = view.findViewById<Button>(R.id.btn_scan)!!.apply {
        setOnThrottleClickListener {
            // Same rule as viewScan, but this listener reads the button's own text directly.
            if (text.toString() == context.getString(R.string.manage_your_account_now)) {
                event.onRegisterClick()
            } else if (text.toString() == "CALL OUR HOTLINE") {
                event.onCallHotlineClick()
            } else {
                event.onQRClick()
            }
        }
    }

    val imgScan = view.findViewById<View>(R.id.iv_scan)!!.apply {
        setOnThrottleClickListener {
            // The icon has no text of its own and takes its event from btnScan's label.
            if (btnScan.text.toString() == context.getString(R.string.manage_your_account_now)) {
                event.onRegisterClick()
            } else if (btnScan.text.toString() == "CALL OUR HOTLINE") {
                event.onCallHotlineClick()
            } else {
                event.onQRClick()
            }
        }
    }

    /**
     * The dialog is built once, when the component is created. Code here never shows it; callers
     * decide when to show it.
     */
    @SuppressLint("SetTextI18n")
    val permissionDialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_permission)
        // Taps outside the dialog do not close it, while the OK button below dismisses it.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.dialog_title).run {
            text = "Acme Connect App would like to access your camera"
        }
        findViewById<TextView>(R.id.dialog_message).run {
            text = "Please allow access to your camera in your device settings."
        }

        findViewById<Button>(R.id.btn_ok)!!.setOnClickListener {
            dismiss()
        }

        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowLayoutParams = this.window!!.attributes!!
            // 0.30f darkens the content behind the dialog by 30 percent.
            windowLayoutParams.dimAmount = 0.30f
            // The OR keeps any flags already set and adds dimming. Without FLAG_DIM_BEHIND, the
            // dimAmount would have no effect.
            windowLayoutParams.flags = windowLayoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // Assigning the edited attributes back is what applies the changes to the window.
            window!!.attributes = windowLayoutParams
        }
    }

}
