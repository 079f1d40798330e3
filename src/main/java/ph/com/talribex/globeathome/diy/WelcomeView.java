/*
 * Callbacks that WelcomePresenter calls on the main thread when the account or promo request ends;
 * data usage has no callback of its own.
 */
package ph.com.talribex.globeathome.diy;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;

public interface WelcomeView extends MvpView {
    void onSuccessPlanDetails(PromoDetailData data);

    void onFailAccountDetails(Throwable throwable);

    void onFailPlanDetails(Throwable throwable);

    void onSuccessAccountDetails(AccountDetailsData results);
}
