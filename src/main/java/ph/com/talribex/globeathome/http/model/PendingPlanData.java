/*
 * Describes one plan with its name, description and fee, all kept as text. It is Serializable so
 * that PendingUpgradePlanData, which holds two of them, can be serialized too.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingPlanData implements Serializable {

    @SerializedName("description")
    private String description;

    /**
     * The fee is kept as the string sent and is never parsed as a number.
     */
    @SerializedName("fee")
    private String fee;

    @SerializedName("plan_name")
    private String planName;

    public String getDescription() {
        return description;
    }

    public String getFee() {
        return fee;
    }

    public String getPlanName() {
        return planName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }
}
