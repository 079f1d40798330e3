/*
 * Marker type for the remote side of the inbox; it declares no operations.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

public interface NotificationInboxRemoteDataSource {
}
