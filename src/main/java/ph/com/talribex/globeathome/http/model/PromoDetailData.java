/*
 * Gson model of a subscriber's current plan details, mapped from snake_case JSON keys. Its fields
 * are public, so callers may read them directly or through the getters. Some getters turn a null
 * string into an empty string and a null credit limit into zero. Bandwidth, the renewal dates,
 * mpid, oum, vod and productCategory come back exactly as received, possibly null. responseDate
 * has no SerializedName, so Gson fills it only from a key spelled responseDate; otherwise it is
 * set through its setter.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Locale;

import ph.com.talribex.globeathome.account.ProductCategory;

public class PromoDetailData {
    /**
     * Renewal dates are kept as the raw JSON strings; nothing here parses them.
     */
    @SerializedName("next_renewal_date")
    public String nextRenewalDate;

    @SerializedName("last_renewal_date")
    public String lastRenewalDate;

    @SerializedName("oum")
    public String oum;

    @SerializedName("price")
    public String price;

    @SerializedName("plan_type")
    public String planType;

    @SerializedName("product_category")
    public String productCategory;

    @SerializedName("bandwidth")
    public String bandwidth;

    /**
     * Kept as BigDecimal, while price and bandwidth arrive as strings.
     */
    @SerializedName("remaining_credit_limit")
    public BigDecimal remainingCreditLimit;

    @SerializedName("vod")
    public String vod;

    /**
     * The primitive flags read false when their keys are absent.
     */
    @SerializedName("has_device_add_on")
    public boolean hasDeviceAddon;

    @SerializedName("has_volume_boost")
    public boolean hasVolumeBoost;

    @SerializedName("is_unli")
    public boolean isUnli;

    @SerializedName("plan_description")
    public String planDescription;

    @SerializedName("mpid")
    public String mpid;

    @SerializedName("curr_plan_tech")
    public String planTech;

    /**
     * Uses the same prod_short_desc key that ProductData maps to prodShortDesc.
     */
    @SerializedName("prod_short_desc")
    public String shortDescription;

    public String responseDate;

    public String getBandwidth() {
        return bandwidth;
    }

    public String getLastRenewalDate() {
        return lastRenewalDate;
    }

    public String getMpid() {
        return mpid;
    }

    public String getNextRenewalDate() {
        return nextRenewalDate;
    }

    public String getOum() {
        return oum;
    }

    public String getPlanDescription() {
        return planDescription == null ? "" : planDescription;
    }

    public String getPlanTech() {
        return planTech == null ? "" : planTech;
    }

    public String getPlanType() {
        return planType == null ? "" : planType;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public BigDecimal getRemainingCreditLimit() {
        // Returns a new zero on each call without storing it, so the field stays null.
        return remainingCreditLimit == null ? new BigDecimal(0) : remainingCreditLimit;
    }

    public String getResponseDate() {
        return responseDate == null ? "" : responseDate;
    }

    public String getShortDescription() {
        return shortDescription == null ? "" : shortDescription;
    }

    public String getVod() {
        return vod;
    }

    public boolean isHasDeviceAddon() {
        return hasDeviceAddon;
    }

    public boolean isHasVolumeBoost() {
        return hasVolumeBoost;
    }

    public boolean isProjectSimone(ProductCategory category) {
        // Requires productCategory to be set, since it is uppercased without a null check. It
        // compares case-insensitively under the default locale and is true when productCategory
        // equals the given category's getCategory value or the literal NSG. For example, "nsg"
        // matches whatever category is passed.
        return productCategory.toUpperCase(Locale.getDefault()).equals(category.getCategory().toUpperCase(Locale.getDefault()))
                || productCategory.toUpperCase(Locale.getDefault()).equals("NSG".toUpperCase(Locale.getDefault()));
    }

    public boolean isUnli() {
        return isUnli;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setHasDeviceAddon(boolean hasDeviceAddon) {
        this.hasDeviceAddon = hasDeviceAddon;
    }

    public void setHasVolumeBoost(boolean hasVolumeBoost) {
        this.hasVolumeBoost = hasVolumeBoost;
    }

    public void setLastRenewalDate(String lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }

    public void setNextRenewalDate(String nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public void setOum(String oum) {
        this.oum = oum;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanTech(String planTech) {
        this.planTech = planTech;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemainingCreditLimit(BigDecimal remainingCreditLimit) {
        this.remainingCreditLimit = remainingCreditLimit;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setUnli(boolean unli) {
        isUnli = unli;
    }

    public void setVod(String vod) {
        this.vod = vod;
    }
}
