/*
 * Holds the queue results for one customer. The getters turn a missing identifier into "" and a
 * missing queue into an empty list.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PendingOrderQueueResults {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("queue")
    private List<PendingOrderQueueData> pendingOrderQueueList;

    public String getCustomerIdentifier() {
        return customerIdentifier == null ? "" : customerIdentifier;
    }

    /**
     * When the queue is null, each call returns a new empty ArrayList. Items added to that list
     * are not stored in this object.
     */
    public List<PendingOrderQueueData> getPendingOrderQueueList() {
        return pendingOrderQueueList == null ? new ArrayList<>() : pendingOrderQueueList;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setPendingOrderQueueList(List<PendingOrderQueueData> pendingOrderQueueList) {
        this.pendingOrderQueueList = pendingOrderQueueList;
    }
}
