/*
 * Carries a list of PendingProcessData under the key pending_processes. A list left null stays
 * null here.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingProcessRequest {

    @SerializedName("pending_processes")
    private List<PendingProcessData> pendingProcesses;

    public List<PendingProcessData> getPendingProcesses() {
        return pendingProcesses;
    }

    public void setPendingProcesses(List<PendingProcessData> pendingProcesses) {
        this.pendingProcesses = pendingProcesses;
    }
}
