/*
 * Binds the upgrade selection screen's views to a HasUpgradeSelection.Event listener and an
 * UpgradeSelectionAdapter. It also prebuilds two non-cancelable dialogs from the same generic
 * layout: one asks the user to confirm a claim, and one says a voucher has run out. Taps on the
 * close icon and on the dialog buttons only forward to event callbacks, and each dialog button
 * dismisses its dialog before calling its event. Kotlin initializes properties in declaration
 * order, so both dialogs exist before the button properties below look up views inside them.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper

class UpgradeSelectionComponent(view: View,
                                event: HasUpgradeSelection.Event,
                                adapter: UpgradeSelectionAdapter,
                                context: Context) {

    val progressDialogHelper = ProgressDialogHelper(context)

    val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
    val tvMsg = view.findViewById<TextView>(R.id.tv_msg)!!
    val tvSelect = view.findViewById<TextView>(R.id.tv_select)!!

    val viewContainer = view.findViewById<FrameLayout>(R.id.view_container)!!
    /**
     * Built only on first access. A repeatCount of -1 loops the animation without end, and
     * playback starts as soon as the view is created.
     */
    val lottieAnimationView: LottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            enableMergePathsForKitKatAndAbove(true)
            repeatCount = -1
            setAnimation(R.raw.snow)
            playAnimation()
        }
    }

    val imgClose = view.findViewById<ImageView>(R.id.img_close)!!.apply {
        setOnThrottleClickListener {
            event.onCloseClick()
        }
    }

    /**
     * Lays out the adapter's items two per row, scrolling vertically.
     */
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
        this.adapter = adapter
        layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Confirmation dialog, with its subtitle hidden and its buttons wired below. Because
     * setCancelable(false) stops back presses and outside taps from closing it, only a button
     * closes it.
     */
    @SuppressLint("SetTextI18n")
    val dialog = Dialog(context).apply {
        setContentView(R.layout.dialog_generic)
        setCancelable(false)

        // If the dialog has no window, the exception from !! is caught and logged, and the dialog
        // keeps its default background.
        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            Log.e("BBAPP", e.toString())
        }

        findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "Are you sure you want to claim this voucher?"
    }

    /**
     * Out-of-stock notice. The icon and the positive button are hidden, which leaves the negative
     * button, wired up as btnOkay, as the only way to close it.
     */
    @SuppressLint("SetTextI18n")
    val noVoucherDialog = Dialog(context).apply {
        setContentView(R.layout.dialog_generic)
        setCancelable(false)

        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            Log.e("BBAPP", e.toString())
        }

        findViewById<ImageView>(R.id.img_icon).visibility = View.GONE
        findViewById<Button>(R.id.btn_positive).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "Sorry, that voucher has run out."
        findViewById<TextView>(R.id.tv_subtitle).text = "Please select another voucher."
    }

    /**
     * Looked up in the confirmation dialog's view, not in the screen's view.
     */
    val imgIcon = dialog.findViewById<ImageView>(R.id.img_icon)
    /**
     * Dismisses the dialog first and then forwards to the event. The other two dialog buttons
     * follow the same order.
     */
    @SuppressLint("SetTextI18n")
    val btnNegative = dialog.findViewById<Button>(R.id.btn_negative).apply {
        text = "CHOOSE SOMETHING ELSE"
        setOnThrottleClickListener {
            dialog.dismiss()
            event.onChooseSomethingElseEvent()
        }
    }
    @SuppressLint("SetTextI18n")
    val btnPositive = dialog.findViewById<Button>(R.id.btn_positive).apply {
        text = "YES"
        setOnThrottleClickListener {
            dialog.dismiss()
            event.onConfirmClaimClick()
        }
    }
    /**
     * Uses btn_negative because btn_positive is hidden in this dialog.
     */
    @SuppressLint("SetTextI18n")
    val btnOkay = noVoucherDialog.findViewById<Button>(R.id.btn_negative).apply {
        text = "OKAY"
        setOnThrottleClickListener {
            noVoucherDialog.dismiss()
            event.onOkayClick()
        }
    }

}
