/*
 * Gson reads the results array into a list of PendingProcess. The getter returns null when the key
 * is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingProcessResponse {

    @SerializedName("results")
    private List<PendingProcess> pendingProcessList;

    public List<PendingProcess> getPendingProcessList() {
        return pendingProcessList;
    }

    public void setPendingProcessList(List<PendingProcess> pendingProcessList) {
        this.pendingProcessList = pendingProcessList;
    }
}
