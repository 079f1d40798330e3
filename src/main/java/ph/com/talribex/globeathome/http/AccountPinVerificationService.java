/*
 * Wraps each account and OTP endpoint with a token check: every public method builds its request,
 * asks AccessTokenPrefs whether the stored token has expired, and if so first fetches a new token
 * through AccessTokenApiService and then runs the call in a flatMap; otherwise it calls the
 * endpoint directly. The expiry check runs once, when the method is called, not when the returned
 * Observable is subscribed. The AfterToken helpers ignore their token response argument and make
 * the same call as the direct branch. Threading varies per method, so callers must check whether
 * schedulers are already applied.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.atlas.longlat.AccountStatusRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsUpdateRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountSendOtpRequest;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountPinVerificationService extends BaseApiService {
  private static AccountPinVerificationService accountPinVerificationService;
  private AccountPinVerificationApi accountPinVerificationApi;

  /**
   * Rebuilds Retrofit with the same settings as the base constructor, replacing the instance it
   * created.
   */
  private AccountPinVerificationService() {
    super();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
    retrofitBuilder.baseUrl("https://service.example/api2/");
    retrofitBuilder.client(OkHttpClientFactory.createOkHttpClient(
        0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build());

    retrofit = retrofitBuilder.build();
    accountPinVerificationApi = retrofit.create(AccountPinVerificationApi.class);
  }

  /**
   * Created on the first call and reused afterwards.
   */
  public static AccountPinVerificationService createAccountPinVerificationServiceInstance() {
    if (accountPinVerificationService == null) {
      accountPinVerificationService = new AccountPinVerificationService();
    }
    return accountPinVerificationService;
  }

  /**
   * Neither branch applies a scheduler; the caller chooses threads.
   */
  public Observable<AccountSendOtpResponse> accountSendOtp(Context context, String customerIdentifier,
                                                    String email, String mobileNumber, boolean isResend) {
    AccountSendOtpRequest accountSendOtpRequest = new AccountSendOtpRequest();
    accountSendOtpRequest.setCustomerIdentifier(customerIdentifier);
    accountSendOtpRequest.setEmailAddress(email);
    accountSendOtpRequest.setMobileNumber(mobileNumber);
    accountSendOtpRequest.setResend(isResend);

    // A token fetched here is saved by AccessTokenApiService before the flatMap runs.
    if (AccessTokenPrefs.isAccessTokenExpired()) {
      return AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerIdentifier,
              UserPrefs.getDevIdByCustomerID(customerIdentifier),
              UserPrefs.getClientIdByCustomerID(customerIdentifier))
          .flatMap(accessTokenResponse -> accountSendOtpAfterToken(accountSendOtpRequest, accessTokenResponse));
    } else {
      return accountPinVerificationApi.accountSendOtp(accountSendOtpRequest);
    }
  }

  /**
   * The token response is not used; the request was already built by the caller.
   */
  private io.reactivex.ObservableSource<AccountSendOtpResponse> accountSendOtpAfterToken(
      final AccountSendOtpRequest accountSendOtpRequest, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.accountSendOtp(accountSendOtpRequest);
  }

  /**
   * The customer id comes from the logged-in user, not from a parameter. An empty category becomes
   * "EMAIL_COMPLAINTS"; a null category throws at isEmpty before any request is made.
   */
  public Observable<Response<PrepaidSendOtpResponse>> requestOtp(Context context, String emailAddress, String mobileNumber, String category) {
    String customerId = LoginStatePrefs.getCurrentUserId();
    final PrepaidSendOtpRequest prepaidSendOtpRequest = new PrepaidSendOtpRequest(customerId, emailAddress, mobileNumber,
        category.isEmpty()? "EMAIL_COMPLAINTS" : category);

    if (AccessTokenPrefs.isAccessTokenExpired()) {
      return AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerId,
              UserPrefs.getDevIdByCustomerID(customerId),
              UserPrefs.getClientIdByCustomerID(customerId))
          .flatMap(accessTokenResponse -> requestPrepaidOtpAfterToken(prepaidSendOtpRequest, accessTokenResponse));
    } else {
      // No scheduler is applied in either branch of this method.
      return accountPinVerificationApi.prepaidRequestOtp(prepaidSendOtpRequest);
    }
  }

  /**
   * The capitalised parameter name shadows the class name inside this method.
   */
  private io.reactivex.ObservableSource<Response<PrepaidSendOtpResponse>> requestPrepaidOtpAfterToken(
      final PrepaidSendOtpRequest PrepaidSendOtpRequest, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.prepaidRequestOtp(PrepaidSendOtpRequest);
  }

  /**
   * The customer identifier is used both in the request body and to look up the stored developer
   * and client ids.
   */
  public Observable<Response<String>> updatePrepaidAccount(Context context, String customerIdentifier,
      String referenceId, String email) {
    final PrepaidDetailsRequest prepaidDetailsRequest =
        new PrepaidDetailsRequest(customerIdentifier, referenceId, email);

    Observable<Response<String>> onlineObservable;
    if (AccessTokenPrefs.isAccessTokenExpired()) {
      onlineObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerIdentifier,
              UserPrefs.getDevIdByCustomerID(customerIdentifier),
              UserPrefs.getClientIdByCustomerID(customerIdentifier))
          .flatMap(accessTokenResponse -> updatePrepaidAccountAfterToken(prepaidDetailsRequest, accessTokenResponse));
    } else {
      onlineObservable = accountPinVerificationApi.updatePrepaidAccount(prepaidDetailsRequest);
    }

    // Applied after the branch is chosen, so both the token fetch and the call subscribe on the io
    // scheduler; results arrive on that thread.
    return onlineObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  /**
   * The logged-in user id is used only to pick token credentials; the request is sent exactly as
   * given.
   */
  public Observable<Response<PrepaidAccountUpdateResponse>> updateAccountStatus(
      Context context, final AccountStatusRequest accountStatusRequest) {
    String customerId = LoginStatePrefs.getCurrentUserId();

    Observable<Response<PrepaidAccountUpdateResponse>> onlineObservable;
    if (AccessTokenPrefs.isAccessTokenExpired()) {
      onlineObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerId,
              UserPrefs.getDevIdByCustomerID(customerId),
              UserPrefs.getClientIdByCustomerID(customerId))
          .flatMap(accessTokenResponse -> updateAccountStatusAfterToken(accountStatusRequest, accessTokenResponse));
    } else {
      onlineObservable = accountPinVerificationApi.updateAccountStatus(accountStatusRequest);
    }

    return onlineObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  private io.reactivex.ObservableSource<Response<PrepaidAccountUpdateResponse>> updateAccountStatusAfterToken(
      final AccountStatusRequest accountStatusRequest, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.updateAccountStatus(accountStatusRequest);
  }

  /**
   * The accessToken argument is sent as the "code" query parameter, not as an authorization
   * header. No scheduler is applied.
   */
  public Observable<Response<PrepaidAccountUpdateResponse>> verifyOtp(Context context,
      String customerIdentifier, String accessToken, String referenceId) {

    if (AccessTokenPrefs.isAccessTokenExpired()) {
      return AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerIdentifier,
              UserPrefs.getDevIdByCustomerID(customerIdentifier),
              UserPrefs.getClientIdByCustomerID(customerIdentifier))
          .flatMap(accessTokenResponse -> verifyOtpAfterToken(customerIdentifier, accessToken, referenceId,
              accessTokenResponse));
    } else {
      return accountPinVerificationApi.verifyOtp(customerIdentifier, accessToken, referenceId);
    }

  }

  /**
   * Same as the overload above with a "category" query parameter added in both branches.
   */
  public Observable<Response<PrepaidAccountUpdateResponse>> verifyOtp(Context context,
                                                               String customerIdentifier, String accessToken, String referenceId, String category) {

    if (AccessTokenPrefs.isAccessTokenExpired()) {
      return AccessTokenApiService.createAccessTokenApiServiceInstance()
              .getAccessToken(context, customerIdentifier,
                      UserPrefs.getDevIdByCustomerID(customerIdentifier),
                      UserPrefs.getClientIdByCustomerID(customerIdentifier))
              .flatMap(accessTokenResponse -> verifyOtpWithCategoryAfterToken(customerIdentifier, accessToken, referenceId,
                      category, accessTokenResponse));
    } else {
      return accountPinVerificationApi.verifyOtp(customerIdentifier, accessToken, referenceId, category);
    }

  }

  private io.reactivex.ObservableSource<Response<String>> updatePrepaidDetailsStatusAfterToken(
      final PrepaidDetailsUpdateRequest prepaidDetailsUpdateRequest,
      AccessTokenResponse accessTokenResponse) throws Exception {
    return accountPinVerificationApi.updatePrepaidDetailsStatus(prepaidDetailsUpdateRequest);
  }

  private io.reactivex.ObservableSource<Response<PrepaidAccountUpdateResponse>> verifyOtpAfterToken(
      final String customerIdentifier, final String accessToken, final String referenceId, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.verifyOtp(customerIdentifier, accessToken, referenceId);
  }

  private io.reactivex.ObservableSource<Response<PrepaidAccountUpdateResponse>> verifyOtpWithCategoryAfterToken(
          final String customerIdentifier, final String accessToken, final String referenceId, final String category, AccessTokenResponse accessTokenResponse)
          throws Exception {
    return accountPinVerificationApi.verifyOtp(customerIdentifier, accessToken, referenceId, category);
  }

  private io.reactivex.ObservableSource<Response<String>> updatePrepaidAccountAfterToken(
      final PrepaidDetailsRequest prepaidDetailsRequest, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.updatePrepaidAccount(prepaidDetailsRequest);
  }

  /**
   * The token credentials are chosen by the customer identifier read from the request itself.
   */
  public Observable<Response<String>> updatePrepaidDetailsStatus(Context context,
      final PrepaidDetailsUpdateRequest prepaidDetailsUpdateRequest) {
    final String customerId = prepaidDetailsUpdateRequest.getCustomerIdentifier();

    Observable<Response<String>> onlineObservable;
    if (AccessTokenPrefs.isAccessTokenExpired()) {
      onlineObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerId,
              UserPrefs.getDevIdByCustomerID(customerId),
              UserPrefs.getClientIdByCustomerID(customerId))
          .flatMap(accessTokenResponse -> updatePrepaidDetailsStatusAfterToken(
              prepaidDetailsUpdateRequest, accessTokenResponse));
    } else {
      onlineObservable =
          accountPinVerificationApi.updatePrepaidDetailsStatus(prepaidDetailsUpdateRequest);
    }
    return onlineObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  /**
   * In the expired branch only the inner call gets the io and main-thread schedulers, so the token
   * fetch runs on the subscribing thread; in the direct branch the whole call is scheduled.
   * Results reach the Android main thread in both cases.
   */
  public Observable<AccountUpdateResponse> updateAccountWithOtp(Context context,
      String customerIdentifier, String email, String number, final String code) {
    final AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
    accountUpdateRequest.setCustomerIdentifier(customerIdentifier);
    accountUpdateRequest.setEmailAddress(email);
    accountUpdateRequest.setMobileNumber(number);
    accountUpdateRequest.setCode(code);

    if (AccessTokenPrefs.isAccessTokenExpired()) {
      return AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerIdentifier,
              UserPrefs.getDevIdByCustomerID(customerIdentifier),
              UserPrefs.getClientIdByCustomerID(customerIdentifier))
          .flatMap(accessTokenResponse -> updateAccountWithOtpAfterToken(accountUpdateRequest, accessTokenResponse));
    } else {
      return accountPinVerificationApi.updateAccountWithOtp(accountUpdateRequest)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
  }


  /**
   * Scheduling is applied here so the expired path delivers on the main thread like the direct
   * path.
   */
  private io.reactivex.ObservableSource<AccountUpdateResponse> updateAccountWithOtpAfterToken(
      final AccountUpdateRequest accountUpdateRequest, AccessTokenResponse accessTokenResponse)
      throws Exception {
    return accountPinVerificationApi.updateAccountWithOtp(accountUpdateRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
