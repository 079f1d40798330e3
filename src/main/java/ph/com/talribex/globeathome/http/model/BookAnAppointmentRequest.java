/*
 * Gson request body for booking an appointment: customer identifier, four troubleshooting answers,
 * and the preferred date and time. The answer fields start with preset values that are sent unless
 * a setter replaces them, while the customer identifier, date and time start null and must be set
 * by the caller.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BookAnAppointmentRequest {

    @SerializedName("customer_identifier")
    private String customerId;

    /**
     * These four defaults are assigned at construction, so a request built with only
     * setCustomerId, setPreferedDate and setPreferredTime still reports them.
     */
    @SerializedName("connected_properly")
    private String connectedProperly = "yes";

    @SerializedName("modem_restart")
    private String modemRestart = "yes";

    @SerializedName("connected")
    private String connected = "no";

    @SerializedName("issue")
    private String issue = "no internet";

    /**
     * The field and its accessors are spelled preferedDate, but it serializes under
     * "preferred_date"; the date and time strings are not format-checked here.
     */
    @SerializedName("preferred_date")
    private String preferedDate;

    @SerializedName("preferred_time")
    private String preferredTime;

    public String getConnected() {
        return connected;
    }

    public String getConnectedProperly() {
        return connectedProperly;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getIssue() {
        return issue;
    }

    public String getModemRestart() {
        return modemRestart;
    }

    public String getPreferedDate() {
        return preferedDate;
    }

    public String getPreferredTime() {
        return preferredTime;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public void setConnectedProperly(String connectedProperly) {
        this.connectedProperly = connectedProperly;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setModemRestart(String modemRestart) {
        this.modemRestart = modemRestart;
    }

    public void setPreferedDate(String preferedDate) {
        this.preferedDate = preferedDate;
    }

    public void setPreferredTime(String preferredTime) {
        this.preferredTime = preferredTime;
    }
}
