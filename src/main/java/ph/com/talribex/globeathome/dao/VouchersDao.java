/*
 * Caches a VoucherResponse from the vouchers model package, the same way RewardsDao caches its
 * type, but under keys "vouchers_" plus the username, so its entries stay separate from the
 * rewards ones. Its promo-code method reads the entry for the user id from LoginStatePrefs, so it
 * only succeeds after saveRewards has run with that id.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.VoucherData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

public class VouchersDao extends AbstractDao<VoucherResponse> {

  private static final String KEY_VOUCHER = "vouchers";
  private static VouchersDao vouchersDao;

  public static VouchersDao createRewardsDaoInstance() {
    if(vouchersDao == null) {
      vouchersDao = new VouchersDao();
    }
    return vouchersDao;
  }

  public void saveRewards(String username, VoucherResponse salesCardResponse) {
    // For username u1 the key is vouchers_u1, and getRewards and clear must be given the same
    // string to reach this entry.
    save(salesCardResponse, new TypeToken<VoucherResponse>() {
    }.getType(), KEY_VOUCHER + "_" + username);
  }

  public VoucherResponse getRewards(String username) {
    return getPrefDataByKey(KEY_VOUCHER + "_" + username, new TypeToken<VoucherResponse>() {
    }.getType());
  }

  public void clear(String username) {
    clearData(KEY_VOUCHER + "_" + username);
  }

  public VoucherData getVoucherData(String match) {
    VoucherResponse voucherResponse = getRewards(LoginStatePrefs.getCurrentUserId());

    return null;
  }

  /**
   * Fails with a NullPointerException error when no cached results exist for the current user.
   * Otherwise it emits the given codes as a fresh array in the same order, and an empty array for
   * null or empty input.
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
