/*
 * Shows a repair work order's number and appointment schedule, read from a JSON intent extra, and
 * offers a hotline call and a done button. onCreate decodes the extra into mWorkOrder, builds
 * partly bold text for the labels and wires both buttons. The done button clears the task and
 * opens the landing screen. The hotline path may log an analytics event, then either shows the
 * call dialog at once or asks for CALL_PHONE and shows the dialog from the permission callback
 * once it is granted.
 */
package ph.com.talribex.globeathome.repairbooking.temp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.TextView
import com.google.gson.Gson
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import kotlinx.android.synthetic.main.activity_repair_tracker_temp.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.permission.util.PermissionHelper

class RepairStatusActivity : AppCompatActivity() {

    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    val REQUEST_CALL = 2020

    lateinit var mWorkOrder: WorkOrderResponse

    companion object {
        /**
         * Intent key whose value must be a WorkOrderResponse encoded as a JSON string.
         */
        val EXTRA_DATA = "EXTRA_DATA"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_tracker_temp)

        // mWorkOrder is set here before any button can use it, and each later results!! throws if
        // the decoded order has no results.
        mWorkOrder = Gson().fromJson(intent.getStringExtra(EXTRA_DATA), WorkOrderResponse::class.java)

        val wo = "${getString(R.string.work_order_number)} ${mWorkOrder.results!!.workOrderNumber}"
        val strWo = SpannableString(wo)
        // The span starts at the label's length, so the separating space and the work order number
        // are bold but the label is not.
        strWo.setSpan(StyleSpan(Typeface.BOLD), getString(R.string.work_order_number).length, strWo.length
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_work_order.text = strWo

        val scheduleDate = "Scheduled on: ${mWorkOrder.results!!.appointmentDate}"
        // The shift is compared ignoring case, so "am" also counts as morning; any other value
        // gives the afternoon text.
        val schedule = if (mWorkOrder.results!!.shift.equals("AM", true)) {
            "Morning between ${mWorkOrder.results!!.time}"
        } else {
            "Afternoon between ${mWorkOrder.results!!.time}"
        }

        val strScheduleDate = SpannableString(scheduleDate)
        val strSchedule = SpannableString(schedule)
        // Offset 14 is the length of "Scheduled on: ", so only the appointment date after the
        // label is bold.
        strScheduleDate.setSpan(StyleSpan(Typeface.BOLD), 14, strScheduleDate.length
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // bold "Morning" or "Afternoon"
        strSchedule.setSpan(StyleSpan(Typeface.BOLD), 0, if (mWorkOrder.results!!.shift.equals("AM", true)) 7 else 9
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_date_schedule.text = strScheduleDate
        tv_schedule.text = strSchedule

        tv_date_schedule.movementMethod = LinkMovementMethod.getInstance()
        tv_schedule.movementMethod = LinkMovementMethod.getInstance()

        btn_call_hot_line.setOnThrottleClickListener {
            onCallHotlineClick(mWorkOrder)
        }
        btn_done.setOnThrottleClickListener {
            gotoLanding()
        }

    }

    fun gotoLanding() {
        val intent = Intent(this@RepairStatusActivity, LandingActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so landing becomes the only
        // screen and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    fun onCallHotlineClick(workOrderResponse: WorkOrderResponse) {

        // The comparison is case-sensitive, and a null results or type makes it false, so only an
        // exact "repair" logs the event.
        if (workOrderResponse.results?.type.equals("repair")) {
            PostAnalyticsManager.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_HOTLINE_CLICK, this@RepairStatusActivity, ActionEvent.BTN_CLICK.action, workOrderResponse.results?.status)
        }

        if (PermissionHelper.isPhoneCallPermissionAllowed(applicationContext, Manifest.permission.CALL_PHONE)) {
            showCallDialog()
        } else {
            // The dialog is not shown here; it appears later from onRequestPermissionsResult if
            // the user grants.
            ActivityCompat.requestPermissions(this@RepairStatusActivity, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CALL)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CALL) {
            // An empty result array means no answer was given, so nothing happens. On a grant, the
            // call dialog is shown.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) showCallDialog()
        }
    }

    private fun showCallDialog() {
        // Bolding starts at index 1, so the opening parenthesis stays regular weight.
        val title = SpannableString("(02) 5 555 0100")
        title.setSpan(StyleSpan(Typeface.BOLD), 1, title.length
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme2)
        builder.setMessage(title)
                .setPositiveButton("Call") { dialog, id ->
                    dialog.dismiss()
                    val uri = Uri.parse("tel:0255550100")
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // is why CALL_PHONE is checked first.
                    startActivity(Intent(Intent.ACTION_CALL, uri))
                }
                .setNegativeButton(android.R.string.cancel) { dialog, d ->
                    dialog.dismiss()
                }

        // The message view exists only after show(), so the lookup comes after it, and the safe
        // call skips centering if the view is not found.
        val messageText = builder.show().findViewById<TextView>(android.R.id.message)
        messageText?.gravity = Gravity.CENTER
    }


}
