/*
 * Declares a Retrofit GET that streams the force-update JSON as PlatformData.
 */
package ph.com.talribex.globeathome.forceUpdate;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ForceUpdateApi {
    @GET("cms/s3/force_update_v2.json")
    Observable<PlatformData> getForceUpdate();
}
