/*
 * Carries one reward record read by Gson, mapping snake_case JSON keys such as redemption_date and
 * voucher_code onto fields. Dates, validity, value and their units are all kept as raw strings, so
 * any parsing or comparison is left to callers.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class GalaxyData {

    @SerializedName(value = "redemption_date")
    private String redemptionDate;

    @SerializedName(value = "reward_status")
    private String rewardStatus;

    @SerializedName(value = "reward_type")
    private String rewardType;

    @SerializedName(value = "valid_from")
    private String validFrom;

    @SerializedName(value = "valid_until")
    private String validUntil;

    @SerializedName(value = "validity")
    private String validity;

    @SerializedName(value = "validity_uom")
    private String validityUom;

    @SerializedName(value = "value")
    private String value;

    @SerializedName(value = "value_uom")
    private String valueUom;

    @SerializedName(value = "voucher_code")
    private String voucherCode;

    /**
     * Primitive flags, so show_maybe_later and show_on_carousel stay false when their keys are
     * absent.
     */
    @SerializedName(value = "show_maybe_later")
    private boolean showMaybeLater;

    @SerializedName(value = "show_on_carousel")
    private boolean showOnCarousel;

    /**
     * The only field without a serialized name; under Gson's default naming it would come from a
     * claimUntil key, and it can also be set through setClaimUntil.
     */
    private String claimUntil;

    public String getClaimUntil() {
        // Unlike the other getters, this turns null into an empty string, so callers can use the
        // result without a null check.
        return claimUntil == null ? "" : claimUntil;
    }

    /**
     * Returned exactly as parsed, and null when the key was missing.
     */
    public String getRedemptionDate() {
        return redemptionDate;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public String getValidity() {
        return validity;
    }

    public String getValidityUom() {
        return validityUom;
    }

    /**
     * value and valueUom are kept as separate strings, and neither is converted to a number here.
     */
    public String getValue() {
        return value;
    }

    public String getValueUom() {
        return valueUom;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public boolean isShowMaybeLater() {
        return showMaybeLater;
    }

    public boolean isShowOnCarousel() {
        return showOnCarousel;
    }

    public void setClaimUntil(String claimUntil) {
        this.claimUntil = claimUntil;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public void setRewardStatus(String rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setShowMaybeLater(boolean showMaybeLater) {
        this.showMaybeLater = showMaybeLater;
    }

    public void setShowOnCarousel(boolean showOnCarousel) {
        this.showOnCarousel = showOnCarousel;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityUom(String validityUom) {
        this.validityUom = validityUom;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueUom(String valueUom) {
        this.valueUom = valueUom;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
