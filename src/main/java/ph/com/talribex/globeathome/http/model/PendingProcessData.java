/*
 * Mirrors the five JSON keys of PendingProcess without the isDone flag. It is the element type of
 * PendingProcessRequest, so a request built from it sends only those keys. Getters return fields
 * unchanged, null included.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PendingProcessData {

    @SerializedName("category")
    private String category;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("promo_name")
    private String promoName;

    /**
     * Kept as a string, so any date format is passed through unchecked.
     */
    @SerializedName("request_datetime")
    private String requestDatetime;

    @SerializedName("status")
    private String status;

    public String getCategory() {
        return category;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getPromoName() {
        return promoName;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
