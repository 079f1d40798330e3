/*
 * Fetches data-usage spiels through a lazily created Retrofit SylvesterApi; when the stored access
 * token has expired it first requests a new one and only then subscribes to the spiel request.
 */
package ph.com.talribex.globeathome.sylvester

import android.content.Context
import io.reactivex.Observable
import ph.com.talribex.globeathome.http.AccessTokenApiService
import ph.com.talribex.globeathome.http.ConcreteBaseApiService
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs

class SylvesterRemoteDataSourceImpl(
    private val baseApiService: ConcreteBaseApiService,
    private val accessTokenApiService: AccessTokenApiService
) : SylvesterRepositoryContract.RemoteDataSource {

    private val api by lazy { baseApiService.retrofit.create(SylvesterApi::class.java) }

    companion object {
        fun create(): SylvesterRemoteDataSourceImpl = SylvesterRemoteDataSourceImpl(
            ConcreteBaseApiService(),
            AccessTokenApiService.createAccessTokenApiServiceInstance()
        )
    }

    /**
     * Expiry is checked once, when the chain is built; flatMap subscribes to the request for each
     * token emission, and a token error ends the chain without running the request.
     */
    private fun allowRequest(
        requestObservable: Observable<out Any>,
        context: Context,
        currentUserId: String = LoginStatePrefs.getCurrentUserId()
    ): Observable<out Any> = if (AccessTokenPrefs.isAccessTokenExpired()) {
        accessTokenApiService.getAccessToken(
            context,
            currentUserId,
            UserPrefs.getDevIdByCustomerID(currentUserId),
            UserPrefs.getClientIdByCustomerID(currentUserId)
        ).flatMap { requestObservable }
    } else {
        requestObservable
    }

    override fun spielsDataUsage(
        context: Context,
        dataAlloc: String,
        code: String
    ): Observable<SylvesterSpielDataUsageResponse> =
        allowRequest(api.getSpielsDataUsage(dataAllocation = dataAlloc, annoucementCode = code), context)
                as Observable<SylvesterSpielDataUsageResponse>
}
