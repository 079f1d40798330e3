package ph.com.talribex.globeathome.serviceability.presentation.activity

/**
 * The transfer-of-location account check is the verify screen opened with module TOL, so the TOL
 * name stands for the same activity.
 */
typealias ToLVerifyYourAccountActivity = VerifyYourAccountActivity
