/*
 * Request body that Gson serializes with the snake_case keys customer_identifier, message_id and
 * message_status. Unset fields stay null, and Gson omits null fields unless serializeNulls is
 * enabled.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class NotificationsInboxRequest {

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("customer_identifier")
    private String customerId;

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("message_status")
    private String messageStatus;

    public String getCustomerId() {
        return customerId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

}
