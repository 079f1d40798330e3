/*
 * Immutable value pairing a pet's name with an image resource string.
 */
package ph.com.talribex.globeathome.stockpile.recyclerview

public data class Pet(public val name: String, public val imageResource: String)
