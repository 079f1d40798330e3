package ph.com.talribex.globeathome.http;

import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

public abstract class BaseApiService {
    /**
     * Both timeouts are 32000 ms, which is 32 seconds.
     */
    public static final long CONN_TIMEOUT_MS = 32000;
    public static final long READ_TIMEOUT_MS = 32000;

    public n_2 retrofit;

    /**
     * Every subclass gets this client unless its own constructor replaces retrofit afterwards.
     */
    public BaseApiService() {
        n_2.b retrofitBuilder = new n_2.b();
        retrofitBuilder.a(h_2.d());
        retrofitBuilder.b(a.d());
        retrofitBuilder.c("https://service.example/api2/");
        retrofitBuilder.g(OkHttpClientFactory
                .createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).b());

        retrofit = retrofitBuilder.e();
    }
}
