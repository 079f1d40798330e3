/*
 * Describes one plan option with a description, a fee and a plan name, all as strings read by
 * Gson. It is Serializable, so the whole object can be stored or passed at once.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradePlanServiceabilityData implements Serializable {

    @SerializedName("description")
    private String description;

    /**
     * The fee stays a string, so any formatting or arithmetic must parse it first.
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
