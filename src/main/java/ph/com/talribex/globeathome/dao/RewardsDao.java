/*
 * Caches one voucher response per user through the inherited save, read and clear calls, each
 * keyed by "rewards_" plus the user id. It also turns the current user's cached data into an
 * observable stream of promo codes. All callers share one instance from the lazy factory. The
 * promo-code method reads whatever was last saved for the id from LoginStatePrefs, so a save for
 * that user must come first or the stream fails.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.VoucherData;
import ph.com.talribex.globeathome.http.model.VoucherResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class RewardsDao extends AbstractDao<VoucherResponse> {

    private static final String KEY_REWARDS = "rewards";
    private static RewardsDao rewardsDao;

    /**
     * The first call builds the instance and later calls hand back that same object, so every
     * caller shares one DAO.
     */
    public static RewardsDao createRewardsDaoInstance() {
        if(rewardsDao == null) {
            rewardsDao = new RewardsDao();
        }
        return rewardsDao;
    }

    public void saveRewards(String userId, VoucherResponse voucherResponse) {
        // The anonymous TypeToken subclass keeps the full generic type for the inherited storage
        // code; for user id 42 the key becomes rewards_42.
        save(voucherResponse, new TypeToken<VoucherResponse>() {
        }.getType(), KEY_REWARDS + "_" + userId);
    }

    public VoucherResponse getRewards(String userId) {
        return getPrefDataByKey(KEY_REWARDS + "_" + userId, new TypeToken<VoucherResponse>() {
        }.getType());
    }

    public void clear(String userId) {
        clearData(KEY_REWARDS + "_" + userId);
    }

    public VoucherData getVoucherData(String match) {
        VoucherResponse voucherResponse = getRewards(LoginStatePrefs.getCurrentUserId());

        return null;
    }

    /**
     * Emits a copy of the given codes only when cached results exist for the current user,
     * otherwise the stream ends with a NullPointerException error; input {"A","B"} yields
     * {"A","B"}, and null or empty input yields an empty array.
     */
    public Observable<String[]> getAllHasNotYetShownPromoCodes(String[] currentPromoCodes) {
        VoucherResponse voucherResponse = getRewards(LoginStatePrefs.getCurrentUserId());
        if(null == voucherResponse || null == voucherResponse.getResults()){
            return Observable.error(new NullPointerException("VoucherResponse or  Voucher result is null!!!"));
        } else {

            List<String> newPromoCodeList = new ArrayList<String>();

            if (currentPromoCodes == null || currentPromoCodes.length == 0) {
                // do nothing
            } else {
                newPromoCodeList.addAll(Arrays.asList(currentPromoCodes));
            }
            return Observable.just(
                    newPromoCodeList.toArray(
                            new String[newPromoCodeList.size()]
                    )
            );
        }
    }


    private boolean isPromoCodeExist(List<String> oldPromoCodeList, String promoCode) {
        return oldPromoCodeList.contains(promoCode);
    }
}
