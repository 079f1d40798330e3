/*
 * Binds one dropdown row: the text comes from adapter.itemList at the position, and the row is
 * bold when that position equals the parent FormDropdown's selectedIndex. A throttled tap on vItem
 * passes the item and its index to the callback.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dior.ViewHolder

class FormDropDownViewHolder(
    private val formParent: FormDropdown,
    private val adapter: FormDropDownAdapter,
    private val callback: (item: String, index: Int) -> Unit) : ViewHolder() {

    override fun onBindViewHolder(itemView: View, position: Int) {
        itemView.findViewById<TextView>(R.id.tvItem).text = adapter.itemList[position]
        itemView.findViewById<TextView>(R.id.tvItem).typeface = if (formParent.selectedIndex == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        itemView.findViewById<FrameLayout>(R.id.vItem).setOnThrottleClickListener {
            // Item and index are read when the tap happens, using the position captured at bind
            // time.
            callback.invoke(adapter.itemList[position], position)
        }
    }
}
