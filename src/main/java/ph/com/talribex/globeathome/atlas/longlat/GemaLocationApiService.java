package ph.com.talribex.globeathome.atlas.longlat;

import java.util.List;

import m.y.d.g_2;
import m.y.d.k_2;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Location lookups in a hierarchy. cities and barangays both call enclosedPlaces, and the level
 * returned depends only on the parent id passed.
 */
public final class GemaLocationApiService {
    /**
     * Connect and read timeouts are 32 seconds each.
     */
    private static final long CONN_TIMEOUT_MS = 32_000;
    private static final long READ_TIMEOUT_MS = 32_000;

    public static final String URL = "https://location-service.example";

    public static final Companion Companion = new Companion(null);

    private final GemaLocationApi apiService;

    public GemaLocationApiService(GemaLocationApi apiService) {
        k_2.f(apiService, "apiService");
        this.apiService = apiService;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(g_2 constructorMarker) {
            this();
        }

        /**
         * Builds a new client and service on every call. Reuse the result rather than calling
         * create per request.
         */
        public final GemaLocationApiService create() {
            n_2 retrofit = new n_2
                    .b()
                    .a(h_2.d())
                    .b(a.d())
                    .c(URL)
                    .g(OkHttpClientFactory.createOkHttpClient(0,
                            CONN_TIMEOUT_MS,
                            READ_TIMEOUT_MS,
                            true
                    ).b())
                    .e();

            Object create = retrofit.d(GemaLocationApi.class);
            k_2.b(create, "retrofit.create(GemaLocationApi::class.java)");
            return new GemaLocationApiService((GemaLocationApi) create);
        }
   }

    public final k.a.k_2<List<GemaLocationData>> cities(String id) {
        k_2.f(id, "provinceId");
        return this.apiService.enclosedPlaces(id);
    }

    public final k.a.k_2<List<GemaLocationData>> boundaries() {
        return this.apiService.boundaries();
    }

    public final k.a.k_2<List<GemaLocationData>> barangays(String cityId) {
        k_2.f(cityId, "cityId");
        return this.apiService.enclosedPlaces(cityId);
    }
}
