/*
 * Builds a form field with a title, an optional subtitle and one of several inputs: a subject
 * drop-down, a date picker, a text box or a radio group. init inflates the layout, reads the XML
 * attributes and hands them to setDefault, which colors the labels and ends by calling
 * setSelector. setSelector stores the chosen integer in selectedView and sets which input is
 * visible, and onError and resetView later act on that stored value. Text typed into the box
 * reaches callers through onTextChangedListener.
 */
package ph.com.talribex.globeathome.widgets

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import androidx.core.content.ContextCompat

import java.util.ArrayList

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownSubjects

class EmailComplaintsSelector : LinearLayout {

    /**
     * May contain reference class for selecting different views of Email
     */

    lateinit var dropDownSelector: DropDownSubjects
    /**
     * Set from the XML attribute in init and updated by setSelector, so onError and resetView
     * follow the type that is shown.
     */
    private var selectedView: Int? = 0
    var isRequired = false

    /**
     * Receives the whole current text of the input box on every edit. The default does nothing,
     * and the watcher reads this property on each change, so it can be replaced at any time.
     */
    var onTextChangedListener: (String) -> Unit = {}

    companion object {
        /**
         * Each constant's selector is the integer that setSelector, onError and resetView compare
         * with. setSelector handles only 0, 1 and 2 by name, so RADIO_BUTTON (3) and LABEL (4)
         * both show the radio group, and onError and resetView do nothing for them.
         */
        enum class SelectorType(val selector: Int = 0, val viewType: String? = null) {
            DROP_DOWN(0, "drop-down"),
            INPUT_TYPE(1, "input-type"),
            DATE_PICKER(2, "date-picker"),
            RADIO_BUTTON(3, "radio-button"),
            LABEL(4, "label")
        }
    }

    /**
     * All three constructors lead into init. Without an AttributeSet no XML values are read, so
     * the defaults apply and the view starts as a drop-down with dark text.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defstyle: Int) : super(context, attributeSet, defstyle) {
        init(context, attributeSet, defstyle)
    }

    private fun init(context: Context?, attributeSet: AttributeSet? = null, defStyle: Int = 0) {
        // Inflation must come first because every findViewById below looks up children added by
        // this layout.
        View.inflate(context, R.layout.email_complaints_view, this)

        val typedArray = context?.obtainStyledAttributes(attributeSet, R.styleable.EmailComplaintsSelector)

        // Values missing from the XML fall back to defaults: selector 0 (drop-down) and dark text
        // true, while title, subtitle and hint stay null.
        val title             = typedArray?.getString(R.styleable.EmailComplaintsSelector_complaintsTitle)
        selectedView          = typedArray?.getInt(R.styleable.EmailComplaintsSelector_complaintsSelector, 0)
        val subTitle          = typedArray?.getString(R.styleable.EmailComplaintsSelector_complaintsSubTitle)
        val hint              = typedArray?.getString(R.styleable.EmailComplaintsSelector_complaintsHint)
        val isDarkText        = typedArray?.getBoolean(R.styleable.EmailComplaintsSelector_complaintsDarkText, true)

        // All attributes are read before recycle, since a recycled TypedArray must not be used
        // again.
        typedArray?.recycle()

        // The lateinit field is only usable after this assignment, once the layout has been
        // inflated.
        dropDownSelector = findViewById(R.id.dropDownSubjects)

        setDefault(subTitle, title, selectedView!!, hint, isDarkText ?: true)

        setTextChangeListener()
    }

    /**
     * The subtitle color first follows the dark or light choice and is then replaced by the gray
     * resource when a subtitle is given. A null subtitle or title leaves whatever the layout
     * already shows. The hint is applied even when null, which clears any hint set in the layout.
     */
    private fun setDefault(subTitle: String?, title: String?, selector: Int, hint: String?, darkText: Boolean) {
        val color = if (darkText) {
            findViewById<TextView>(R.id.txtTitle).setTextColor(Color.BLACK)
            Color.BLACK
        } else {
            findViewById<TextView>(R.id.txtTitle).setTextColor(Color.WHITE)
            Color.WHITE
        }
        findViewById<TextView>(R.id.txtSubTitle).setTextColor(color)

        if (subTitle != null) {
            findViewById<TextView>(R.id.txtSubTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtSubTitle).text = subTitle
            findViewById<TextView>(R.id.txtSubTitle).setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
        }

        getInputType().hint = hint

        if (title != null) {
            findViewById<TextView>(R.id.txtTitle).text = title
        }

        // Called last so that the visibility and the stored selectedView match the attribute. For
        // example, selector 2 shows the date picker and hides the radio group, the drop-down and
        // the text box.
        setSelector(selector)
    }

