package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.landing.LandingActivity

/**
 * Result page of a bill payment: an image, a title and a message for the PaymentStatus it was
 * started with, and a button back to the dashboard. Subclasses reuse the layout and set the three
 * views themselves; without the extra the views are left as they are.
 */
open class PaymentStatusActivity : AppCompatActivity() {

    companion object Utils {
        private const val EXTRA_PAYMENT_STATUS = "EXTRA_PAYMENT_STATUS"

        fun startActivity(activity: Activity, paymentStatus: PaymentStatus) {
            val intent = Intent(activity, PaymentStatusActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_STATUS, paymentStatus.name)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_status)

        findViewById<View>(R.id.btn_done).setOnClickListener { onBtnDoneClick() }

        val paymentStatus = intent.getStringExtra(EXTRA_PAYMENT_STATUS)?.let { PaymentStatus.valueOf(it) } ?: return
        val imageResource: Int
        val title: Int
        val message: Int
        when (paymentStatus) {
            PaymentStatus.GCASH_SUCCESS, PaymentStatus.ADYEN_SUCCESS -> {
                imageResource = R.drawable.img_generic_success_check_01
                title = R.string.your_payment_was_successful
                message = R.string.your_payment_was_successful_message
            }
            PaymentStatus.ADYEN_PENDING -> {
                imageResource = R.drawable.img_generic_success_check_01
                title = R.string.your_payment_is_being_processed
                message = R.string.your_payment_is_being_processed_message
            }
            PaymentStatus.ADYEN_FAIL_CANCEL -> {
                imageResource = R.drawable.img_generic_fail_x_01
                title = R.string.your_payment_failed_to_process
                message = R.string.your_payment_was_cancelled_message
            }
            PaymentStatus.ADYEN_FAIL_REFUSE -> {
                imageResource = R.drawable.img_generic_fail_x_01
                title = R.string.your_payment_failed_to_process
                message = R.string.your_payment_was_refused_message
            }
            else -> {
                imageResource = R.drawable.img_generic_fail_x_01
                title = R.string.your_payment_failed_to_process
                message = R.string.your_payment_failed_to_process_message
            }
        }
        findViewById<ImageView>(R.id.iv_payment_status).setImageResource(imageResource)
        findViewById<TextView>(R.id.tv_title).setText(title)
        findViewById<TextView>(R.id.tv_message).setText(message)
    }

    override fun onBackPressed() {
        onBtnDoneClick()
    }

    /**
     * The payment flow's screens stay under this one: going back to the dashboard clears them.
     */
    private fun onBtnDoneClick() {
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
