/*
 * Describes one variant of a reward or promo: its text, image, instructions, reward detail lines,
 * validity, and voucher count and label, all read from the reply through Gson keys. The getters
 * for description, image URL and voucher label turn null into an empty string, while the others
 * return their fields as stored.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Variant {

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("instructions")
    private Instructions instructions;

    /**
     * Absent numeric keys leave this field and voucherCount at 0.
     */
    @SerializedName("promo_details_id")
    private int promoDetailsId;

    @SerializedName("rewards_details")
    private List<String> rewardsDetails;

    /**
     * Filled from the "expiry" key, not a key named validity, so the getter and setter names
     * differ from the wire name.
     */
    @SerializedName("expiry")
    private String validity;

    @SerializedName("voucher_count")
    private int voucherCount;

    @SerializedName("voucher_label")
    private String voucherLabel;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public Instructions getInstructions() {
        return instructions;
    }

    public int getPromoDetailsId() {
        return promoDetailsId;
    }

    /**
     * Returns the list as stored, which is null when the reply omits the key.
     */
    public List<String> getRewardsDetails() {
        return rewardsDetails;
    }

    public String getValidity() {
        return validity;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public String getVoucherLabel() {
        return voucherLabel == null ? "" : voucherLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstructions(Instructions instructions) {
        this.instructions = instructions;
    }

    public void setPromoDetailsId(int promoDetailsId) {
        this.promoDetailsId = promoDetailsId;
    }

    public void setRewardsDetails(List<String> rewardsDetails) {
        this.rewardsDetails = rewardsDetails;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    public void setVoucherLabel(String voucherLabel) {
        this.voucherLabel = voucherLabel;
    }
}
