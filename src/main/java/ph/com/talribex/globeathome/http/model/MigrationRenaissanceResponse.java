/*
 * Declares no fields, so Gson keeps none of the response's values.
 */
package ph.com.talribex.globeathome.http.model;

public class MigrationRenaissanceResponse {
}
