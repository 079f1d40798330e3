/*
 * Binds the install-tracker info screen's views from the given root view and wires their taps to
 * the Event callbacks. The list uses the supplied adapter with a vertical layout. Three scan
 * controls share one rule: the scan button's current text decides whether a tap goes to
 * registration or to the QR flow. A camera-permission dialog is built when the component is
 * created, and its OK button only dismisses it.
 */
package ph.com.talribex.globeathome.installtracker.info

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper

class InstallTrackerInfoComponent(
    view: View,
    event: HasInstallTrackerInfo.Event,
    context: Context,
    adapter: InstallTrackerInfoAdapter
) {
    val progressDialogHelper = ProgressDialogHelper(context)

    /**
     * Each lookup uses !!, so construction fails if the layout lacks any of these ids.
     */
    val tvToolbarTitle = view.findViewById<TextView>(R.id.tv_tracker_status_title)!!
    val tvTitle = view.findViewById<TextView>(R.id.tv_tracker_desription)!!
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)!!.apply {
        this.adapter = adapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    val btnBack = view.findViewById<View>(R.id.btn_back)!!.apply {
        setOnThrottleClickListener {
            event.onBackClick()
        }
    }

    val btnRefresh = view.findViewById<View>(R.id.imgbtn_refresh)!!.apply {
        setOnThrottleClickListener {
            event.onRefreshClick()
        }
    }

    val tvWorkOrder = view.findViewById<TextView>(R.id.tv_installation_workOrder)!!

    /**
     * This listener reads btnScan, which is declared below. That is fine because it runs only on a
     * tap, after construction has finished and btnScan is set.
     */
    val viewScan = view.findViewById<View>(R.id.view_scan)!!.apply {
        setOnThrottleClickListener {
            if (btnScan.text.toString() == "MANAGE YOUR ACCOUNT NOW") event.onRegisterClick()
            else event.onQRClick()
        }
    }

    val btnScan = view.findViewById<Button>(R.id.btn_scan)!!.apply {
        setOnThrottleClickListener {
            // The label is compared exactly, so any other text, including an empty one, routes to
            // the QR flow.
            if (text.toString() == "MANAGE YOUR ACCOUNT NOW") event.onRegisterClick()
            else event.onQRClick()
        }
    }
    val imgScan = view.findViewById<View>(R.id.iv_scan)!!.apply {
        setOnThrottleClickListener {
            if (btnScan.text.toString() == "MANAGE YOUR ACCOUNT NOW") event.onRegisterClick()
            else event.onQRClick()
        }
    }

    @SuppressLint("SetTextI18n")
    val permissionDialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_permission)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.dialog_title).text =
            "Globe At Home App would like to access your camera"
        findViewById<TextView>(R.id.dialog_message).text =
            "Please allow access to your camera in your device settings."

        findViewById<Button>(R.id.btn_ok)!!.setOnClickListener {
            this.dismiss()
        }

        // Transparent background with a dimmed backdrop
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are read out, changed and assigned back so the window applies them. A
            // dimAmount of 0.3 on the 0 to 1 scale gives a light dim behind the dialog.
            val layoutParams = this.window!!.attributes!!
            layoutParams.dimAmount = 0.3f
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window!!.attributes = layoutParams
        }
    }
}
