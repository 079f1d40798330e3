/*
 * Sends pin nominate, verify, change and has-pin requests through the `pinCodeApi` of a
 * `PinCodeService` built on the inherited `retrofit`. Each method picks an account number from
 * `LoginStatePrefs` or `IntermediaryDataUtil`, based on origin or pin type. When refreshing, it
 * reads the device and client ids for that same account from `UserPrefs`. The account lookup and
 * the expiry check run as soon as a method is called, not when the caller subscribes. Nothing is
 * subscribed here, so every returned Observable does nothing until the caller subscribes to it.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable

import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.http.AccessTokenApiService
import ph.com.talribex.globeathome.http.BaseApiService
import ph.com.talribex.globeathome.http.model.Response
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.login.model.PinCodeNominateRequest
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil

/**
 * Each call resolves an account number, then checks that account's stored access token. If the
 * token is expired, the pin request is issued from the lambda passed to `flatMap` on the token
 * call. Otherwise the pin request is issued directly.
 */
class PinCodeApiService : BaseApiService() {

    /**
     * Shared by all four methods, so every request goes out over the same `retrofit` instance from
     * `BaseApiService`.
     */
    private val pinCodeApiService = PinCodeService(retrofit)

    /**
     * Falls back to the intermediary account when resolving the account from the origin fails.
     */
    @SuppressLint("CheckResult")
    fun nominatePin(
        origin: String,
        context: Context,
        firstCode: String,
        secondCode: String
    ): Observable<Response<GenericMessageResponse>> {
        // The try covers only the synchronous work: choosing the account, building the request,
        // checking expiry and creating the Observables. Errors emitted later by those Observables
        // are not caught here.
        try {
            // Only `LOGIN_FORGOT_PIN` and `MIGRATION` use the logged-in user id. Any other origin,
            // including an empty string, reads the intermediary account.
            var accountNum = if (origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin ||
                origin == Constants.BbappOrigin.MIGRATION.origin
            ) {
                LoginStatePrefs.getCurrentUserId()
            } else {
                IntermediaryDataUtil.getIntermediaryData().accountNum
            }
            var pinCodeNominateRequest = PinCodeNominateRequest(accountNum, firstCode, secondCode)

            // With an expired token, the nominate call starts only after `getAccessToken` emits,
            // and it runs once for each emitted item. The lambda ignores the emitted value.
            return if (AccessTokenPrefs.isAccessTokenExpired(accountNum)) {

                val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()

                return accessTokenApiService.getAccessToken(
                    context, accountNum, UserPrefs.getDevIdByCustomerID(accountNum),
                    UserPrefs.getClientIdByCustomerID(accountNum)
                )
                    .flatMap { pinCodeApiService.pinCodeApi.nominatePin(pinCodeNominateRequest) }
            } else {

                return pinCodeApiService.pinCodeApi.nominatePin(pinCodeNominateRequest)

            }

        }catch (ex:Exception){
            // Runs the same flow with the intermediary account whatever the origin was. If this
            // lookup also throws, the exception reaches the caller.
            val accountNum = IntermediaryDataUtil.getIntermediaryData().accountNum

            var pinCodeNominateRequest = PinCodeNominateRequest(accountNum, firstCode, secondCode)

            return if (AccessTokenPrefs.isAccessTokenExpired(accountNum)) {

                val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()

                return accessTokenApiService.getAccessToken(
                    context, accountNum, UserPrefs.getDevIdByCustomerID(accountNum),
                    UserPrefs.getClientIdByCustomerID(accountNum)
                )
                    .flatMap { pinCodeApiService.pinCodeApi.nominatePin(pinCodeNominateRequest) }
            } else {

                return pinCodeApiService.pinCodeApi.nominatePin(pinCodeNominateRequest)

            }
        }
    }

    /**
     * Unlike `nominatePin`, this uses the logged-in user for `LOGIN` and `CHANGE_PIN` origins. It
     * has no fallback, so a failing account lookup throws straight to the caller. `code` may be
     * null and is passed through unchanged.
     */
    @SuppressLint("CheckResult")
    fun verifyPin(
        context: Context,
        code: String?,
        origin: String
    ): Observable<Response<GenericMessageResponse>> {

        val accountNum =
            if (origin == Constants.BbappOrigin.LOGIN.origin || origin == Constants.BbappOrigin.CHANGE_PIN.origin) {
                LoginStatePrefs.getCurrentUserId()
            } else {
                IntermediaryDataUtil.getIntermediaryData().accountNum
            }

        return if (AccessTokenPrefs.isAccessTokenExpired(accountNum)) {
            val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()

            return accessTokenApiService.getAccessToken(
                context, accountNum, UserPrefs.getDevIdByCustomerID(accountNum),
                UserPrefs.getClientIdByCustomerID(accountNum)
            )
                .flatMap { pinCodeApiService.pinCodeApi.verifyPin(accountNum, code) }

        } else {

            return pinCodeApiService.pinCodeApi.verifyPin(accountNum, code)
        }
    }

    /**
     * A CHANGE type uses the logged-in account and the existing pin; other types use the
     * intermediary account and the reference id.
     */
    @SuppressLint("CheckResult")
    fun changePin(
        context: Context,
        firstCode: String,
        secondCode: String,
        referenceId: String = "",
        existingPin: String = "",
        type : String
    ): Observable<Response<GenericMessageResponse>> {

        // Read for every type, but overwritten in the non-CHANGE branch before the request is
        // built.
        var accountNum = LoginStatePrefs.getCurrentUserId()

        val changePinRequest = if (type == Constants.PinType.CHANGE.type) {
            // CHANGE sends the existing pin with an empty reference id, and other types do the
            // reverse. If the caller omits either argument, an empty string is sent.
            ChangePinRequest(accountNum, firstCode, secondCode, existingPin = existingPin, type = type)
        } else {
            accountNum = IntermediaryDataUtil.getIntermediaryData().accountNum
            ChangePinRequest(accountNum, firstCode, secondCode, referenceId = referenceId, type = type)
        }

        // The expiry check and the token refresh use whichever account the branch above settled
        // on. So a non-CHANGE type refreshes the intermediary account's token.
        return if (AccessTokenPrefs.isAccessTokenExpired(accountNum)) {
            val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()

            return accessTokenApiService.getAccessToken(
                context, accountNum, UserPrefs.getDevIdByCustomerID(accountNum),
                UserPrefs.getClientIdByCustomerID(accountNum)
            )
                .flatMap { pinCodeApiService.pinCodeApi.changePin(changePinRequest) }

        } else {
            return pinCodeApiService.pinCodeApi.changePin(changePinRequest)
        }
    }

    /**
     * Always targets the logged-in user. No origin is consulted.
     */
    @SuppressLint("CheckResult")
    fun checkHasPin(
        context: Context
    ): Observable<Response<GenericMessageResponse>> {

        var accountNum = LoginStatePrefs.getCurrentUserId()

        return if (AccessTokenPrefs.isAccessTokenExpired(accountNum)) {
            val accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance()

            return accessTokenApiService.getAccessToken(
                context, accountNum, UserPrefs.getDevIdByCustomerID(accountNum),
                UserPrefs.getClientIdByCustomerID(accountNum)
            )
                .flatMap { pinCodeApiService.pinCodeApi.checkHasPin(accountNum) }

        } else {
            return pinCodeApiService.pinCodeApi.checkHasPin(accountNum)
        }
    }
}
