/*
 * A compound dropdown that shows the selected building in an editable text field and opens
 * BuildingListActivity so the user can pick one. Assigning subjectsList, hintText or chosenSubject
 * rewrites the field's text, hint and colour. When "Others" mode is on (addOthersInSelection),
 * choosing an entry named OTHERS hides the container, focuses the field and forces the keyboard so
 * the user can type a name, which is read back through others. Taps on the container or the
 * indicator run a registered listener if there is one; otherwise they open the list with request
 * code 12002, and the result arrives in the hosting Activity's onActivityResult.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.custom_view_drop_down_1_with_other.view.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData

class DropDownBuildingWithOthers : ConstraintLayout {

    var chosenIndex = 0
    /**
     * A blank building shows the hint. An OTHERS entry in Others mode switches to free typing.
     * Anything else shows the building name. A null value shows the hint through the branch after
     * the let block.
     */
    var chosenSubject: BuildingMappingData? = null
        set(value) {
            field = value
            value?.let {
                when {
                    it.building.isNullOrBlank() -> if (shouldAddOthersInSelection) {
                        et_option.setText("")
                        et_option.hint = hintText
                    } else {
                        et_option.setText(hintText)
                    }
                    // The match ignores case, so "others" also counts. Outside Others mode a
                    // building named OTHERS falls through to the else branch and is shown as plain
                    // text.
                    shouldAddOthersInSelection && it.building.equals("OTHERS", ignoreCase = true) -> {
                        et_option.hint = hintTextForEditText
                        et_option.setText("")
                        // The container is the view whose click opens the list, so it is hidden
                        // while the user types a custom name.
                        container.visibility = View.GONE
                        et_option.isFocusableInTouchMode = true
                        et_option.requestFocus()
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    }
                    else -> {
                        et_option.hint = hintText
                        // This brings back the container that the OTHERS branch may have hidden.
                        container.visibility = View.VISIBLE
                        et_option.setText(value.building)
                    }
                }
                // The colour depends on whether the text equals hintText. A hint written as text
                // (non-Others mode) stays gray, and a real name turns black. In Others mode a
                // blank building leaves the text "", which is not the hint, so the text colour is
                // black while the EditText hint shows instead.
                et_option.setTextColor(if (et_option.text.toString() == hintText)
                    ContextCompat.getColor(context, R.color.gray_text_color)
                else
                    ContextCompat.getColor(context, R.color.solid_black))
                et_option.setTypeface(null, Typeface.NORMAL)
            } ?: if (shouldAddOthersInSelection) {
                et_option.setText("")
                et_option.hint = hintText
            } else
                et_option.setText(hintText)
        }

    var subjectsList: ArrayList<BuildingMappingData> = ArrayList()
        set(value) {
            field = value
            // Inside run, showOptionsList is this view's method. So when a listener is registered,
            // assigning a list opens the list activity right away; without a listener, assigning
            // only updates the display.
            onShowOptionsListener?.run {
                showOptionsList()
            }
            // An empty list outside Others mode shows a bold gray "--" placeholder. In Others mode
            // the field stays free for typing.
            if (value.isEmpty() && !shouldAddOthersInSelection) {
                et_option.setText("--")
                et_option.setTypeface(null, Typeface.BOLD)
                et_option.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                et_option.setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
            }
        }


    private var onShowOptionsListener: (() -> Unit)? = null
    /**
     * The setters read this flag at the moment they run, so call addOthersInSelection before
     * assigning hintText, subjectsList or chosenSubject.
     */
    private var shouldAddOthersInSelection = false

    /**
     * In Others mode the hint goes into the EditText hint so it never mixes with typed text.
     * Otherwise it is written as gray text. A null value falls back to the select_a_subject
     * string.
     */
    var hintText: String? = null
        set(value) {
            field = value
            if (shouldAddOthersInSelection) {
                et_option.setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                et_option.hint = value ?: context.getString(R.string.select_a_subject)
            } else {
                et_option.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                et_option.setText(value ?: context.getString(R.string.select_a_subject))
                et_option.setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
            }
        }

    /**
     * This hint is shown in the field after OTHERS is chosen, while the user types a custom value.
     */
    var hintTextForEditText: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.custom_view_drop_down_1_with_other, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownWithOthers)
        // "Others" mode is still false at this point, so this hint is always written as the text.
        hintText = typedArray.getString(R.styleable.DropDownWithOthers_othersDropDownHint)
        hintTextForEditText = typedArray.getString(R.styleable.DropDownWithOthers_othersEditTextHint)
        typedArray.recycle()
        et_option.setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
        container.setOnClickListener {
            onShowOptionsListener?.run {
                invoke()
            } ?: showOptionsList()
        }
        iv_indicator.setOnClickListener {
            onShowOptionsListener?.run {
                invoke()
            } ?: showOptionsList()
        }

    }

    private fun showOptionsList() {
        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val activity = context as Activity
        activity.startActivityForResult(
            Intent(context, BuildingListActivity::class.java).apply {
                // The list is sent as a new ArrayList. The previous choice is added only when it
                // is non-null, and the flag tells the list screen whether to offer Others.
                putParcelableArrayListExtra("EXTRA_SUBJECT", ArrayList(subjectsList))
                chosenSubject?.run {
                    putExtra("EXTRA_PREV_SUBJECT", this)
                }
                putExtra("EXTRA_SHOULD_ADD_OTHERS", shouldAddOthersInSelection)
            },
            12002
        )
        activity.overridePendingTransition(R.anim.abc_popup_enter, R.anim.no_anim)
    }

    fun addOthersInSelection(shouldAddOthersInSelection: Boolean) {
        this.shouldAddOthersInSelection = shouldAddOthersInSelection
    }

    /**
     * This returns the trimmed field text. Outside Others mode, when nothing is chosen, that text
     * is the hint itself.
     */
    val others: String? get() {
        return try {
            et_option.text.toString().trim()
        } catch (e: Exception) {
            null
        }
    }

    val textView: EditText get() = et_option

    /**
     * onError swaps in the error border; resetBackground puts back the normal one.
     */
    fun onError() {
        setBackgroundResource(R.drawable.rounded_border_edittext_error)
    }

    fun resetBackground() {
        setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    fun setShowOptionsListener(onShowOptionsListener: () -> Unit) {
        this.onShowOptionsListener = onShowOptionsListener
    }

    companion object {
        const val EXTRA_SUBJECTS = "EXTRA_SUBJECTS"
    }
}
