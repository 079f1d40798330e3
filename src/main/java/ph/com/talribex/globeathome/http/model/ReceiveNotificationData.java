package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification content entry. Callers pick an entry by category (e.g. "kwikset") and show its
 * title and body. Every field is null when its key is absent.
 */
public class ReceiveNotificationData {

    @SerializedName("category")
    private String category;

    @SerializedName("notificationType")
    private String notificationType;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getCategory() {
        return category;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getTitle() {
        return title;
    }
}
