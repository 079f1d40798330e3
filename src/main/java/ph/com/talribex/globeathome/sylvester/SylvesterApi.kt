/*
 * Retrofit interface for the CMS spiel data-usage GET endpoint, returning an RxJava Observable of
 * the parsed response.
 */
package ph.com.talribex.globeathome.sylvester

import io.reactivex.Observable
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import retrofit2.http.GET
import retrofit2.http.Query

interface SylvesterApi {

    @GET("v2/cms/spiels/data-usage")
    fun getSpielsDataUsage(
        @Query("customer_identifier") customerIdentifier: String = LoginStatePrefs.getCurrentUserId(),
        @Query("dataAlloc") dataAllocation: String,
        @Query("code") annoucementCode: String
    ): Observable<SylvesterSpielDataUsageResponse>

}
