/*
 * Fetches prepaid KYC details for a customer, first renewing the access token when the stored one
 * has expired. The repository is created from the retrofit instance inherited from BaseApiService,
 * so details requests use that base client. getKycDetails returns an Observable that the caller
 * subscribes to and schedules.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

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
        kycRepository = retrofit.create(KycRepository.class);
    }

    /**
     * Expiry is checked when this method is called, not when the result is subscribed, so a token
     * that expires in between is not renewed here.
     */
    public final Observable<KycDetailsResponse> getKycDetails(String customerId, Context context) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(context, "context");
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        Intrinsics.checkExpressionValueIsNotNull(intermediaryData, "IntermediaryDataUtil.getIntermediaryData()");
        // The token request is keyed by the account number from IntermediaryData, which also
        // selects the device and client ids. The details request uses customerId instead.
        String accountNum = intermediaryData.getAccountNum();
        Observable kycDetails;
        // Refresh the access token first when it has expired
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            kycDetails = AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, accountNum,
                            UserPrefs.getDevIdByCustomerID(accountNum),
                            UserPrefs.getClientIdByCustomerID(accountNum))
                    .flatMap((new Function<AccessTokenResponse, Observable<KycDetailsResponse>>() {
                        @Override
                        public Observable<KycDetailsResponse> apply(AccessTokenResponse it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return kycRepository.getKycDetails(customerId);
                        }
                    }));
            Intrinsics.checkExpressionValueIsNotNull(kycDetails, "AccessTokenApiService.cr\u2026tKycDetails(customerId) }");
        } else {
            kycDetails = kycRepository.getKycDetails(customerId);
        }
        return kycDetails;
    }
}
