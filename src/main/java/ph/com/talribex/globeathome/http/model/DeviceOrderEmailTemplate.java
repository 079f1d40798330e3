/*
 * Template part of an order-email request: a category string and a list of data entries written
 * under "data".
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceOrderEmailTemplate
{
    @SerializedName("category")
    private String category;

    /**
     * The JSON key is "data"; each entry is a DeviceOrderEmailData.
     */
    @SerializedName("data")
    private List<DeviceOrderEmailData> deviceOrderEmailData;

    public String getCategory()
    {
        return category;
    }

    public List<DeviceOrderEmailData> getDeviceOrderEmailData()
    {
        return deviceOrderEmailData;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setDeviceOrderEmailData(List<DeviceOrderEmailData> deviceOrderEmailData)
    {
        this.deviceOrderEmailData = deviceOrderEmailData;
    }
}
