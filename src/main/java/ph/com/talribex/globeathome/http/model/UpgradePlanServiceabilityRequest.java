/*
 * Holds the JSON body for an upgrade-plan serviceability check: the customer's address, name,
 * email, mobile number and identifier, plus one plan object for the current plan and one for the
 * upgrade. Gson maps each field to the snake_case key in its annotation, so renaming a Java field
 * leaves the wire format unchanged, while editing an annotation string changes it. Every getter
 * returns the raw field, so unset values come back null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, but writing one only
 * succeeds if both nested plan objects are serializable as well.
 */
public class UpgradePlanServiceabilityRequest implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("current_plan")
    private UpgradePlanServiceabilityData current_plan;
    @SerializedName("customer_identifier")
    private String customerIdentifier;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("mobile_number")
    private String mobile_number;
    @SerializedName("name")
    private String name;
    @SerializedName("upgrade_plan")
    private UpgradePlanServiceabilityData upgrade_plan;

    public String getAddress() {
        return this.address;
    }

    public UpgradePlanServiceabilityData getCurrent_plan() {
        return this.current_plan;
    }

    public String getCustomerIdentifier() {
        return this.customerIdentifier;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getMobile_number() {
        return this.mobile_number;
    }

    public String getName() {
        return this.name;
    }

    public UpgradePlanServiceabilityData getUpgrade_plan() {
        return this.upgrade_plan;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrent_plan(UpgradePlanServiceabilityData current_plan) {
        this.current_plan = current_plan;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpgrade_plan(UpgradePlanServiceabilityData upgrade_plan) {
        this.upgrade_plan = upgrade_plan;
    }
}
