/*
 * Backs a card payment form: each parse method runs raw input through CardDetailsFormatter and
 * publishes the result as LiveData for the view to observe. validateCardNumber drives the card
 * number error state, while verifyCardDetails picks the payment method and decides whether the
 * Next button is enabled. showTransactionSummary then builds an Adyen Card from the stored values
 * and hands it, with the chosen method, to the attached view. verifyCardDetails has to run before
 * showTransactionSummary, because it is what assigns the late-initialised payment method.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.adyen.checkout.core.card.Card
import com.adyen.checkout.core.card.CardType
import com.adyen.checkout.core.card.CardValidator
import com.adyen.checkout.core.card.Cards
import com.adyen.checkout.core.model.PaymentMethod
import com.adyen.checkout.ui.internal.common.util.PaymentMethodUtil

import org.threeten.bp.LocalDate

import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.postpaidpaymentgateway.domain.CardDetailsFormatter
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.PayViaCardView

class PayViaCardPresenter : BBAppPresenter<PayViaCardView> {

    /**
     * Set only between onAttachedView and onDettachedView; while it is null, view calls are
     * silently skipped.
     */
    private var view: PayViaCardView? = null
    private val _actionBarTitle: MutableLiveData<String> = MutableLiveData()
    private val _cardNumber: MutableLiveData<String> = MutableLiveData()
    private val _securityCode: MutableLiveData<String> = MutableLiveData()
    private val _expiryMonth: MutableLiveData<String> = MutableLiveData()
    private val _expiryYear: MutableLiveData<String> = MutableLiveData()
    private var _isBtnNextEnable: MutableLiveData<Boolean> = MutableLiveData()
    private var _isCardNumberValid: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Two-digit year handed to parseExpiryYear.
     */
    private var currentYear: Int = 0
    /**
     * Assigned only in verifyCardDetails; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentMethod: PaymentMethod
    private var _hideCardNumberErrorMessage = MutableLiveData<Boolean>()

    init {
        // Keep only the last two digits of the current year
        val currentDatetime = LocalDate.now()
        val year = currentDatetime.year.toString()
        // For 2024 the string "2024" yields "24", so currentYear becomes 24.
        currentYear = year.substring(2, 4).toInt()

    }

    /**
     * Strips every hyphen, so "1234-5678" becomes "12345678" before validation, length checks and
     * Card building.
     */
    private fun cleanCardNumber(cardNumber: String): String {
        return cardNumber.replace("-", "")

    }

    /**
     * Keeps the order of paymentMethods and skips methods that yield no card type, so index
     * positions in the result matter to verifyCardDetails.
     */
    private fun estimateCardTypes(cardNumber: String, paymentMethods: List<PaymentMethod>): List<CardType> {
        val cardTypes = ArrayList<CardType>()

        for (paymentMethod in paymentMethods) {
            val cardType = CardType.forTxVariantProvider(paymentMethod)

            if (cardType != null) {
                if (cardType.isEstimateFor(cardNumber)) cardTypes.add(cardType)
            }
        }

        return cardTypes
    }

    /**
     * Month "05" with year "27" gives "05/2027"; a missing year falls back to "00", giving
     * "05/2000".
     */
    private fun getExpiryDate(): String {
        val expiryYearEmpty = _expiryYear.value.isNullOrEmpty()
        val expiryYear = if (expiryYearEmpty) "00" else _expiryYear.value
        return "${_expiryMonth.value}/20$expiryYear"
    }

    /**
     * Whether the code is required comes from the chosen payment method's input details, so
     * paymentMethod must already be set.
     */
    private fun getSecurityCodeValidationResult(securityCode: String): CardValidator.SecurityCodeValidationResult {
        val isSecurityCodeRequired = PaymentMethodUtil.getRequirementForInputDetail("encryptedSecurityCode", paymentMethod) == PaymentMethodUtil.Requirement.REQUIRED
        val cardType = CardType.forTxVariantProvider(paymentMethod)
        return Cards.VALIDATOR.validateSecurityCode(securityCode, isSecurityCodeRequired, cardType)
    }

    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    val cardNumber: LiveData<String>
        get() = _cardNumber

    val expiryMonth: LiveData<String>
        get() = _expiryMonth

    val expiryYear: LiveData<String>
        get() = _expiryYear

    val securityCode: LiveData<String>
        get() = _securityCode

    fun hideCardNumberErrorMessage(): MutableLiveData<Boolean> {
        return _hideCardNumberErrorMessage
    }

    fun hideTvCardNumberErrorMsg() {
        // Only ever set to true here; nothing in this class resets it.
        _hideCardNumberErrorMessage.value = true
    }

    val isBtnNexEnable: LiveData<Boolean>
        get() = _isBtnNextEnable

    val isCardNumberValid: MutableLiveData<Boolean>
        get() = _isCardNumberValid

    override fun onAttachedView(view: PayViaCardView) {
        this.view = view
    }

    override fun onDettachedView() {
        this.view = null
    }

    fun parseCardNumber(cardNumber: String) {
        this._cardNumber.value = CardDetailsFormatter.parseCardNumber(cardNumber)
    }

    fun parseExpiryMonth(expiryMonth: String) {
        this._expiryMonth.value = CardDetailsFormatter.parseExpiryMonth(expiryMonth)
    }

    fun parseExpiryYear(expiryYear: String) {
        this._expiryYear.value = CardDetailsFormatter.parseExpiryYear(expiryYear, currentYear)
    }

    fun parseSecurityCode(securityCode: String) {
        this._securityCode.value = CardDetailsFormatter.parseSecurityCode(securityCode)
    }

    /**
     * The expiry string is parsed by the validator to obtain numeric month and year, and the
     * number is cleaned of hyphens before building the Card.
     */
    fun showTransactionSummary() {
        val expiryDate = getExpiryDate()
        val result = Cards.VALIDATOR.validateExpiryDate(expiryDate)
        val card = Card.Builder()
                .setNumber(_cardNumber.value?.let { cleanCardNumber(it) })
                .setExpiryDate(result.expiryMonth!!, result.expiryYear!!)
                .setSecurityCode(_securityCode.value).build()

        view?.onShowTransactionSummary(card, paymentMethod)
    }

    fun updateActionBarTitle() {
        this._actionBarTitle.value = "Pay via Credit or Debit Card"
    }

    /**
     * An empty number counts as valid so no error shows before typing; otherwise it must pass the
     * validator and be exactly 16 characters, so a valid 15-digit number yields false.
     */
    fun validateCardNumber() {
        val cardNumberInput: String? = if (_cardNumber.value != null)
            cleanCardNumber(_cardNumber.value.toString())
        else
            ""
        val result = Cards.VALIDATOR.validateNumber(cardNumberInput!!)
        this._isCardNumberValid.value = (cardNumberInput!!.isEmpty() || (result.validity == CardValidator.Validity.VALID && 16 == cardNumberInput!!.length))
    }

    /**
     * Needs at least one allowed method, because index 0 is always read.
     */
    fun verifyCardDetails(allowedPaymentMethods: List<PaymentMethod>) {
        val cardNumber: String? = if (_cardNumber.value != null) cleanCardNumber(_cardNumber.value.toString()) else ""
        val resultCardNumber = Cards.VALIDATOR.validateNumber(cardNumber!!)
        val resultExpieryDate = Cards.VALIDATOR.validateExpiryDate(getExpiryDate())
        val matchedCardTypes = estimateCardTypes(cardNumber, allowedPaymentMethods)
        // Use the second allowed method when the number is also estimated as VISA
        var matchedPaymentMethod = allowedPaymentMethods[0]
        if (matchedCardTypes.size == 2 && matchedCardTypes[1] == CardType.VISA) {
            matchedPaymentMethod = allowedPaymentMethods[1]
        }
        // Kept for showTransactionSummary and for the security code check just below.
        this.paymentMethod = matchedPaymentMethod
        val securityCode: String = if (_securityCode.value != null) _securityCode.value.toString() else ""
        val resultSecurityCode = getSecurityCodeValidationResult(securityCode)
        // Next is enabled only when the cleaned number is valid and 16 characters, the expiry is
        // valid, and the security code is either valid or 4 characters long.
        this._isBtnNextEnable.value = resultCardNumber.validity == CardValidator.Validity.VALID
                && 16 == cardNumber!!.length
                && resultExpieryDate.validity == CardValidator.Validity.VALID
                && (resultSecurityCode.validity == CardValidator.Validity.VALID || 4 == securityCode.length)
    }
}
