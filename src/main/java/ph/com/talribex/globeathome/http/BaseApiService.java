/*
 * Common Retrofit setup for the API services: RxJava 2 call adapter, Gson converter, a fixed base
 * URL and an OkHttp client with 32-second connect and read timeouts.
 */
package ph.com.talribex.globeathome.http;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiService {
    public static final long CONN_TIMEOUT_MS = 32000;
    public static final long READ_TIMEOUT_MS = 32000;

    /**
     * Public and reassigned by subclasses that build their own client.
     */
    public Retrofit retrofit;

    public BaseApiService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl("https://service.example/api2/");
        retrofitBuilder.client(OkHttpClientFactory
                .createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build());

        retrofit = retrofitBuilder.build();
    }
}
