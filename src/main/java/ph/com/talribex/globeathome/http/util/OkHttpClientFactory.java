/*
 * Builds OkHttp client builders with a fixed interceptor chain and certificate pinning for the
 * app's API. Interceptors run in the order added: optional retry, user agent, optional auth,
 * optional device id, security headers, then the API base rewrite. Because retry comes first, each
 * retry sends the original request down the rest of the chain again. The headers are then added to
 * a fresh copy rather than stacked on the last attempt. apiUrl applies the same base rewrite for
 * clients outside OkHttp.
 */
package ph.com.talribex.globeathome.http.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory {


    /**
     * A zero or negative timeout leaves OkHttp's default, and a retryCount of 0 adds no retry
     * interceptor. Callers get a builder back, so they can add more before build().
     */
    public static OkHttpClient.Builder createOkHttpClient(final int retryCount, final long connectTimeout, final long readTimeout, final boolean withAuth) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (retryCount > 0) {
            builder.addInterceptor(createRetryInterceptor(retryCount));
        }

        builder.addInterceptor(new UserAgentInterceptor());

        if (withAuth) {
            builder.addInterceptor(new AuthenticationInterceptor());
        }

        builder.addInterceptor(new SecurityInterceptor());

        builder.addInterceptor(createApiBaseInterceptor());

        builder.certificatePinner(getCertificatePinner());
        return builder;
    }

    /**
     * Builds the same chain as the first overload, except that auth uses the given customerId's
     * token through AuthenticationByCustomerInterceptor.
     */
    public static OkHttpClient.Builder createOkHttpClient(final int retryCount, final long connectTimeout, final long readTimeout, final boolean withAuth, String customerId) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (retryCount > 0) {
            builder.addInterceptor(createRetryInterceptor(retryCount));
        }

        builder.addInterceptor(new UserAgentInterceptor());

        if (withAuth) {
            builder.addInterceptor(new AuthenticationByCustomerInterceptor(customerId));
        }

        builder.addInterceptor(new SecurityInterceptor());

        builder.addInterceptor(createApiBaseInterceptor());

        builder.certificatePinner(getCertificatePinner());
        return builder;
    }

    /**
     * Builds the same chain as the first overload plus a device_id header, read from the context
     * once when the client is built.
     */
    public static OkHttpClient.Builder createOkHttpClient(final Context context, final int retryCount, final long connectTimeout, final long readTimeout, final boolean withAuth) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (retryCount > 0) {
            builder.addInterceptor(createRetryInterceptor(retryCount));
        }


        builder.addInterceptor(new UserAgentInterceptor());

        if (withAuth) {
            builder.addInterceptor(new AuthenticationInterceptor());
        }

        builder.addInterceptor(new DeviceIDInterceptor(context));

        builder.addInterceptor(new SecurityInterceptor());

        builder.addInterceptor(createApiBaseInterceptor());

        builder.certificatePinner(getCertificatePinner());
        return builder;

    }

    private static Interceptor createLoggingInterceptor(final HttpLoggingInterceptor.Level logger) {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(logger);
        return interceptor;
    }

    /**
     * Makes one call, then repeats it while the response is unsuccessful (non-2xx), up to
     * retryCount more times: retryCount 2 allows 3 calls in total. The last response is returned
     * even if it failed. An IOException thrown by proceed is not retried and propagates.
     */
    private static Interceptor createRetryInterceptor(final int retryCount) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                Response response = chain.proceed(request);
                int tryCount = 0;
                while (!response.isSuccessful() && tryCount < retryCount) {
                    Log.d("intercept", "Request is not successful - " + tryCount);
                    tryCount++;

                    // retry the request
                    response.close();
                    response = chain.proceed(request);
                }
                return response;
            }
        };
    }

    /**
     * With the system property globeathome.api.base set (e.g. http://127.0.0.1:8080), sends each
     * request to that scheme, host and port, keeping its path and query. Unset, requests pass
     * unchanged.
     */
    private static Interceptor createApiBaseInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                // Runs last, so the auth and force-update URL checks earlier in the chain see the
                // original URL before it is rewritten.
                return chain.proceed(request.newBuilder().url(apiUrl(request.url().toString())).build());
            }
        };
    }

    /**
     * The same rewrite for a URL given as text, for clients that don't go through OkHttp (Ion):
     * with globeathome.api.base set, the URL on that scheme, host and port; unset, the URL unchanged.
     */
    public static String apiUrl(final String url) {
        final String apiBase = System.getProperty("globeathome.api.base");
        if (apiBase == null) {
            return url;
        }
        final HttpUrl base = HttpUrl.get(apiBase);
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    // Pins the API host to its known certificate key; the full URL is used if the host can't be parsed
    private static CertificatePinner getCertificatePinner() {

        String host = "https://service.telco.example/api2/";

        try {
            // Yields service.telco.example, the bare host-name form CertificatePinner takes as a
            // pattern.
            host = new URL("https://service.telco.example/api2/").getHost();
        } catch (Exception e) {

        }
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        // Connections to that host fail unless the server's certificate chain contains a key with
        // this SHA-256 hash; other hosts are not pinned.
        builder.add(host, "sha256/JiD5pAQP29xc38AdGnvrDUwq979nrqt9q47bsPeyQ98=");
        return builder.build();
    }

    private OkHttpClientFactory() {
    }
}
