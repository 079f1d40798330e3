package ph.com.talribex.globeathome.serviceability.presentation.presenter

/**
 * Raised when the plans service answered without any results.
 */
class NoAvailablePlansResultsException(message: String? = null) : Exception(message)
