/*
 * Retrofit declarations for reading and deleting a customer's prepaid SIM expiry entries, both
 * filtered by a status query value.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryDeletionResponse;
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrepaidSimExpiryApi {

    @GET("v2/account/sim")
    Observable<PrepaidSimExpiryResponse> getSimExpiryListing(@Query("customer_identifier") String customerIdentifier, @Query("status") String status);

    /**
     * Uses the same path and the same two query parameters as the listing; only the HTTP method
     * differs.
     */
    @DELETE("v2/account/sim")
    Observable<PrepaidSimExpiryDeletionResponse> deleteSimExpiryInList(@Query("customer_identifier") String customerIdentifier, @Query("status") String status);
}
