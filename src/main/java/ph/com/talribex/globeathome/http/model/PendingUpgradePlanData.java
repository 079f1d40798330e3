/*
 * Holds one pending plan upgrade: who asked for it, the contact details, the reference and status,
 * and the current and requested plans as nested PendingPlanData. Dates and ids stay as plain
 * strings. It implements Serializable, which works because both nested plan fields are of a
 * Serializable type and every other field is a String.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingUpgradePlanData implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("category")
    private String category;

    /**
     * Like updated_at, it is the timestamp text exactly as sent; nothing here parses or orders it.
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Together with upgradePlan, this pairs the plan the customer has now with the plan they asked
     * for, each as a nested object with name, description and fee.
     */
    @SerializedName("current_plan")
    private PendingPlanData currentPlan;

    @SerializedName("customer_dentifier")
    private String customerIdentifier;

    /**
     * The id is a string, so numeric and non-numeric ids are both kept as sent.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("mobile_number")
    private String mobileNumber;

    @SerializedName("reference_number")
    private String referenceNumber;

    @SerializedName("status")
    private String status;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("upgrade_plan")
    private PendingPlanData upgradePlan;

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public PendingPlanData getCurrentPlan() {
        return currentPlan;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public PendingPlanData getUpgradePlan() {
        return upgradePlan;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentPlan(PendingPlanData currentPlan) {
        this.currentPlan = currentPlan;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpgradePlan(PendingPlanData upgradePlan) {
        this.upgradePlan = upgradePlan;
    }
}
