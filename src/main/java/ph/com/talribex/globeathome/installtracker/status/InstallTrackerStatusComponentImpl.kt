/*
 * Renders the status of an install, repair or migration work order from a Results record onto the
 * views held by an InstallTrackerStatusComponent. It also carries out the screen's loader, dialog
 * and navigation requests for the HasInstallTrackerStatus.ViewMethod contract. The interface
 * methods launch on the main dispatcher via GlobalScope, so callers may invoke them from any
 * thread. setupDisplay picks toolbar and label text by work type, then hands off to
 * initDetailsDisplay, which shapes the layout from the numeric statusCode. setupInstallDisplay,
 * which matches status text, and setupRepairDisplay, which matches statusCode, first detach
 * viewSched, viewTech and viewReminders from viewContainer and then re-add only the ones the
 * status needs, so the order of the addView calls sets the order of the sections on screen. All
 * methods share the component's views as mutable state, so the latter two renderers reset the
 * visibility, text and images they change before applying a status.
 */
package ph.com.talribex.globeathome.installtracker.status

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.installtracker.Results
import ph.com.talribex.globeathome.login.NominateAccountActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.ValidationUtils

/**
 * Receives view commands through HasInstallTrackerStatus.ViewMethod. self supplies resources,
 * strings and the fragment manager for dialogs, and is the activity that starts other screens and
 * is finished. component owns every view and helper this class touches.
 */
