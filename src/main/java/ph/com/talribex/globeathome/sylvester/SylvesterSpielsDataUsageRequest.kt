/*
 * Holds a data allocation and code for a spiel data-usage request.
 */
package ph.com.talribex.globeathome.sylvester

data class SylvesterSpielsDataUsageRequest(val dataAlloc: String, val code: String)
