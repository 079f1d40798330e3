/*
 * Holds one extra link button with an id, link text and link URL, mapped by Gson. The getters
 * return fields unchanged, and toString prints all three values.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignPageOtherButton {

    @SerializedName("id")
    private int id;

    @SerializedName("linkText")
    private String linkText;

    /**
     * The URL is kept as a raw string, and nothing here checks its form.
     */
    @SerializedName("linkUrl")
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        return "CampaignPageOtherButton{" +
                "id=" + id +
                ", linkText='" + linkText + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
