package ph.com.talribex.globeathome.http;

import k.a.g_2;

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

import codec.annotation.a;
import codec.annotation.o_2;
import codec.annotation.s_2;

/**
 * Each method maps to a relative path joined to the base URL set in VerifyApiService. Versions
 * differ per endpoint (v2 to v6), so changing one path's version leaves the others alone.
 */
public interface VerifyApi {

    @o_2("v6/register/verify")
    g_2<VerifyAccountResponse> verifyAccount(@a VerifyAccountRequest verifyAccountRequest);

    @o_2("v6/register/security-questions")
    g_2<SecurityQuestionResponse> securityQuestion(@a SecurityQuestionRequest body);

    /**
     * The {customer_identifier} placeholder is filled from the second argument. VerifyApiService
     * passes the same identifier it also puts in the request body.
     */
    @o_2("v6/login/{customer_identifier}")
    g_2<VerifyOtpResponse> verifyOtp(@a VerifyOtpRequest verifyOtpRequest, @s_2("customer_identifier") String customerIdentifier);

    /**
     * The method name and the path differ: it targets v2/register/activate-sim and returns
     * BalInqResponse.
     */
    @o_2("v2/register/activate-sim")
    g_2<BalInqResponse> balanceInquiry(@a BalInqRequest balinqRequest);

    @o_2("v6/register/send-otp")
    g_2<SendOtpResponse> sendOtp(@a SendOtpRequest sendOtpRequest);

    @o_2("v5/account/provision")
    g_2<ProvisionResponse> subscribeToPromoViaPrepaidWifiLoad(@a ProvisionRequest provisionRequest);

    @o_2("v4/device/register")
    g_2<RegisterDeviceResponse> registerDevice(@a RegisterDeviceRequest registerDeviceRequest);

    @o_2("v2/account/prepaid-details")
    g_2<Response<String>> saveDetails(@a KycDetailsRequest kycDetailsRequest);

    /**
     * This overloads verifyOtp by request type only. NotificationVerifyRequest selects
     * register/verify-otp, and VerifyOtpRequest selects login/{customer_identifier}.
     */
    @o_2("v6/register/verify-otp")
    g_2<NotificationVerifyResponse> verifyOtp (@a NotificationVerifyRequest notificationVerifyRequest);

}
