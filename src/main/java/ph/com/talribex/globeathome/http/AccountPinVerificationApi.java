/*
 * Retrofit declarations for the account and OTP endpoints; each call returns an RxJava Observable,
 * and request objects are sent as JSON bodies by the Gson converter configured in the calling
 * service.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.atlas.longlat.AccountStatusRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsUpdateRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountSendOtpRequest;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AccountPinVerificationApi {
  /**
   * Sends a one-time code; AccountPinVerificationService sets the resend flag on the body.
   */
  @POST("v2/account/send-otp") Observable<AccountSendOtpResponse> accountSendOtp(
      @Body AccountSendOtpRequest accountSendOtpRequest);

  @POST("v3/account/prepaid-details")
  Observable<Response<String>> updatePrepaidAccount(@Body PrepaidDetailsRequest prepaidDetailsRequest);

  /**
   * Posts an AccountStatusRequest to the profiles path despite the parameter name.
   */
  @POST("v4/account/profiles")
  Observable<Response<PrepaidAccountUpdateResponse>> updateAccountStatus(
      @Body AccountStatusRequest prepaidDetailsRequest);

  @PUT("v4/account/prepaid-details")
  Observable<Response<String>> updatePrepaidDetailsStatus(
      @Body PrepaidDetailsUpdateRequest prepaidDetailsRequest);

  /**
   * POST to the same path that verifyOtp reads with GET.
   */
  @POST("v2/notification/otp") Observable<Response<PrepaidSendOtpResponse>> prepaidRequestOtp(
      @Body PrepaidSendOtpRequest prepaidSendOtpRequest);

  /**
   * Parameters travel as query strings; the code argument is sent as "code".
   */
  @GET("v2/notification/otp") Observable<Response<PrepaidAccountUpdateResponse>> verifyOtp(
      @Query("customer_identifier") String customerIdentifier, @Query("code") String otp,
      @Query("reference_id") String referenceId);

  /**
   * Identical to the overload above plus a "category" query parameter.
   */
  @GET("v2/notification/otp") Observable<Response<PrepaidAccountUpdateResponse>> verifyOtp(
      @Query("customer_identifier") String customerIdentifier, @Query("code") String otp,
      @Query("reference_id") String referenceId, @Query("category") String category);

  /**
   * Posts the code together with the new email and mobile number in one body.
   */
  @PUT("v2/account/update") Observable<AccountUpdateResponse> updateAccountWithOtp(
      @Body AccountUpdateRequest accountUpdateRequest);
}
