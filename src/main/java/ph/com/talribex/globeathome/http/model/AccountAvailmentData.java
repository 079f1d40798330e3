/*
 * Holds the "results" object of an account-availment reply, one field per JSON key, which Gson
 * fills and the getters return unchanged. Keys missing from the reply come back as null.
 * Timestamps arrive under two spellings, and each spelling has its own field. The custom_message
 * key is parsed into a nested CustomMessage object rather than kept as text.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountAvailmentData {

    /**
     * createdAt and created_at are separate fields for the camelCase and snake_case keys.
     * Whichever key the reply carries is filled, and the other field stays null, so callers may
     * need to check both.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("custom_message")
    private CustomMessage customMsg;

    @SerializedName("hpw")
    private String hpw;

    @SerializedName("id")
    private String id;

    @SerializedName("paymentId")
    private String paymentId;

    @SerializedName("promo")
    private String promo;

    @SerializedName("response")
    private String response;

    @SerializedName("status")
    private String status;

    /**
     * Same pairing as createdAt: updatedAt and updated_at are filled independently, one from each
     * key spelling.
     */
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

    public CustomMessage getCustomMsg() {
        return customMsg;
    }

    public String getHpw() {
        return hpw;
    }

    public String getId() {
        return id;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPromo() {
        return promo;
    }

    public String getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreated_at(final String created_at) {
        this.created_at = created_at;
    }

    public void setCustomMsg(final CustomMessage customMsg) {
        this.customMsg = customMsg;
    }

    public void setHpw(final String hpw) {
        this.hpw = hpw;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setPaymentId(final String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPromo(final String promo) {
        this.promo = promo;
    }

    public void setResponse(final String response) {
        this.response = response;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdated_at(final String updated_at) {
        this.updated_at = updated_at;
    }
}
