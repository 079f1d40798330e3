/*
 * Runs the two network steps of transaction verification, which are sending an OTP and checking
 * the entered PIN, and reports each outcome to the attached view. attachView must be called first,
 * since every callback goes through the stored view. Both requests are added to one
 * CompositeDisposable, and detachView clears it so pending results are dropped. Error bodies from
 * HTTP failures are parsed as BaseResponse, and their error code chooses a specific callback.
 * Anything unreadable falls back to the generic failure callback.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.constants.ErrorCode;
import ph.com.talribex.globeathome.dao.TransactionOtpDao;
import ph.com.talribex.globeathome.http.TransactionVerificationService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;

import retrofit2.HttpException;

public class TransactionVerificationPresenter implements MvpPresenter<TransactionVerificationView> {

  private final Context context;
  /**
   * Cleared rather than disposed on detach, so the same container keeps accepting new requests
   * after the view is attached again.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private TransactionVerificationView view;
  /**
   * Reused to parse every error body into a BaseResponse.
   */
  private Gson gson = new Gson();

  public TransactionVerificationPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void destroy() {

  }

  @Override
  public void attachView(TransactionVerificationView view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    if(compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }

  public void detachView(boolean retainInstance) {
    if(compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }

  /**
   * The send request is subscribed without scheduler changes, so its callbacks run on whatever
   * thread the service observable emits on.
   */
  public void transactionSendOtp(String currentMobileNumber, String oldEmail, String newEmail, String oldMobileNumber, String newMobileNumber) {
    compositeDisposable.add(
        TransactionVerificationService.createTransactionVerificationServiceInstance().transactionSendOtp(
            context, currentMobileNumber, oldEmail, newEmail, oldMobileNumber, newMobileNumber)
          .doOnNext(o -> {
          }).subscribe(s -> {
            // If saving or the view callback throws here, RxJava routes the exception to the error
            // handler; since it is not an HttpException, it ends as onFailSendOtp.
            saveOtpAndNotifySuccess(currentMobileNumber, newMobileNumber, s);
          }, throwable -> {
            handleSendOtpError(throwable);
          }));
  }

  private void saveOtpAndNotifySuccess(String mobileNumber, String newMobileNumber, TransactionSendOtpResponse s) throws Exception {

    // The response is stored under both the current number and the new number before the view is
    // notified.
    new TransactionOtpDao().saveTransactionOtpResponse(mobileNumber, newMobileNumber, s);

    view.onSuccessSendOtp(s);
  }

  /**
   * Any failure while reading the error is caught and reported as a plain send failure. This
   * covers a throwable that is not an HttpException, an unreadable body, or a missing error object.
   */
  private void handleSendOtpError(Throwable throwable) throws Exception {
    try {
      // A non-HTTP throwable, a null error body or a null error object each throws into the catch
      // below.
      String json = ((HttpException) throwable).response().errorBody().string();
      BaseResponse baseResponse = null;
      baseResponse = gson.fromJson(json, BaseResponse.class);

      // Map the server's error code to the matching view callback
      switch (baseResponse.getError().getCode()) {
        case ErrorCode.EXHAUST_RESEND_OTP:
          view.goToExhaustResendOtp(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
          break;
        case ErrorCode.EXHAUST_VERIFICATION:
          view.goToExhaustVerification(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
          break;
        // A body whose code equals ErrorCode.INVALID_OTP lands here, while any unlisted code
        // reaches the default case with the original throwable.
        case ErrorCode.INVALID_OTP:
          view.onInvalidOtp();
          break;
        default:
          view.onFailSendOtp(throwable);
          break;
      }

    } catch (Exception e) {
      view.onFailSendOtp(throwable);
    }

  }

  /**
   * Wrapping the transaction id in Observable.just makes the service call built inside flatMap run
   * on the io scheduler, and results are then delivered on the Android main thread.
   */
  public void transactionVerifyOtp(String transactionId, String pin, String label) {

    compositeDisposable.add(
      Observable.just(transactionId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .flatMap(verifySummaryId -> verifyOtpRequest(pin, label, verifySummaryId))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(verifyOtpResponse -> handleVerifyOtpSuccess(verifyOtpResponse), throwable -> handleVerifyOtpError(throwable))
    );

  }

  private io.reactivex.ObservableSource<TransactionVerifyOtpResponse> verifyOtpRequest(String pin, String label, String verifySummaryId) throws Exception {
    return TransactionVerificationService.createTransactionVerificationServiceInstance().transactionVerifyOtp(context,
        verifySummaryId, pin,
        label);
  }

  private void handleVerifyOtpSuccess(TransactionVerifyOtpResponse verifyOtpResponse) throws Exception {
    view.onSuccessVerifyOtp(verifyOtpResponse);
  }

  /**
   * Unlike the send handler, this one has no case for the resend-limit code, so that code falls
   * through to onFailVerifyOtp.
   */
  private void handleVerifyOtpError(Throwable throwable) throws Exception {
    try {
      String json = ((HttpException) throwable).response().errorBody().string();
      BaseResponse baseResponse = null;
      baseResponse = gson.fromJson(json, BaseResponse.class);
      // Map the server's error code to the matching view callback
      switch (baseResponse.getError().getCode()) {
        case ErrorCode.EXHAUST_VERIFICATION:
          view.goToExhaustVerification(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
          break;
        case ErrorCode.INVALID_OTP:
          view.onInvalidOtp();
          break;
        default:
          view.onFailVerifyOtp(throwable);
          break;
      }

    } catch (Exception e) {
      view.onFailVerifyOtp(throwable);
    }

  }

}