    private fun setTextChangeListener() {
        findViewById<EditText>(R.id.inputType).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Passes the full text rather than the changed range, so typing "ab" calls the
            // listener with "a" and then "ab".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedListener.invoke(s.toString())
            }

        })
    }

    /**
     * Reads straight from the drop-down child, so it reflects whatever was picked there or set
     * through setChosenSubject.
     */
    fun getChosenSubject(): String? = findViewById<DropDownSubjects>(R.id.dropDownSubjects).chosenSubject

    /**
     * Infers the type from visibility rather than from selectedView, testing the radio group,
     * drop-down, date picker and text box in that order. The first visible one wins, and DROP_DOWN
     * is returned when none is visible. After setSelector(4) this reports RADIO_BUTTON, not LABEL.
     */
    fun getCurrentView(): SelectorType{
        return when {
            findViewById<RadioGroup>(R.id.radioGroup).visibility == View.VISIBLE -> SelectorType.RADIO_BUTTON
            findViewById<DropDownSubjects>(R.id.dropDownSubjects).visibility == View.VISIBLE -> SelectorType.DROP_DOWN
            findViewById<DatePickerView>(R.id.datePickerView).visibility == View.VISIBLE -> SelectorType.DATE_PICKER
            findViewById<EditText>(R.id.inputType).visibility == View.VISIBLE -> SelectorType.INPUT_TYPE
            else -> SelectorType.DROP_DOWN
        }
    }

    fun getDatePicker(): DatePickerView = findViewById(R.id.datePickerView)

    fun getDropDown(): DropDownSubjects = findViewById<DropDownSubjects>(R.id.dropDownSubjects)

    fun getInputType(): EditText = findViewById<EditText>(R.id.inputType)

    /**
     * Looked up as AppCompatRadioButton and returned as its RadioButton supertype.
     */
    fun getRadioOne(): RadioButton = findViewById<AppCompatRadioButton>(R.id.radioOne)

    fun getRadioTwo(): RadioButton = findViewById<AppCompatRadioButton>(R.id.radioTwo)

    /**
     * Marks the selected input as invalid. Only the drop-down, date picker and text box react, so
     * a radio or label selector leaves the view unchanged.
     */
    fun onError() {
        selectedView?.let {
            when(it){
                SelectorType.DROP_DOWN.selector             ->  findViewById<DropDownSubjects>(R.id.dropDownSubjects).onError()
                SelectorType.DATE_PICKER.selector           ->  findViewById<DatePickerView>(R.id.datePickerView).onError()
                SelectorType.INPUT_TYPE.selector            ->  findViewById<EditText>(R.id.inputType).setBackgroundResource(R.drawable.rounded_border_edittext_error)
            }
        }
    }

    /**
     * Undoes onError for the same three types, and for the text box it restores the normal rounded
     * border.
     */
    fun resetView() {
        selectedView?.let {
            when(it){
                SelectorType.DROP_DOWN.selector             ->  findViewById<DropDownSubjects>(R.id.dropDownSubjects).resetBackground()
                SelectorType.DATE_PICKER.selector           ->  findViewById<DatePickerView>(R.id.datePickerView).reset()
                SelectorType.INPUT_TYPE.selector            ->  findViewById<EditText>(R.id.inputType).setBackgroundResource(R.drawable.rounded_border_edittext)

            }
        }
    }

    fun setChosenSubject(subject: String?) {
        findViewById<DropDownSubjects>(R.id.dropDownSubjects).chosenSubject = subject
    }

    fun setDropDownItem(list: ArrayList<String>) {
        findViewById<DropDownSubjects>(R.id.dropDownSubjects).subjectsList = list
    }

    fun setDropDownPlaceholder(hint: String) {
        findViewById<DropDownSubjects>(R.id.dropDownSubjects).hintText = hint
    }

    fun setInputTransformationMethod(transformationMethod: TransformationMethod) {
        getInputType().transformationMethod = transformationMethod
    }

    /**
     * Stores the selector first so that onError and resetView follow it, then hides the other
     * inputs. The text box branch replaces all input filters with a single length limit, so
     * setSelector(1, 11) caps input at 11 characters; the other branches ignore maxLength. That
     * branch returns early so the last line does not hide the box it just showed.
     */
    fun setSelector(selector: Int, maxLength: Int = 100) {
        selectedView = selector
        when {
            selector == SelectorType.DROP_DOWN.selector -> {
                findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
                findViewById<DropDownSubjects>(R.id.dropDownSubjects).visibility = View.VISIBLE
                findViewById<DatePickerView>(R.id.datePickerView).visibility = View.GONE
            }
            selector == SelectorType.DATE_PICKER.selector -> {
                findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
                findViewById<DropDownSubjects>(R.id.dropDownSubjects).visibility = View.GONE
                findViewById<DatePickerView>(R.id.datePickerView).visibility = View.VISIBLE
            }
            selector == SelectorType.INPUT_TYPE.selector -> {
                findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
                findViewById<DropDownSubjects>(R.id.dropDownSubjects).visibility = View.GONE
                findViewById<DatePickerView>(R.id.datePickerView).visibility = View.GONE
                findViewById<EditText>(R.id.inputType).visibility = View.VISIBLE
                findViewById<EditText>(R.id.inputType).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                return
            }
            else -> {
                findViewById<RadioGroup>(R.id.radioGroup).visibility = View.VISIBLE
                findViewById<DropDownSubjects>(R.id.dropDownSubjects).visibility = View.GONE
                findViewById<DatePickerView>(R.id.datePickerView).visibility = View.GONE
            }
        }

        // Reached by every branch except the text box one, so the text box is hidden whenever
        // another input is shown.
        findViewById<EditText>(R.id.inputType).visibility = View.GONE
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.txtTitle).text = title
    }

}
