/*
 * Declares an empty final class with no members in the compool model package.
 */
package ph.com.talribex.globeathome.compool.model;

public final class ComPoolModelKt {
}
