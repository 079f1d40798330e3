package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One device of the device add-ons listing. getId is the device's lpid, the id that cart items
 * refer to; get_id is the record's own "_id". min and max bound the quantity one cart may hold.
 */
public class PostpaidDevice
{
    @SerializedName("_id")
    private String _id;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("payment_term")
    private String paymentTerm;

    @SerializedName("min")
    private int min;

    @SerializedName("max")
    private int max;

    /**
     * A Boolean object, as in DeviceCartItem, so an absent value stays null.
     */
    @SerializedName("homesetRequired")
    private Boolean homesetRequired;

    @SerializedName("spiels")
    private DeviceSpiels spiels;

    @SerializedName("assets")
    private DeviceAssets assets;

    public String get_id() {
        return _id;
    }

    public DeviceAssets getAssets() {
        return assets;
    }

    public Boolean getHomesetRequired() {
        return homesetRequired;
    }

    public String getId() {
        return id;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public DeviceSpiels getSpiels() {
        return spiels;
    }

    public void setAssets(DeviceAssets assets) {
        this.assets = assets;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSpiels(DeviceSpiels spiels) {
        this.spiels = spiels;
    }
}
