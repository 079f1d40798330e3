/*
 * Detail and price text for a device. Both getters return "" for absent values.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DeviceSpiels
{
    @SerializedName("details")
    private String details;

    /**
     * The field is named price, but it holds the "price_spiel" text, not an amount.
     */
    @SerializedName("price_spiel")
    private String price;

    public String getDetails() {
        if(details == null)
            return "";
        return details;
    }

    public String getPrice() {
        if(price == null)
            return "";
        return price;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
