/*
 * Response type with no fields, so a reply parsed into it keeps no data.
 */
package ph.com.talribex.globeathome.http.model;

public class ChristmasDelighterResponse {
}
