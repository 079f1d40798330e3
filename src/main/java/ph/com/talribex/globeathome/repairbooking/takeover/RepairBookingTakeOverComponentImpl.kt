/*
 * Shows a full-screen takeover for repair booking and decides where each of its buttons leads.
 * setupDisplay fills the shared view holder (animation or image, subtitle, body text, button
 * labels and visibility) for a status key. gotoActivity maps a destination key to the next
 * activity and its extras. Both methods launch on GlobalScope with the Main dispatcher, so views
 * are only touched on the main thread and the callers get a Job back at once. Keys are matched
 * ignoring case, and an unknown key does nothing. The data comes from DAOs keyed by the current
 * user id in LoginStatePrefs.
 */
package ph.com.talribex.globeathome.repairbooking.takeover

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.common.InAppBrowserActivity
import ph.com.talribex.globeathome.constants.Settings
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.PromoDetailsDao
import ph.com.talribex.globeathome.dao.TechWorkOrderDao
import ph.com.talribex.globeathome.dao.model.Account
import ph.com.talribex.globeathome.http.model.Meta
import ph.com.talribex.globeathome.http.model.installtracker.Results
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse
import ph.com.talribex.globeathome.landing.GetMoreDataActivity
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity
import ph.com.talribex.globeathome.repairbooking.temp.RepairStatusActivity
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.utils.DateUtils

/**
 * Implements the takeover's view methods; self is the host activity used for intents, strings and
 * finishing, and component holds the views every display branch writes to.
 */
