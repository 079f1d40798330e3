/*
 * Retrofit endpoints for location boundaries: both call the same path, and enclosedPlaces adds a
 * parentId query to list the places inside one boundary.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import java.util.List;

import io.reactivex.Single;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GemaLocationApi {
    @GET("/v1/guetta/boundaries")
    Single<List<GemaLocationData>> boundaries();
    @GET("/v1/guetta/boundaries")
    Single<List<GemaLocationData>> enclosedPlaces(@Query(value = "parentId") String id);
}
