/*
 * One cart line mapped from its JSON keys. The getters for lpid, name and price replace null with
 * "" or zero, which keeps the totals and lookups in DeviceCartData from failing on absent fields.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeviceCartItem
{
    @SerializedName("id")
    private String id;

    @SerializedName("lpid")
    private String lpid;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private BigDecimal price;

    /**
     * A primitive, so an absent quantity reads as 0 and the line adds nothing to the totals.
     */
    @SerializedName("quantity")
    private int quantity;

    /**
     * Boxed, so it stays null when the key is absent; callers must check before unboxing.
     */
    @SerializedName("homesetRequired")
    private Boolean homesetRequired;

    public Boolean getHomesetRequired() {
        return homesetRequired;
    }

    public String getId() {
        return id;
    }

    public String getLpid() {
        if(lpid == null)
            return "";
        return lpid;
    }

    public String getName() {
        if(name == null)
            return "";
        return name;
    }

    public BigDecimal getPrice() {
        if(price == null)
            return new BigDecimal(0);
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setHomesetRequired(Boolean homesetRequired) {
        this.homesetRequired = homesetRequired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
