/*
 * A spiel result: its code and its content text.
 */
package ph.com.talribex.globeathome.sylvester

data class SylvesterResults(
    val code: String,
    val content: String
)
