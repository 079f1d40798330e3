package ph.com.talribex.globeathome.account;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.PlanResponse;

/**
 * Plan-fetch callbacks: plans loaded, load failed, or already upgraded.
 */
public interface PlanView extends e_2 {

    void onSuccessGetPlans(PlanResponse res);

    void onFailGetPlans(Throwable e);

    void onHasAlreadyUpgraded();
}
