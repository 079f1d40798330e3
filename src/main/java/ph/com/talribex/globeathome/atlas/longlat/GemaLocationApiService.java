/*
 * Wraps the location boundary endpoints in a service with its own Retrofit instance, returning
 * RxJava2 Single results parsed with Gson. create, called statically or through Companion, builds
 * the client and returns a service holding the generated API. The instance methods then only
 * delegate to it. cities and barangays send the same request and differ only in the parent id the
 * caller passes.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GemaLocationApiService {
    /**
     * Connect and read timeouts of 32,000 ms, which is 32 seconds, passed to the OkHttp client
     * factory.
     */
    private static final long CONN_TIMEOUT_MS = 32_000;
    private static final long READ_TIMEOUT_MS = 32_000;

    public static final String URL = "https://location-service.example";

    /**
     * The one shared Companion; the static create delegates to it, so both spellings build the
     * same kind of new service.
     */
    public static final Companion Companion = new Companion(null);

    public static final GemaLocationApiService create() {
        return Companion.create();
    }

    private final GemaLocationApi apiService;

    public GemaLocationApiService(GemaLocationApi apiService) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Each call builds a new Retrofit and OkHttp client, so services from separate calls do
         * not share a client.
         */
        public final GemaLocationApiService create() {
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(URL)
                    .client(OkHttpClientFactory.createOkHttpClient(0,
                            CONN_TIMEOUT_MS,
                            READ_TIMEOUT_MS,
                            true
                    ).build())
                    .build();

            GemaLocationApi api = retrofit.create(GemaLocationApi.class);
            Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(GemaLocationApi::class.java)");
            return new GemaLocationApiService(api);
        }
   }

    /**
     * Lists the places whose parent is provinceId through the same endpoint that barangays uses.
     */
    public final io.reactivex.Single<List<GemaLocationData>> cities(String provinceId) {
        Intrinsics.checkParameterIsNotNull(provinceId, "provinceId");
        return this.apiService.enclosedPlaces(provinceId);
    }

    public final io.reactivex.Single<List<GemaLocationData>> boundaries() {
        return this.apiService.boundaries();
    }

    public final io.reactivex.Single<List<GemaLocationData>> barangays(String cityId) {
        Intrinsics.checkParameterIsNotNull(cityId, "cityId");
        return this.apiService.enclosedPlaces(cityId);
    }
}
