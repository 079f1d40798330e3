/*
 * Callback through which a caller is handed the PlanData a user chose.
 */
package ph.com.talribex.globeathome.account.util;

import ph.com.talribex.globeathome.http.model.PlanData;

public interface PlanListener {

    public void onPlanSelected(PlanData planData);
}
