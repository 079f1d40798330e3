/*
 * Two outcomes of a KYC action: proceed to verification with the OTP response and its type, or
 * report a throwable.
 */
package ph.com.talribex.globeathome.kyc.presenter

import ph.com.talribex.globeathome.http.model.SendOtpResponse

sealed class KycActionEvent {
    data class GoToVerification(
        val sendOtpResponse: SendOtpResponse,
        val verificationType: VerificationType
    ) : KycActionEvent()

    data class OnError(
        val throwable: Throwable
    ) : KycActionEvent()
}
