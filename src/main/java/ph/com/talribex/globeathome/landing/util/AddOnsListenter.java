/*
 * Callback that receives the AddOns item a user has chosen.
 */
package ph.com.talribex.globeathome.landing.util;

import ph.com.talribex.globeathome.landing.temp.AddOns;

public interface AddOnsListenter {
    void onSelectAddOn(AddOns addOns);
}
