/*
 * Caches a postpaid promo response for each user under postpaid_promos_<userId>, so each user's
 * promos are stored, read and cleared separately. Clearing one user leaves the others in place.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;

public class PostpaidPromoDao extends AbstractDao<PostpaidPromoResponse> {

    private static PostpaidPromoDao prepaidPromoDao;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static PostpaidPromoDao createPostpaidPromosDaoInstance() {
        if (prepaidPromoDao == null) {
            prepaidPromoDao = new PostpaidPromoDao();
        }
        return prepaidPromoDao;
    }

    private static final String KEY_POSTPAID_PROMO = "postpaid_promos";

    @Override
    public void clear(String userId) {
        clearData(KEY_POSTPAID_PROMO + "_" + userId);
    }

    /**
     * No fallback: the result of getPrefDataByKey is returned as it is.
     */
    public PostpaidPromoResponse getPostpaidPromos(String userId) {
        final Type type = new TypeToken<PostpaidPromoResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_POSTPAID_PROMO + "_" + userId, type);
    }

    public void savePostpaidPromos(String userId, PostpaidPromoResponse postpaidPromoResponse) {
        final Type type = new TypeToken<PostpaidPromoResponse>() {
        }.getType();

        save(postpaidPromoResponse, type, KEY_POSTPAID_PROMO + "_" + userId);
    }

}
