/*
 * Models one page of a campaign, which Gson reads from the "cms_campaign_page" list of
 * CampaignData. Several getters supply defaults for optional keys: the button name and link become
 * empty strings, and the media type falls back to "IMAGE". The raw "storeAppLink" string is parsed
 * on demand into a CampaignPageAppLink. The button style comes as a nested CampaignStyle, while
 * other values, including "otherBtn", stay as stored strings. Setters store values unchanged, so
 * every default is applied at read time.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CampaignPage {

    @SerializedName("id")
    private int id;

    @SerializedName("sequenceNum")
    private int sequenceNum;

    @SerializedName("campaignId")
    private int campaignId;

    @SerializedName("backgroundImg")
    private String backgroundImage;

    @SerializedName("pageBackgroundImg")
    private String pageBackground;

    @SerializedName("pageType")
    private String pageType;

    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("inAppLink")
    private String inAppLink;

    @SerializedName("viewType")
    private String viewType;

    @SerializedName("isLastPage")
    private boolean isLastPage;

    @SerializedName("btnName")
    private String btnName;

    @SerializedName("btnLink")
    private String btnLink;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("otherBtn")
    private String otherBtn;

    @SerializedName("dismissLabel")
    private String dismissLabel;

    @SerializedName("isContent")
    private boolean isContent;

    /**
     * The "storeAppLink" key holds JSON text inside a string. getAppLink returns that text raw,
     * and getCampaignPageAppLink parses it.
     */
    @SerializedName("storeAppLink")
    private String appLink;

    /**
     * The "btnStyle" key is a nested object. It is null when absent, and its getter adds no
     * default.
     */
    @SerializedName("btnStyle")
    private CampaignStyle btnStyle;

    public String getAppLink() {
        return appLink;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Null becomes "", so a page with no "btnLink" key yields an empty link rather than null.
     */
    public String getBtnLink() {
        if (btnLink == null) {
            return "";
        }
        return btnLink;
    }

    /**
     * Applies the same null-to-empty rule as getBtnLink to the button name.
     */
    public String getBtnName() {
        if (btnName == null) {
            return "";
        }
        return btnName;
    }

    public CampaignStyle getBtnStyle() {
        return btnStyle;
    }

    public int getCampaignId() {
        return campaignId;
    }

    /**
     * Parses the same way as CampaignData.getCarouselSpiel: one leading and one trailing double
     * quote are stripped, and a new Gson parses the rest on every call. A null field and any
     * parsing exception both give null. For example, a quoted "{...}" value parses as {...}, while
     * malformed text returns null.
     */
    public CampaignPageAppLink getCampaignPageAppLink() {
        if (appLink != null) {
            try {
                return new Gson().fromJson(appLink.replaceAll("^\"|\"$", ""), CampaignPageAppLink.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDismissLabel() {
        return dismissLabel;
    }

    public int getId() {
        return id;
    }

    public String getInAppLink() {
        return inAppLink;
    }

    /**
     * A page without "mediaType" is treated as "IMAGE". Any other stored value, an empty string
     * included, is returned as is.
     */
    public String getMediaType() {
        return mediaType == null ? "IMAGE" : mediaType;
    }

    public String getOtherBtn() {
        return otherBtn;
    }

    public String getPageBackground() {
        return pageBackground;
    }

    public String getPageType() {
        return pageType;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * The boolean fields isContent and isLastPage have setters named setContent and setLastPage.
     * Gson writes the fields straight from their keys, so the accessor names do not affect
     * parsing.
     */
    public boolean isContent() {
        return isContent;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnStyle(CampaignStyle btnStyle) {
        this.btnStyle = btnStyle;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setContent(boolean content) {
        isContent = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDismissLabel(String dismissLabel) {
        this.dismissLabel = dismissLabel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInAppLink(String inAppLink) {
        this.inAppLink = inAppLink;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOtherBtn(String otherBtn) {
        this.otherBtn = otherBtn;
    }

    public void setPageBackground(String pageBackground) {
        this.pageBackground = pageBackground;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Shows raw fields, so mediaType prints as null when absent even though getMediaType returns
     * "IMAGE". isContent and btnStyle are wrapped in quotes as if they were strings.
     */
    @Override
    public String toString() {
        return "CampaignPage{" +
                "id=" + id +
                ", sequenceNum=" + sequenceNum +
                ", campaignId=" + campaignId +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", pageBackground='" + pageBackground + '\'' +
                ", pageType='" + pageType + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", inAppLink='" + inAppLink + '\'' +
                ", viewType='" + viewType + '\'' +
                ", isLastPage=" + isLastPage +
                ", btnName='" + btnName + '\'' +
                ", btnLink='" + btnLink + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", otherBtn='" + otherBtn + '\'' +
                ", dismissLabel='" + dismissLabel + '\'' +
                ", isContent='" + isContent + '\'' +
                ", appLink='" + appLink + '\'' +
                ", btnStyle='" + btnStyle + '\'' +
                '}';
    }
}
