/*
 * Gson model of an attempts record keyed by customer identifier and module, holding chance and
 * attempt counts, a string id and timestamps. Its fields match AttempsResponseData key for key, so
 * the same JSON can be read into either class.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AttemptsResponseData {
    /**
     * All three counts are plain ints; an absent key leaves 0, and no check ties remainingAttempts
     * to maxAttempts, so a value such as 5 remaining of 3 passes through as sent.
     */
    @SerializedName("chances")
    private int chances;

    @SerializedName("maxAttempts")
    private int maxAttempts;

    @SerializedName("remainingAttempts")
    private int remainingAttempts;

    /**
     * module is a free string; no fixed set of values is checked here.
     */
    @SerializedName("module")
    private String module;

    /**
     * The snake_case and camelCase timestamps are separate keys and separate fields, so a response
     * that uses only one form leaves the other pair null.
     */
    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("id")
    private String id;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("createdAt")
    private String createdAt;

    /**
     * Read from "customerIdentifier" and null when the response omits it.
     */
    @SerializedName("customerIdentifier")
    private String customerIdentifier;

    public int getChances() {
        return chances;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public String getModule() {
        return module;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public void setChances(int chances) {
        this.chances = chances;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
