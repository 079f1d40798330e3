/*
 * Shows a titled group of checkboxes built from a form Component and reports which ones the user
 * ticked. The constructors inflate the layout into this view, and setup must run next to fill the
 * label, sub text and checkBoxGroup. Each toggle calls back into the FormViewValidation passed to
 * setup. That form then reads isValid and switches the error label with showError or hideError.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewValidation
import ph.com.talribex.globeathome.utils.DimenUtils

class FormCheckBoxGroup : LinearLayout {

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
        inflate(context, R.layout.view_form_checkbox_group, this)
    }

    /**
     * Walks checkBoxGroup in child order, skips any child that is not a CheckBox and keeps the
     * text of checked boxes. For example, boxes A (checked), B and C (checked) give [A, C]. With
     * nothing checked the list is empty.
     */
    fun getSelectedValues(): List<String> {
        val list = mutableListOf<String>()

        for (i in 0 until findViewById<LinearLayout>(R.id.checkBoxGroup).childCount) {
            if (findViewById<LinearLayout>(R.id.checkBoxGroup).getChildAt(i) is CheckBox
                && (findViewById<LinearLayout>(R.id.checkBoxGroup).getChildAt(i) as CheckBox).isChecked) {
                list.add(
                    (findViewById<LinearLayout>(R.id.checkBoxGroup).getChildAt(i) as CheckBox).text.toString()
                )
            }
        }
        return list
    }

    fun hideError() {
        findViewById<TextView>(R.id.tvError).visibility = View.GONE
    }

    /**
     * When shouldValidate is false the group passes whatever is ticked. Otherwise at least one box
     * must be checked, so a group that setup gave no content always fails.
     */
    fun isValid(shouldValidate: Boolean) : Boolean {
        if (!shouldValidate) {
            return true
        }
        return getSelectedValues().isNotEmpty()
    }

    fun setup(component: Component, formView: FormViewValidation) {

        // Label and sub text start hidden and are shown only for a non-empty value, so a null or
        // empty title leaves no blank row.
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

        // Null or empty entries are dropped before any box is built. For example, content [Yes,
        // "", No] yields two boxes.
        component.content?.let { arrayList ->
            if (!arrayList.isNullOrEmpty()) {
                val checkboxItems = mutableListOf<String>()
                for (item in arrayList) {
                    if (!item.isNullOrEmpty()) {
                        checkboxItems.add(item)
                    }
                }
                // One CheckBox per remaining label is appended to checkBoxGroup in content order.
                // setup does not clear the group first, so each call adds boxes after those
                // already there.
                checkboxItems.forEach { label ->

                    val checkbox = CheckBox(context)

                    checkbox.run {
                        text = label
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            bottomMargin = DimenUtils.dpFromPx(15, context)
                        }
                        compoundDrawablePadding = DimenUtils.dpFromPx(8, context)
                        // The platform check mark is removed, and the rounded selector is drawn at
                        // the start side instead, spaced by compoundDrawablePadding. The SDK check
                        // picks the getDrawable overload that takes a theme on Lollipop and later.
                        setButtonDrawable(null)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                resources.getDrawable(R.drawable.checkbox_rounded_selector, null)
                            } else {
                                resources.getDrawable(R.drawable.checkbox_rounded_selector)
                            }, null, null, null
                        )

                        // Every toggle moves focus to that box and asks the whole form to validate
                        // again, which is how the error state follows the user's picks.
                        setOnCheckedChangeListener { _, _ ->
                            checkbox.requestFocus()
                            formView.validateComponents()
                        }
                    }

                    findViewById<LinearLayout>(R.id.checkBoxGroup).addView(checkbox)
                }

                // Reached only when content had entries; for null or empty content the error label
                // keeps its inflated visibility.
                hideError()
            }
        }
    }

    fun showError() {
        findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
    }
}
