package n.a.n2

/**
 * A unique marker object, told apart by identity; its name is only for toString.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = symbol
}
