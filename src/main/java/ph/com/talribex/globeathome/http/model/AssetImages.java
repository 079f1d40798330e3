/*
 * Gson model for one image attachment record: the JSON keys named in the annotations fill the
 * fields, and plain getters and setters expose them, with getImage guarding the nested
 * "cms_images" object. Integer fields default to 0 and string fields to null when their keys are
 * missing, so an absent id cannot be told apart from a real 0.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AssetImages {
    @SerializedName("id")
    private int id;

    @SerializedName("campaignId")
    private int campaignId;

    @SerializedName("imageId")
    private int imageId;

    /**
     * Separate JSON key from "imageId"; the two are read independently, and either is 0 when its
     * key is absent.
     */
    @SerializedName("images_id")
    private int images_id;

    @SerializedName("assetsType")
    private String assetsType;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("cms_images")
    private AssetImage image;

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
     * Returns a new, empty AssetImage when "cms_images" was missing, so callers can chain calls
     * without a null check; that object is not stored, so changes made to it are lost and the next
     * call returns another new instance.
     */
    public AssetImage getImage() {
        if(image == null)
            return new AssetImage();
        return image;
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

    public void setImage(AssetImage image) {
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
