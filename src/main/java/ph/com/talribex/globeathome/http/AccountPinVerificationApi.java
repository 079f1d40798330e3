package ph.com.talribex.globeathome.http;

import k.a.g_2;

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

import codec.annotation.a;
import codec.annotation.f_2;
import codec.annotation.o_2;
import codec.annotation.p_2;
import codec.annotation.t_2;

/**
 * Relative paths are resolved against the service's base URL; request objects are sent as the
 * body.
 */
public interface AccountPinVerificationApi {
  @o_2("v2/account/send-otp") g_2<AccountSendOtpResponse> accountSendOtp(
      @a AccountSendOtpRequest accountSendOtpRequest);

  @o_2("v3/account/prepaid-details")
  g_2<Response<String>> updatePrepaidAccount(@a PrepaidDetailsRequest prepaidDetailsRequest);

  /**
   * Different version path from updatePrepaidAccount, with a different response type.
   */
  @o_2("v4/account/profiles")
  g_2<Response<PrepaidAccountUpdateResponse>> updateAccountStatus(
      @a AccountStatusRequest prepaidDetailsRequest);

  /**
   * Same path as updatePrepaidAccount's v3 endpoint but under v4 and a different annotation.
   */
  @p_2("v4/account/prepaid-details")
  g_2<Response<String>> updatePrepaidDetailsStatus(
      @a PrepaidDetailsUpdateRequest prepaidDetailsRequest);

  @o_2("v2/notification/otp") g_2<Response<PrepaidSendOtpResponse>> prepaidRequestOtp(
      @a PrepaidSendOtpRequest prepaidSendOtpRequest);

  /**
   * Shares its path with prepaidRequestOtp but carries its values as customer_identifier, code and
   * reference_id parameters.
   */
  @f_2("v2/notification/otp") g_2<Response<PrepaidAccountUpdateResponse>> verifyOtp(
      @t_2("customer_identifier") String customerIdentifier, @t_2("code") String otp,
      @t_2("reference_id") String referenceId);

  /**
   * Same as the overload above plus a category parameter.
   */
  @f_2("v2/notification/otp") g_2<Response<PrepaidAccountUpdateResponse>> verifyOtp(
      @t_2("customer_identifier") String customerIdentifier, @t_2("code") String otp,
      @t_2("reference_id") String referenceId, @t_2("category") String category);

  @p_2("v2/account/update") g_2<AccountUpdateResponse> updateAccountWithOtp(
      @a AccountUpdateRequest accountUpdateRequest);
}
