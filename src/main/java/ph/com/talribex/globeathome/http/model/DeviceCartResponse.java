/*
 * Wraps the cart data that the reply carries under "results".
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DeviceCartResponse
{
    @SerializedName("results")
    private DeviceCartData deviceCartData;

    public DeviceCartData getDeviceCartData()
    {
        return deviceCartData;
    }

    public void setDeviceCartData(DeviceCartData deviceCartData)
    {
        this.deviceCartData = deviceCartData;
    }
}
