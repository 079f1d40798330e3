/*
 * Sends an OTP request for the current account and reports the outcome to an attached view.
 * sendOtp subscribes to the verify API call. A side-effect step first stores the transaction ID,
 * the temporary token, its expiry and a timestamp. The success handler then saves the temp token
 * per account and calls onSuccessOtp. Failures are sorted into onMaxAttempt or onFailOtp by the
 * error code parsed from the HTTP error body. attachView must come before sendOtp because every
 * callback uses the view field, and detachView disposes pending requests.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import retrofit2.HttpException;

public class  FbmAvailPageActivityPresenter implements MvpPresenter<FbmAvailPageActivityView> {
    private FbmAvailPageActivityView view;
    private Context context;
    private CompositeDisposable compositeDisposable;

    /**
     * These server error codes both lead to onMaxAttempt rather than to the generic failure path.
     */
    private final static int MAXIMUM_REQUEST = 900;
    private final static int MAXIMUM_ATTEMPT = 903;

    public FbmAvailPageActivityPresenter(Context context){
        this.context = context;
        this.compositeDisposable=new CompositeDisposable();
    }




    @Override
    public void attachView(FbmAvailPageActivityView view) {
        this.view = view;
        // A fresh container is needed because detachView disposes the old one. A disposed
        // CompositeDisposable disposes anything added later, so requests made after reattaching
        // would otherwise be cancelled at once.
        this.compositeDisposable = new CompositeDisposable();

    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
    }

    public void detachView(boolean fromExist) {
        this.view = null;
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
    }

    public void sendOtp(final String accntNumLandlineNum, boolean resendOtp, boolean isVoiceOtp, String deviceId){

        this.compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .sendOtp(accntNumLandlineNum, resendOtp, isVoiceOtp, deviceId,
                        false)
                .doOnNext(new io.reactivex.functions.Consumer<SendOtpResponse>() {
                    @Override
                    public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                        // This runs before the subscriber's success handler, so the transaction ID
                        // and temporary token data are stored before the view hears of success.
                        VerifPrefs.saveTransactionId(accntNumLandlineNum, sendOtpResponse.getResults().getTransactionId());
                        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                        intermediaryData.setTempAccessToken(sendOtpResponse.getResults().getToken());
                        intermediaryData.setTempAccessTokenExpiresIn(sendOtpResponse.getResults().getExpiresIn());
                        intermediaryData.setOtpTimestamp(System.currentTimeMillis());
                        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<SendOtpResponse>() {
                    @Override
                    public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                        LoginStatePrefs.setTempToken(accntNumLandlineNum, sendOtpResponse.getResults().getToken());
                        view.onSuccessOtp(sendOtpResponse);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            // A failure that is not an HttpException, has no error body, or has a
                            // body that does not parse into an error with a code throws here. It
                            // then falls to the catch, which reports a generic failure.
                            String errorMessage = ((HttpException) throwable).response().errorBody().string();

                            BaseResponse errorResponse = new Gson().fromJson(errorMessage, BaseResponse.class);

                            int errorCode = errorResponse.getError().getCode();

                            // For example, a body with error code 903 goes to onMaxAttempt, while
                            // code 500 goes to onFailOtp.
                            switch (errorCode) {

                                case MAXIMUM_REQUEST:
                                case MAXIMUM_ATTEMPT:
                                    view.onMaxAttempt(throwable);
                                    break;

                                default:
                                    view.onFailOtp(throwable);
                            }
                        } catch (Exception error) {
                            view.onFailOtp(throwable);
                        }
                    }
                }));

    }




}
