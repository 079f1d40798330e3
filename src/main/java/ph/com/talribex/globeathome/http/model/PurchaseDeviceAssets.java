/*
 * Gson model for a purchased device's images: a list of image strings under device_images and one
 * thumbnail_image string.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purchase Assets model
 */

public class PurchaseDeviceAssets {
    @SerializedName("device_images")
    private List<String> deviceImages;

    @SerializedName("thumbnail_image")
    private String thumbnailImage;

    public List<String> getDeviceImages() {
        return deviceImages;
    }

    public String getThumbnailImage() {
        // A missing thumbnail becomes an empty string, whereas getDeviceImages returns null when
        // device_images is absent.
        return thumbnailImage == null ? "" : thumbnailImage;
    }

    public void setDeviceImages(List<String> deviceImages) {
        this.deviceImages = deviceImages;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
