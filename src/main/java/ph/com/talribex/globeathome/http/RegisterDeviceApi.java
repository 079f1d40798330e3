package ph.com.talribex.globeathome.http;

import k.a.Observable;

import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.UnregisterDeviceRequest;

import codec.annotation.Body;
import codec.annotation.HTTP;
import codec.annotation.POST;

/**
 * This interface describes the Register Device API.
 */
public interface RegisterDeviceApi {

    /**
     * Registers the device.
     *
     * @param body the register device request
     * @return the register device response
     */
    @POST("v4/device/register")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest body);

    /**
     * Deletes the device.
     *
     * @param body the unregister device request
     * @return the register device response
     */
    @HTTP(method = "DELETE", hasBody = true, path = "v2/device/delete")
    Observable<RegisterDeviceResponse> deleteDevice(@Body UnregisterDeviceRequest body);
}
