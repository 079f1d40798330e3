/*
 * Builds a labeled radio-button question from a Component. setup fills in the title, the sub text
 * and one RadioButton per non-empty option, and makes each change of selection revalidate the form
 * through FormViewValidation. The form then reads selectedValue, calls isValid, and shows or hides
 * the error text with showError and hideError.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import kotlinx.android.synthetic.main.view_form_radio_group.view.*

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewValidation
import ph.com.talribex.globeathome.utils.DimenUtils

class FormRadioGroup : LinearLayout {
    constructor(context: Context) : super(context){
        init(context, null, 0)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context, attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Each constructor routes here so the child views from view_form_radio_group are inflated into
     * this layout before setup uses them.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.view_form_radio_group, this)
    }

    fun setup(component: Component, formViewValidation: FormViewValidation) {
        // Both labels start hidden and are shown only when the component supplies non-empty text
        // for them.
        tvLabel.visibility = View.GONE
        tvSubText.visibility = View.GONE

        // Registered before the buttons are added, so every later check change triggers validation
        // of the whole form.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            formViewValidation.validateComponents()
        }

        //add title and sub text
        if (!component.title.isNullOrEmpty()) {
            tvLabel.text = component.title
            tvLabel.visibility = View.VISIBLE
        }
        if (!component.subText.isNullOrEmpty()) {
            tvSubText.text = component.subText
            tvSubText.visibility = View.VISIBLE
        }

        //add radio buttons
        if (!component.content.isNullOrEmpty()) {
            // Null and empty entries are dropped, so content ["A", null, "", "B"] yields two
            // buttons.
            val options = component.content!!.filterNotNull().filter { it.isNotEmpty() }

            for (b in options) {
                val radioButton = RadioButton(context)
                radioButton.text = b
                val layoutParams = RadioGroup.LayoutParams(context, null)
                layoutParams.bottomMargin = DimenUtils.dpFromPx(15, context)
                radioButton.layoutParams = layoutParams

                radioButton.compoundDrawablePadding = DimenUtils.dpFromPx(8, context)
                // The default button graphic is removed and the selector drawable is placed at the
                // start side instead.
                radioButton.setButtonDrawable(null)
                radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            resources.getDrawable(R.drawable.radio_button_circle_lime_selector, null)
                        else
                            resources.getDrawable(R.drawable.radio_button_circle_lime_selector),
                        null,null,null)

                radioGroup.addView(radioButton)
            }

            hideError()
        }
    }

    fun isValid(required: Boolean): Boolean {
        // When not required, this is always true; when required, a button with non-empty text must
        // be checked.
        return if (!required) true else selectedValue.isNotEmpty()

    }

    fun showError() {
        tvError.visibility = View.VISIBLE
    }

    fun hideError() {
        tvError.visibility = View.GONE
    }

    /**
     * With nothing checked, checkedRadioButtonId is -1, findViewById returns null, and the value
     * becomes "".
     */
    val selectedValue: String
        get() = findViewById<RadioButton>(radioGroup.checkedRadioButtonId)?.text?.toString().orEmpty()
}
