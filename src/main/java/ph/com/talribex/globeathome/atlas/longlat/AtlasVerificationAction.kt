/*
 * Lists the outcomes a verification screen can receive: prepaid KYC details, a load error with an
 * optional cause, the continue button's enabled state, or postpaid success.
 */
package ph.com.talribex.globeathome.atlas.longlat

sealed class AtlasVerificationAction {

    data class PrepaidSuccessResponse(var prepaidDetails: List<KycDetails>) :
        AtlasVerificationAction()

    data class ErrorLoadingDetails(var throwable: Throwable?) : AtlasVerificationAction()
    data class ContinueButtonState(var isEnabled: Boolean = false) : AtlasVerificationAction()
    object PostpaidSuccessResponse : AtlasVerificationAction()

}
