package ph.com.talribex.globeathome.dashboard.upsell;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;

public interface DeviceDetailsView extends MvpView {

    void onSuccessGetDeviceCart(DeviceCartResponse response);

    void onFailedGetDeviceCart(Throwable e);

    void onSuccessUpdateDeviceCart(DeviceCartStatusReponse response);

    void onFailedUpdateDeviceCart(Throwable e);

    void onReachedCreditLimit(String message, String displayMessage);
}
