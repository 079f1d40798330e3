/*
 * Describes one content partner offer as received from the server and turns it into display
 * strings. Most string getters replace null with "". Several getters consult the nested spiels
 * object, but the order of preference differs from getter to getter. The isAddon flag is set after
 * parsing by Content's list getters. The price and validity getters join unit and amount strings
 * into user-facing text.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ContentPartner {

    @SerializedName("allow_purchase")
    private boolean allowPurchase;
    @SerializedName("spiels")
    private ContentSpiels spiels;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    @SerializedName("rank")
    private int rank;
    @SerializedName("smy")
    private boolean smy;
    @SerializedName("partner_name")
    private String partnerName;
    @SerializedName("partner_id")
    private String partnerId;
    @SerializedName("duration")
    private int duration;
    @SerializedName("duration_uom")
    private String durationUom;
    /**
     * Kept as the raw server string; getDisplayValidity reformats it for display.
     */
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("subscription_price")
    private String subscriptionPrice;
    @SerializedName("subscription_price_uom")
    private String subscriptionPriceUom;
    @SerializedName("subscription_per_uom")
    private String subscriptionPerUom;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("partner_logo_image")
    private String partnerLogoImage;
    @SerializedName("registration_date")
    private String registrationDate;
    @SerializedName("learn_more_url")
    private String learnMoreUrl;
    @SerializedName("show_tnc")
    private boolean showTnc;
    @SerializedName("html_description")
    private String htmlDescription;

    @SerializedName("pro_rated")
    private boolean proRated;

    /**
     * Has no SerializedName annotation; Content sets it while building its add-on and freebie
     * lists.
     */
    private boolean isAddon;

    public String getBannerUrl() {
        // Uses the partner's own banner URL unless ValidationUtils.isEmpty rejects it, then falls
        // back to the spiels URL, and returns "" when spiels is null.
        return !ValidationUtils.isEmpty(bannerUrl) ? bannerUrl : spiels != null ? spiels.getBannerUrl() : "";
    }

    public String getDescription() {
        // Same order as getBannerUrl: the partner's own description first, then the spiels
        // description, else "".
        return !ValidationUtils.isEmpty(description) ? description : spiels != null ? spiels.getDescription() : "";
    }

    public String getDisplayValidity() {
        // For example, duration 30 and unit "days" give "30 days access ends on " followed by the
        // expiration date, which DateUtils converts from the ISO-style input pattern to "MMM d,
        // yyyy". A missing date reaches DateUtils as "".
        return getDuration() + " " + getDurationUom() + " access ends on " +
                DateUtils.formatStringDateInGMTplus8(getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "MMM d, yyyy");
    }

    public String getDuration() {
        // Returns the int as text, so an absent key gives "0".
        return Integer.toString(duration);
    }

    public String getDurationUom() {
        return durationUom == null ? "" : durationUom;
    }

    public String getExpirationDate() {
        // Returns "" for a missing date; that empty string is what getDisplayValidity passes on to
        // DateUtils.
        return expirationDate == null ? "" : expirationDate;
    }

    public String getFormattedPricePostpaid() {
        // Puts the unit first, then the amount. For example, unit "PHP" and price "99" give "PHP
        // 99". Null parts become "", but the separating space is still added.
        return new StringBuilder(getSubscriptionPriceUom()).append(" ").append(getSubscriptionPrice()).toString();
    }

    public String getFormattedPricingPostpaid() {
        // Appends the per-unit text to the postpaid price. For example, "PHP", "99" and "month"
        // give "PHP 99 month".
        return new StringBuilder(getSubscriptionPriceUom()).append(" ").append(getSubscriptionPrice()).append(" ").append(getSubscriptionPerUom()).toString();
    }

    public String getHtmlDescription() {
        return htmlDescription == null ? "" : htmlDescription;
    }

    public String getKnowMoreIcon() {
        // Uses the spiels icon when spiels exists and its icon passes ValidationUtils.isEmpty;
        // otherwise it uses the partner logo, which is "" when null.
        return spiels != null && !ValidationUtils.isEmpty(spiels.getKnowMoreIcon()) ? spiels.getKnowMoreIcon() : getPartnerLogoImage();
    }

    public String getLearnMoreUrl() {
        // Unlike the banner and description getters, spiels wins here whenever it exists, even if
        // its URL is empty. The partner's own URL is used only when spiels is null.
        return spiels != null ? spiels.getLearnMoreUrl() : learnMoreUrl == null ? "" : learnMoreUrl;
    }

    public String getPartnerId() {
        return partnerId == null ? "" : partnerId;
    }

    public String getPartnerLogoImage() {
        return partnerLogoImage == null ? "" : partnerLogoImage;
    }

    public String getPartnerName() {
        return partnerName == null ? "" : partnerName;
    }

    public int getRank() {
        return rank;
    }

    public String getRegistrationDate() {
        return registrationDate == null ? "" : registrationDate;
    }

    public ContentSpiels getSpiels() {
        // Never returns null. A missing spiels yields a new, empty ContentSpiels on each call, so
        // changes made to that object are not kept.
        return spiels == null ? new ContentSpiels() : spiels;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSubscriptionPerUom() {
        return subscriptionPerUom == null ? "" : subscriptionPerUom;
    }

    public String getSubscriptionPrice() {
        return subscriptionPrice == null ? "" : subscriptionPrice;
    }

    public String getSubscriptionPriceUom() {
        return subscriptionPriceUom == null ? "" : subscriptionPriceUom;
    }

    public String getValidityPrepaid() {
        // For example, duration 7 and unit "days" give "Valid for 7 days".
        return "Valid for " + getDuration() + " " + getDurationUom();
    }

    public boolean isAddon() {
        return isAddon;
    }

    public boolean isAllowPurchase() {
        // When spiels is present, its flag replaces the partner's own allow_purchase value
        // entirely.
        return spiels != null ? spiels.isAllowPurchase() : allowPurchase;
    }

    public boolean isProRated() {
        return proRated;
    }

    public boolean isShowTnc() {
        return showTnc;
    }

    public boolean isSmy() {
        return smy;
    }

    /**
     * Writes the same field as setIsAddon.
     */
    public void setAddon(boolean isAddon) {
        this.isAddon = isAddon;
    }

    public void setAllowPurchase(boolean allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationUom(String durationUom) {
        this.durationUom = durationUom;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public void setIsAddon(boolean isAddon) {
        this.isAddon = isAddon;
    }

    public void setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerLogoImage(String partnerLogoImage) {
        this.partnerLogoImage = partnerLogoImage;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setProRated(boolean proRated) {
        this.proRated = proRated;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setShowTnc(boolean showTnc) {
        this.showTnc = showTnc;
    }

    public void setSmy(boolean smy) {
        this.smy = smy;
    }

    public void setSpiels(ContentSpiels spiels) {
        this.spiels = spiels;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionPerUom(String subscriptionPerUom) {
        this.subscriptionPerUom = subscriptionPerUom;
    }

    public void setSubscriptionPrice(String subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public void setSubscriptionPriceUom(String subscriptionPriceUom) {
        this.subscriptionPriceUom = subscriptionPriceUom;
    }

}
