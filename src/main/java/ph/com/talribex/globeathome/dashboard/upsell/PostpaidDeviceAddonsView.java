/*
 * Callbacks through which a view receives results for device add-ons, promo details and the device
 * cart, each as a success method with the response and a failure method with the Throwable. Of
 * these, PostpaidDeviceAddonPresenter calls the add-on pair.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;

public interface PostpaidDeviceAddonsView extends MvpView {

    void onSuccessGetDeviceAddons(PostpaidDeviceResponse deviceAddon);

    void onFailedGetDeviceAddons(Throwable t);

    void onSuccessGetPromoDetails(PromoDetailsResponse promoDetailsResponse);

    void onFailedGetPromoDetails(Throwable t);

    void onSuccessGetDeviceCart(DeviceCartResponse deviceCartResponse);

    void onFailedGetDeviceCart(Throwable throwable);
}
