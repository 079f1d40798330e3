/*
 * Links a campaign to one image. Gson fills the ids, asset type and timestamps from an entry of
 * CampaignData's "cms_campaign_images" list, and reads the nested image record from "cms_images".
 * The "imageId" and "images_id" keys go into two separate int fields, and an absent numeric key
 * leaves its field at 0. getImage never returns null, so a call such as getImage().getFileName()
 * needs no null check.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignImageEvent {

    @SerializedName("id")
    private int id;

    @SerializedName("campaignId")
    private int campaignId;

    @SerializedName("imageId")
    private int imageId;

    @SerializedName("images_id")
    private int images_id;

    @SerializedName("assetsType")
    private String assetsType;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("cms_images")
    private CampaignImage image;

    public String getAssetsType() {
        return assetsType;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    /**
     * When no image was parsed, each call builds a new empty CampaignImage without storing it.
     * Changes made to that object are lost, two calls return different objects, and its
     * getFileName gives "".
     */
    public CampaignImage getImage() {
        return image == null ? new CampaignImage() : image;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImages_id() {
        return images_id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAssetsType(String assetsType) {
        this.assetsType = assetsType;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(CampaignImage image) {
        this.image = image;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImages_id(int images_id) {
        this.images_id = images_id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "CampaignImageEvent{" +
                "id=" + id +
                ", campaignId=" + campaignId +
                ", imageId=" + imageId +
                ", images_id=" + images_id +
                ", assetsType='" + assetsType + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", image=" + image +
                '}';
    }
}
