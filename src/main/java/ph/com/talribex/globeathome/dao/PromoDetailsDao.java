/*
 * Caches promo details for each user under PromoDetail_<userId>. The three-argument save sets the
 * response date on the object passed in before storing it, so the caller's own object also carries
 * the new date after the call.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PromoDetailData;

public class PromoDetailsDao extends AbstractDao<PromoDetailData> {

    private static PromoDetailsDao promoDetailsDao;

    /**
     * Creates the one shared instance on the first call and reuses it.
     */
    public static PromoDetailsDao createPromoDetailsDaoInstance() {
        if (promoDetailsDao == null) {
            promoDetailsDao = new PromoDetailsDao();
        }
        return promoDetailsDao;
    }

    private static final String KEY_PROMO_DETAIL = "PromoDetail";

    @Override
    public void clear(String userId) {
        clearData(KEY_PROMO_DETAIL + "_" + userId);
    }

    public PromoDetailData getPromoDetails(String userId) {
        final Type type = new TypeToken<PromoDetailData>() {
        }.getType();

        return getPrefDataByKey(KEY_PROMO_DETAIL + "_" + userId, type);
    }

    public void savePromoDetails(String userId, PromoDetailData promoDetailData) {
        final Type type = new TypeToken<PromoDetailData>() {
        }.getType();

        save(promoDetailData, type, KEY_PROMO_DETAIL + "_" + userId);
    }

    public void savePromoDetails(String userId, PromoDetailData promoDetailData, String responseDate) {
        final Type type = new TypeToken<PromoDetailData>() {
        }.getType();
        // This must come before save so that the stored value includes the date.
        promoDetailData.setResponseDate(responseDate);
        save(promoDetailData, type, KEY_PROMO_DETAIL + "_" + userId);
    }

}
