package ph.com.talribex.globeathome.atlas.longlat;

import android.content.Context;

import k.a.g_2;
import k.a.q.e_2;

import m.y.d.k_2;

import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.BaseApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public final class KycService extends BaseApiService {

    private KycRepository kycRepository;

    public KycService(){
        Object create = retrofit.d(KycRepository.class);
        kycRepository = (KycRepository) create;
    }

    /**
     * The token refresh is keyed by the account number from IntermediaryData, while the details
     * request uses the customerId argument, so the two ids can differ.
     */
    public final g_2<KycDetailsResponse> getKycDetails(String customerId, Context context) {
        k_2.f(customerId, "customerId");
        k_2.f(context, "context");
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        k_2.b(intermediaryData, "IntermediaryDataUtil.getIntermediaryData()");
        String customerID = intermediaryData.getAccountNum();
        g_2 kycDetails;
        // Refresh the access token first when it has expired
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            kycDetails = AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID,
                            UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s((new e_2<AccessTokenResponse, g_2<KycDetailsResponse>>() {
                        @Override
                        public g_2<KycDetailsResponse> apply(AccessTokenResponse it) {
                            k_2.f(it, "it");
                            return kycRepository.getKycDetails(customerId);
                        }
                    }));
            k_2.b(kycDetails, "AccessTokenApiService.cr\u2026tKycDetails(customerId) }");
        } else {
            // When the token is still valid, the details request is returned without any refresh
            // step.
            kycDetails = kycRepository.getKycDetails(customerId);
        }
        return kycDetails;
    }
}
