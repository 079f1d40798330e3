/*
 * Provides a form field that opens a date picker dialog and keeps the picked date. A throttled tap
 * on the field container shows DatePickerFragment with the MM/dd/yyyy pattern. The pick callback
 * writes the text into tvField and parses it back into date. It then asks the FormViewValidation
 * stored by setup to validate again. isValid checks the parsed date, not the shown text, and
 * showError and hideError swap both the error label and the container background.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewValidation
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment

class FormDatePicker : LinearLayout {

    /**
     * Stays null until setup runs; a date picked before that updates the field but triggers no
     * validation.
     */
    private var formViewValidation: FormViewValidation? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        inflate(context, R.layout.view_form_datepicker, this)

        // The container, not tvField itself, receives taps; focus moves to it before the dialog
        // opens.
        findViewById<ConstraintLayout>(R.id.etFieldContainer).setOnThrottleClickListener {
            it.requestFocus()
            onShowDatePicker(context)
        }
    }

    private var isRequired: Boolean = false
    /**
     * Holds the last successfully parsed pick and stays null until one parses, which makes isValid
     * fail until then.
     */
    private var date: Date? = null
    companion object {
        const val CALENDAR_FORMAT = "MM/dd/yyyy"
    }

    /**
     * The dialog is shown through the context's supportFragmentManager under the tag DATE. A
     * context that is not an AppCompatActivity makes the cast throw ClassCastException.
     */
    private fun onShowDatePicker(context: Context) {
        val datePicker = DatePickerFragment.newInstance(CALENDAR_FORMAT, true)
        val listener =
            object : DatePickerFragment.DatePickerListener {
                override fun OnDateSetListener(
                    dateFormatted: String?, year: Int, month: Int,
                    day: Int
                ) {
                    findViewById<TextView>(R.id.tvField).text = dateFormatted
                    // The text is parsed with the same pattern in Locale.ENGLISH. A null
                    // dateFormatted throws at the non-null assertion and ends in the same catch.
                    try {
                        val newDateFormat = SimpleDateFormat(CALENDAR_FORMAT, Locale.ENGLISH)
                        date = newDateFormat.parse(dateFormatted!!)
                    } catch (e: Exception) {
                        // the previous date is kept when the text can't be parsed
                    }
                    // Black replaces the field's layout-defined text color once any date has been
                    // picked.
                    findViewById<TextView>(R.id.tvField).setTextColor(Color.BLACK)
                    formViewValidation?.validateComponents()
                }
            }
        datePicker.setDatePickerListener(listener)
        datePicker.show(
            (context as AppCompatActivity).supportFragmentManager,
            "DATE"
        )
    }

    /**
     * Returns whatever tvField shows, which before a pick is the layout's initial text; isValid
     * relies on date instead.
     */
    fun getValue(): String {
        return findViewById<TextView>(R.id.tvField).text.toString()
    }

    fun hideError() {
        findViewById<TextView>(R.id.tvError).visibility = View.GONE
        // Restores the normal border drawable that showError replaces with the error variant.
        findViewById<ConstraintLayout>(R.id.etFieldContainer).setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    fun isValid(shouldValidate: Boolean) : Boolean {
        if (!shouldValidate) {
            return true
        }
        // With shouldValidate false the field passes even when empty.
        return date != null
    }

    fun setup(
        component: Component,
        formViewValidation: FormViewValidation
    ) {
        // Label and sub text follow the same rule as the checkbox group: hidden unless the
        // component gives a non-empty value.
        this.isRequired = component.isRequired
        this.formViewValidation = formViewValidation
        findViewById<TextView>(R.id.tvLabel).visibility = View.GONE
        findViewById<TextView>(R.id.tvSubText).visibility = View.GONE

        component.title?.let {
            if (!it.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvLabel).text = component.title
                findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
            }
        }

        component.subText?.let {
            if (!it.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvSubText).text = component.subText
                findViewById<TextView>(R.id.tvSubText).visibility = View.VISIBLE
            }
        }
    }

    fun showError() {
        findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.etFieldContainer).setBackgroundResource(R.drawable.rounded_border_edittext_error)
    }
}
