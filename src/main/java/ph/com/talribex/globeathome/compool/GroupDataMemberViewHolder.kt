/*
 * Binds one member row from the adapter's shared dataList. It puts the nickname and data limit
 * into text views, and a tap on the row passes that member to event.onViewMember.
 */
package ph.com.talribex.globeathome.compool

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dior.ViewHolder

class GroupDataMemberViewHolder(
    private val adapter: GroupDataMemberAdapter,
    private val event: GroupDataMemberEvent
): ViewHolder() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(view: View, i: Int) {
        view.findViewById<TextView>(R.id.tvName).text = adapter.dataList[i].nickname
        view.findViewById<TextView>(R.id.tvDataLimit).text = adapter.dataList[i].dataLimit
        // The lambda reads dataList[i] when tapped, not at bind time.
        view.findViewById<LinearLayout>(R.id.viewMember).setOnThrottleClickListener {
            event.onViewMember(adapter.dataList[i])
        }
    }
}
