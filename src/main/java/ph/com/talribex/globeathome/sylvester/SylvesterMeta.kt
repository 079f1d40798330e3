/*
 * Response metadata carrying a date string.
 */
package ph.com.talribex.globeathome.sylvester

data class SylvesterMeta(
    val date: String
)
