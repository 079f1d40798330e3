/*
 * Declares the HTTP endpoints for prepaid account details, threshold checks, one-time passwords,
 * device registration and provisioning as a Retrofit service interface. Retrofit builds the
 * implementation, resolves each relative path against its configured base URL and serializes @Body
 * arguments into the request body. Each call returns an Observable, so nothing is sent until
 * someone subscribes.
 */
package ph.com.talribex.globeathome.kyc.repository;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SendOtpRequest;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetails;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;
import ph.com.talribex.globeathome.kyc.repository.model.KycThresholdRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KycRepository {

    /**
     * This v4 path wraps KycDetails in the generic Response type, while the v2 call below on the
     * same path returns its own KycDetailsResponse.
     */
    @GET("v4/account/prepaid-details")
    Observable<Response<KycDetails>> getKycData(@Query("customer_identifier") String customerIdentifier);

    @GET("v2/account/prepaid-details")
    Observable<KycDetailsResponse> getKycDetails(@Query("customer_identifier") String customerIdentifier);

    /**
     * Shares its path with the v2 GET; only the HTTP method tells the two apart.
     */
    @POST("v2/account/prepaid-details")
    Observable<Response<String>> saveDetails(@Body KycDetailsRequest kycDetailsRequest);

    @POST("v5/register/prepaid-threshold")
    Observable<Response<String>> checkThresholds(@Body KycThresholdRequest kycThresholdRequest);

    @POST("v6/register/send-otp")
    Observable<SendOtpResponse> sendOtp(@Body SendOtpRequest sendOtpRequest);

    /**
     * VerificationOptionPresenter goes through KycService for these last two calls and runs
     * provision only after registration emits.
     */
    @POST("v4/device/register")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest registerDeviceRequest);

    @POST("v5/account/provision")
    Observable<ProvisionResponse> provision(@Body ProvisionRequest provisionRequest);
}
