/*
 * Chooses an access token for each request from process-wide flags and the URL, then attaches it
 * with a content type through HeaderUtil. The two static flags affect every instance and every
 * client built with auth, so setting one changes all later requests until it is reset.
 */
package ph.com.talribex.globeathome.http.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class AuthenticationInterceptor implements Interceptor {

    public static boolean shouldUseExternalToken = false;
    public static boolean isNominationToken = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Token precedence is external or user token first, then the intermediary token if
        // isNominationToken is set, then the generic stored token if the result is still empty.
        // The URL rules below override all of these.
        String token;
        if (shouldUseExternalToken){
            token = UserPrefs.getExternalAccessToken();
        }
        else {
            token = AccessTokenPrefs.getAccessToken();
        }

        if (isNominationToken) {
            token = AccessTokenPrefs.getIntermediaryAccessToken();
        }
        if (token.isEmpty()) {
            token = AccessTokenPrefs.getGenericAccessToken();
        }

        Request request = chain.request();
        if (request.url().toString().contains("https://service.telco.example/cms/s3/force_update_v2.json")) {
            return chain.proceed(request);
        }
        String url;
        String contentType = "";
        url = request.url().toString();
        // Maintenance calls made while the splash screen shows, and send-notification calls
        // always, use the external token.
        if ((url.contains("/external/maintenance") && SplashScreenActivity.isOnScreen )||url.contains("/external/send-notification")) {
            token = UserPrefs.getExternalAccessToken();
        }
        // The email-complaint endpoint is the only one sent as multipart; every other request gets
        // JSON.
        if (url.endsWith("v3/email-complaint/send")) {
            contentType = HeaderUtil.VALUE_CONTENT_TYPE_MULTIPART;
            return chain.proceed(HeaderUtil.headerAuth(request, token,contentType));
        }
        else {
            return chain.proceed(HeaderUtil.headerAuth(request, token));
        }
    }
}
