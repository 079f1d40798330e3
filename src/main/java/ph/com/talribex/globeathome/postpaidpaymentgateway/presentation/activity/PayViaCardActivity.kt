/*
 * Collects card details for a payment. Each edit passes through a presenter that reformats,
 * validates and publishes the fields back as LiveData. Callers launch it through startActivity
 * with a payment reference and amount due. onCreate reads those extras, subscribes to the payment
 * session for the allowed payment methods, attaches the presenter, and binds the action bar before
 * wiring the fields. Typed text goes to a presenter parse call and comes back through a field
 * observer as the displayed text. When Next is pressed and the presenter accepts the card,
 * onShowTransactionSummary forwards everything to the summary screen.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.card.Card
import com.adyen.checkout.core.model.PaymentMethod
import com.adyen.checkout.core.model.PaymentSession
import kotlinx.android.synthetic.main.activity_pay_via_card.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment.toEditable
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PayViaCardPresenter
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.PayViaCardView

class PayViaCardActivity : AppCompatActivity(), PayViaCardView {

    companion object {
        /**
         * Both keys are private, so other code has to launch through startActivity to supply the
         * two extras that onCreate reads.
         */
        private const val EXTRA_PAYMENT_REFERENCE = "EXTRA_PAYMENT_REFERENCE"
        private const val EXTRA_AMOUNT_DUE = "EXTRA_AMOUNT_DUE"

        /**
         * PaymentReference is stored through the Parcelable putExtra overload, which is why
         * onCreate reads it back with getParcelableExtra and a cast.
         */
        fun startActivity(activity: Activity, paymentReference: PaymentReference, amountDue: String) {
            val intent = Intent(activity, PayViaCardActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_REFERENCE, paymentReference)
            intent.putExtra(EXTRA_AMOUNT_DUE, amountDue)
            activity.startActivity(intent)
        }
    }

    private lateinit var paymentReference: PaymentReference
    private lateinit var amountDue: String
    /**
     * Filled asynchronously by the payment session observer, then read by every field watcher on
     * each edit.
     */
    private lateinit var allowedPaymentMethods: List<PaymentMethod>

    private lateinit var presenter: PayViaCardPresenter

    /**
     * Reached from the custom action bar's back image and defers to the normal back handling.
     */
    fun onBtnBackClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_via_card)

        // Both extras are required: a missing reference makes the non-null cast throw.
        paymentReference = intent.getParcelableExtra<Parcelable>(EXTRA_PAYMENT_REFERENCE) as PaymentReference
        amountDue = intent.getStringExtra(EXTRA_AMOUNT_DUE)

        // Each session emission replaces the allowed payment methods with that session's list.
        val paymentSessionObservable = paymentReference.getPaymentHandler(this@PayViaCardActivity).paymentSessionObservable
        paymentSessionObservable.observe(this@PayViaCardActivity, object : com.adyen.checkout.core.Observer<PaymentSession> {
            override fun onChanged(t: PaymentSession) {
                allowedPaymentMethods = t.paymentMethods
            }
        })

        // The presenter must exist and have this view attached before the binding, because the
        // binding observes the presenter's actionBarTitle.
        presenter = PayViaCardPresenter()
        presenter.onAttachedView(this)
        // Not stored: the binding's constructor installs the custom bar, back click and title
        // observer, and the observer keeps working through the activity lifecycle.
        PayViaCardActivity_SpActionBarBinding(this, presenter)

        // All four fields run the card number check on gaining focus, so moving into any field
        // rechecks the number typed so far.
        et_card_number.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                presenter.validateCardNumber()
        }

        et_card_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Every edit re-verifies the whole card against the session's methods, then clears
                // any card number error shown by the focus check.
                presenter.verifyCardDetails(allowedPaymentMethods)
                presenter.hideTvCardNumberErrorMsg()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached while the presenter reformats the input so the update does not retrigger this watcher
                et_card_number.removeTextChangedListener(this)
                // The parsed result returns through the cardNumber observer below, which rewrites
                // the field text.
                presenter.parseCardNumber(s.toString())
                et_card_number.addTextChangedListener(this)
            }
        })

        et_security_code.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                presenter.validateCardNumber()
        }

        et_security_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                presenter.verifyCardDetails(allowedPaymentMethods)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached for the same reason as the card number watcher, while parseSecurityCode
                // may rewrite the field.
                et_security_code.removeTextChangedListener(this)
                presenter.parseSecurityCode(s.toString())
                et_security_code.addTextChangedListener(this)
            }
        })

        et_expiry_month.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                presenter.validateCardNumber()
        }

        et_expiry_month.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                presenter.verifyCardDetails(allowedPaymentMethods)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same detach and reattach around parseExpiryMonth.
                et_expiry_month.removeTextChangedListener(this)
                presenter.parseExpiryMonth(s.toString())
                et_expiry_month.addTextChangedListener(this)
            }
        })

        et_expiry_year.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                presenter.validateCardNumber()
        }

        et_expiry_year.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                presenter.verifyCardDetails(allowedPaymentMethods)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same detach and reattach around parseExpiryYear.
                et_expiry_year.removeTextChangedListener(this)
                presenter.parseExpiryYear(s.toString())
                et_expiry_year.addTextChangedListener(this)
            }
        })

        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The analytics click is saved first, then the presenter decides whether to call
                // back onShowTransactionSummary.
                PostAnalyticsManager.saveBtnClick(AnalyticsDictionary.CREDIT_CARD_BTN_NEXT, this@PayViaCardActivity)
                presenter.showTransactionSummary()
            }
        })

        presenter.expiryYear.observe(this@PayViaCardActivity, object : Observer<String> {
            override fun onChanged(t: String?) {
                // The whole text is replaced and the cursor moved to the end, because a formatted
                // value can differ in length from what was typed. For a null value, the length
                // falls back to 0, so the cursor goes to the start.
                et_expiry_year.text = t?.toEditable()
                et_expiry_year.setSelection(t?.length ?: 0)
            }
        })

        presenter.expiryMonth.observe(this@PayViaCardActivity, object : Observer<String> {
            override fun onChanged(t: String?) {
                et_expiry_month.text = t?.toEditable()
                et_expiry_month.setSelection(t?.length ?: 0)
            }
        })

        presenter.securityCode.observe(this@PayViaCardActivity, object : Observer<String> {
            override fun onChanged(t: String?) {
                et_security_code.text = t?.toEditable()
                et_security_code.setSelection(t?.length ?: 0)
            }
        })

        presenter.cardNumber.observe(this@PayViaCardActivity, object : Observer<String> {
            override fun onChanged(t: String?) {
                et_card_number.text = t?.toEditable()
                et_card_number.setSelection(t?.length ?: 0)
            }
        })

        presenter.isBtnNexEnable.observe(this@PayViaCardActivity, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // A null value counts as disabled.
                btn_next.isEnabled = t ?: false
            }
        })

        presenter.isCardNumberValid.observe(this@PayViaCardActivity, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // True hides the error and false shows it.
                tv_verify_card_num_error.visibility = if (t!!) View.GONE else View.VISIBLE
            }
        })

        presenter.hideCardNumberErrorMessage().observe(this@PayViaCardActivity, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Only a true value hides the error. A false value leaves its visibility as it is.
                if (t!!) tv_verify_card_num_error.visibility = View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view that onCreate attached.
        presenter.onDettachedView()
    }

    /**
     * Presenter callback with the accepted card and method. The reference and amount come from the
     * launch extras.
     */
    override fun onShowTransactionSummary(card: Card, paymentMethod: PaymentMethod) {
        TransactionSummaryActivity.startActivity(this@PayViaCardActivity, card, paymentMethod, paymentReference, amountDue)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the summary screen, and the binding's
        // observer writes the title into the bar.
        presenter.updateActionBarTitle()
    }

}
