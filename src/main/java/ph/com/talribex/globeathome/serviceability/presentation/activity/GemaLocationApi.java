/*
 * Retrofit interface for one boundaries endpoint: with no parameter it fetches the top-level list,
 * and with parentId it fetches the places inside that parent.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;

public interface GemaLocationApi {

    @GET("/v1/guetta/boundaries")
    Single<List<GemaLocationData>> boundaries();

    /**
     * Same path as boundaries; Retrofit appends parentId as a query parameter.
     */
    @GET(value = "/v1/guetta/boundaries")
    Single<List<GemaLocationData>> enclosedPlaces(@Query(value = "parentId") String parentId);
}
