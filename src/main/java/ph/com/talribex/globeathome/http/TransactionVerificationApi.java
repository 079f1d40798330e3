package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.TransactionSendOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;

import codec.annotation.a;
import codec.annotation.o_2;

/**
 * Both endpoints post a request body under v3/account. verifyOtp takes a transaction id along with
 * the code.
 */
public interface TransactionVerificationApi {

    @o_2("v3/account/send-transaction-otp")
    g_2<TransactionSendOtpResponse> sendOtp(@a TransactionSendOtpRequest request);

    @o_2("v3/account/verify-transaction-otp")
    g_2<TransactionVerifyOtpResponse> verifyOtp(@a TransactionVerifyOtpRequest request);
}
