/*
 * Runs the network steps behind the verification-failed screen and reports each outcome to the
 * attached view. sendOtp requests an OTP and stores the returned temporary token in
 * IntermediaryData and LoginStatePrefs. sendSilentOtp requests an OTP and then verifies it
 * straight away, with no user-entered code. It then stores encrypted developer and client IDs for
 * that account. Every subscription goes into one CompositeDisposable that detachView clears.
 * Callbacks call the view field directly, so attachView must run before a request is started.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class AutoVerifyFailedPresenter implements MvpPresenter<AutoVerifyFailedView> {

  /**
   * Collects every pending request so that detaching can cancel all of them at once.
   */
  private CompositeDisposable compositeDisposable;
  private AutoVerifyFailedView view;
  private Gson gson;
  private final Context context;

  public AutoVerifyFailedPresenter(Context context) {
    compositeDisposable = new CompositeDisposable();
    this.context = context;
    gson = new Gson();
  }

  @Override
  public void attachView(AutoVerifyFailedView view) {
    this.view = view;
  }

  @Override
  public void destroy() {

  }

  @Override
  public void detachView() {
    if (compositeDisposable != null) {
      // clear() disposes the pending requests but leaves the container usable, so requests started
      // after a reattach are still tracked. dispose() would instead reject them.
      compositeDisposable.clear();
    }
  }

  /**
   * The retainInstance flag is ignored, and this does the same as detachView().
   */
  public void detachView(boolean retainInstance) {
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }

  /**
   * All arguments are passed straight to the service, and the final flag is fixed at false here,
   * unlike true in sendSilentOtp.
   */
  public void sendOtp(final String accntNumLandlineNum, boolean isAutoVerif, boolean isAutoVerifContext, String deviceId) {
    compositeDisposable.add(
            VerifyApiService.createVerifyApiServiceInstance().sendOtp(accntNumLandlineNum, isAutoVerif, isAutoVerifContext,
                    deviceId, false)
                    .doOnNext(new Consumer<SendOtpResponse>() {
                      @Override
                      public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                        // doOnNext runs before the subscriber, so the token, its expiry and the
                        // receipt time in epoch milliseconds are saved before the view hears of
                        // success.
                        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                        intermediaryData.setTempAccessToken(sendOtpResponse.getResults().getToken());
                        intermediaryData.setTempAccessTokenExpiresIn(sendOtpResponse.getResults().getExpiresIn());
                        intermediaryData.setOtpTimestamp(System.currentTimeMillis());
                        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                      }
                    })
                    .subscribe(new Consumer<SendOtpResponse>() {
                      @Override
                      public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                        // The same token is also stored keyed by the account or landline number,
                        // for later lookups by that number.
                        LoginStatePrefs.setTempToken(accntNumLandlineNum, sendOtpResponse.getResults().getToken());
                        view.onSuccessOtp(sendOtpResponse);
                      }
                    }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                        // Errors raised by the request or by the saving step in doOnNext both end
                        // up here.
                        view.onFailOtp(throwable);
                      }
                    })
    );
  }

  /**
   * This chains two requests. The OTP request's token goes straight into verifyOtp, so a failed
   * send skips verification entirely.
   */
  public void sendSilentOtp(final String accntNum) {
    compositeDisposable.add(
            VerifyApiService.createVerifyApiServiceInstance().sendOtp(accntNum, false, true, AppUtils.getDeviceID(context.getApplicationContext()), true)
                    .flatMap(new Function<SendOtpResponse, Observable<VerifyOtpResponse>>() {
                      @Override
                      public Observable<VerifyOtpResponse> apply(SendOtpResponse sendOtpResponse) throws Exception {
                        // The temporary token is stored before verification starts, so it stays
                        // saved even if verifyOtp fails.
                        LoginStatePrefs.setTempToken(accntNum, sendOtpResponse.getResults().getToken());

                        return VerifyApiService.createVerifyApiServiceInstance().verifyOtp(accntNum, sendOtpResponse.getResults().getToken(), "", "MOBILE_NUMBER", null,
                                AppUtils.getDeviceID(context), "", false);

                      }
                    })
                    .subscribe(new Consumer<VerifyOtpResponse>() {
                      @Override
                      public void accept(VerifyOtpResponse response) throws Exception {
                        // Both IDs are encrypted through the context before they reach UserPrefs,
                        // and the stored values are the encrypted ones.
                        VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context,
                                response.getResults().getDeveloperID(), response.getResults().getClientID());

                        UserPrefs.setDevIdByCustomerID(accntNum, verifyOtpData.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(accntNum, verifyOtpData.getClientID());
                        // The device is marked as not yet registered for this account after each
                        // silent login.
                        UserPrefs.setDoneRegisterDevice(accntNum, false);
                        view.onSuccessSilentLogin();
                      }
                    }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                        // Failures from either request, or from encrypting and storing the IDs,
                        // all arrive here.
                        view.onFailSilentLogin(throwable);
                      }
                    })
    );
  }
}
