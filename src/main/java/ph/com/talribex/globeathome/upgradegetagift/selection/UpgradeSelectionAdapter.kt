/*
 * Holds the vouchers shown in the selection list and redraws the whole list whenever a new one is
 * supplied.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.dior.Adapter
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher

class UpgradeSelectionAdapter : Adapter(), HasUpgradeSelection.Adapter {

    var list: List<Voucher> = ArrayList()

    override fun addItem(it: List<Voucher>) =
        GlobalScope.launch(Dispatchers.Main) {
            // The caller's list is kept as is, not copied.
            list = it
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = list.size
}
