/*
 * Holds a picked date; monthOfYear is used as a zero-based Calendar month.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker

data class PreferredDate(
    val monthOfYear: Int,
    val dayOfMonth: Int,
    val year: Int
)
