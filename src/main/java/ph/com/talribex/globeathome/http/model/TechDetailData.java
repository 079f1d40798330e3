/*
 * Holds a technician visit as received from JSON: appointment date and time, job type, reference
 * and work order numbers, technician name and work order status, all as strings. It is
 * Serializable, so the whole object can be stored or passed at once. The reference number,
 * technician name and work order number getters replace any value that ValidationUtils.isEmpty
 * reports as empty with an empty string. The other getters can return null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ph.com.talribex.globeathome.utils.ValidationUtils;

public class TechDetailData implements Serializable {

    @SerializedName("appointment_date")
    private String appointmentDate;

    @SerializedName("appointment_time")
    private String appointmentTime;

    @SerializedName("job_type")
    private String jobType;

    @SerializedName("reference_number")
    private String refNumber;

    @SerializedName("tech_name")
    private String techName;

    @SerializedName("work_order_number")
    private String workOrderNumber;

    @SerializedName("work_order_status")
    private String workOrderStatus;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getJobType() {
        return jobType;
    }

    /**
     * Returns "" in place of an empty value, so callers can show or compare it without a null
     * check. The stored field keeps the raw value.
     */
    public String getRefNumber() {
        return ValidationUtils.isEmpty(refNumber) ? "" : refNumber;
    }

    public String getTechName() {
        return ValidationUtils.isEmpty(techName) ? "" : techName;
    }

    public String getWorkOrderNumber() {
        return ValidationUtils.isEmpty(workOrderNumber) ? "" : workOrderNumber;
    }

    /**
     * No default is applied here, so this is null when "work_order_status" is absent.
     */
    public String getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public void setWorkOrderStatus(String workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }
}
