/*
 * Holds one string; as a data class, two items are equal when their values are equal.
 */
package ph.com.talribex.globeathome.stockpile

data class Item(val value: String)
