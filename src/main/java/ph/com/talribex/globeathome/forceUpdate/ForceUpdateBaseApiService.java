package ph.com.talribex.globeathome.forceUpdate;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import t.Retrofit;
import t.q.a.h_2;
import t.r.a.a;

public abstract class ForceUpdateBaseApiService {

    /**
     * 32 * 1000 = 32000 ms, i.e. 32 seconds, used for both connect and read.
     */
    public static final long CONN_TIMEOUT_MS = 32 * 1000;
    public static final long READ_TIMEOUT_MS = 32 * 1000;

    public Retrofit retrofit;

    /**
     * Each instance builds its own Retrofit. The field is public, and subclasses replace it.
     */
    public ForceUpdateBaseApiService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .a(h_2.d())
                .b(a.d())
                .baseUrl("https://portal.example/");

        retrofit = retrofitBuilder
                .g(OkHttpClientFactory.createOkHttpClient(3, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).b())
                .build();
    }
}
