/*
 * Wraps the "devices" array and finds a postpaid device by id.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Device
{
    @SerializedName("devices")
    private List<PostpaidDevice> postpaidDevices;

    /**
     * Ids are compared ignoring case, and the scan does not stop early, so with duplicate ids the
     * last match wins. Returns null for a null or empty list or when no id matches.
     */
    public PostpaidDevice getPostpaidDevice(String deviceId){
        PostpaidDevice postpaidDevice = null;

        if(getPostpaidDevices() != null && !getPostpaidDevices().isEmpty()){
            for(PostpaidDevice postpaidDev : getPostpaidDevices()){
                if(postpaidDev.getId().equalsIgnoreCase(deviceId)){
                    postpaidDevice = postpaidDev;
                }
            }
        }
        return postpaidDevice;
    }

    public List<PostpaidDevice> getPostpaidDevices() {
        return postpaidDevices;
    }

    public void setPostpaidDevices(List<PostpaidDevice> postpaidDevices) {
        this.postpaidDevices = postpaidDevices;
    }
}
