/*
 * Declares the Retrofit endpoints for account verification, sending and checking OTPs, SIM
 * activation, promo provisioning, device registration and saving prepaid details. Retrofit builds
 * the implementation at runtime, and each call returns an RxJava Observable that sends its request
 * when subscribed. Paths are relative and resolve against the base URL set in VerifyApiService,
 * which wraps every method here.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.BalInqRequest;
import ph.com.talribex.globeathome.http.model.BalInqResponse;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SecurityQuestionRequest;
import ph.com.talribex.globeathome.http.model.SecurityQuestionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpRequest;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountRequest;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.model.NotificationVerifyRequest;
import ph.com.talribex.globeathome.login.model.NotificationVerifyResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VerifyApi {

    @POST("v6/register/verify")
    Observable<VerifyAccountResponse> verifyAccount(@Body VerifyAccountRequest verifyAccountRequest);

    @POST("v6/register/security-questions")
    Observable<SecurityQuestionResponse> securityQuestion(@Body SecurityQuestionRequest body);

    /**
     * The path segment is filled from customerIdentifier, which VerifyApiService also puts in the
     * request body; Retrofit URL-encodes the value by default.
     */
    @POST("v6/login/{customer_identifier}")
    Observable<VerifyOtpResponse> verifyOtp(@Body VerifyOtpRequest verifyOtpRequest, @Path("customer_identifier") String customerIdentifier);

    @POST("v2/register/activate-sim")
    Observable<BalInqResponse> balanceInquiry(@Body BalInqRequest balinqRequest);

    @POST("v6/register/send-otp")
    Observable<SendOtpResponse> sendOtp(@Body SendOtpRequest sendOtpRequest);

    @POST("v5/account/provision")
    Observable<ProvisionResponse> subscribeToPromoViaPrepaidWifiLoad(@Body ProvisionRequest provisionRequest);

    @POST("v4/device/register")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest registerDeviceRequest);

    /**
     * Response<String> is the app's own model wrapper from the http.model package, so Gson parses
     * the reply body into it.
     */
    @POST("v2/account/prepaid-details")
    Observable<Response<String>> saveDetails(@Body KycDetailsRequest kycDetailsRequest);

    /**
     * Overloads verifyOtp above; Java picks this one by its NotificationVerifyRequest body type,
     * and it posts to a different path with no path parameter.
     */
    @POST("v6/register/verify-otp")
    Observable<NotificationVerifyResponse> verifyOtp (@Body NotificationVerifyRequest notificationVerifyRequest);

}
