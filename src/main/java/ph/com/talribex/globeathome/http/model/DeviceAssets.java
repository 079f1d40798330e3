/*
 * Holds a device's image list and thumbnail link, read from "device_images" and "thumbnail_image".
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceAssets
{
    @SerializedName("device_images")
    private List<String> deviceImages;

    @SerializedName("thumbnail_image")
    private String thumbnailImage;

    public List<String> getDeviceImages() {
        return deviceImages;
    }

    public String getThumbnailImage() {
        // An absent thumbnail reads as "", so callers get a non-null string. The image list is
        // returned as stored and may be null.
        if(thumbnailImage == null)
            return "";

        return thumbnailImage;
    }

    public void setDeviceImages(List<String> deviceImages) {
        this.deviceImages = deviceImages;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
