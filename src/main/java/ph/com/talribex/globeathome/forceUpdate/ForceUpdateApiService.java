package ph.com.talribex.globeathome.forceUpdate;

import k.a.g_2;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import t.Retrofit;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Exposes the force-update call through its own ForceUpdateApi proxy.
 */
public class ForceUpdateApiService extends ForceUpdateBaseApiService {

    private ForceUpdateApi forceUpdateApi;

    private ForceUpdateApiService() {
        this.forceUpdateApi = retrofit.create(ForceUpdateApi.class);
    }

    /**
     * Any non-null value replaces the base-class Retrofit with one built the same way. Null keeps
     * the inherited instance.
     */
    private ForceUpdateApiService(String test) {

        // A non-null argument rebuilds the Retrofit instance configured by the base class
        if(test != null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .a(h_2.d())
                    .b(a.d())
                    .baseUrl("https://portal.example/");

            retrofit = retrofitBuilder
                    .g(OkHttpClientFactory.createOkHttpClient(3, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).b())
                    .build();
        }
        // Runs after any rebuild, so the proxy always comes from the Retrofit instance in use.
        this.forceUpdateApi = retrofit.create(ForceUpdateApi.class);
    }

    /**
     * The argument only chooses whether Retrofit is rebuilt; its value is otherwise unused.
     */
    public static ForceUpdateApiService createAccountForceUpdateApiService(String test) {
        return new ForceUpdateApiService(test);
    }

    public static ForceUpdateApiService createForceUpdateApiService() {
        return new ForceUpdateApiService();
    }

    public g_2<PlatformData> getForceUpdateDetails(){
        return forceUpdateApi.getForceUpdate();
    }

}
