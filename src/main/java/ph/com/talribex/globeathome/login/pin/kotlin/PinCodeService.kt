package ph.com.talribex.globeathome.login.pin.kotlin

import io.reactivex.Observable

import ph.com.talribex.globeathome.http.model.Response
import ph.com.talribex.globeathome.login.model.PinCodeNominateRequest

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The PIN code APIs, on the client that PinCodeApiService builds.
 */
class PinCodeService(retrofit: Retrofit) {

    val pinCodeApi: PinCodeApi = retrofit.create(PinCodeApi::class.java)

    interface PinCodeApi {

        @POST("v2/pin/nominate")
        fun nominatePin(@Body request: PinCodeNominateRequest): Observable<Response<GenericMessageResponse>>

        @FormUrlEncoded
        @POST("v2/pin/verify")
        fun verifyPin(
            @Field("customer_identifier") customerIdentifier: String,
            @Field("code") code: String?
        ): Observable<Response<GenericMessageResponse>>

        @PUT("v2/pin/change")
        fun changePin(@Body request: ChangePinRequest): Observable<Response<GenericMessageResponse>>

        @GET("v2/pin/status")
        fun checkHasPin(@Query("customer_identifier") customerIdentifier: String): Observable<Response<GenericMessageResponse>>
    }
}
