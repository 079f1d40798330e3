/*
 * Exposes the Retrofit instance inherited from BaseApiService.
 */
package ph.com.talribex.globeathome.http;

import retrofit2.Retrofit;

public final class ConcreteBaseApiService extends BaseApiService {
    public final Retrofit getRetrofit() {
        return this.retrofit;
    }
}
