/*
 * Adds the fixed security and platform headers from HeaderUtil.headerSecurity to every request
 * passing through the client.
 */
package ph.com.talribex.globeathome.http.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SecurityInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(HeaderUtil.headerSecurity(request));
    }
}
