/*
 * Body for asking the server to send an OTP. It carries a category with its identifier, the
 * customer identifier, the device id and the channel under "via", each a plain string that Gson
 * writes under its key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TransactionSendOtpRequest {

    @SerializedName("category")
    private String category;

    @SerializedName("category_identifier")
    private String categoryIdentifier;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * No set of allowed values is enforced here, so whatever string is set is sent as is. A null
     * field is left out of the JSON under default Gson settings.
     */
    @SerializedName("via")
    private String via;

    public String getCategory() {
        return category;
    }

    public String getCategoryIdentifier() {
        return categoryIdentifier;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVia() {
        return via;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryIdentifier(String categoryIdentifier) {
        this.categoryIdentifier = categoryIdentifier;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVia(String via) {
        this.via = via;
    }
}
