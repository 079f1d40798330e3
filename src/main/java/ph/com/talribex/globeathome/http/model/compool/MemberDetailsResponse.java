/*
 * Declares no fields, so parsing a response into it retains no data.
 */
package ph.com.talribex.globeathome.http.model.compool;

public final class MemberDetailsResponse {
}
