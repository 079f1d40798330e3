/*
 * Declares a type with no fields, so Gson maps no keys into it.
 */
package ph.com.talribex.globeathome.http.model;

public class VolumeBoostResultResponse {
}
