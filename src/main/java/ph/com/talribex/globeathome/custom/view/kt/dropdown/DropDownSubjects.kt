/*
 * A ConstraintLayout drop-down that shows one subject in tv_option and, when tapped, opens
 * SubjectsListActivity for a result. A tap runs the listener from setShowOptionsListener if one is
 * set, otherwise it launches the list at once with subjectsList. With a listener set, assigning a
 * non-empty subjectsList or subjectsList2 launches the list, so a host can load subjects on tap
 * and open the list only when they arrive. The hintText, chosenSubject and list setters all write
 * tv_option, so the most recent assignment decides what is shown.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.custom_view_drop_down_1.view.*
import ph.com.talribex.globeathome.R

class DropDownSubjects(context: Context, attrs: AttributeSet): ConstraintLayout (context, attrs){
    companion object {
        const val EXTRA_SUBJECTS = "EXTRA_SUBJECTS"
    }

    private var onShowOptionsListener: (()->Unit)? = null
    var chosenIndex: Int = 0

    var chosenSubject: String? = null
        set(value) {
            field = value
            // A null or empty value falls back to hintText, and then to the select_a_subject
            // string.
            tv_option.text = if(value.isNullOrEmpty()) (hintText ?: context.getString(R.string.select_a_subject)) else value

            tv_option.apply {
                setTextColor(
                    if (value.isNullOrEmpty() || text == hintText) {
                        ContextCompat.getColor(context, R.color.gray_text_color)
                    } else {
                        ContextCompat.getColor(context, R.color.solid_black)
                    }
                )
                // Undoes the BOLD style that an empty subjectsList assignment applies.
                setTypeface(null, Typeface.NORMAL)
            }
        }

    var hintText:String? = null
        set(value) {
            field=value
            // Replaces whatever tv_option shows, including a subject that was already chosen.
            tv_option.text = if(value != null) value else context.getString(R.string.select_a_subject)
            tv_option.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
        }

    var subjectsList: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            if (value.isNotEmpty() && onShowOptionsListener !=null) {
                showOptionsList()
            }
            if (value.isEmpty()) {
                // An empty list shows "--" in bold gray.
                tv_option.text = "--"
                tv_option.setTypeface(null, Typeface.BOLD)
                tv_option.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))

            }
        }

    var subjectsList2: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            // Sends this list, not subjectsList, and an empty list shows "--" in normal weight.
            if (value.isNotEmpty() && onShowOptionsListener !=null) { showOptionsList(value) }
            if (value.isEmpty()) {
                tv_option.text = "--"
                tv_option.setTypeface(null, Typeface.NORMAL)
                tv_option.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))

            }
        }

    init {
        inflate(context, R.layout.custom_view_drop_down_1, this)

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DropDownSubjects)
        // A missing attribute gives null, which the setter shows as the default prompt.
        hintText = obtainStyledAttributes.getString(R.styleable.DropDownSubjects_subjectsHint)
        obtainStyledAttributes.recycle()


        setOnClickListener {
            // invoke() returns Unit, which is not null, so the elvis branch runs only when no
            // listener is set.
            this.onShowOptionsListener?.invoke() ?: showOptionsList()
        }

    }

    private fun showOptionsList() {
        showOptionsList(subjectsList)
    }

    private fun showOptionsList(subjects: ArrayList<String>) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        val intent = Intent(context,SubjectsListActivity::class.java)
        intent.apply {
            putStringArrayListExtra(EXTRA_SUBJECTS, subjects)
            // The current choice is sent as is, and it may be null.
            putExtra("EXTRA_PREV_SUBJECT",chosenSubject)
        }
        // The selection is returned to the host activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intent, SubjectsListActivity.REQUEST_CODE)
        activity.overridePendingTransition(R.anim.abc_popup_enter, R.anim.no_anim)

    }

    fun onError() {
        // Marks an error state by swapping the background; resetBackground restores the normal
        // border.
        setBackgroundResource(R.drawable.rounded_border_edittext_error)
    }

    fun resetBackground(){
        setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    fun setShowOptionsListener(onShowOptionsListener: ()->Unit) {
        this.onShowOptionsListener = onShowOptionsListener
    }
}
