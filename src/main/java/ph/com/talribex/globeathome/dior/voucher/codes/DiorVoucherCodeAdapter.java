/*
 * Flattens the response's code groups into one list that the row view holder reads by position.
 * Codes from groups whose status is not valid are marked as used, so they render in the used
 * style.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.dior.Adapter;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.http.model.VoucherCodeGroup;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;

public class DiorVoucherCodeAdapter extends Adapter implements IDiorVoucherCode.Adapter {

    private List<VoucherCode> voucherDataList = new ArrayList<>();

    public DiorVoucherCodeAdapter(VoucherCodesResponse voucherCodesResponse) {
        if (voucherCodesResponse != null) {
            // Codes of groups that are not valid are marked as used
            for (VoucherCodeGroup voucherCodeGroup : voucherCodesResponse.getVoucherCodeGroups()) {
                // The comparison is case-insensitive. For example, a "VALID" group with 2 codes
                // followed by an "EXPIRED" group with 1 code gives a 3-item list whose last item
                // is used.
                if (!voucherCodeGroup.getVoucherStatus().equalsIgnoreCase("VALID")) {
                    for (VoucherCode voucherCode : voucherCodeGroup.getVoucherCodes()) {
                        voucherCode.setUsed(true);
                    }
                }
                voucherDataList.addAll(voucherCodeGroup.getVoucherCodes());
            }
        }
    }

    @Override
    public int getItemCount() {
        return voucherDataList.size();
    }

    @Override
    public void refreshItemAt(int position) {
        // Rebinds that one row so its used state is redrawn.
        notifyItemChanged(position);
    }

    public List<VoucherCode> getVoucherDataList() {
        // Returns the live list, not a copy, so flags that rows set on its items are seen on the
        // next bind.
        return voucherDataList;
    }
}
