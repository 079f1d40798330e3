/*
 * Backs a RecyclerView list of install-tracker entries kept in infoList, and rebuilds those
 * entries from a Results response. addItem appends entries one at a time, while refresh overwrites
 * existing slots in place, so items must be added before refresh runs. Both methods apply their
 * change on the main dispatcher and then notify the adapter so the list redraws.
 */
package ph.com.talribex.globeathome.installtracker.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.dior.Adapter
import ph.com.talribex.globeathome.http.model.installtracker.Results

class InstallTrackerInfoAdapter : Adapter(), HasInstallTrackerInfo.Adapter {

    var infoList: MutableList<InstallTrackerInfo> = ArrayList()

    override fun refresh(it: Results, value: String, type: String): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            // With statusCode "6", six slots are rebuilt, and the last two come from keys "6" then
            // "5". Otherwise only the first five are rebuilt, and any sixth entry keeps its old
            // value.
            if (it.statusCode == "6") {
                // set replaces and never appends, so infoList must already hold six items (five in
                // the else branch) or this throws.
                infoList[0] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "1")
                infoList[1] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "2")
                infoList[2] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "3")
                infoList[3] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "4")
                infoList[4] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "6")
                infoList[5] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "5")
            } else {
                infoList[0] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "1")
                infoList[1] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "2")
                infoList[2] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "3")
                infoList[3] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "4")
                infoList[4] = InstallTrackerInfoActivity.getInstallTrackerInfo(it, value, type, "5")
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun addItem(it: InstallTrackerInfo): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            infoList.add(it)
            // Only the last position is reported, which matches the element just appended.
            notifyItemInserted(itemCount - 1)
        }
    }

}
