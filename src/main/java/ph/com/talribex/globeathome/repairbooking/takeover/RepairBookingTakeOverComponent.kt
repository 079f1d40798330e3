/*
 * Looks up the take-over screen's views once, when built from an inflated view, and exposes them
 * as properties for other code to fill in and show or hide. Its four clickable controls forward
 * clicks to the matching callbacks of the given event handler, so the owner gets user actions
 * without touching the views.
 */
package ph.com.talribex.globeathome.repairbooking.takeover

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

/**
 * Every lookup uses !!, so building this against a layout that lacks any of these ids throws a
 * NullPointerException at once.
 */
class RepairBookingTakeOverComponent(
    view: View,
    event: HasRepairBookingTakeOver.Event,
    context: Context
) {

    /**
     * Merge paths are enabled so animations using them render on KitKat and above.
     */
    val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)!!
        .apply { enableMergePathsForKitKatAndAbove(true) }
    val tvSubtitle: TextView = view.findViewById<TextView>(R.id.tv_subtitle)!!
    val tvSpiels: TextView = view.findViewById<TextView>(R.id.tv_spiels)!!


    /**
     * The positive button reports a deeplink click rather than a positive one.
     */
    val btnPositive: Button = view.findViewById<Button>(R.id.btn_positive)!!
        .apply {
            setOnThrottleClickListener {
                event.onDeeplinkClick()
            }
        }

    val btnGie: Button = view.findViewById<Button>(R.id.btn_gie)!!
        .apply {
            setOnThrottleClickListener {
                event.onGieClick()
            }
        }

    val btnDone: Button = view.findViewById<Button>(R.id.btn_done)!!
        .apply {
            setOnThrottleClickListener {
                event.onDoneClick()
            }
        }

    /**
     * Typed as View, so the back control need not be a Button.
     */
    val btnBack: View = view.findViewById<View>(R.id.btnBack)!!
        .apply {
            setOnThrottleClickListener {
                event.onBackClick()
            }
        }

    val flRepairSchedContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_repair_sched_container)!!

    val llWorkOrderDetails: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_work_order_details)!!
    val tvWorkOrder: TextView = view.findViewById<TextView>(R.id.tv_work_order)!!
    val tvSched: TextView = view.findViewById<TextView>(R.id.tv_sched)!!
    val tvSchedDate: TextView = view.findViewById<TextView>(R.id.tv_sched_date)!!
    val llSched: LinearLayout = view.findViewById<LinearLayout>(R.id.view_sched)!!
}
