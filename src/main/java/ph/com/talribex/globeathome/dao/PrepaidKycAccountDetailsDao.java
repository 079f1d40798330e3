/*
 * Caches a KYC details response for each user under PrepaidKycAccountDetailsData_<userId>; for
 * user "123" the key is PrepaidKycAccountDetailsData_123. The getter, the saver and clear build
 * the same key, so a saved value is read back only with the same userId.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;

public class PrepaidKycAccountDetailsDao extends AbstractDao<KycDetailsResponse> {

    private static PrepaidKycAccountDetailsDao prepaidKycAccountDetailsDao;

    /**
     * Creates one shared instance on the first call and returns it on every later call.
     */
    public static PrepaidKycAccountDetailsDao createAccountDetailsDaoInstance() {
        if (prepaidKycAccountDetailsDao == null) {
            prepaidKycAccountDetailsDao = new PrepaidKycAccountDetailsDao();
        }
        return prepaidKycAccountDetailsDao;
    }

    private static final String KEY_PREPAID_KYC_ACC_DETAILS = "PrepaidKycAccountDetailsData";

    @Override
    public void clear(String userId) {
        clearData(KEY_PREPAID_KYC_ACC_DETAILS + "_" + userId);
    }

    /**
     * Returns the stored value with no fallback and no error handling.
     */
    public KycDetailsResponse getPrepaidAccountDetails(String userId) {
        final Type type = new TypeToken<KycDetailsResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_PREPAID_KYC_ACC_DETAILS + "_" + userId, type);
    }

    public void savePrepaidKycAccountDetails(String userId, KycDetailsResponse prepaidAccountDetailsResponse) {
        final Type type = new TypeToken<KycDetailsResponse>() {
        }.getType();

        save(prepaidAccountDetailsResponse, type, KEY_PREPAID_KYC_ACC_DETAILS + "_" + userId);
    }

}
