/*
 * Gson model for one product, with snake_case JSON keys mapped through SerializedName and with id,
 * price and bandwidth matched by field name. Its getters replace a missing string with an empty
 * string and a missing BigDecimal with zero, so callers can format values without null checks.
 * isUnli is a primitive, so it reads false when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductData {
    private String id;
    @SerializedName("prod_short_desc")
    private String prodShortDesc;
    @SerializedName("bb_app_description")
    private String bbAppDesc;
    private BigDecimal price;
    private BigDecimal bandwidth;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_unli")
    private boolean isUnli;
    @SerializedName("trf_charge")
    private BigDecimal trfCharge;

    public BigDecimal getBandwidth() {
        // A null bandwidth is replaced by zero and stored back, so this getter also writes the
        // field, and later calls return that same zero.
        if (bandwidth == null) {
            bandwidth = new BigDecimal(0);
        } else if (bandwidth.compareTo(new BigDecimal(0)) > 0) {
            return bandwidth;
        }
        return bandwidth;
    }

    public String getBbAppDesc() {
        return bbAppDesc == null ? "" : bbAppDesc;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public BigDecimal getPrice() {
        // Unlike getBandwidth, a null price is not stored; each call returns a fresh zero and the
        // field stays null.
        return price == null ? new BigDecimal(0) : price;
    }

    public String getProdShortDesc() {
        return prodShortDesc == null ? "" : prodShortDesc;
    }

    public BigDecimal getTrfCharge() {
        return trfCharge == null ? new BigDecimal(0) : trfCharge;
    }

    public String getUpdatedAt() {
        return updatedAt == null ? "" : updatedAt;
    }

    public boolean isUnli() {
        return isUnli;
    }

    public void setBandwidth(BigDecimal bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBbAppDesc(String bbAppDesc) {
        this.bbAppDesc = bbAppDesc;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProdShortDesc(String prodShortDesc) {
        this.prodShortDesc = prodShortDesc;
    }

    public void setTrfCharge(BigDecimal trfCharge) {
        this.trfCharge = trfCharge;
    }

    public void setUnli(boolean unli) {
        isUnli = unli;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
