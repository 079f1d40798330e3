/*
 * Text for a purchase log entry, a months string and a price spiel, each returned as "" when
 * absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DevicePurchaseLogSpiels
{
    /**
     * A string rather than a number; it is never parsed here.
     */
    @SerializedName("months")
    private String months;

    @SerializedName("price_spiel")
    private String priceSpiel;

    public String getMonths()
    {
        if(months == null)
            return "";
        return months;
    }

    public String getPriceSpiel()
    {
        if(priceSpiel == null)
            return "";
        return priceSpiel;
    }

    public void setMonths(String months)
    {
        this.months = months;
    }

    public void setPriceSpiel(String priceSpiel)
    {
        this.priceSpiel = priceSpiel;
    }
}
