/*
 * Holds the claim screen's vouchers in a list that grows one item at a time and tells RecyclerView
 * about each insertion.
 */
package ph.com.talribex.globeathome.dior.claim;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.dior.Adapter;
import ph.com.talribex.globeathome.dior.model.DiorVoucher;

public class ClaimAdapter extends Adapter implements IClaim.Adapter {
    private List<DiorVoucher> diorVoucherList = new ArrayList<>();

    public List<DiorVoucher> getDiorVoucherList() {
        return this.diorVoucherList;
    }

    @Override
    public int getItemCount() {
        return this.diorVoucherList.size();
    }

    @Override // ph.com.talribex.globeathome.dior.claim.IClaim.Adapter
    public void notifyNewItem(DiorVoucher diorVoucher) {
        this.diorVoucherList.add(diorVoucher);
        // The new item is last, so after a third voucher is added the size is 3 and position 2 is
        // notified.
        notifyItemInserted(getItemCount() - 1);
    }
}
