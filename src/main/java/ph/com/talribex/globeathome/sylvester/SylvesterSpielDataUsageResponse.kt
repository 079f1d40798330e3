/*
 * Response body pairing metadata with a single spiel result.
 */
package ph.com.talribex.globeathome.sylvester

data class SylvesterSpielDataUsageResponse(
    val meta: SylvesterMeta,
    val results: SylvesterResults
)
