/*
 * Wraps the force-update endpoint behind two factory methods and returns the fetched PlatformData
 * as an RxJava Observable. Each constructor creates the ForceUpdateApi proxy from the Retrofit
 * instance built by the base-class constructor. The test-argument variant may replace that
 * instance first.
 */
package ph.com.talribex.globeathome.forceUpdate;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForceUpdateApiService extends ForceUpdateBaseApiService {

    private ForceUpdateApi forceUpdateApi;

    private ForceUpdateApiService() {
        // The implicit super() call has already assigned retrofit, so it is non-null here.
        this.forceUpdateApi = retrofit.create(ForceUpdateApi.class);
    }

    private ForceUpdateApiService(String test) {

        // A non-null argument rebuilds the Retrofit instance configured by the base class
        if(test != null) {
            // Built with the same base URL, converter, call adapter and client settings as the
            // base class.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://portal.example/");

            retrofit = retrofitBuilder
                    .client(OkHttpClientFactory.createOkHttpClient(3, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build())
                    .build();
        }
        // Runs after any rebuild, so the proxy binds to whichever Retrofit instance is current.
        this.forceUpdateApi = retrofit.create(ForceUpdateApi.class);
    }

    public static ForceUpdateApiService createAccountForceUpdateApiService(String test) {
        return new ForceUpdateApiService(test);
    }

    public static ForceUpdateApiService createForceUpdateApiService() {
        return new ForceUpdateApiService();
    }

    public Observable<PlatformData> getForceUpdateDetails(){
        return forceUpdateApi.getForceUpdate();
    }

}
