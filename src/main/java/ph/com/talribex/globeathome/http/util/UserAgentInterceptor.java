/*
 * Sets a User-Agent header on each request, built from the app name, Android release, device name
 * and a fixed version string.
 */
package ph.com.talribex.globeathome.http.util;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ph.com.talribex.globeathome.utils.AppUtils;

public class UserAgentInterceptor implements Interceptor {


    /**
     * The format is BBAPP/Android <release>/<device name>/2.65.0(1721): release 13 gives
     * BBAPP/Android 13/<device>/2.65.0(1721). The string is rebuilt for every request.
     */
    public static String createUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append("BBAPP");
        sb.append("/");

        sb.append("Android ");
        sb.append(Build.VERSION.RELEASE);

        sb.append("/");
        sb.append(AppUtils.getDeviceName());
        sb.append("/");
        sb.append("2.65.0(1721)");
        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = createUserAgent();
        return chain.proceed(HeaderUtil.headerUserAgent(request, userAgent));
    }
}
