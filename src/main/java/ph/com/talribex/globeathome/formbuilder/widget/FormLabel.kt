/*
 * Shows a read-only form heading whose title and subtext come from a Component.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.formbuilder.Component

class FormLabel : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Inflates the layout into this view itself, which provides the tvLabel and tvSubText looked
     * up in setup; attrs and defStyleAttr are not read.
     */
    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        View.inflate(context, R.layout.view_form_label, this)
    }

    /**
     * Both texts are hidden first, so a null or empty title or subText stays hidden. A second
     * setup call with blank values also hides what an earlier call showed.
     */
    fun setup(component: Component) {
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
    }
}
