/*
 * Holds one email complaint record as read from JSON by Gson, with each field bound to a fixed key
 * through SerializedName. Gson fills the private fields by reflection, so the constructor, getters
 * and setters are there for code that builds or reads records by hand.
 */
package ph.com.talribex.globeathome.http.model.kt;

import com.google.gson.annotations.SerializedName;

public class EmailComplaintDetailsResponse {
    @SerializedName("id")
    private int id;
    /**
     * The keys mix styles: customerIdentifier is camel case while the timestamps use snake case.
     * Each annotation string, not the Java name, must match the JSON key exactly, or the field
     * stays unset.
     */
    @SerializedName("customerIdentifier")
    private String customerIdentifier;
    @SerializedName("brand")
    private String brand;
    @SerializedName("content")
    private String content;
    /**
     * Timestamps are kept as the raw strings from the payload; nothing here parses them.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public EmailComplaintDetailsResponse(int id, String customerIdentifier, String brand, String content, String createdAt, String updatedAt) {
        this.id = id;
        this.customerIdentifier = customerIdentifier;
        this.brand = brand;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public final void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
