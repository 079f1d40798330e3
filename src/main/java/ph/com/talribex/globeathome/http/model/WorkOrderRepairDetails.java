/*
 * Holds the "results" object of a work-order repair reply, which Gson fills through the
 * @SerializedName keys; those keys must match the JSON exactly. Customer, appointment, technician
 * and spiels data arrive as nested objects of their own types. Delay reason, status and work order
 * number stay as raw strings. The getters and setters only read and write fields, with no checks,
 * conversion or defaults, so any key absent from the JSON leaves its field null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class WorkOrderRepairDetails {

    @SerializedName("customer_details")
    private RepairCustomerDetails customerDetails;

    @SerializedName("appointment")
    private RepairAppointment appointment;

    @SerializedName("technician_details")
    private RepairTechnicianDetails technicianDetails;

    @SerializedName("delay_reason")
    private String delayReason;

    /**
     * Status is kept as the server's text rather than mapped to an enum, so callers compare it as
     * a string.
     */
    @SerializedName("status")
    private String status;

    /**
     * The "spiels" object is parsed into RepairSpiels and is null when the reply has no such key.
     */
    @SerializedName("spiels")
    private RepairSpiels spiels;

    @SerializedName("work_order_number")
    private String workOrderNumber;

    public RepairAppointment getAppointment() {
        return appointment;
    }

    public RepairCustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public RepairSpiels getSpiels() {
        return spiels;
    }

    public String getStatus() {
        return status;
    }

    public RepairTechnicianDetails getTechnicianDetails() {
        return technicianDetails;
    }

    public String getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setAppointment(RepairAppointment appointment) {
        this.appointment = appointment;
    }

    public void setCustomerDetails(RepairCustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public void setSpiels(RepairSpiels spiels) {
        this.spiels = spiels;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTechnicianDetails(RepairTechnicianDetails technicianDetails) {
        this.technicianDetails = technicianDetails;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }
}
