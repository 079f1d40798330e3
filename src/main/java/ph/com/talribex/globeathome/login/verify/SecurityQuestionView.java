/*
 * Callbacks the security-question presenter uses to report success with account details, a general
 * failure, a wrong-answer count, or one of two exhaustion outcomes.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;

public interface SecurityQuestionView extends MvpView {
    void onFailSubmitSecurityQuestion(Throwable throwable);
    void onSuccessSubmitSecurityQuestion(AccountDetailsResponse accountDetailsResponse);
    void onMismatchedAnswers(String attempts, String max);
    void goToExhauseAllPostpaid();
    void goToExhaustPostpaid();
}
