/*
 * Gson model of an attempts record for one customer and module: chances, maximum and remaining
 * attempts, an id and timestamps. The snake_case and camelCase timestamp keys map to separate
 * fields, so whichever form the response uses is kept and the other stays null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AttempsResponseData {

    /**
     * The counts are ints and default to 0 when their keys are missing, which reads the same as a
     * real zero.
     */
    @SerializedName("chances")
    private int chances;

    @SerializedName("maxAttempts")
    private int maxAttempts;

    @SerializedName("remainingAttempts")
    private int remainingAttempts;

    @SerializedName("module")
    private String module;

    /**
     * updated_at and created_at are distinct JSON keys from updatedAt and createdAt below; nothing
     * here merges them, so a caller reading a timestamp may need to check both getters.
     */
    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("created_at")
    private String created_at;

    /**
     * The id is a string here, unlike the int ids in AssetImages, so it is kept exactly as sent.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("createdAt")
    private String createdAt;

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
