/*
 * A LinearLayout that inflates its own partner layout, then adds one icon image to the inner row
 * for each addIcon call, in call order.
 */
package ph.com.talribex.globeathome.diptyque

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ph.com.talribex.globeathome.R

class PartnersIconView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var parterLayout: LinearLayout

    init {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attach is true, inflate adds the layout under this view and returns this view,
        // so the inner row is then found by id.
        parterLayout = inflater.inflate(R.layout.partner_icon_layout, this, true)
                .findViewById<View>(R.id.partner_layout) as LinearLayout
    }

    fun addIcon(iconRes: Int) {
        var iconView = ImageView(context)
        var iconParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // getDimension returns pixels as a float; toInt drops the fraction.
        iconParams.marginEnd = context.resources.getDimension(R.dimen.default_margin).toInt()
        iconView.setImageResource(iconRes)
        iconView.layoutParams = iconParams
        parterLayout.addView(iconView)
    }

}
