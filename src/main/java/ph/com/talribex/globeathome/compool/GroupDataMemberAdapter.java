/*
 * Holds the member rows for the group dashboard. The item count follows the backing list, which
 * callers fill through getDataList, because the adapter itself never adds items.
 */
package ph.com.talribex.globeathome.compool;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember;
import ph.com.talribex.globeathome.dior.Adapter;

public final class GroupDataMemberAdapter extends Adapter {

    private final List<ComPoolDashboardMember> dataList;

    public final List<ComPoolDashboardMember> getDataList() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public GroupDataMemberAdapter() {
        this.dataList = new ArrayList<>();
    }
}
