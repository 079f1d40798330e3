/*
 * Builds, in its constructor, the Retrofit instance that subclasses use to create API proxies,
 * with Gson parsing, an RxJava 2 call adapter and an OkHttp client.
 */
package ph.com.talribex.globeathome.forceUpdate;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ForceUpdateBaseApiService {

    /**
     * 32 * 1000 = 32000 ms, a 32-second connect timeout; the read timeout matches it.
     */
    public static final long CONN_TIMEOUT_MS = 32 * 1000;
    public static final long READ_TIMEOUT_MS = 32 * 1000;

    /**
     * Public and non-final, so a subclass can reassign it before creating proxies.
     */
    public Retrofit retrofit;

    public ForceUpdateBaseApiService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://portal.example/");

        retrofit = retrofitBuilder
                .client(OkHttpClientFactory.createOkHttpClient(3, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build())
                .build();
    }
}
