/*
 * Callbacks for a screen that fetches the list of paid add-ons and refreshes the balance, with a
 * success and a failure callback for each; the balance pair carries no data.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.PaidAddonsResponse;

public interface PaidAddonsView extends MvpView {

    void onFailedGetPaidAddons(Throwable throwable);
    void onFailedRefreshBalance();
    void onSuccessGetPaidAddons(PaidAddonsResponse paidAddonsResponse);
    void onSuccessRefreshBalance();

}
