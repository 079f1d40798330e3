package ph.com.talribex.globeathome.vouchers.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ph.com.talribex.globeathome.dao.AbstractDao;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.VoucherCodeAdapter;
import ph.com.talribex.globeathome.vouchers.VoucherCodeData;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestData;
import ph.com.talribex.globeathome.vouchers.model.VoucherCode;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;
import ph.com.talribex.globeathome.vouchers.model.VoucherInstructions;

/**
 * Caches a merchant voucher with its codes per customer and sponsors code under
 * "voucher_code_<customerId>_<sponsorsCode>", builds the code rows for VoucherCodeAdapter and the
 * claim/use request of a code.
 */
public class VoucherCodeDao extends AbstractDao<VoucherCodeResults.MerchantVoucher> {

    private static final String KEY_VOUCHER_CODE = "voucher_code";
    private static final String TYPE_DATA = "data";

    private static VoucherCodeDao voucherCodeDao;

    public static VoucherCodeDao createDaoInstance() {
        if (voucherCodeDao == null) {
            voucherCodeDao = new VoucherCodeDao();
        }
        return voucherCodeDao;
    }

    /**
     * Replaces what was saved for this customer and sponsors code.
     */
    public void saveData(String customerId, String sponsorsCode, VoucherCodeResults.MerchantVoucher merchantVoucher) {
        final Type type = new TypeToken<VoucherCodeResults.MerchantVoucher>() {
        }.getType();

        save(merchantVoucher, type, KEY_VOUCHER_CODE + "_" + customerId + "_" + sponsorsCode);
    }

    /**
     * A merchant voucher can be opened only when it exists and has at least one code.
     */
    public boolean isValidNotEmpty(VoucherCodeResults.MerchantVoucher merchantVoucher) {
        return merchantVoucher != null && !merchantVoucher.getVoucherCode().isEmpty();
    }

    /**
     * Claim and use requests carry the one code, for the customer the code belongs to.
     */
    public CodeRequest setRequest(VoucherCode voucherCode) {
        CodeRequestData codeRequestData = new CodeRequestData();
        codeRequestData.setCode(voucherCode.getCode());
        codeRequestData.setPromoVoucherID(voucherCode.getVouchersID());

        CodeRequest codeRequest = new CodeRequest();
        codeRequest.setCustomerID(voucherCode.getCustomerID());
        codeRequest.setVoucherCodesDataList(new ArrayList<>(Collections.singletonList(codeRequestData)));
        return codeRequest;
    }

    /**
     * One row per code, in list order. A code whose expiration date has passed is an "expired"
     * row. Otherwise a "data" voucher's code is "used" once used, "claimed" once claimed and
     * "data" before that; other vouchers keep their type ("code", "linkout"). imgUrl is the ticket
     * image of every row. The how-to link and the app link come from each code's how-to JSON.
     */
    public List<VoucherCodeData> setData(VoucherCodeResults.MerchantVoucher merchantVoucher, List<VoucherCode> voucherCodeList, String imgUrl, VoucherCodeAdapter.VoucherCodeListener listener) {
        List<VoucherCodeData> voucherCodeDataList = new ArrayList<>();

        for (VoucherCode voucherCode : voucherCodeList) {
            boolean isUsed = !ValidationUtils.isEmpty(voucherCode.getUsedAt());
            boolean isClaimed = !ValidationUtils.isEmpty(voucherCode.getClaimedAt());
            boolean isExpired = !ValidationUtils.isEmpty(voucherCode.getExpirationDate())
                    && DateUtils.dateInUTCCompareToNow(voucherCode.getExpirationDate(), DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z) < 0;

            String viewType;
            if (isExpired) {
                viewType = "expired";
            } else if (TYPE_DATA.equalsIgnoreCase(merchantVoucher.getType())) {
                viewType = isUsed ? "used" : isClaimed ? "claimed" : TYPE_DATA;
            } else {
                viewType = merchantVoucher.getType();
            }

            VoucherInstructions howToUse = getInstructions(voucherCode.getHowToUseVoucher());
            VoucherInstructions appLink = getInstructions(voucherCode.getAppLinkVoucher());

            voucherCodeDataList.add(new VoucherCodeData.Builder()
                    .setViewType(viewType)
                    .setType(merchantVoucher.getType())
                    .setSponsorCode(voucherCode.getSponsorsCode())
                    .setVoucherCode(voucherCode.getCode())
                    .setVoucherCodeDecrypt(voucherCode.getCode())
                    .setTicket(imgUrl)
                    .setExpiration(DateUtils.formatStringDate(voucherCode.getExpirationDate(), DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, DateUtils.MMMM_dd_yyyy))
                    .setSubscribed(voucherCode.getSubscribedDate())
                    .setHowToUse(howToUse == null || howToUse.getLink() == null ? "" : howToUse.getLink())
                    .setAppLink(appLink == null || appLink.getAppLink() == null ? "" : appLink.getAppLink())
                    .setCreatedAt(voucherCode.getCreatedAt())
                    .setUpdatedAt(voucherCode.getUpdatedAt())
                    .setUsedAt(voucherCode.getUsedAt())
                    .setClaimedAt(voucherCode.getClaimedAt())
                    .setActive(voucherCode.isActive())
                    .setDeleted(voucherCode.isDeleted())
                    .setExpired(isExpired)
                    .setUsed(isUsed)
                    .setClaimed(isClaimed)
                    .setVoucherCodeData(voucherCode)
                    .setVoucherCodeAddon(merchantVoucher.getAddon())
                    .setOnVoucherCodeClickListener(listener)
                    .build());
        }

        return voucherCodeDataList;
    }

    /**
     * Same parsing as VoucherLearnMoreActivity: one pair of surrounding quotes is dropped. Null
     * when the text is empty or not instructions JSON.
     */
    private VoucherInstructions getInstructions(String json) {
        if (ValidationUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json.replaceAll("^\"|\"$", ""), VoucherInstructions.class);
        } catch (Exception e) {
            return null;
        }
    }
}
