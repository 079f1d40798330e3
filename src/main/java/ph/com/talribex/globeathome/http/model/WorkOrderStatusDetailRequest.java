/*
 * Carries the location-and-status detail sent for a work order, which Gson writes under
 * capitalised keys such as "AppointmentId" and "Status". Every field is a plain string, so the
 * caller must format the location and date-time before setting them. Nothing here checks their
 * content.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class WorkOrderStatusDetailRequest {
    @SerializedName("AppointmentId")
    private String appointmentId;

    @SerializedName("LastKnownLoc")
    private String lastKnownLoc;

    @SerializedName("LocDateTime")
    private String locDateTime;

    @SerializedName("Status")
    private String status;

    /**
     * The JSON key is "WordOrderNumber" while the Java field is workOrderNum. Renaming the
     * annotation value changes the key in the sent payload.
     */
    @SerializedName("WordOrderNumber")
    private String workOrderNum;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getLastKnownLoc() {
        return lastKnownLoc;
    }

    public String getLocDateTime() {
        return locDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWorkOrderNum() {
        return workOrderNum;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setLastKnownLoc(String lastKnownLoc) {
        this.lastKnownLoc = lastKnownLoc;
    }

    public void setLocDateTime(String locDateTime) {
        this.locDateTime = locDateTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.workOrderNum = workOrderNum;
    }
}
