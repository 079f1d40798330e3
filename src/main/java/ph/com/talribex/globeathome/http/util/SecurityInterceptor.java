package ph.com.talribex.globeathome.http.util;

import java.io.IOException;

import p.Interceptor;
import p.Request;
import p.Response;

/**
 * Attaches the fixed security and platform headers to every request.
 */
public class SecurityInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(HeaderUtil.headerSecurity(request));
    }
}
