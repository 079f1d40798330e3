/*
 * Has no fields, so Gson discards every key of the response.
 */
package ph.com.talribex.globeathome.http.model;

public class UpdateNotificationsInboxResponse {

}
