package ph.com.talribex.globeathome.serviceability.presentation.presenter

/**
 * What the verify-your-account screen offers for an email or mobile nomination: add one, verify
 * it, edit it, nothing (verified), or nothing because it may not be changed.
 */
enum class VerifyNominationAction {
    ADD,
    VERIFY,
    VERIFIED,
    EDIT,
    UNEDITABLE
}
