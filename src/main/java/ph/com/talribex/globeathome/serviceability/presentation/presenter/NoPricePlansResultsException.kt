package ph.com.talribex.globeathome.serviceability.presentation.presenter

/**
 * Raised when the available plans came without prices.
 */
class NoPricePlansResultsException(message: String? = null) : Exception(message)
