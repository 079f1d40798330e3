/*
 * Shows a confirmation screen for a card bill payment and runs the payment when the user confirms.
 * Callers start it through the companion's startActivity, which packs the card, payment method,
 * payment reference and amount into intent extras that onCreate reads back into lateinit fields.
 * onCreate fills in the amount, the card's last four digits and a tappable terms and privacy line,
 * and wires the confirm button to initiatePayment. initiatePayment attaches observers and handlers
 * to the payment handler. A session emission encrypts the card and starts the payment, and a
 * result code, an error or a redirect then opens the next screen.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.adyen.checkout.base.internal.Objects
import com.adyen.checkout.core.Observer
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.card.Card
import com.adyen.checkout.core.card.Cards
import com.adyen.checkout.core.handler.ErrorHandler
import com.adyen.checkout.core.handler.RedirectHandler
import com.adyen.checkout.core.model.CardDetails
import com.adyen.checkout.core.model.PaymentMethod
import com.adyen.checkout.core.model.PaymentResultCode

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.common.InAppBrowserActivity
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.TransactionSummaryPresenter
import ph.com.talribex.globeathome.utils.TextUtils

class TransactionSummaryActivity: AppCompatActivity() {
    /**
     * Created in onCreate and handed to the action bar binding, which observes its title; reading
     * it before onCreate throws because it is lateinit.
     */
    lateinit var presenter: TransactionSummaryPresenter

    private lateinit var card: Card
    private lateinit var paymentMethod: PaymentMethod
    private lateinit var paymentReference: PaymentReference
    private lateinit var amountDue: String
    private lateinit var progressDialogHelper: ProgressDialogHelper
    /**
     * Set by the first initiatePayment call so that repeated confirm taps do not register the
     * handler's observers again.
     */
    private var paymentObserversRegistered = false

    companion object {
        private const val EXTRA_CARD = "EXTRA_CARD"
        private const val EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD"
        private const val EXTRA_PAYMENT_REFERENCE = "EXTRA_PAYMENT_REFERENCE"
        private const val EXTRA_AMOUNT_DUE = "EXTRA_AMOUNT_DUE"

        /**
         * The extra keys used here must match those read in onCreate; card, method and reference
         * go in as Parcelables and amountDue as a plain string.
         */
        fun startActivity(activity: Activity, card: Card, paymentMethod: PaymentMethod, paymentReference: PaymentReference, amountDue: String) {
            val intent = Intent(activity, TransactionSummaryActivity::class.java)
            intent.putExtra(EXTRA_CARD, card)
            intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod)
            intent.putExtra(EXTRA_PAYMENT_REFERENCE, paymentReference)
            intent.putExtra(EXTRA_AMOUNT_DUE, amountDue)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_summary)

        progressDialogHelper = ProgressDialogHelper(this)
        presenter = TransactionSummaryPresenter()
        // Built after setContentView because the binding looks up views by id; it needs a non-null
        // supportActionBar and wires the back view and the presenter's title.
        TransactionSummaryActivity_SpActionBarBinding(this, presenter)
        val intent = intent
        // Reads back the extras that the companion startActivity put in.
        paymentReference = intent.getParcelableExtra(EXTRA_PAYMENT_REFERENCE)
        card = intent.getParcelableExtra(EXTRA_CARD)
        paymentMethod = intent.getParcelableExtra(EXTRA_PAYMENT_METHOD)
        amountDue = intent.getStringExtra(EXTRA_AMOUNT_DUE)

        val termsAndConditions = "Brand's Terms and Conditions"
        val privacyPolicy = "Privacy Policy"
        val termsAndPrivacy = "$termsAndConditions and $privacyPolicy"
        // The joined string is 28 + 5 + 14 = 47 characters, so the terms spans cover [0, 28) and
        // the privacy spans cover [47 - 14, 47) = [33, 47).
        val  spannableString = Spannable.Factory.getInstance().newSpannable(termsAndPrivacy)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                InAppBrowserActivity.Utils.startActivity(this@TransactionSummaryActivity, "Pay Your Bill", "https://www.provider.example/website-terms-conditions.html")
            }

            // Not calling super skips ClickableSpan's default link colour and underline, so the
            // colour comes from the ForegroundColorSpan set below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.clickable_text_color)), 0, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                InAppBrowserActivity.Utils.startActivity(this@TransactionSummaryActivity, "Pay Your Bill", "https://www.provider.example/privacy-policy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, termsAndPrivacy.length - privacyPolicy.length, termsAndPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), termsAndPrivacy.length - privacyPolicy.length, termsAndPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.clickable_text_color)), termsAndPrivacy.length - privacyPolicy.length, termsAndPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tv_terms_policy).apply {
            text = spannableString
            setLinkTextColor(ContextCompat.getColor(this@TransactionSummaryActivity, R.color.clickable_text_color))
            // LinkMovementMethod routes taps to the ClickableSpans; without it their onClick never
            // fires.
            movementMethod = LinkMovementMethod.getInstance()
        }

        presenter.updateActionBarTitle()

        // A null card number becomes an empty string here.
        val creditCardNumber = card.number ?: ""
        findViewById<TextView>(R.id.tv_amount_due).apply {
            text = TextUtils.formatAsCurrency(amountDue.toDouble(),"Php")
        }
        findViewById<TextView>(R.id.tv_credit_card_ending_number).apply {
            // Keeps the last four characters of the number: for a 16-digit number this is
            // substring(12, 16).
            text = TextUtils.getHtmlSpannedText(resources.getString(R.string.this_will_be_charged_to_your_credit_or_debit_card_ending_in_x, creditCardNumber.substring(creditCardNumber.length - 4, creditCardNumber.length)))
        }
        findViewById<Button>(R.id.btn_confirm_pay).setOnClickListener {
            initiatePayment()
        }
    }

    private fun showAdyenSuccessStatusPage() {
        PostAnalyticsManager.saveStatusSucess(this, AnalyticsDictionary.PAYBILL, EventCategory.PAYBILL_CREDITCARD)
        PaymentStatusActivity.startActivity(this, PaymentStatus.ADYEN_SUCCESS)
    }

    private fun showAdyenPendingStatusPage() {
        PostAnalyticsManager.saveStatusPending(this, AnalyticsDictionary.PAYBILL, EventCategory.PAYBILL_CREDITCARD)
        PaymentStatusActivity.startActivity(this, PaymentStatus.ADYEN_PENDING)
    }

    /**
     * All three failure statuses log the same failed event; paymentStatus only chooses which
     * status page opens.
     */
    private fun showAdyenFailedStatusPage(paymentStatus: PaymentStatus) {
        PostAnalyticsManager.saveStatusFailed(this, AnalyticsDictionary.PAYBILL, EventCategory.PAYBILL_CREDITCARD)
        PaymentStatusActivity.startActivity(this, paymentStatus)
    }

    /**
     * Called by the back view's listener, which the action bar binding sets; the view argument is
     * not read.
     */
    fun onBtnBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the helper after the activity's own teardown.
        progressDialogHelper.onDestroy()
    }

    /**
     * The first call registers observers and handlers on the handler from paymentReference. All of
     * them are tied to this activity's lifecycle.
     */
    private fun initiatePayment() {
        // The click is logged before the guard, so every tap is counted, including taps that
        // register nothing.
        PostAnalyticsManager.saveBtnClick(AnalyticsDictionary.PAYBILL_BTN_CONFIRM_AND_PAY, this)
        if (paymentObserversRegistered) return
        paymentObserversRegistered = true
        // Every observer and handler below takes this activity as its lifecycle owner, so they
        // stop when the activity ends.
        val paymentHandler = paymentReference.getPaymentHandler(this)
        // On each session emission, the card is encrypted with the session's generation time and
        // public key, and then the payment starts; a missing public key throws with the given
        // message before encryption.
        paymentHandler.paymentSessionObservable.observe(this, Observer { paymentSession ->
            val timeGenerated = paymentSession.generationTime
            val publicKey = Objects.requireNonNull(paymentSession.publicKey, "Public key for card payments has not been generated.")
            // call() runs the encryption right here, on the observer's thread.
            val encryptedCard = Cards.ENCRYPTOR.encryptFields(this.card, timeGenerated, publicKey).call()

            val details = CardDetails.Builder()
                    .setEncryptedCardNumber(encryptedCard.encryptedNumber)
                    .setEncryptedExpiryMonth(encryptedCard.encryptedExpiryMonth)
                    .setEncryptedExpiryYear(encryptedCard.encryptedExpiryYear)
                    .setEncryptedSecurityCode(encryptedCard.encryptedSecurityCode)
                    .build()

            paymentHandler.initiatePayment(paymentMethod, details)
        })
        // Shows the progress dialog while the handler has requests running and hides it otherwise.
        paymentHandler.networkingStateObservable.observe(this, Observer {
            if(it.isExecutingRequests) progressDialogHelper.show() else progressDialogHelper.hide()
        })
        // Errors go straight to the generic fail page; unlike the result-code paths, no
        // failed-status analytics are saved here.
        paymentHandler.setErrorHandler(this, ErrorHandler {
            PaymentStatusActivity.startActivity(this, PaymentStatus.ADYEN_FAIL)
        })
        // Passes the payment reference and the value the handler received to
        // AdyenRedirectHandlerActivity.
        paymentHandler.setRedirectHandler(this, RedirectHandler {
            val intent = AdyenRedirectHandlerActivity.newIntent(this, paymentReference, it)
            startActivity(intent)
        })
        // RECEIVED and PENDING both count as pending, while ERROR, REFUSED and CANCELLED each map
        // to their own fail status; any other code reaches the success page.
        paymentHandler.paymentResultObservable.observe(this, Observer {
            when (it.resultCode) {
                PaymentResultCode.RECEIVED,
                PaymentResultCode.PENDING -> {
                    showAdyenPendingStatusPage()
                }
                PaymentResultCode.ERROR -> {
                    showAdyenFailedStatusPage(PaymentStatus.ADYEN_FAIL_ERROR)
                }
                PaymentResultCode.REFUSED -> {
                    showAdyenFailedStatusPage(PaymentStatus.ADYEN_FAIL_REFUSE)
                }
                PaymentResultCode.CANCELLED -> {
                    showAdyenFailedStatusPage(PaymentStatus.ADYEN_FAIL_CANCEL)
                }
                else -> {
                    showAdyenSuccessStatusPage()
                }
            }
        })
    }
}
