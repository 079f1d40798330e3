/*
 * Adds an Authorization header using a given customer id's token rather than the logged-in user's,
 * for clients that OkHttpClientFactory builds with a customerId. It reads the static
 * shouldUseExternalToken flag of AuthenticationInterceptor to switch to the external token.
 */
package ph.com.talribex.globeathome.http.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class AuthenticationByCustomerInterceptor implements Interceptor {

    private String customerId;

    public AuthenticationByCustomerInterceptor(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The token is chosen before the URL checks; the maintenance check below can still replace
        // it.
        String token = AuthenticationInterceptor.shouldUseExternalToken ?
                UserPrefs.getExternalAccessToken() : AccessTokenPrefs.getAccessToken(customerId);

        Request request = chain.request();

        // The force-update JSON goes out unchanged, with no auth or content-type header.
        if (request.url().toString().contains("https://service.telco.example/cms/s3/force_update_v2.json")) {
            return chain.proceed(request);
        }

        return chain.proceed(HeaderUtil.
                headerAuth(
                        request,
                        request.url().toString().contains("/external/maintenance") && SplashScreenActivity.isOnScreen ?
                                UserPrefs.getExternalAccessToken() : token));
    }
}
