/*
 * Sends the OTP request for the fragment and reports the result through VerifyAccountView. On
 * success it first stores the OTP timestamp and temporary token in IntermediaryData, then calls
 * onSuccessSendOtp. On error it reads the server error code from the HTTP body to choose between
 * onMaxAttempt and onFailSendOtp. Subscriptions sit in a CompositeDisposable that is cleared on
 * detach.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import retrofit2.HttpException;

public class VerifyAccountPresenter implements MvpPresenter<VerifyAccountView> {

    private VerifyAccountView view;
    /**
     * clear() rather than dispose() on detach, so the same presenter can still add requests after
     * being reattached.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Both codes lead to onMaxAttempt; any other code leads to onFailSendOtp.
     */
    private static final int MAXIMUM_ATTEMPT    = 903;
    private static final int MAXIMUM_REQUEST    = 900;

    public VerifyAccountPresenter() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(VerifyAccountView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void detachView(boolean retain) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Exactly one of isEmail and isAuthenticationSDK is true from the fragment: email sets the
     * first, mobile sets the second.
     */
    public void sendOtp(String accountNum, boolean isEmail, boolean isAuthenticationSDK,String deviceId) {
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .sendOtp(accountNum, isEmail, isAuthenticationSDK,deviceId,false)
                .doOnNext(new io.reactivex.functions.Consumer<SendOtpResponse>() {
                    @Override
                    public void accept(SendOtpResponse response) throws Exception {
                        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                        // Parses the response's expiry string into epoch milliseconds; the
                        // fragment uses this stored value for its one-day and resend-window
                        // checks.
                        intermediaryData.setOtpTimestamp(DateUtils.getEpochTime(response.getResults().getOtpExpiry(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC +8"));
                        intermediaryData.setTempAccessToken(response.getResults().getToken());
                        intermediaryData.setTempAccessTokenExpiresIn(response.getResults().getExpiresIn());
                        // Saved before the subscribe callback runs, so onSuccessSendOtp already
                        // sees the new timestamp and token.
                        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<SendOtpResponse>() {
                    @Override
                    public void accept(SendOtpResponse data) throws Exception {
                        view.onSuccessSendOtp(data);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A throwable that is not an HttpException, or a body that is unreadable
                        // or lacks an error, throws inside this try and falls back to
                        // onFailSendOtp.
                        try {
                            HttpException exception = (HttpException) throwable;
                            String body = exception.response().errorBody().string();
                            Gson gson = new Gson();
                            BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);

                            int errorCode = baseResponse.getError().getCode();

                            // Example: a body with error code 900 calls onMaxAttempt, while code
                            // 500 calls onFailSendOtp.
                            if(errorCode == MAXIMUM_REQUEST || errorCode == MAXIMUM_ATTEMPT){
                                view.onMaxAttempt(throwable);
                            }else{
                                view.onFailSendOtp(throwable);
                            }
                        }catch(Exception ex){
                            view.onFailSendOtp(throwable);
                        }

                    }
                }));
    }
}
