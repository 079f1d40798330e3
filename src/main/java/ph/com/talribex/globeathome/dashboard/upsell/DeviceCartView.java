/*
 * Callback contract for a view that loads and changes the device cart. Results of a get and of an
 * update each come back through a success and failure pair, and a credit limit rejection has its
 * own callback carrying a raw and a displayable message.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;

public interface DeviceCartView extends MvpView {

    void onSuccessGetDeviceCart(DeviceCartResponse response);

    void onFailedGetDeviceCart(Throwable e);

    void onSuccessUpdateDeviceCart(DeviceCartStatusReponse reponse);

    void onFailedUpdateDeviceCart(Throwable e);

    void onReachedCreditLimit(String message, String displayMessage);

}
