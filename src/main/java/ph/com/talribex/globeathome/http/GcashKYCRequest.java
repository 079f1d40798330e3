/*
 * Gson model for the body posted to the external send-notification endpoint. Each field is mapped
 * to a snake_case JSON key through @SerializedName. The caller fills the fields with setters
 * before GcashNotificationApiService posts the object.
 */
package ph.com.talribex.globeathome.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GcashKYCRequest {
    @SerializedName("tag")
    private String tag;

    /**
     * The list of customer identifiers to notify; it is serialized as a JSON array under
     * "customer_identifiers".
     */
    @SerializedName("customer_identifiers")
    private List<String> customer_identifiers;

    /**
     * This field is public and also has a getter and setter; it is serialized as a JSON array of
     * GcashKycNotificationsRequest objects.
     */
    @SerializedName("link_data")
    public GcashKycNotificationsRequest[] link_data;

    @SerializedName("category")
    private String category;

    /**
     * The Java name differs from the JSON key "notification_type"; the annotation controls the
     * key.
     */
    @SerializedName("notification_type")
    private String notificationType;

    @SerializedName("body")
    private String body;

    @SerializedName("title")
    private String title;

    /**
     * An HTML variant carried beside the plain body; both are sent when set.
     */
    @SerializedName("body_html")
    private String bodyHtml;

    /**
     * The version is sent as a string, so the server receives it exactly as set, with no numeric
     * formatting.
     */
    @SerializedName("version")
    private String version;




    public String getTag(){
        return tag;
    }

    public List<String> getCustomer_identifiers(){
        return customer_identifiers;
    }

    public GcashKycNotificationsRequest[] getLink_data() {
        return link_data;
    }

    public String getCategory(){
        return category;
    }

    public String getNotificationType(){
        return notificationType;
    }

    public String getBody(){
        return body;
    }

    public String getTitle(){
        return title;
    }

    public String getBodyHtml(){
        return bodyHtml;
    }

    public String getVersion(){
        return version;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCustomer_identifiers(List<String> customer_identifiers) {
        this.customer_identifiers = customer_identifiers;
    }
    public void setLink_data(GcashKycNotificationsRequest[] link_data) {
        this.link_data = link_data;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
