package ph.com.talribex.globeathome.dashboard.content;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.PaidAddonsResponse;

/**
 * Callbacks for loading paid add-ons and refreshing the balance. The balance callbacks carry no
 * data.
 */
public interface PaidAddonsView extends e_2 {

    void onFailedGetPaidAddons(Throwable throwable);
    void onFailedRefreshBalance();
    void onSuccessGetPaidAddons(PaidAddonsResponse paidAddonsResponse);
    void onSuccessRefreshBalance();

}
