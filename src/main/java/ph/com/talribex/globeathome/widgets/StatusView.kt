/*
 * A labelled status widget that inflates a header-and-badge layout into itself and fills the
 * header from the statusTitle attribute. All constructors go through init, so the header is set
 * before any setter runs. setStatus later switches the badge between its verified and unverified
 * looks.
 */
package ph.com.talribex.globeathome.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R

class StatusView : LinearLayout {
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defstyleAttr: Int) : super(context, attrs, defstyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet? = null) {
        View.inflate(context, R.layout.layout_label_view, this)

        val array = context?.obtainStyledAttributes(attrs, R.styleable.StatusView)
        // This is null when the attribute is absent or there is no context, which leaves the
        // header empty.
        val title = array?.getString(R.styleable.StatusView_statusTitle)
        array?.recycle()

        findViewById<TextView>(R.id.txtHeader).text = title
    }

    /**
     * The background and the label change together, so the badge's colour and text stay
     * consistent.
     */
    fun setStatus(isVerified: Boolean) {
        if (isVerified) {
            findViewById<TextView>(R.id.txtStatus).setBackgroundResource(R.drawable.rectangle_rounded_verified)
            findViewById<TextView>(R.id.txtStatus).text = "VERIFIED"

        }else{
            findViewById<TextView>(R.id.txtStatus).setBackgroundResource(R.drawable.rectangle_rounded_unverified)
            findViewById<TextView>(R.id.txtStatus).text = "UNVERIFIED"
        }
    }
    fun setTitle(title:String){
        findViewById<TextView>(R.id.txtHeader).text = title
    }

    /**
     * This exposes the badge so callers can adjust it beyond what setStatus sets.
     */
    fun statusView():TextView{
        return (findViewById<TextView>(R.id.txtStatus))
    }

}