class InstallTrackerStatusComponentImpl(
    private val self: AppCompatActivity,
    private val component: InstallTrackerStatusComponent) : HasInstallTrackerStatus.ViewMethod {

    /**
     * Builds the schedule line from shift_between. Only an "AM" shift, in any case, yields
     * "Morning"; null or any other value, such as "PM", yields "Afternoon". time is passed through
     * unchanged, even when null.
     */
    private fun getShift(shift: String?, time: String?) : String {

        val timeOfDay = if (shift.equals("AM",ignoreCase = true)) { "Morning" } else { "Afternoon" }
        return self.resources.getString(R.string.shift_between, timeOfDay,time)
    }

    /**
     * Picks the format by which value is empty. When both are present it uses
     * technician_contractor; an empty contractor uses technician_value with the name; otherwise it
     * uses contractor_value with the contractor. initDetailsDisplay passes the result to fromHtml.
     */
    private fun showTechnicianDetails(techName : String?, contractor : String?) =
        if ((!ValidationUtils.isEmpty(techName)) && (!ValidationUtils.isEmpty(contractor))) {
            self.resources.getString(R.string.technician_contractor, techName, contractor)
        } else if (ValidationUtils.isEmpty(contractor)) {
            self.resources.getString(R.string.technician_value, techName)
        } else if (ValidationUtils.isEmpty(techName)) {
            self.resources.getString(R.string.contractor_value, contractor)
        } else { "" }

    /**
     * Each ViewMethod override returns the Job from a GlobalScope launch on Dispatchers.Main. The
     * UI work is posted to the main thread, so callers cannot rely on it being done when the call
     * returns.
     */
    override fun destroyLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.onDestroy()
    }

    /**
     * Returns btnScan's id synchronously, not through the main dispatcher.
     */
    override fun getQRButtonId(): Int =
        component.btnScan.id

    override fun hideLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.hide()
    }

    /**
     * Fills the detail rows from data, then shapes the layout from statusCode. The text rows go
     * through fromHtml so that markup in the string resources renders, and LinkMovementMethod
     * makes any links in them clickable.
     */
    fun initDetailsDisplay(data: Results) {
        component.tvStatus.text = data.status
        component.tvWorkOrder.text = fromHtml(
            self.resources.getString(R.string.work_order_number_value, data.workOrderNumber))
        component.tvTechnician.text = fromHtml(showTechnicianDetails(data.technicianName, data.contractor))
        component.tvScheduleDate.text = fromHtml(
            self.resources.getString(R.string.scheduled_on, data.appointmentDate))
        component.tvSchedule.text = fromHtml(getShift(
            data.shift,data.time))
        component.tvWorkOrder.movementMethod = LinkMovementMethod.getInstance()
        component.tvTechnician.movementMethod = LinkMovementMethod.getInstance()
        component.tvScheduleDate.movementMethod = LinkMovementMethod.getInstance()
        component.tvSchedule.movementMethod = LinkMovementMethod.getInstance()

        // The technician row is detached when its rendered text is empty. The check runs after
        // HTML conversion, so it reflects the text the user would see.
        if (ValidationUtils.isEmpty(component.tvTechnician.text.toString())) {
            component.viewContainer.removeView(component.viewTech)
        }

        // Each known code sets the status image and removes the sections that do not apply; an
        // unrecognised code leaves the image and layout as they were. Codes 9 and 10 take the same
        // steps as 7, and code 3 the same as 2.
        when (data.statusCode) {
            "1" //scheduled
            -> {
                component.imgStatus.setImageResource(R.drawable.scheduled)
                // Scheduled work orders show no technician or reminders, even if the empty-text
                // check above kept the technician row.
                component.viewContainer.removeView(component.viewTech)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE
            }
            "2" //on the way
            -> {
                component.imgStatus.setImageResource(R.drawable.technician)
                component.viewScan.visibility = View.GONE
            }
            "3"
            -> {
                component.imgStatus.setImageResource(R.drawable.technician)
                component.viewScan.visibility = View.GONE
            }
            "4" //activity has started
            -> {
                component.imgStatus.setImageResource(R.drawable.started)
                // Codes 4 and 6 take identical steps. Unlike 5, 7 and 8, they leave viewScan
                // untouched, so the scan section keeps whatever visibility it already had.
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
            }
            "5" //completed
            -> {
                component.imgStatus.setImageResource(R.drawable.completed)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE

                // Only a completed install turns the scan section into a manage-account button, by
                // hiding its image and relabelling btnScan. type must be non-null here, because !!
                // throws NullPointerException otherwise.
                if (data.type!!.equals("install", ignoreCase = true)) {
                    component.imgScan.visibility = View.GONE
                    component.btnScan.text = self.getString(R.string.manage_your_account_now)
                    component.viewScan.visibility = View.VISIBLE
                }
            }
            "6" //started
            -> {
                component.imgStatus.setImageResource(R.drawable.started)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
            }
            "7" //delayed
            -> {
                component.imgStatus.setImageResource(R.drawable.delayed)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE
            }
            "8" //cancelled
            -> {
                component.imgStatus.setImageResource(R.drawable.cancelled)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE
            }
            "9"
            -> {
                component.imgStatus.setImageResource(R.drawable.delayed)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE
            }
            "10" -> {
                component.imgStatus.setImageResource(R.drawable.delayed)
                component.viewContainer.removeView(component.viewSched)
                component.viewContainer.removeView(component.viewReminders)
                component.viewScan.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    /**
     * Always hides the refresh button, then does nothing more when results is null.
     */
    @SuppressLint("SetTextI18n")
    override fun setupDisplay(results: Results?) = GlobalScope.launch(Dispatchers.Main) {
        component.btnRefresh.visibility = View.GONE

        results?.let {
            component.btnRefresh.visibility = View.GONE

            component.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

            // Type is matched case-insensitively against "repair", "migration" and "install". Any
            // other type, including null, leaves the toolbar title and status label as they were,
            // and the details are still rendered.
            when {
                it.type.equals("repair", ignoreCase = true) -> {
                    component.tvToolbarTitle.text = self.resources.getString(R.string.repair_tracker_title)
                    component.tvStatusLabel.text = self.resources.getString(R.string.your_repair_status)
                }

                it.type.equals("migration", ignoreCase = true) -> {
                    component.tvToolbarTitle.text = self.resources.getString(R.string.migration_tracker_title)
                    component.tvStatusLabel.text = self.resources.getString(R.string.your_migration_status)
                }

                it.type.equals("install", ignoreCase = true) -> {
                    component.tvToolbarTitle.text = self.resources.getString(R.string.install_tracker_title)
                    component.tvStatusLabel.text = self.resources.getString(R.string.your_install_status)
                }

            }

            // Runs inside the main-thread coroutine, so initDetailsDisplay touches the views on
            // the UI thread.
            initDetailsDisplay(it)
        }
    }

    /**
     * Renders an install work order by matching the status text rather than statusCode. The three
     * optional sections are detached first and re-added only as needed. ViewGroup.addView throws
     * IllegalStateException for a view that already has a parent, so repeated calls work only
     * because of this reset.
     */
    fun setupInstallDisplay(data: Results) {
        // The "As of" line is shown only when updatedAt is present. Otherwise the line is hidden
        // and its text is just "As of ".
        component.tvUpdatedDate.visibility = if (data.updatedAt != null) View.VISIBLE else View.GONE

        component.tvUpdatedDate.text = "As of "+
                if (data.updatedAt != null) {
                    // updatedAt must match "yyyy-MM-dd h:mm:ss a" with an English AM/PM
                    // marker. Otherwise parse throws ParseException. The output uses the
                    // full month name and drops the seconds.
                    val fmt = SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH)
                    // The output uses the device locale, so the month name and the AM/PM marker
                    // follow the user's language, while the input must stay English.
                    val fmtOut = SimpleDateFormat("MMMM dd, yyyy h:mm a", Locale.getDefault())
                    fmtOut.format(fmt.parse(data.updatedAt))
                } else ""

        component.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

        // These resets undo changes a previous call may have made. For example, the completed
        // state hides imgScan and renames btnScan, and the delayed state hides ivSched.
        component.imgScan.visibility = View.VISIBLE
        component.btnScan.text = "SCAN TECHNICIAN QR ID"
        component.imgStatus.setImageResource(R.drawable.scheduled)
        component.viewContainer.removeView(component.viewSched)
        component.viewContainer.removeView(component.viewTech)
        component.viewContainer.removeView(component.viewReminders)
        component.viewScan.visibility = View.GONE

        component.ivSched.visibility = View.VISIBLE

        // DELAYED replaces the schedule with the reason and hides the calendar icon. The bold span
        // starts at 14, the length of "Delay reason: ", so only the reason is bold; with reason
        // "rain" the span covers characters 14 to 18.
        if (data.status.equals("DELAYED", ignoreCase = true)) {
            val statusString = SpannableString("Delay reason: ${data.reason}")
            val boldSpan = StyleSpan(Typeface.BOLD)
            statusString.setSpan(boldSpan, 14, statusString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            component.ivSched.visibility = View.GONE
            component.tvScheduleDate.text = statusString
            component.tvSchedule.text = ""

            component.tvScheduleDate.movementMethod = LinkMovementMethod.getInstance()

            // The technician row goes above the schedule row here. It is added now because the
            // later technician block skips its own addView for DELAYED.
            component.viewContainer.addView(component.viewTech)
            component.viewContainer.addView(component.viewSched)
            component.imgStatus.setImageResource(R.drawable.delayed)
        }
        else if (!data.status.equals("Activity has started", ignoreCase = true) && !data.status.equals("Installation completed", ignoreCase = true)) {
            val statusString = SpannableString("Scheduled on: ${data.appointmentDate}")
            val shiftString = SpannableString(
                if (data.shift.equals("AM",ignoreCase = true))
                "Morning between 8:00 am to 12:00 pm"
            else
                "Afternoon between 1:00 pm to 6:00 pm")
            val boldSpan = StyleSpan(Typeface.BOLD)
            statusString.setSpan(boldSpan, 14, statusString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            shiftString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                if (data.shift.equals("AM",ignoreCase = true)) 7 else 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            component.tvScheduleDate.text = statusString
            component.tvSchedule.text = shiftString

            component.tvScheduleDate.movementMethod = LinkMovementMethod.getInstance()
            component.tvSchedule.movementMethod = LinkMovementMethod.getInstance()

            component.viewContainer.addView(component.viewSched)
        }

        val workOrderString = SpannableString("Work Order Number: ${data.workOrderNumber}")
        val boldSpan = StyleSpan(Typeface.BOLD)
        // 19 is the length of "Work Order Number: ", so only the number is bold. A null number is
        // rendered as the text "null" by the string template.
        workOrderString.setSpan(boldSpan, 19, workOrderString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        component.tvStatus.text = data.status
        component.tvWorkOrder.text = workOrderString

        component.tvWorkOrder.movementMethod = LinkMovementMethod.getInstance()

        // Every status except Scheduled gets a technician row built from technician_contractor,
        // whichever names are empty, rather than through showTechnicianDetails.
        if (!data.status.equals("Scheduled", ignoreCase = true)) {
            val technicianText: Spanned = Html.fromHtml(
                self.resources.getString(
                    R.string.technician_contractor,
                    data.technicianName,
                    data.contractor
                )
            )

            if(!data.status.equals("DELAYED", ignoreCase = true)) {
                component.viewContainer.addView(component.viewTech)
            }
            component.tvTechnician.text = technicianText

            component.tvTechnician.movementMethod = LinkMovementMethod.getInstance()

            // The four known statuses decide the reminders, the scan section and the image. A
            // status that matches none keeps the scheduled image and the hidden scan section set
            // earlier. "A technician has been assigned" also shrinks the status text to 20sp.
            if (data.status.equals("A technician has been assigned", ignoreCase = true)) {
                component.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                component.viewContainer.addView(component.viewReminders)
                component.viewScan.visibility = View.VISIBLE

                component.imgStatus.setImageResource(R.drawable.on_the_way)
            } else if (data.status.equals("Technician is on the way", ignoreCase = true)) {
                component.viewContainer.addView(component.viewReminders)
                component.viewScan.visibility = View.VISIBLE

                component.imgStatus.setImageResource(R.drawable.on_the_way)
            } else if (data.status.equals("Activity has started", ignoreCase = true)) {
                component.viewContainer.addView(component.viewReminders)
                component.viewScan.visibility = View.VISIBLE
                component.imgStatus.setImageResource(R.drawable.started)
            }
            else if (data.status.equals("Installation completed", ignoreCase = true)) {
                component.imgScan.visibility = View.GONE
                // This is the same manage-account state as code 5 in initDetailsDisplay, but with
                // a literal label instead of the string resource.
                component.btnScan.text = "MANAGE YOUR ACCOUNT NOW"
                component.viewScan.visibility = View.VISIBLE
                component.imgStatus.setImageResource(R.drawable.completed)
            }
        }
    }

    /**
     * Renders a repair work order from statusCode with the same detach-then-re-add scheme as
     * setupInstallDisplay. Code 7 gets the delayed image, 4 and 6 the started image, 5 the
     * completed image and 2 the on_the_way image; every other code keeps the scheduled image.
     */
    fun setupRepairDisplay(data: Results) {

        component.btnRefresh.visibility = View.GONE
        component.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        // When spiels has no detailsTitle, the title row is made INVISIBLE rather than GONE, so it
        // still takes up its space.
        if(!ValidationUtils.isEmpty(data.spiels?.detailsTitle)) {
            component.tvTitle.visibility = VISIBLE
            component.tvTitle.text = data.spiels?.detailsTitle
        } else {
            component.tvTitle.visibility = INVISIBLE
        }

        component.tvToolbarTitle.text = "Track my repair status"
        component.tvStatusLabel.text = "Your Globe At Home repair status:"

        // This visibility survives the removeView below. When a later branch re-adds
        // viewReminders, it therefore appears only if spiels had a body.
        if(!ValidationUtils.isEmpty(data.spiels?.body)) {
            component.viewReminders.visibility = VISIBLE
        } else {
            component.viewReminders.visibility = INVISIBLE
        }

        component.imgScan.visibility = View.VISIBLE
        component.btnScan.text = "SCAN TECHNICIAN QR ID"
        component.imgStatus.setImageResource(R.drawable.scheduled)
        component.viewContainer.removeView(component.viewSched)
        component.viewContainer.removeView(component.viewTech)
        component.viewContainer.removeView(component.viewReminders)
        component.viewScan.visibility = View.GONE

        component.ivSched.visibility = View.VISIBLE

        // Code 7 shows the delay reason and turns the scan section into a hotline button with its
        // icon. The schedule row is added before the technician row here, the reverse of the
        // install renderer's order.
        if (data.statusCode.equals("7", ignoreCase = true)) {

            val statusString = SpannableString("Delay reason: ${data.reason}")
            val boldSpan = StyleSpan(Typeface.BOLD)
            statusString.setSpan(boldSpan, 14, statusString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            component.tvScheduleDate.text = statusString
            component.tvSchedule.text = ""

            component.tvScheduleDate.movementMethod = LinkMovementMethod.getInstance()
            component.viewContainer.addView(component.viewSched)
            component.viewContainer.addView(component.viewTech)
            component.imgStatus.setImageResource(R.drawable.delayed)
            (component.imgScan as ImageView).setImageResource(R.drawable.img_icon_hotline_01)
            component.btnScan.text = "CALL OUR HOTLINE"

            component.viewScan.visibility = View.VISIBLE
            component.btnScan.visibility = View.VISIBLE
            component.imgScan.visibility = View.VISIBLE
        }
        else if (!data.statusCode.equals("4", ignoreCase = true) && !data.statusCode.equals("6", ignoreCase = true) && !data.statusCode.equals("5", ignoreCase = true)) {
            val statusString = SpannableString("Scheduled on: ${data.appointmentDate}")
            val shiftString = SpannableString(
                if (data.shift.equals("AM", ignoreCase = true))
                    "Morning between ${data.time}"
                else
                    "Afternoon between ${data.time}"
            )

            val boldSpan = StyleSpan(Typeface.BOLD)
            statusString.setSpan(boldSpan, 14, statusString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            shiftString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                if (data.shift.equals("AM", ignoreCase = true)) 7 else 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            component.tvScheduleDate.text = statusString
            component.tvSchedule.text = shiftString

            component.tvScheduleDate.movementMethod = LinkMovementMethod.getInstance()
            component.tvSchedule.movementMethod = LinkMovementMethod.getInstance()

            component.viewContainer.addView(component.viewSched)
        }

        val workOrderString = SpannableString("Work Order Number: ${data.workOrderNumber}")
        val boldSpan = StyleSpan(Typeface.BOLD)
        workOrderString.setSpan(boldSpan, 19, workOrderString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        component.tvStatus.text = data.status
        component.tvWorkOrder.text = workOrderString

        component.tvWorkOrder.movementMethod = LinkMovementMethod.getInstance()

        // Every code except 1 gets a technician row, including 5, 7 and any unknown code.
        if (!data.statusCode.equals("1", ignoreCase = true)) {
            val technicianText: Spanned = Html.fromHtml(
                self.resources.getString(
                    R.string.technician_contractor,
                    data.technicianName,
                    data.contractor
                )
            )

            // the delayed branch above has already added the technician view
            if(!data.statusCode.equals("7", ignoreCase = true)) {
                component.viewContainer.addView(component.viewTech)
            }
            component.tvTechnician.text = technicianText

            component.tvTechnician.movementMethod = LinkMovementMethod.getInstance()
        }

        // Codes such as 1, 3 or 7 match none of these branches. Code 7 already set its scan
        // section above, and code 1 is handled next.
        if (data.statusCode.equals("2", ignoreCase = true)) {
            component.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            component.viewContainer.addView(component.viewReminders)
            component.viewScan.visibility = View.VISIBLE
            component.imgStatus.setImageResource(R.drawable.on_the_way)
        } else if (data.statusCode.equals("4", ignoreCase = true) || data.statusCode.equals("6", ignoreCase = true)) {
            component.viewContainer.addView(component.viewReminders)
            component.viewScan.visibility = View.VISIBLE
            component.imgStatus.setImageResource(R.drawable.started)
        }
        else if (data.statusCode.equals("5", ignoreCase = true)) {
            component.imgScan.visibility = View.GONE
            component.btnScan.text = "MANAGE YOUR ACCOUNT NOW"
            component.viewScan.visibility = View.VISIBLE
            component.imgStatus.setImageResource(R.drawable.completed)
        }

        // Code 1 shows the reminders and makes the scan section visible, but hides both its button
        // and its icon, even though the hotline image and label are set.
        if (data.statusCode.equals("1", ignoreCase = true)) {
            component.viewContainer.addView(component.viewReminders)
            (component.imgScan as ImageView).setImageResource(R.drawable.img_icon_hotline_01)
            component.btnScan.text = "CALL OUR HOTLINE"
            component.viewScan.visibility = View.VISIBLE
            component.btnScan.visibility = View.GONE
            component.imgScan.visibility = View.GONE
        }
    }

    override fun showLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    /**
     * Both error dialogs are handed to DialogUtils with the activity's fragment manager.
     */
    override fun showNetworkError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showNetworkError(self, self.supportFragmentManager)
    }

    override fun showPermissionDialog() = GlobalScope.launch(Dispatchers.Main) {
        component.permissionDialog.show()
    }

    override fun showRequestError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showRequestError(self, self.supportFragmentManager)
    }

    /**
     * Starts the given activity class with an explicit intent and leaves this activity running.
     */
    override fun startActivity(actvityClass: Class<*>) = GlobalScope.launch(Dispatchers.Main) {
        self.startActivity(Intent(self, actvityClass))
    }

    /**
     * Opens NominateAccountActivity as the root of a fresh task. CLEAR_TASK together with NEW_TASK
     * removes every existing activity in the task, and finish() ends this one as well.
     * from_multiple_account is added only when a current user id is already stored.
     */
    override fun startRegisterActivity() = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, NominateAccountActivity::class.java).apply {
            putExtra("EXTRA_FROM_INSTALL_TRACKER", true)
            if (!LoginStatePrefs.getCurrentUserId().isNullOrEmpty()) {
                putExtra("from_multiple_account", true)
            }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        self.startActivity(intent)
        self.finish()
    }

    /**
     * Converts HTML to styled text. From API 24 the two-argument overload takes the legacy mode
     * flag; below that level the one-argument overload is used. A null source returns an empty
     * SpannableString and never reaches Html.fromHtml.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("ObsoleteSdkInt")
    fun fromHtml(source: String?): Spanned {

        return if (source == null) {
            SpannableString("")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(source)
            }
        }
    }
}
