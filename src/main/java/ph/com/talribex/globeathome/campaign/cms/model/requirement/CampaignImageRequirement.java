/*
 * Holds what an image-based campaign page needs: style, an extra button, image address and
 * background, a button label, a code, link targets, a view type, an update stamp, the page index
 * and two flags. Setters return the instance for chaining, except setExternalURL. setDeepLink
 * resolves a raw link string into a DeepLink constant by a case-insensitive value match and stores
 * anything unmatched as the external URL. Consumers therefore read getDeepLink first and use
 * getExternalURL when it is null.
 */
package ph.com.talribex.globeathome.campaign.cms.model.requirement;

import java.util.LinkedHashMap;
import java.util.Map;

import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPageOtherButton;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyle;

public class CampaignImageRequirement {
    private CampaignStyle style;
    private CampaignPageOtherButton otherBtn;
    private String imageUrl;
    private String buttonText;
    private String imageBackground;
    private String code;
    private DeepLink deepLink;
    private String externalURL;
    private String viewType;
    private String updateAt;
    /**
     * Stays -1 until setCurrentPage is called, so -1 means no page index was given.
     */
    private int currentPage = -1;
    private boolean isDismissShouldShow = false;
    private boolean isFinalPage = false;
    public Map<String, DeepLink> deepLinkMap = new LinkedHashMap<>();

    public CampaignStyle getStyle() {
        return style;
    }

    public CampaignImageRequirement setStyle(CampaignStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Returns the button stored by setPageButton; the getter and setter use different names for
     * the same field.
     */
    public CampaignPageOtherButton getOtherBtn() {
        return otherBtn;
    }

    public CampaignImageRequirement setPageButton(CampaignPageOtherButton button) {
        this.otherBtn = button;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CampaignImageRequirement setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public CampaignImageRequirement setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    /**
     * Scans every constant without breaking, so the last match in declaration order wins. A null
     * argument leaves both deepLink and externalURL null.
     */
    public CampaignImageRequirement setDeepLink(String deepLink) {
        if(deepLink == null){
            this.deepLink = null;
        }else{
            // Cleared first so that a previous match does not carry over when the new string
            // matches no constant.
            this.deepLink = null;
            for(DeepLink link : DeepLink.values()){
                if(link.getValue().equalsIgnoreCase(deepLink)){
                    this.deepLink = link;
                }
            }
        }
        // On a match, externalURL is not touched and keeps whatever an earlier call stored there.
        if(this.deepLink == null){
            setExternalURL(deepLink);
        }
        return this;
    }

    public String getExternalURL() {
        return externalURL;
    }

    /**
     * Returns void, so it cannot be chained like the other setters. setDeepLink calls it for
     * unmatched links.
     */
    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public String getCode() {
        return code;
    }

    public CampaignImageRequirement setCode(String code) {
        this.code = code;
        return this;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public CampaignImageRequirement setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
        return this;
    }

    public String getViewType() {
        return viewType;
    }

    public CampaignImageRequirement setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public CampaignImageRequirement setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
        return this;
    }

    public CampaignImageRequirement setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public CampaignImageRequirement setDismissShouldShow(boolean dismissShouldShow) {
        isDismissShouldShow = dismissShouldShow;
        return this;
    }

    public CampaignImageRequirement setFinalPage(boolean finalPage) {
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
