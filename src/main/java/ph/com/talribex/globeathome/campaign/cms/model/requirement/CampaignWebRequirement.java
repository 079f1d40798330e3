/*
 * Describes a campaign page shown as web content: its address, view type, campaign type and page
 * index. These are filled either through the three-argument constructor or through chained
 * setters.
 */
package ph.com.talribex.globeathome.campaign.cms.model.requirement;

public class CampaignWebRequirement {
    private String webUrl;
    private String viewType;
    private String campaignType;
    /**
     * Stays -1 when the no-argument constructor is used, until setCurrentPage is called.
     */
    private int currentPage = -1;

    public CampaignWebRequirement(){}

    public CampaignWebRequirement(String linkUrl, int currentPage, String viewType){
        this.webUrl = linkUrl;
        this.currentPage = currentPage;
        this.viewType = viewType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public CampaignWebRequirement setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getViewType() {
        // A view type never supplied, by either the constructor or the setter, reads back as
        // "full". The stored field itself stays null.
        if(viewType == null) {
            return "full";
        }else{
            return viewType;
        }
    }

    public CampaignWebRequirement setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public CampaignWebRequirement setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public CampaignWebRequirement setCampaignType(String campaignType) {
        this.campaignType = campaignType;
        return this;
    }

    public String getCampaignType() {
        return campaignType;
    }
}
