package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Devices arrive under "results" as a Device object holding the list, not as the list itself.
 */
public class PostpaidDeviceResponse
{
    @SerializedName("results")
    private Device device;

    public Device getDevice()
    {
        return device;
    }
}
