/*
 * Body for updating inbox notifications for one customer, carrying an array of
 * NotificationsInboxRequest entries under "notifications".
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class UpdateNotificationsInboxRequest {

    @SerializedName("customer_identifier")
    private String customerId;

    /**
     * Public as well as exposed through accessors. The array is stored and returned as the same
     * instance, so later changes to it show up in the request.
     */
    @SerializedName("notifications")
    public NotificationsInboxRequest[] notificationsInboxRequest;

    public String getCustomerId() {
        return customerId;
    }

    public NotificationsInboxRequest[] getNotificationsInboxRequest() {
        return notificationsInboxRequest;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setNotificationsInboxRequest(NotificationsInboxRequest[] notificationsInboxRequest) {
        this.notificationsInboxRequest = notificationsInboxRequest;
    }
}
