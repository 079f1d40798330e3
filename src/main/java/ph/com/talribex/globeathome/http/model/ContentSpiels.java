/*
 * Holds the display texts and switches attached to a content partner: banner, descriptions,
 * learn-more link and text, redeem steps, a note, a remaining count, and hide or show flags. Most
 * string getters map null to "", so ContentPartner can read them without checks. getKnowMoreIcon
 * and getRedeemSteps return the raw field, which may be null. The no-argument constructor is what
 * ContentPartner.getSpiels uses for its empty fallback.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ContentSpiels {

    @SerializedName("remaining")
    private int remaining;
    @SerializedName("remaining_uom")
    private String remainingUom;
    @SerializedName("hide_unsubscribe")
    private boolean hideUnsubscribe;
    @SerializedName("hide_redeem")
    private boolean hideRedeem;
    @SerializedName("hide_redirection")
    private boolean hideRedirection;
    @SerializedName("allow_purchase")
    private boolean allowPurchase;
    @SerializedName("description")
    private String description;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("know_more_icon")
    private String knowMoreIcon;
    @SerializedName("learn_more_url")
    private String learnMoreUrl;
    @SerializedName("learn_more_text")
    private String learnMoreText;
    @SerializedName("redeem_steps")
    private List<String> redeemSteps;
    @SerializedName("dashboard_description")
    private String dashboardDescription;
    /**
     * Bound to the "know_more_note" key even though the field is named note.
     */
    @SerializedName("know_more_note")
    private String note;
    @SerializedName("show_activation_steps")
    private boolean showActivationSteps;

    /**
     * Leaves every field at its default: strings and the step list null, numbers 0, flags false.
     */
    public ContentSpiels() {
    }

    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }

    public String getDashboardDescription() {
        return dashboardDescription == null ? "" : dashboardDescription;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getKnowMoreIcon() {
        // May return null; ContentPartner.getKnowMoreIcon checks it with ValidationUtils.isEmpty
        // before using it.
        return knowMoreIcon;
    }

    public String getLearnMoreText() {
        return learnMoreText == null ? "" : learnMoreText;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl == null ? "" : learnMoreUrl;
    }

    public String getNote() {
        // Adds a prefix, so a note "Bring ID" becomes "Note: Bring ID". An empty or missing note
        // gives "" rather than a bare prefix.
        return !ValidationUtils.isEmpty(note) ? "Note: " + note : "";
    }

    public List<String> getRedeemSteps() {
        // Returned as parsed: null when the key is absent, and the caller works on this object's
        // own list.
        return redeemSteps;
    }

    public String getRemaining() {
        // Returns the int as text, "0" when the key was absent.
        return Integer.toString(remaining);
    }

    public String getRemainingUom() {
        return remainingUom == null ? "" : remainingUom;
    }

    public boolean isAllowPurchase() {
        // ContentPartner.isAllowPurchase reads this in place of the partner's own flag whenever
        // spiels is present.
        return allowPurchase;
    }

    public boolean isHideRedeem() {
        return hideRedeem;
    }

    public boolean isHideRedirection() {
        return hideRedirection;
    }

    public boolean isHideUnsubscribe() {
        return hideUnsubscribe;
    }

    public boolean isShowActivationSteps() {
        return showActivationSteps;
    }

    public void setAllowPurchase(boolean allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDashboardDescription(String dashboardDescription) {
        this.dashboardDescription = dashboardDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHideRedeem(boolean hideRedeem) {
        this.hideRedeem = hideRedeem;
    }

    public void setHideRedirection(boolean hideRedirection) {
        this.hideRedirection = hideRedirection;
    }

    public void setHideUnsubscribe(boolean hideUnsubscribe) {
        this.hideUnsubscribe = hideUnsubscribe;
    }

    public void setKnowMoreIcon(String knowMoreIcon) {
        this.knowMoreIcon = knowMoreIcon;
    }

    public void setLearnMoreText(String learnMoreText) {
        this.learnMoreText = learnMoreText;
    }

    public void setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRedeemSteps(List<String> redeemSteps) {
        this.redeemSteps = redeemSteps;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setRemainingUom(String remainingUom) {
        this.remainingUom = remainingUom;
    }

    public void setShowActivationSteps(boolean showActivationSteps) {
        this.showActivationSteps = showActivationSteps;
    }
}