class RepairBookingTakeOverComponentImpl(
    private val self: AppCompatActivity,
    private val component: RepairBookingTakeOverComponent
) : HasRepairBookingTakeOver.ViewMethod {

    /**
     * Each branch starts one activity; only HOME also finishes the host, so after any other key
     * the takeover stays on the back stack.
     */
    override fun gotoActivity(type: String) = GlobalScope.launch(Dispatchers.Main) {

        val context: Context = self

        when {
            type.equals("HOME", true) -> {
                val intent = Intent(self, LandingActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the current task, so the landing screen becomes
                // its root and Back cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                self.startActivity(intent)
                self.finish()
            }
            type.equals("REPAIR", true) -> {
                // Reads the temporary work order for the current user rather than the stored one
                // that updateRepairScheduleDetails shows.
                val techTempWorkOrder =
                    TechWorkOrderDao.createTechWorkOrderDaoInstance().getTechWorkOrderTemp(LoginStatePrefs.getCurrentUserId())
                val intent = Intent(self, RepairStatusActivity::class.java)
                // The status screen gets a full WorkOrderResponse serialized with Gson: the meta
                // date is the stored server time, the results are the temp work order, and the
                // third field is null.
                val meta = Meta()
                meta.date = LoginStatePrefs.getServerTime(LoginStatePrefs.getCurrentUserId())
                val data = WorkOrderResponse(meta, techTempWorkOrder, null)
                intent.putExtra(RepairStatusActivity.EXTRA_DATA, Gson().toJson(data))
                // The request type and value are passed as plain extras, so the status screen can
                // look the order up again by its work order number.
                intent.putExtra("EXTRA_REQUEST_TYPE","work_order_number")
                intent.putExtra("EXTRA_REQUEST_VALUE",techTempWorkOrder.workOrderNumber)

                context.startActivity(intent)
            }
            type.equals("MIGRATION", true) -> {
                val intent = Intent(context, RepairBookingActivity::class.java)
                // Tells the booking screen that it was opened for migration; the BTS branch below
                // opens the same activity without this origin extra.
                intent.putExtra(
                    RepairBookingActivity.EXTRA_ORIGIN
                    , ServiceModule.MIGRATION_RENAISSANCE.name
                )
                context.startActivity(intent)
            }
            type.equals("ZERO_DATA", true) -> {
                val intent = Intent(context, GetMoreDataActivity::class.java)
                context.startActivity(intent)
            }
            type.equals("BTS", true) -> {
                val intent = Intent(context, RepairBookingActivity::class.java)
                context.startActivity(intent)
            }
            type.equals("LEARN_MORE", true) -> {
                val intent = Intent(context, InAppBrowserActivity::class.java)
                intent.putExtra(
                    "key_url",
                    "https://provider.example/cms/#/faqs/MigrationService")
                context.startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupDisplay(type: String) = GlobalScope.launch(Dispatchers.Main) {
        when {
            type.equals("BOOKED" , true) -> {
                component.lottieView.setAnimation(R.raw.calendar)
                // Padding is in raw pixels and is applied only here, so a later call with another
                // key keeps this padding.
                component.tvSubtitle.setPadding(75, 150, 75, 0)
                component.tvSubtitle.text = "Your request has been successfully submitted!"
                component.tvSpiels.text = "We will get in touch within 24 hours to confirm your appointment schedule."
                component.btnDone.visibility = View.VISIBLE
            }
            type.equals("REPAIR" , true) -> {
                component.lottieView.setAnimation(R.raw.calendar)
                component.tvSubtitle.text = "Help is on the way!"
                component.tvSpiels.text = "You already have an upcoming visit.\nHere are the details:"
                component.btnDone.visibility = View.VISIBLE
                component.btnPositive.text = "CHECK STATUS"
                component.btnPositive.visibility = View.VISIBLE
                component.flRepairSchedContainer.visibility = View.VISIBLE
                // Fills the schedule container made visible above from the stored work order; if
                // none exists, the container stays visible but its texts are not updated.
                updateRepairScheduleDetails()
            }
            type.equals("MIGRATION_BOOKED" , true) -> {
                component.lottieView.setAnimation(R.raw.calendar)
                component.tvSubtitle.text = "Your visit has been scheduled!"
                component.tvSpiels.text = "\nOur representative will contact you prior to your scheduled visit.\n\nIf our representative has already contacted you, you may disregard this message."
                component.btnDone.visibility = View.VISIBLE
                // In this state the done button is relabelled, and gotoActivity's LEARN_MORE key
                // opens the in-app browser on a help page.
                component.btnDone.text = "LEARN MORE"
                component.btnPositive.text = "OK, THANKS"
                component.btnPositive.visibility = View.VISIBLE
            }
            type.equals("MIGRATION" , true) -> {
                component.lottieView.setImageResource(R.drawable.img_migration_upgrade)
                component.tvSubtitle.text = "Let's fix your connection!"
                component.tvSpiels.text = "\n\n\nWe will be upgrading you to a better technology (Fiber or High Speed DSL) to fix your line."
                component.btnDone.visibility = View.GONE
                component.btnPositive.text = "NEXT"
                component.btnPositive.visibility = View.VISIBLE
            }
            type.equals("OUTTAGE" , true) -> {
                component.lottieView.setAnimation(R.raw.network_outtage)
                component.tvSubtitle.text = "We're sorry for the inconvenience"
                component.tvSpiels.text = "There is an ongoing outage in your area that is affecting our services. Rest assured that we're working on fixing this as soon as possible."
                component.btnDone.visibility = View.VISIBLE
            }
            type.equals("ZERO_DATA" , true) -> {
                component.lottieView.setAnimation(R.raw.no_usage)
                // The plan type decides which quota message is shown; if there are no promo
                // details, planType is null and neither plan branch matches.
                val promoDetails = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId())
                var planType = promoDetails?.planType

                var spielText = SpannableString("")
                val user: Account = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId())

                // Any account type other than PREPAID takes the plan-based message, while PREPAID
                // always gets the top-up message.
                if(user.accountType != "PREPAID") {
                    if (planType.equals("CONSUMABLE", true)) {
                        // The day count is the absolute value of the interval to the renewal date,
                        // so a past date still shows a positive number; the date is reformatted
                        // from the ISO pattern to, for example, "March 05, 2024".
                        val disclaimerFrom = "*Your data allowance will refresh at 12:01 " +
                                "in ${Math.abs(DateUtils.getDateInterval(promoDetails!!.nextRenewalDate))} days." +
                                "\n (${DateUtils.formatLocalDateToString(promoDetails.nextRenewalDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMMM dd, yyyy")})"

                        component.tvSubtitle.text = "Uh-oh! You've exceeded your\nmonthly data allowance."
                        spielText = SpannableString("$disclaimerFrom\n\nTo resume surfing at high speed, get more data now.")
                        // The grey colour and the 12dp size cover just the disclaimer, from 0 to
                        // its length, leaving the call to action after the blank line in normal
                        // style.
                        spielText.setSpan(ForegroundColorSpan(Color.GRAY), 0, disclaimerFrom.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spielText.setSpan(AbsoluteSizeSpan(12, true), 0, disclaimerFrom.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        component.btnPositive.text = "GET MORE DATA"
                        component.btnPositive.visibility = View.VISIBLE
                    } else if (planType.equals("DAILY RESET", true)) {

                        component.tvSubtitle.text = "Uh-oh! You've exceeded your\ndaily data quota."

                        spielText = SpannableString("*Your daily quota will refresh at 12:01am daily")

                        // INVISIBLE keeps the button's space in the layout, so the other views do
                        // not shift for a daily reset plan.
                        component.btnPositive.visibility = View.INVISIBLE
                    }

                    // If the plan type matched neither branch, spielText is still the empty
                    // string, so the body text is cleared.
                    component.tvSpiels.setText(spielText, TextView.BufferType.SPANNABLE)
                    component.btnDone.visibility = View.VISIBLE
                } else {
                    component.tvSubtitle.text = "Uh-oh! You do not have enough data."
                    val spielTextStr = "You can top up your data here\n\nTo resume surfing at high speed, get more data now."
                    spielText = SpannableString(spielTextStr)
                    // 29 is the length of "You can top up your data here"
                    // (3+1+3+1+3+1+2+1+4+1+4+1+4), so only that first line is grey and small.
                    spielText.setSpan(ForegroundColorSpan(Color.GRAY), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spielText.setSpan(AbsoluteSizeSpan(12, true), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    component.tvSpiels.setText(spielText, TextView.BufferType.SPANNABLE)
                    component.btnDone.visibility = View.VISIBLE
                    component.btnPositive.text = "GET MORE DATA NOW"
                    component.btnPositive.visibility = View.VISIBLE
                }
            }
            type.equals("BTS" , true) -> {
                component.tvSubtitle.text = "It's time for backup!\nLet's get a technician to take a look."
                component.tvSpiels.text = "If you're still experiencing connectivity issues, " +
                        "please schedule a time for our technician to visit your home."

                component.btnPositive.text = "SCHEDULE A TECH VISIT"
                component.btnPositive.visibility = View.VISIBLE

               // The chat option is controlled by a build setting; when it is off, both the
               // illustration and the chat button are hidden but keep their space.
               if(!Settings.CHAT_WITH_GIE) {
                   component.lottieView.visibility = View.INVISIBLE
                   component.btnGie.visibility = View.INVISIBLE
               } else {
                   component.lottieView.setImageResource(R.drawable.img_gie_new)
                   component.lottieView.visibility = View.VISIBLE
                   component.btnGie.visibility = View.VISIBLE
               }
            }
            type.equals("unidentified_issue" , true) -> {
                component.lottieView.setImageResource(R.drawable.ic_something_went_wrong)
                component.tvSubtitle.text = "We apologize for the inconvenience."
                component.tvSpiels.text = "There is an issue in your area that we are working on. We will notify you once the issue is resolved.\n\nThank you for understanding."
                component.btnPositive.text = "GO TO HOME"
                component.btnPositive.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds bold-styled work order and schedule lines from the stored work order; does nothing
     * when there is no stored order.
     */
    fun updateRepairScheduleDetails() {
        val workOrder: Results? =
            TechWorkOrderDao.createTechWorkOrderDaoInstance().getTechWorkOrder(LoginStatePrefs.getCurrentUserId())
        if (workOrder != null) {
            val workOrderNo = self.getString(R.string.work_order_number) + " " + workOrder.workOrderNumber
            val spannable = SpannableString(workOrderNo)

            // The bold span starts at the label's length, so only the space and the number are
            // bold. For example, a label "Work Order No." of 14 characters in "Work Order No. 123"
            // bolds " 123".
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                self.getString(R.string.work_order_number).length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            component.tvWorkOrder.text = spannable


            // With no appointment date, the whole schedule row is hidden instead of showing empty
            // labels.
            if (!TextUtils.isEmpty(workOrder.appointmentDate)) {
                val schedDate = "Scheduled on: " + workOrder.appointmentDate
                val spannable2 = SpannableString(schedDate)
                // Any shift other than "AM" (also null or blank) is shown as afternoon.
                val string = if (workOrder.shift.equals("AM", ignoreCase = true)) "Morning between " else "Afternoon between "
                val schedule = string + workOrder.time
                val spannable3 = SpannableString(schedule)

                // 14 is the length of "Scheduled on: ", so only the date is bold.
                spannable2.setSpan(StyleSpan(Typeface.BOLD), 14, spannable2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 7 and 9 are the lengths of "Morning" and "Afternoon", so just the part-of-day
                // word is bold; the time range that follows stays normal.
                spannable3.setSpan(StyleSpan(Typeface.BOLD), 0, if(workOrder.shift.equals("AM", ignoreCase = true)) 7 else 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                component.tvSchedDate.text = spannable2
                component.tvSched.text = spannable3
                // LinkMovementMethod lets any link spans in these texts respond to taps.
                component.tvSchedDate.movementMethod = LinkMovementMethod.getInstance()
                component.tvSched.movementMethod = LinkMovementMethod.getInstance()

            } else {
                component.llSched.visibility = View.GONE
            }
        }
    }
}
