/*
 * Adds a device_id header to each request. The id is read once in the constructor, so every
 * request from one client carries the same value.
 */
package ph.com.talribex.globeathome.http.util;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ph.com.talribex.globeathome.utils.AppUtils;

public class DeviceIDInterceptor implements Interceptor {

    private String device_id;

    public DeviceIDInterceptor(Context context) {
        device_id = AppUtils.getDeviceID(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(HeaderUtil.headerDeviceID(request, device_id));
    }
}
