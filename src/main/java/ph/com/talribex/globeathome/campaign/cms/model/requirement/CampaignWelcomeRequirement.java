/*
 * Holds what a welcome-style campaign page needs: style, an extra button, image address and
 * background, positive and negative button labels, a code, link targets, a view type, an update
 * stamp, the page index and two flags. Every setter except setExternalURL returns the instance, so
 * pages can be built in one chain. setDeepLink is the one setter with logic. It maps a raw link
 * string onto a DeepLink constant when a value matches, ignoring case, and otherwise stores the
 * raw string as the external URL. Readers check getDeepLink and fall back to getExternalURL when
 * it is null.
 */
package ph.com.talribex.globeathome.campaign.cms.model.requirement;

import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPageOtherButton;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyle;

public class CampaignWelcomeRequirement {
    private CampaignStyle style;
    private CampaignPageOtherButton pageButton;
    private String imageUrl;
    private String buttonTextPositive;
    private String buttonTextNegative;
    private String imageBackground;
    private String code;
    private DeepLink deepLink;
    private String externalURL;
    private String viewType;
    private String updateAt;
    /**
     * Stays -1 until setCurrentPage is called, marking a page index that was never given.
     */
    private int currentPage = -1;
    /**
     * This flag and the next both start false and change only through their setters.
     */
    private boolean isDismissShouldShow = false;
    private boolean isFinalPage = false;

    public CampaignStyle getStyle() {
        return style;
    }

    public CampaignWelcomeRequirement setStyle(CampaignStyle style) {
        this.style = style;
        return this;
    }

    public CampaignPageOtherButton getPageButton() {
        return pageButton;
    }

    public CampaignWelcomeRequirement setPageButton(CampaignPageOtherButton button) {
        this.pageButton = button;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CampaignWelcomeRequirement setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getButtonTextPositive() {
        return buttonTextPositive;
    }

    public CampaignWelcomeRequirement setButtonTextPositive(String buttonTextPositive) {
        this.buttonTextPositive = buttonTextPositive;
        return this;
    }

    public String getButtonTextNegative() {
        return buttonTextNegative;
    }

    public CampaignWelcomeRequirement setButtonTextNegative(String buttonTextNegative) {
        this.buttonTextNegative = buttonTextNegative;
        return this;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    /**
     * Every constant is compared without stopping, so the last match in declaration order wins.
     * For example, "home" and "HOME" resolve to the same constant, while a string matching none
     * falls through to externalURL.
     */
    public CampaignWelcomeRequirement setDeepLink(String deepLink) {
        if(deepLink == null){
            this.deepLink = null;
        }else{
            // Reset before scanning so that a link resolved by an earlier call cannot remain when
            // the new string matches nothing.
            this.deepLink = null;
            for(DeepLink link : DeepLink.values()){
                if(link.getValue().equalsIgnoreCase(deepLink)){
                    this.deepLink = link;
                }
            }
        }

        // Also taken for a null argument, which clears externalURL. After a match, externalURL
        // keeps any value stored by an earlier call.
        if(this.deepLink == null){
            setExternalURL(deepLink);
        }
        return this;
    }

    public String getExternalURL() {
        return externalURL;
    }

    /**
     * Returns void rather than the instance, so it cannot appear in a setter chain. setDeepLink
     * uses it for unmatched links.
     */
    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public String getCode() {
        return code;
    }

    public CampaignWelcomeRequirement setCode(String code) {
        this.code = code;
        return this;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public CampaignWelcomeRequirement setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
        return this;
    }

    public String getViewType() {
        return viewType;
    }

    public CampaignWelcomeRequirement setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public CampaignWelcomeRequirement setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
        return this;
    }

    public CampaignWelcomeRequirement setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public CampaignWelcomeRequirement setDismissShouldShow(boolean dismissShouldShow) {
        isDismissShouldShow = dismissShouldShow;
        return this;
    }

    public CampaignWelcomeRequirement setFinalPage(boolean finalPage) {
        isFinalPage = finalPage;
        return this;
    }

    public boolean isDismissShouldShow() {
        return isDismissShouldShow;
    }

    public boolean isFinalPage() {
        return isFinalPage;
    }
}
