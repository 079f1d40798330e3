/*
 * Wraps a Retrofit-built KycRepository so callers get RxJava Observables for KYC threshold checks,
 * KYC data and details lookups, provisioning, device registration, saving details and sending
 * OTPs. Five of the seven calls first check AccessTokenPrefs. When the stored token is expired,
 * they request a new one through AccessTokenApiService and flatMap its response into the
 * repository call, so that call is only created once a token response is emitted. Otherwise the
 * repository Observable is returned directly. The account number for the token request comes from
 * IntermediaryDataUtil's shared data, from the provision arguments, or from the register-device
 * request; checkThreshold and sendOtp skip the token check.
 */
package ph.com.talribex.globeathome.kyc.service;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.BaseApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SendOtpRequest;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.kyc.repository.KycRepository;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetails;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;
import ph.com.talribex.globeathome.kyc.repository.model.KycThresholdRequest;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public final class KycService extends BaseApiService {

    /**
     * Created once in the constructor from the retrofit field inherited from BaseApiService; every
     * public method delegates to it.
     */
    private KycRepository kycRepository;

    public KycService() {
        super();
        // Retrofit builds the implementation of the repository interface.
        kycRepository = retrofit.create(KycRepository.class);
    }


    /**
     * Passes the request straight to the repository without the access-token expiry check that the
     * other lookups make.
     */
    public final Observable<Response<String>> checkThreshold(final KycThresholdRequest kycThresholdRequest) {
        return kycRepository.checkThresholds(kycThresholdRequest);
    }

    /**
     * The token request is keyed by the account number from the shared intermediary data, while
     * the lookup itself uses customerId. If the token request errors, flatMap passes that error on
     * and the lookup is never made.
     */
    public final Observable<Response<KycDetails>> getKycData(final String customerId , final Context context) {
        // Precondition: IntermediaryDataUtil must already hold data for the current account, since
        // its result is dereferenced directly.
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        String accountNum = intermediaryData.getAccountNum();

        // Declared raw so that either branch's Observable can be stored here; the return converts
        // it unchecked to the declared type.
        Observable single;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            single = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            accountNum,
                            UserPrefs.getDevIdByCustomerID(accountNum),
                            UserPrefs.getClientIdByCustomerID(accountNum))
                    .flatMap(new Function<AccessTokenResponse, Observable<? extends Response<KycDetails>>>() {
                        // The emitted token response is never read; it only gates when the
                        // repository call is made.
                        @Override
                        public Observable<Response<KycDetails>> apply(AccessTokenResponse it) {
                            return kycRepository.getKycData(customerId);
                        }
                    });
        } else {
            // The token is still valid, so the lookup is returned with no scheduler set and
            // threading is left to the subscriber.
            single = kycRepository.getKycData(customerId);
        }

        return single;
    }

    /**
     * Same token-gated flow as getKycData, but it yields the repository's KycDetailsResponse
     * directly rather than a Response wrapper.
     */
    public final Observable<KycDetailsResponse> getKycDetails(final String customerId , final Context context) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        String accountNum = intermediaryData.getAccountNum();

        Observable single;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            single = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            accountNum,
                            UserPrefs.getDevIdByCustomerID(accountNum),
                            UserPrefs.getClientIdByCustomerID(accountNum))
                    .flatMap(new Function<AccessTokenResponse, Observable<? extends KycDetailsResponse>>() {
                        @Override
                        public Observable<KycDetailsResponse> apply(AccessTokenResponse it) {
                            return kycRepository.getKycDetails(customerId);
                        }
                    });
        } else {
            single = kycRepository.getKycDetails(customerId);
        }

        return single;
    }

    /**
     * landlineAccntNum serves as both the request's customer id and the key for looking up the
     * device and client ids for the token request.
     */
    public final Observable<ProvisionResponse> provision(final Context context, final String landlineAccntNum, final String promoName, final String deviceId) {
        final ProvisionRequest provisionRequest = new ProvisionRequest();
        provisionRequest.setCustomerId(landlineAccntNum);
        provisionRequest.setPromoName(promoName);
        provisionRequest.setDeviceId(deviceId);

        Observable single;

        // The token fetch subscribes on and is observed on the io scheduler, so the flatMap
        // callback that builds the provision call runs on a background thread.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            single = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            landlineAccntNum,
                            UserPrefs.getDevIdByCustomerID(landlineAccntNum),
                            UserPrefs.getClientIdByCustomerID(landlineAccntNum))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<AccessTokenResponse, Observable<? extends ProvisionResponse>>() {
                        @Override
                        public Observable<ProvisionResponse> apply(AccessTokenResponse it) {
                            // Both branches apply the same subscribeOn/observeOn calls to the provision request,
                            // ending with the Android main-thread scheduler.
                            return kycRepository.provision(provisionRequest)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    });
        } else {
            // Subscribers receive the ProvisionResponse on the Android main thread whichever
            // branch is taken.
            single = kycRepository.provision(provisionRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return single;
    }

    /**
     * A null request is tolerated only when reading the account number, which then stays null for
     * the token lookups; the request is still passed to the repository as given.
     */
    public final Observable<RegisterDeviceResponse> registerDevice(final Context context, final RegisterDeviceRequest registerDeviceRequest) {

        String accountNumber = null;
        if (registerDeviceRequest != null) {
             accountNumber = registerDeviceRequest.getAccountNumber();
        }

        Observable single;

        // Only the token fetch gets schedulers. In this branch the registration call is subscribed
        // on the io thread that emits the token response, and in the other branch threading is
        // left to the subscriber.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            single =   AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            accountNumber,
                            UserPrefs.getDevIdByCustomerID(accountNumber),
                            UserPrefs.getClientIdByCustomerID(accountNumber))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<AccessTokenResponse, Observable<? extends RegisterDeviceResponse>>() {
                        @Override
                        public Observable<RegisterDeviceResponse> apply(AccessTokenResponse it) {
                            return kycRepository.registerDevice(registerDeviceRequest);
                        }
                    });
        } else {
            single =  kycRepository.registerDevice(registerDeviceRequest);
        }

        return single;
    }

    /**
     * Same token-gated flow as getKycData; the token account comes from the intermediary data, not
     * from kycDetailsRequest.
     */
    public final Observable<Response<String>> saveDetails(final KycDetailsRequest kycDetailsRequest , final Context context) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        String accountNum = intermediaryData.getAccountNum();

        Observable single;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            single = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context ,
                            accountNum ,
                            UserPrefs.getDevIdByCustomerID(accountNum),
                            UserPrefs.getClientIdByCustomerID(accountNum) )
                    .flatMap(new Function<AccessTokenResponse , Observable<? extends Response<String>>>() {
                        @Override
                        public Observable<Response<String>> apply(AccessTokenResponse it) {
                            return kycRepository.saveDetails(kycDetailsRequest );
                        }
                    } );

        }else {
            single =    kycRepository.saveDetails(kycDetailsRequest);

        }
        return single ;
    }

    /**
     * Makes no token check; a null Observable from the repository raises NullPointerException at
     * call time instead of being returned.
     */
    public final Observable<SendOtpResponse> sendOtp(final SendOtpRequest sendOtpRequest) {
        Observable<SendOtpResponse> sendOtpSingle = this.kycRepository.sendOtp(sendOtpRequest);
        if (sendOtpSingle == null) {
            throw new NullPointerException();
        }

        return sendOtpSingle;
    }


}
