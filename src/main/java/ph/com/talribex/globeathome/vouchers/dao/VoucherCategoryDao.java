package ph.com.talribex.globeathome.vouchers.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.dao.AbstractDao;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

/**
 * Caches the last voucher categories response per customer under "voucher_category_<customerId>",
 * so a failed fetch can still show what was loaded before.
 */
public final class VoucherCategoryDao extends AbstractDao<VoucherResponse> {

    public static final Companion Companion = new Companion();

    private static final String KEY_VOUCHER_CATEGORY = "voucher_category";

    public final VoucherResponse getData(String customerId) {
        final Type type = new TypeToken<VoucherResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_VOUCHER_CATEGORY + "_" + customerId, type);
    }

    /**
     * Replaces what was saved for customerId.
     */
    public final void saveData(String customerId, VoucherResponse response) {
        final Type type = new TypeToken<VoucherResponse>() {
        }.getType();

        save(response, type, KEY_VOUCHER_CATEGORY + "_" + customerId);
    }

    /**
     * A saved response is worth showing only when it exists and has at least one category.
     */
    public final boolean isValid(VoucherResponse response) {
        return response != null && !response.getResults().isEmpty();
    }

    public static final class Companion {
        /**
         * Each call gives a new DAO; they all read and write the same preferences.
         */
        public final VoucherCategoryDao create() {
            return new VoucherCategoryDao();
        }

        private Companion() {
        }

    }

}
