/*
 * Caches a prepaid promo response for each user under prepaid_promos_<userId>, so each user's
 * promos are read, saved and cleared on their own key.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PrepaidPromosResponse;

public class PrepaidPromoDao extends AbstractDao<PrepaidPromosResponse> {

    private static PrepaidPromoDao prepaidPromoDao;

    /**
     * Creates the one shared PrepaidPromoDao on the first call and returns it afterwards.
     */
    public static PrepaidPromoDao createDataUsageDaoInstance() {
        if (prepaidPromoDao == null) {
            prepaidPromoDao = new PrepaidPromoDao();
        }
        return prepaidPromoDao;
    }

    private static final String KEY_PREPAID_PROMO = "prepaid_promos";

    @Override
    public void clear(String userId) {
        clearData(KEY_PREPAID_PROMO + "_" + userId);
    }

    /**
     * Returns the value for that user's key with no fallback; a value saved under another userId
     * is not seen here.
     */
    public PrepaidPromosResponse getPrepaidPromos(String userId) {
        final Type type = new TypeToken<PrepaidPromosResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_PREPAID_PROMO + "_" + userId, type);
    }

    public void savePrepaidPromos(String userId, PrepaidPromosResponse prepaidPromosResponse) {
        final Type type = new TypeToken<PrepaidPromosResponse>() {
        }.getType();

        save(prepaidPromosResponse, type, KEY_PREPAID_PROMO + "_" + userId);
    }

}
