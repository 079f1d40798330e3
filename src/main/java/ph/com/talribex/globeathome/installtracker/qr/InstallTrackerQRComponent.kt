/*
 * Builds the scanner screen's parts: an error dialog, a configured BarcodeCaptureView, and the
 * scan section and back button found in the root view. Every property is created in the
 * constructor, so the dialog exists before any scan fails. The back button forwards to the event's
 * onBackClick.
 */
package ph.com.talribex.globeathome.installtracker.qr

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.simactivation.camera.BarcodeCaptureView

class InstallTrackerQRComponent(view: View, event: HasInstallTrackerQR.Event, self: AppCompatActivity) {

    @SuppressLint("SetTextI18n")
    val errorDialog : Dialog = Dialog(self).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_inapp_sim)
        setCanceledOnTouchOutside(false)

        this.findViewById<TextView>(R.id.tv_title).text = "Oops"
        this.findViewById<TextView>(R.id.tv_msg).text = "We can't read your barcode.\n"
        this.findViewById<TextView>(R.id.tv_positive).text = "SCAN AGAIN"
        this.findViewById<TextView>(R.id.tv_negative).text = "ENTER THE CODE MANUALLY"

        // Both buttons only dismiss the dialog; neither calls back into the event.
        findViewById<View>(R.id.tv_positive)!!.setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tv_negative)!!.setOnClickListener {
            dismiss()
        }

        // The transparent window background lets the layout draw its own shape. FLAG_DIM_BEHIND
        // with dimAmount 0.3 darkens the screen behind the dialog, and the flag is OR-ed in so the
        // existing flags are kept.
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val wlmp = this.window!!.attributes!!
            wlmp.dimAmount = 0.3f
            wlmp.flags = wlmp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window!!.attributes = wlmp
        }
    }

    val barcodeCaptureView : BarcodeCaptureView = BarcodeCaptureView().apply {
        // The event passed in is the activity, which handles onRetrieved and onRetrievedFailed.
        setRetrieval(event)
        setShowDrawRect(true)
        // QR code format
        setBarcodeFormat(256)
        setShouldShowText(false)
        setSupportMultipleScan(true)
        shouldAutoFocus(true)
        setTouchAsCallback(false)
        setRectColors(arrayOf(R.color.bb_alternate_blue))
    }

    /**
     * The !! makes a missing id in the inflated layout throw during construction instead of later.
     */
    val scanSection : View = view.findViewById<View>(R.id.scan_section)!!

    val btnback: ImageButton = view.findViewById<ImageButton>(R.id.btn_back)!!.apply {
        setOnThrottleClickListener{ event.onBackClick() }
    }
}
