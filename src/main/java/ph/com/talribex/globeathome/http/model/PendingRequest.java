/*
 * Uses the same pending_processes key as PendingProcessRequest, but its items are PendingProcess,
 * which also hold the local isDone flag.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingRequest {

    @SerializedName("pending_processes")
    private List<PendingProcess> pendingProcesses;

    public List<PendingProcess> getPendingProcesses() {
        return pendingProcesses;
    }

    public void setPendingProcesses(List<PendingProcess> pendingProcesses) {
        this.pendingProcesses = pendingProcesses;
    }
}
