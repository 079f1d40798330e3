/*
 * Exposes the prepaid SIM expiry listing and deletion calls, each passed through allowRequest. At
 * call time, allowRequest checks the stored token expiry flag and, if it is set, refreshes the
 * token for the current logged-in user before subscribing to the request. The Retrofit proxy is
 * created lazily from the injected ConcreteBaseApiService on first use. Requests come back as
 * Observable<out Any> and each public method casts them to its own response type.
 */
package ph.com.talribex.globeathome.http

import android.content.Context
import io.reactivex.Observable
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryDeletionResponse
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs

class PrepaidSimExpiryService(
    private val baseApiService: ConcreteBaseApiService,
    private val accessTokenApiService: AccessTokenApiService
) {

    private val api: PrepaidSimExpiryApi by lazy {
        baseApiService.retrofit.create(PrepaidSimExpiryApi::class.java)
    }

    companion object Factory {
        fun create(
        ): PrepaidSimExpiryService {
            val baseApiService = ConcreteBaseApiService()
            val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()
            return PrepaidSimExpiryService(
                baseApiService,
                accessTokenApiService
            )
        }
    }

    // Fetches a new access token first when the stored one has expired.
    private fun allowRequest(
        observable: Observable<out Any>,
        context: Context,
        currentUserId: String = LoginStatePrefs.getCurrentUserId()
    ): Observable<out Any> {
        // The flag is read on every call, so each request sees the current expiry state rather
        // than one captured at construction.
        val hasAccessTokenExpired = AccessTokenPrefs.isAccessTokenExpired()
        return if (hasAccessTokenExpired) {
            accessTokenApiService.getAccessToken(
                context,
                currentUserId,
                UserPrefs.getDevIdByCustomerID(currentUserId),
                UserPrefs.getClientIdByCustomerID(currentUserId)
            ).flatMap {
                // The caller builds the request observable before this check, and flatMap
                // subscribes to it only after the token call emits, ignoring the emitted value.
                observable
            }
        } else {
            observable
        }
    }

    fun getSimExpiryListing(
        context: Context,
        customerIdentifier: String,
        status: String
    ): Observable<PrepaidSimExpiryResponse> {
        return allowRequest(
            api.getSimExpiryListing(customerIdentifier, status),
            context
        ) as Observable<PrepaidSimExpiryResponse>
    }


    fun deleteSimExpiryFromList(
        context: Context,
        customerIdentifier: String,
        status: String
    ): Observable<PrepaidSimExpiryDeletionResponse> {
        return allowRequest(
            api.deleteSimExpiryInList(customerIdentifier, status),
            context
        ) as Observable<PrepaidSimExpiryDeletionResponse>

    }
}
