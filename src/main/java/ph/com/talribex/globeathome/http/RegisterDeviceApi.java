package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.UnregisterDeviceRequest;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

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
