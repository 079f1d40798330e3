package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outcome of a plan upgrade or migration request. Serializable because the success screen gets it
 * as an Intent extra. status "pending" means the request waits for processing.
 */
public class UpgradePlanData implements Serializable {

    @SerializedName("reference_number")
    private String referenceNumber;

    @SerializedName("status")
    private String status;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }
}
