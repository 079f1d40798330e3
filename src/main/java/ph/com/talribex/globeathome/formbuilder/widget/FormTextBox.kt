package ph.com.talribex.globeathome.formbuilder.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewType
import ph.com.talribex.globeathome.formbuilder.FormViewValidation

/**
 * Text field or text area of a form: the component's placeholder as hint, its max as the length
 * limit and its fieldKeyboard as the input type.
 */
class FormTextBox : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        View.inflate(context, R.layout.view_form_textbox, this)
    }

    fun setup(component: Component, formViewValidation: FormViewValidation) {
        // Both labels start hidden, so a null or empty title or subText leaves them hidden.
        val tvLabel = findViewById<TextView>(R.id.tvLabel)
        tvLabel.visibility = View.GONE
        val tvSubText = findViewById<TextView>(R.id.tvSubText)
        tvSubText.visibility = View.GONE

        component.title?.let {
            if (it.isNotEmpty()) {
                tvLabel.text = component.title
                tvLabel.visibility = View.VISIBLE
            }
        }

        component.subText?.let {
            if (it.isNotEmpty()) {
                tvSubText.text = component.subText
                tvSubText.visibility = View.VISIBLE
            }
        }

        val etField = findViewById<EditText>(R.id.etField)
        etField.hint = component.placeHolder

        val filters = mutableListOf<InputFilter>(InputFilter.LengthFilter(component.maxlimit))
        var inputType = when (component.fieldKeyboard) {
            FormKeyboardType.NUMBER.keyboardType -> InputType.TYPE_CLASS_NUMBER
            FormKeyboardType.DECIMAL.keyboardType -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            FormKeyboardType.CHARACTER_ONLY.keyboardType -> {
                // Letters and spaces only: anything else typed or pasted is dropped.
                filters.add(InputFilter { source, start, end, _, _, _ ->
                    val kept = source.subSequence(start, end).filter { it.isLetter() || it.isWhitespace() }
                    if (kept.length == end - start) null else kept
                })
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            else -> InputType.TYPE_CLASS_TEXT
        }

        // A text area takes several lines and starts at the top; a text field keeps to one line.
        if (component.viewType == FormViewType.TEXTAREA.viewType) {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            etField.inputType = inputType
            etField.isSingleLine = false
            etField.minLines = 4
            etField.gravity = Gravity.TOP or Gravity.START
        } else {
            etField.inputType = inputType
            etField.isSingleLine = true
        }
        etField.filters = filters.toTypedArray()

        // Every edit revalidates the whole form, so the send button follows what is typed.
        etField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                formViewValidation.validateComponents()
            }
        })

        hideError()
    }

    fun getValue(): String {
        return findViewById<EditText>(R.id.etField).text.toString()
    }

    /**
     * Blank text passes only when the field is optional. Text that is there must reach minLimit
     * characters, not counting the spaces around it.
     */
    fun isValid(minLimit: Int, isRequired: Boolean): Boolean {
        val value = getValue().trim()
        if (value.isEmpty()) {
            return !isRequired
        }
        return value.length >= minLimit
    }

    fun hideError() {
        findViewById<TextView>(R.id.tvError).visibility = View.GONE
        findViewById<EditText>(R.id.etField).setBackgroundResource(R.drawable.rounded_border_edittext)
    }
}
