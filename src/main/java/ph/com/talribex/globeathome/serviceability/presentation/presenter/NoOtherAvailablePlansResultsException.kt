package ph.com.talribex.globeathome.serviceability.presentation.presenter

/**
 * Raised when no plan other than the current one is available at the location.
 */
class NoOtherAvailablePlansResultsException(message: String? = null) : Exception(message)
