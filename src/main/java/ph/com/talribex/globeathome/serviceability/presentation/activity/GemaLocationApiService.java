package ph.com.talribex.globeathome.serviceability.presentation.activity;

import java.util.List;

import k.a.k_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Wraps GemaLocationApi and returns each call's result as the API gives it.
 */
public final class GemaLocationApiService {

    private final GemaLocationApi apiService;

    public static final String URL = "https://location-api.example";
    /**
     * Connect and read timeouts are each 32000 ms, that is 32 seconds.
     */
    private static final long CONN_TIMEOUT_MS = 32000;
    private static final long READ_TIMEOUT_MS = 32000;

    public static final Companion Companion = new Companion(null);

    public GemaLocationApiService(GemaLocationApi apiService) {
        Intrinsics.f(apiService, "apiService");
        this.apiService = apiService;
    }

    public final k_2<List<GemaLocationData>> boundaries() {
        return apiService.boundaries();
    }

    public final k_2<List<GemaLocationData>> cities(String provinceId) {
        Intrinsics.f(provinceId, "provinceId");
        return apiService.enclosedPlaces(provinceId);
    }

    /**
     * Same endpoint as cities(); the two differ only in the id the caller passes.
     */
    public final k_2<List<GemaLocationData>> barangays(String cityId) {
        Intrinsics.f(cityId, "cityId");
        return apiService.enclosedPlaces(cityId);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Builds the API against URL with an HTTP client that uses the timeouts above. Each call
         * makes a new client and a new service.
         */
        public final GemaLocationApiService create() {
            GemaLocationApi apiService = new n_2.b()
                    .a(h_2.d())
                    .b(a.d())
                    .c(URL)
                    .g(OkHttpClientFactory.createOkHttpClient
                            (0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true)
                            .b())
                    .e()
                    .d(GemaLocationApi.class);

            Intrinsics.b(apiService, "retrofit.create(GemaLocationApi::class.java)");

            return new GemaLocationApiService(apiService);
        }
    }
}
