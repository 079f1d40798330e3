/*
 * Compound view that inflates a status label over a parallelogram shape, letting callers set the
 * text, recolour the shape and pad it to fit the text. resizeParrallelogramWidth reads the label
 * as it is when called, so it matches the text only if called after setText.
 */
package ph.com.talribex.globeathome.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import ph.com.talribex.globeathome.ParallelogramView
import ph.com.talribex.globeathome.R

class ParallelogramTextView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var parallelogram: ParallelogramView
    private var txtStatus: TextView

    init {
        val inflater: LayoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.parallelogram_textview_layout, this, true)

        parallelogram = view.findViewById(R.id.parallelogram_view)
        txtStatus = view.findViewById(R.id.txt_status)

        // The 10 is in raw pixels and is not scaled by screen density.
        txtStatus.setPadding(10, 0, 0, 0)
    }

    fun changeColor(color: String) {
        parallelogram.changeColor(color)
    }

    /**
     * Example with nav_padding of 8px: a 3-character label gets 16px on both left and right. A
     * 6-character label gets 0 on the left and 48px on the right, so the shape grows with the text
     * length.
     */
    fun resizeParrallelogramWidth() {
        if (txtStatus.text.length < 5) {
            val padding = context.resources.getDimension(R.dimen.nav_padding).toInt() * 2
            parallelogram.setPadding(
                padding,
                0,
                context.resources.getDimension(R.dimen.nav_padding).toInt() * 2,
                0
            )
        } else {
            parallelogram.setPadding(
                0, 0, context.resources.getDimension(R.dimen.nav_padding)
                    .toInt() * (txtStatus.text.length), 0
            )
        }
    }

    fun setText(text: String) {
        txtStatus.text = text
    }
}
