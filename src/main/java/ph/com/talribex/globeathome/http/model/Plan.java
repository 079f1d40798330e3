/*
 * Describes one offered plan with its id, name, description, type, price, bandwidth and allowance,
 * all kept as text. Every getter returns "" in place of null, so a Plan made with the no-argument
 * constructor reads as all empty strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {

    @SerializedName("mpid")
    private String mpid;

    @SerializedName("plan_name")
    private String planName;

    @SerializedName("plan_description")
    private String planDesc;

    @SerializedName("plan_type")
    private String planType;

    @SerializedName("price")
    private String price;

    @SerializedName("bandwidth")
    private String bandwidth;

    @SerializedName("allowance")
    private String allowance;

    /**
     * Leaves every field null, and the getters turn each null into "".
     */
    public Plan(){
    }

    /**
     * Lets code build a plan without JSON. Any null passed here also reads back as "".
     */
    public Plan(String mpid, String planName, String planDesc, String planType, String price, String bandwidth, String allowance) {
        this.mpid = mpid;
        this.planName = planName;
        this.planDesc = planDesc;
        this.planType = planType;
        this.price = price;
        this.bandwidth = bandwidth;
        this.allowance = allowance;
    }

    public String getAllowance() {
        return allowance == null ? "" : allowance;
    }

    public String getBandwidth() {
        return bandwidth == null ? "" : bandwidth;
    }

    public String getMpid() {
        return mpid == null ? "" : mpid;
    }

    public String getPlanDesc() {
        return planDesc == null ? "" : planDesc;
    }

    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public String getPlanType() {
        return planType == null ? "" : planType;
    }

    /**
     * The price stays text, so any number formatting or parsing is up to the caller.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }
}
