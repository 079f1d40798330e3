/*
 * Callbacks a presenter uses to report plan loading: success with the response, failure with its
 * error, or an already-upgraded account.
 */
package ph.com.talribex.globeathome.account;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.PlanResponse;

public interface PlanView extends MvpView {

    void onSuccessGetPlans(PlanResponse res);

    void onFailGetPlans(Throwable e);

    void onHasAlreadyUpgraded();
}
