/*
 * Holds one private constant, the string "TOL", and nothing else.
 */
package ph.com.talribex.globeathome.serviceability.data.datasource;

public final class ToLLocalDataSourceImplKt {
   private static final String TOL = "TOL";
}
