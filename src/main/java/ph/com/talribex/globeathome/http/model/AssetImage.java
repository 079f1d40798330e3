/*
 * Carries one image record read from JSON by Gson, with each field tied to its key by
 * SerializedName. Only getFileName substitutes a value for null, returning an empty string. The
 * other getters return their fields as they are, null included.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AssetImage {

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

    public String getFileName() {
        // The empty string lets callers concatenate the name or call isEmpty() without a null
        // check. setFileName(null) still stores null in the field.
        return fileName == null ? "" : fileName;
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
     * Uses the raw field, so a null fileName prints as null here even though getFileName returns
     * an empty string.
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
