/*
 * Describes a volume boost offer: allocation and its unit, category, price, and validity and its
 * unit, all kept as strings from the reply.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VolumeBoostData {

    @SerializedName("alloc")
    private String alloc;

    @SerializedName("alloc_uom")
    private String allocUom;

    /**
     * No setter exists, so outside deserialization nothing here fills the category.
     */
    @SerializedName("category")
    private String category;

    @SerializedName("price")
    private String price;

    @SerializedName("validity")
    private String validity;

    @SerializedName("validity_uom")
    private String validityUom;

    public String getAlloc() {
        // Falls back to "0" rather than an empty string, as getPrice does; the unit, category and
        // validity getters fall back to empty strings.
        return alloc == null ? "0" : alloc;
    }

    public String getAllocUom() {
        return allocUom == null ? "" : allocUom;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getPrice() {
        return price == null ? "0" : price;
    }

    public String getValidity() {
        return validity == null ? "" : validity;
    }

    /**
     * Returns the field as stored, so unlike the other getters this one can return null.
     */
    public String getValidityUom() {
        return validityUom;
    }

    public void setAlloc(String alloc) {
        this.alloc = alloc;
    }

    public void setAllocUom(String allocUom) {
        this.allocUom = allocUom;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityUom(String validityUom) {
        this.validityUom = validityUom;
    }
}
