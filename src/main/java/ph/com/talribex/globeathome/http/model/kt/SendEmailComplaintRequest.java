/*
 * Carries the fields of an outgoing email complaint, meant to be written as JSON by Gson using the
 * key in each SerializedName. The constructor sets all seven values at once and the setters let a
 * caller change one before sending. Nothing here checks for null or empty text; under Gson's
 * default settings a null String field is left out of the JSON.
 */
package ph.com.talribex.globeathome.http.model.kt;

import com.google.gson.annotations.SerializedName;

public class SendEmailComplaintRequest {
    /**
     * The key is snake case while sendCopy below is camel case; the annotation string, not the
     * Java name, is the key written out.
     */
    @SerializedName("customer_identifier")
    private String customer_identifier;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("subject")
    private String subject;
    @SerializedName("complaint")
    private String complaint;
    /**
     * Unlike the String fields, this primitive is always present in the JSON as true or false.
     */
    @SerializedName("sendCopy")
    private boolean sendCopy;

    public SendEmailComplaintRequest(String customer_identifier, String type, String name, String emailAddress, String subject, String complaint, boolean sendCopy) {
        this.customer_identifier = customer_identifier;
        this.type = type;
        this.name = name;
        this.emailAddress = emailAddress;
        this.subject = subject;
        this.complaint = complaint;
        this.sendCopy = sendCopy;
    }

    public final String getCustomer_identifier() {
        return customer_identifier;
    }

    public final void setCustomer_identifier(String customer_identifier) {
        this.customer_identifier = customer_identifier;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final String getSubject() {
        return subject;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final String getComplaint() {
        return complaint;
    }

    public final void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    /**
     * Named getSendCopy rather than isSendCopy; Gson does not call it, as it reads the field
     * directly.
     */
    public final boolean getSendCopy() {
        return sendCopy;
    }

    public final void setSendCopy(boolean sendCopy) {
        this.sendCopy = sendCopy;
    }
}
