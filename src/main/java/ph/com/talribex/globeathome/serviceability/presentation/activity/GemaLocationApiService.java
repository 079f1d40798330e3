/*
 * Wraps the location boundaries API in a small service. Companion.create builds a Retrofit client
 * with Gson conversion, RxJava2 call adapting and an OkHttp client from OkHttpClientFactory, then
 * passes the generated interface to the constructor. boundaries returns the top-level list. cities
 * and barangays both call the same parentId query and differ only in which parent id the caller
 * passes. Retrofit's RxJava2 Singles send nothing until subscribed.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import java.util.List;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GemaLocationApiService {

    /**
     * Generated Retrofit proxy; every public method delegates straight to it.
     */
    private final GemaLocationApi apiService;

    public static final String URL = "https://location-api.example";
    /**
     * Both timeouts are 32000 ms, that is 32 seconds, and are passed to OkHttpClientFactory when
     * the client is built.
     */
    private static final long CONN_TIMEOUT_MS = 32000;
    private static final long READ_TIMEOUT_MS = 32000;

    public static final Companion Companion = new Companion(null);

    public static final GemaLocationApiService create() {
        return Companion.create();
    }

    public GemaLocationApiService(GemaLocationApi apiService) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }

    public final Single<List<GemaLocationData>> boundaries() {
        return apiService.boundaries();
    }

    /**
     * A province id is sent as parentId; the Kotlin-style check throws on a null id before any
     * request is built.
     */
    public final Single<List<GemaLocationData>> cities(String provinceId) {
        Intrinsics.checkParameterIsNotNull(provinceId, "provinceId");
        return apiService.enclosedPlaces(provinceId);
    }

    /**
     * Identical call to cities; only the meaning of the id differs, here a city id.
     */
    public final Single<List<GemaLocationData>> barangays(String cityId) {
        Intrinsics.checkParameterIsNotNull(cityId, "cityId");
        return apiService.enclosedPlaces(cityId);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new Retrofit instance and a new OkHttp client, so separate services
         * share neither.
         */
        public final GemaLocationApiService create() {
            GemaLocationApi apiService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(URL)
                    .client(OkHttpClientFactory.createOkHttpClient
                            (0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true)
                            .build())
                    .build()
                    .create(GemaLocationApi.class);

            // Kotlin-style assertion that the generated proxy is non-null before it is wrapped.
            Intrinsics.checkExpressionValueIsNotNull(apiService, "retrofit.create(GemaLocationApi::class.java)");

            return new GemaLocationApiService(apiService);
        }
    }
}
