/*
 * Callbacks that GradPrepaidPresenter uses to report nomination, OTP and survey results and to
 * prefill or lock the mobile field.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;

public interface GradPrepaidVerifyView extends MvpView {
    void onFailNominate(Throwable error);

    void onFailOtp(Throwable error);

    void onSuccessOtp(AccountSendOtpResponse response);

    void onShowNominatedMobileNumber(String mobileNumber);

    void onDisableMobileNumberEditText();

    void onSuccessPostSurvey();
}
