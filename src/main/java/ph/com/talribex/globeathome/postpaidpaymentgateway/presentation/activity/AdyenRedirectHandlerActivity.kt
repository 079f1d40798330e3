package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.RedirectDetails

/**
 * Sends the shopper to the page a card payment asks for (for example the bank's check), and hands
 * the return address that brings the shopper back to the payment handler of the same payment.
 * The result then reaches the summary screen's result observer.
 */
class AdyenRedirectHandlerActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PAYMENT_REFERENCE = "EXTRA_PAYMENT_REFERENCE"
        private const val EXTRA_REDIRECT_DETAILS = "EXTRA_REDIRECT_DETAILS"

        fun newIntent(context: Context, paymentReference: PaymentReference, redirectDetails: RedirectDetails): Intent {
            val intent = Intent(context, AdyenRedirectHandlerActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_REFERENCE, paymentReference)
            intent.putExtra(EXTRA_REDIRECT_DETAILS, redirectDetails)
            return intent
        }
    }

    private lateinit var paymentReference: PaymentReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentReference = intent.getParcelableExtra(EXTRA_PAYMENT_REFERENCE)!!
        // Opened once; a recreated screen keeps waiting for the return.
        if (savedInstanceState == null) {
            val redirectDetails: RedirectDetails = intent.getParcelableExtra(EXTRA_REDIRECT_DETAILS)!!
            startActivity(Intent(Intent.ACTION_VIEW, redirectDetails.uri))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { paymentReference.getPaymentHandler(this).handleRedirectResult(it) }
        finish()
    }
}
