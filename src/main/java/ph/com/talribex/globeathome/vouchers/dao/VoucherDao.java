package ph.com.talribex.globeathome.vouchers.dao;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.vouchers.VoucherAdapter;
import ph.com.talribex.globeathome.vouchers.VoucherData;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;

/**
 * Turns the sponsor groups of a voucher category into VoucherAdapter rows. Nothing is stored.
 */
public class VoucherDao {

    private static VoucherDao voucherDao;

    public static VoucherDao createDaoInstance() {
        if (voucherDao == null) {
            voucherDao = new VoucherDao();
        }
        return voucherDao;
    }

    /**
     * Each sponsor group gives a header row with its name, followed by one item row per merchant
     * voucher. A group without a voucher list is skipped. The short description is split on "||"
     * into the lines of the item, and the icon URL is base URL plus icon file.
     */
    public List<VoucherData> setData(List<VoucherCodeResults> sponsors, VoucherAdapter.VoucherListener listener) {
        List<VoucherData> voucherDataList = new ArrayList<>();

        for (VoucherCodeResults sponsor : sponsors) {
            if (sponsor.getVouchers() == null) {
                continue;
            }

            voucherDataList.add(new VoucherData.Builder()
                    .setViewType(VoucherData.SECTION_HEADER)
                    .setCategory(sponsor.getCategory())
                    .setHeader(sponsor.getName())
                    .build());

            for (VoucherCodeResults.MerchantVoucher merchantVoucher : sponsor.getVouchers()) {
                voucherDataList.add(new VoucherData.Builder()
                        .setViewType(VoucherData.SECTION_ITEM)
                        .setCategory(sponsor.getCategory())
                        .setHeader(sponsor.getName())
                        .setSponsor(merchantVoucher)
                        .setSponsorCode(merchantVoucher.getSponsorsCode())
                        .setVoucherLabel(merchantVoucher.getVoucherName())
                        .setDescription(merchantVoucher.getShortDescription().split("\\|\\|"))
                        .setImageUrl(merchantVoucher.getBaseURL() + merchantVoucher.getIcon())
                        .setVoucherCount(merchantVoucher.getVoucherCode().size())
                        .setCreatedAt(merchantVoucher.getCreatedAt())
                        .setUpdatedAt(merchantVoucher.getUpdatedAt())
                        .setOnVoucherClickListener(listener)
                        .build());
            }
        }

        return voucherDataList;
    }
}
