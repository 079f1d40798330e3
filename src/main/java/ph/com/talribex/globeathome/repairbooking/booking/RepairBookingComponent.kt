/*
 * Sets up the header of the technician booking screen. It sets the title text, makes the back
 * button visible and sends its clicks to the event handler. It also holds a confirmation dialog
 * whose two buttons either just close it or close it and report going back.
 */
package ph.com.talribex.globeathome.repairbooking.booking

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class RepairBookingComponent(view: View, event: HasRepairBooking.Event, context: Context) {

    @SuppressLint("SetTextI18n")
    val tvTitle: TextView//Title
    val btnBack: View//Back Button

    /**
     * Built only when first read, so the layout is inflated once and the same dialog is reused on
     * later shows.
     */
    val dialog by lazy {
        Dialog(context).apply {
            setContentView(R.layout.dialog_migration)
            try {
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: NullPointerException) {
                Log.e("BBAPP", e.toString())
            }
            // Back presses and outside taps cannot close it, so the user must press one of the two
            // buttons.
            setCancelable(false)

            this.findViewById<View>(R.id.btn_positive).setOnThrottleClickListener {
                this.dismiss()
            }

            this.findViewById<View>(R.id.btn_negative).setOnThrottleClickListener {
                dismiss()
                event.onGoBackClick()
            }
        }
    }

    init {
        // The !! throws during construction if the given view lacks this id.
        tvTitle = view.findViewById<TextView>(R.id.title)!!.apply {
            setText("Book a technician appointment")
        }

        btnBack = view.findViewById<View>(R.id.back)!!.apply {
            setVisibility(View.VISIBLE)
            setOnThrottleClickListener {
                event.onBackClick()
            }
        }
    }

}
