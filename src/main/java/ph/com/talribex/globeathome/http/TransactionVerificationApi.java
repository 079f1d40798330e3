/*
 * Declares the two Retrofit POST endpoints for a transaction one-time password: one sends the
 * code, the other verifies it. Each takes its request object as the JSON body.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.TransactionSendOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionVerificationApi {

    @POST("v3/account/send-transaction-otp")
    Observable<TransactionSendOtpResponse> sendOtp(@Body TransactionSendOtpRequest request);

    /**
     * Resolved relative to the base URL of the Retrofit instance that creates this interface.
     */
    @POST("v3/account/verify-transaction-otp")
    Observable<TransactionVerifyOtpResponse> verifyOtp(@Body TransactionVerifyOtpRequest request);
}
