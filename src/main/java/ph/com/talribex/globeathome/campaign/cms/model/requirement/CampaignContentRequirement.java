/*
 * Holds what one content-style campaign page needs: style, an extra button, title, description,
 * code, positive and negative button labels, link targets, a video address, a view type, an update
 * stamp, the page index and three flags. Each setter except setExternalURL returns the same
 * instance, so callers can fill the object in one chained expression. setDeepLink is the only
 * setter with logic. It turns a raw link string into a DeepLink constant when one matches, and
 * otherwise keeps the raw string as the external URL. A reader therefore checks getDeepLink first
 * and falls back to getExternalURL when it is null.
 */
package ph.com.talribex.globeathome.campaign.cms.model.requirement;

import android.util.Log;

import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPageOtherButton;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyle;

public class CampaignContentRequirement {
    private CampaignStyle style;
    private CampaignPageOtherButton pageButton;
    private String title;
    private String desc;
    private String code;
    private String buttonTextPositive;
    private String buttonTextNegative;
    private DeepLink deepLink;
    private String externalURL;
    private String appLink;
    private String videoUrl;
    private String viewType;
    private String updateAt;
    /**
     * Stays -1 until setCurrentPage is called, so -1 marks a page index that was never given.
     */
    private int currentPage = -1;
    /**
     * Both this flag and the two below start false and change only through their setters.
     */
    private boolean isSubscribed = false;
    private boolean isDismissShouldShow = false;
    private boolean isFinalPage = false;

    public CampaignStyle getStyle() {
        return style;
    }

    public CampaignContentRequirement setStyle(CampaignStyle style) {
        this.style = style;
        return this;
    }

    public CampaignPageOtherButton getPageButton() {
        return pageButton;
    }

    public CampaignContentRequirement setPageButton(CampaignPageOtherButton pageButton) {
        this.pageButton = pageButton;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CampaignContentRequirement setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public CampaignContentRequirement setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CampaignContentRequirement setCode(String code) {
        this.code = code;
        return this;
    }

    public String getButtonTextPositive() {
        return buttonTextPositive;
    }

    public CampaignContentRequirement setButtonTextPositive(String buttonTextPositive) {
        this.buttonTextPositive = buttonTextPositive;
        return this;
    }

    public String getButtonTextNegative() {
        return buttonTextNegative;
    }

    public CampaignContentRequirement setButtonTextNegative(String buttonTextNegative) {
        this.buttonTextNegative = buttonTextNegative;
        return this;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    /**
     * Matching ignores case and scans every DeepLink constant without stopping, so if two
     * constants share a value, the later one in declaration order wins. For example, "HOME" and
     * "home" resolve to the same constant. A string that matches no constant, such as a web
     * address, ends up in externalURL instead.
     */
    public CampaignContentRequirement setDeepLink(String deepLink) {
        // String concatenation writes "DEEPLINK :: null" for a null argument, so logging before
        // the null check cannot fail.
        Log.i(getClass().getSimpleName(), "DEEPLINK :: " + deepLink);
        if(deepLink == null){
            this.deepLink = null;
        }else{
            // Reset before the scan so that a link from an earlier call does not survive when the
            // new string matches nothing.
            this.deepLink = null;
            for(DeepLink link : DeepLink.values()){
                if(link.getValue().equalsIgnoreCase(deepLink)){
                    this.deepLink = link;
                }
            }
        }

        // Also reached for a null argument, which clears externalURL. After a match, externalURL
        // is left untouched and may still hold a value from an earlier call.
        if(this.deepLink == null){
            setExternalURL(deepLink);
        }

        return this;
    }

    public CampaignContentRequirement setAppLink(String appLink){
        this.appLink = appLink;
        return this;
    }

    public String getAppLink(){
        return this.appLink;
    }

    public String getExternalURL() {
        return externalURL;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain. setDeepLink
     * also calls it for links that match no constant.
     */
    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public CampaignContentRequirement setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public CampaignContentRequirement setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getViewType() {
        return viewType;
    }

    public CampaignContentRequirement setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
        return this;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public CampaignContentRequirement setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
        return this;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public CampaignContentRequirement setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public CampaignContentRequirement setDismissShouldShow(boolean dismissShouldShow) {
        isDismissShouldShow = dismissShouldShow;
        return this;
    }

    public CampaignContentRequirement setFinalPage(boolean finalPage) {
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
