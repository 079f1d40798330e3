/*
 * Holds one pending process read from a reply, plus a local isDone flag that the five JSON-mapped
 * fields don't carry. Its getters return fields as they are, null included.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PendingProcess {

    @SerializedName("category")
    private String category;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("promo_name")
    private String promoName;

    /**
     * The request time stays the raw string from JSON; nothing here parses it.
     */
    @SerializedName("request_datetime")
    private String requestDatetime;

    @SerializedName("status")
    private String status;

    private boolean isDone = false;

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

    public boolean isDone() {
        return isDone;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDone(boolean done) {
        isDone = done;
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
