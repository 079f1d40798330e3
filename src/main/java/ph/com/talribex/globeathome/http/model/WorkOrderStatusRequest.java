/*
 * Wraps a WorkOrderStatusDetailRequest under the "details" key, so the serialized body nests every
 * status field one level inside that object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class WorkOrderStatusRequest {
    @SerializedName("details")
    private WorkOrderStatusDetailRequest details;

    public WorkOrderStatusDetailRequest getDetails() {
        return details;
    }

    public void setDetails(WorkOrderStatusDetailRequest details) {
        this.details = details;
    }
}
