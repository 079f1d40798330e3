/*
 * Describes one image record nested under "cms_images" in a campaign image event, as read by Gson.
 * Only getFileName adjusts its value, returning an empty string when the file name is null. Every
 * other getter and setter passes its field through untouched.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignImage {

    @SerializedName("id")
    private int id;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("originalFileName")
    private String originalFileName;

    @SerializedName("imageFor")
    private String imageFor;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Callers get a non-null string, so an absent "fileName" key gives "". Appending it to the
     * result of CampaignData.getBaseUrl then yields just the base URL.
     */
    public String getFileName() {
        if (fileName == null) {
            return "";
        }
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getImageFor() {
        return imageFor;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageFor(String imageFor) {
        this.imageFor = imageFor;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Reads the field directly, so an absent file name shows as null here even though getFileName
     * returns "".
     */
    @Override
    public String toString() {
        return "CampaignImage{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", imageFor='" + imageFor + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }
}
