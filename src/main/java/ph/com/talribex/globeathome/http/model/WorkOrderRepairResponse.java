/*
 * Wraps a reply whose "results" key holds a WorkOrderRepairDetails. The field is public and also
 * has a getter and setter, and both paths reach the same value.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class WorkOrderRepairResponse {
    @SerializedName("results")
    public WorkOrderRepairDetails workOrderRepairDetails;

    public WorkOrderRepairDetails getWorkOrderRepairDetails() {
        return workOrderRepairDetails;
    }

    public void setWorkOrderRepairDetails(WorkOrderRepairDetails workOrderRepairDetails) {
        this.workOrderRepairDetails = workOrderRepairDetails;
    }
}
