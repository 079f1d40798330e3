/*
 * Holds one raffle record parsed by Gson, where each JSON key is bound to a field through its
 * SerializedName annotation and read back through plain getters and setters. Both camelCase and
 * snake_case forms of the creation and update timestamps map to separate fields, so a payload may
 * fill either pair, and any key absent from the JSON leaves its field null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RaffleResponseData {

    /**
     * Filled only from the camelCase key; its snake_case twin below is a separate field, and
     * neither falls back on the other.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("customerIdentifier")
    private String customerIdentifier;

    @SerializedName("id")
    private String id;

    @SerializedName("module")
    private String module;

    @SerializedName("raffle")
    private String raffle;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("updated_at")
    private String updated_at;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getRaffle() {
        return raffle;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdated_at() {
        return updated_at;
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

    public void setModule(String module) {
        this.module = module;
    }

    public void setRaffle(String raffle) {
        this.raffle = raffle;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
