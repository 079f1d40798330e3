/*
 * Stores the CMS promo date response under one fixed key that all users share, and answers lookups
 * over its results array by spiel code. savePromoDates refuses to store a response that has no
 * results, and the readers load the stored response again on each call. getPromoDate finds a
 * single entry. The two Observable methods emit codes: one emits all of them, the other only those
 * that PrepaidPromoSharedPref says were not yet shown as featured.
 */
package ph.com.talribex.globeathome.dao;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.prefs.PrepaidPromoSharedPref;

public class PromoDateDao extends AbstractDao<CmsablePromoDateResponse> {

    private static PromoDateDao promoDateDao;

    /**
     * Creates the one shared instance on the first call and reuses it.
     */
    public static PromoDateDao createDaoInstance() {
        if (promoDateDao == null) {
            promoDateDao = new PromoDateDao();
        }
        return promoDateDao;
    }

    private static final String PROMO_DATE = "CMSABLE_PROMO_DATES";

    public void savePromoDates(CmsablePromoDateResponse cmsablePromoDateResponse) {
        // A null response, or one with null results, is logged and skipped, so whatever was stored
        // before stays in place.
        if (cmsablePromoDateResponse == null || cmsablePromoDateResponse.getResults() == null) {
            Log.e("BBAPP", "results in PromoDateDao.savePromoDates is null");
            return;
        }
        final Type type = new TypeToken<CmsablePromoDateResponse>() {
        }.getType();

        save(cmsablePromoDateResponse, type, PROMO_DATE);
    }

    @Override
    public void clear(String userId) {
        // The key is fixed, so userId plays no part in what is cleared.
        clearData(PROMO_DATE);
    }

    public CmsablePromoDateResult getPromoDate(String promoSpielCode) {

        final Type type = new TypeToken<CmsablePromoDateResponse>() {
        }.getType();

        CmsablePromoDateResponse cmsablePromoDateResponse = getPrefDataByKey(PROMO_DATE, type);

        if (cmsablePromoDateResponse == null || cmsablePromoDateResponse != null && cmsablePromoDateResponse.getResults() == null) {
            Log.e("BBAPP", "results in PromoDateDao.savePromoDates is null");
        }

        // Returns the first result whose spiel code equals promoSpielCode exactly, with case
        // counted; with codes ["A", "B"], a lookup of "b" returns null. Null also comes back when
        // nothing is stored or nothing matches.
        if (cmsablePromoDateResponse != null && cmsablePromoDateResponse.getResults().length > 0) {
            for (CmsablePromoDateResult item : cmsablePromoDateResponse.getResults()) {
                if (promoSpielCode.equals(item.getSpielCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Yields every stored spiel code in stored order. An empty results array yields an empty
     * array. Missing data is not thrown: a NullPointerException is passed to Observable.error.
     */
    public Observable<String[]> getAllPromoDateCodes() {
        final Type type = new TypeToken<CmsablePromoDateResponse>() {
        }.getType();

        CmsablePromoDateResponse cmsablePromoDateResponse = getPrefDataByKey(PROMO_DATE, type);

        if (cmsablePromoDateResponse == null || cmsablePromoDateResponse != null && cmsablePromoDateResponse.getResults() == null) {
            return Observable.error(new NullPointerException("CmsablePromoDateResponse or  CmsablePromoDateResult is null!!!"));
        }


        List<String> promoSpielCodeList = new ArrayList<>();

        CmsablePromoDateResult[] results = cmsablePromoDateResponse.getResults();

        for (CmsablePromoDateResult resultItem : results) {
            promoSpielCodeList.add(resultItem.getSpielCode());
        }

        // Observable.just emits the whole array as one item and then completes.
        return Observable.just(promoSpielCodeList.toArray(new String[promoSpielCodeList.size()]));
    }

    /**
     * Emits, as one array in stored order, the spiel codes for which PrepaidPromoSharedPref
     * reports the featured promo as not yet shown; with codes A, B and C where only B was shown,
     * it emits [A, C]. Missing data is passed to Observable.error as a NullPointerException
     * instead of being thrown.
     */
    public Observable<String[]> getAllHasNotYetShownPromoCodes() {
        final Type type = new TypeToken<CmsablePromoDateResponse>() {
        }.getType();

        CmsablePromoDateResponse cmsablePromoDateResponse = getPrefDataByKey(PROMO_DATE, type);

        if (cmsablePromoDateResponse == null || cmsablePromoDateResponse != null && cmsablePromoDateResponse.getResults() == null) {
            return Observable.error(new NullPointerException("CmsablePromoDateResponse or  CmsablePromoDateResult is null!!!"));
        }


        List<String> promoSpielCodeList = new ArrayList<>();

        CmsablePromoDateResult[] results = cmsablePromoDateResponse.getResults();

        for (CmsablePromoDateResult resultItem : results) {
            final String spielCode = resultItem.getSpielCode();

            // A new PrepaidPromoSharedPref is built for each code, so the shown flag is looked up
            // separately for every spiel code.
            boolean wasAlreadyShown = new PrepaidPromoSharedPref(spielCode).hasAlreadyShownFeaturedPromo();

            if (wasAlreadyShown == false) {
                Log.d("printf", spielCode);
                promoSpielCodeList.add(spielCode);
            }
        }

        return Observable.just(promoSpielCodeList.toArray(new String[promoSpielCodeList.size()]));
    }
}
