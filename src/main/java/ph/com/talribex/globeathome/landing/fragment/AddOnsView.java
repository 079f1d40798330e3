/*
 * Callbacks the add-on presenter can make on its view: showing the list, and the success or
 * failure of a subscription.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.landing.temp.AddOns;

public interface AddOnsView extends MvpView {

    void displayAddOns(AddOns[] addonsList);

    void onSuccessSubscribeAddOn(AddOns addon);

    void onFailSubscribeAddOn();
}
