/*
 * A drop-down variant that shows its choice in the editable et_option and, after
 * addOthersInSelection(true), turns into free-text entry when "OTHERS" is picked. That flag
 * decides each setter's branch: when it is on, hints go into the EditText hint and chosenSubject
 * reads back the typed text; when it is off, the hint is written as the text itself. Setters check
 * the flag only when they run, so addOthersInSelection must come before the hintText and
 * chosenSubject assignments. The hint set in init always takes the text branch. A tap on container
 * or iv_indicator runs the listener or launches SubjectsListActivity, passing the list, the
 * previous subject and the flag.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.custom_view_drop_down_1_with_other.view.*
import ph.com.talribex.globeathome.R

class DropDownWithOthers(context: Context, attrs: AttributeSet): ConstraintLayout (context, attrs){
    companion object {
        const val EXTRA_SUBJECTS = "EXTRA_SUBJECTS"
    }

    private var shouldAddOthersInSelection = false

    private var onShowOptionsListener: (()->Unit)? = null
    var chosenIndex: Int = 0

    var chosenSubject: String? = null
        get() = if (shouldAddOthersInSelection) et_option.text.toString() else field
        set(value) {
            field = value

            if (value.isNullOrEmpty()) {
                if (shouldAddOthersInSelection){
                    et_option.setText("")
                    et_option.hint = hintText
                } else {
                    et_option.setText(hintText)
                }
            } else {
                // The match ignores case, so "Others" or "others" also switches to free-text
                // entry.
                if (shouldAddOthersInSelection && value.equals("OTHERS", true)){
                    et_option.hint = hintTextForEditText
                    et_option.setText("")
                    // Hides the drop-down area, focuses the field and forces the soft keyboard
                    // open so the user can type a value.
                    container.visibility = View.GONE
                    et_option.isFocusableInTouchMode = true
                    et_option.requestFocus()
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                } else {
                    et_option.hint = hintText
                    container.visibility = View.VISIBLE
                    et_option.setText(value)
                }
            }

            // Gray applies only when the text equals hintText, which happens only in the mode
            // where the hint is written as text.
            et_option.apply {
                setTextColor(
                    if (text.toString() == hintText) {
                        ContextCompat.getColor(context, R.color.gray_text_color)
                    } else {
                        ContextCompat.getColor(context, R.color.solid_black)
                    }
                )
                setTypeface(null, Typeface.NORMAL)
            }
        }

    var hintText:String? = null
        set(value) {
            field=value
            if (shouldAddOthersInSelection){
                et_option.apply {
                    setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                    // A null hint falls back to the select_a_subject string.
                    hint = value?: context.getString(R.string.select_a_subject)
                }
            } else {
                et_option.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                    setText(value?: context.getString(R.string.select_a_subject))
                    setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                }
            }
        }

    var hintTextForEditText:String? = null

    var subjectsList: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            // Unlike DropDownSubjects, this launches the list even when the assigned list is
            // empty.
            if (onShowOptionsListener !=null) {
                showOptionsList()
            }
            // "--" appears only when the flag is off, since in Others mode the user can still type
            // a value.
            if (value.isEmpty() && !shouldAddOthersInSelection) {
                et_option.apply {
                    setText("--")
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                    setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
                }
            }
        }

    init {
        inflate(context, R.layout.custom_view_drop_down_1_with_other, this)

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DropDownWithOthers)
        hintText = obtainStyledAttributes.getString(R.styleable.DropDownWithOthers_othersDropDownHint)
        // This hint is shown only after "OTHERS" is chosen.
        hintTextForEditText = obtainStyledAttributes.getString(R.styleable.DropDownWithOthers_othersEditTextHint)
        obtainStyledAttributes.recycle()

        et_option.setHintTextColor(ContextCompat.getColor(context, R.color.gray_text_color))

        container.setOnClickListener {
            this.onShowOptionsListener?.invoke() ?: showOptionsList()
        }

        iv_indicator.setOnClickListener {
            this.onShowOptionsListener?.invoke() ?: showOptionsList()
        }

    }

    private fun showOptionsList() {
        val activity = context as Activity
        val intent = Intent(context,SubjectsListActivity::class.java)
        intent.apply {
            putStringArrayListExtra(EXTRA_SUBJECTS, subjectsList)
            putExtra("EXTRA_PREV_SUBJECT", chosenSubject)
            // Tells the list whether to include an Others entry.
            putExtra("EXTRA_SHOULD_ADD_OTHERS", shouldAddOthersInSelection)
        }
        activity.startActivityForResult(intent, SubjectsListActivity.REQUEST_CODE)
        activity.overridePendingTransition(R.anim.abc_popup_enter, R.anim.no_anim)

    }


    fun addOthersInSelection(shouldAddOthersInSelection: Boolean){
        // Only stores the flag and does not redraw the current text or hint.
        this.shouldAddOthersInSelection = shouldAddOthersInSelection
    }

    fun onError() {
        setBackgroundResource(R.drawable.rounded_border_edittext_error)
    }

    fun resetBackground(){
        setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    fun setShowOptionsListener(onShowOptionsListener: ()->Unit) {
        this.onShowOptionsListener = onShowOptionsListener
    }
}
