package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * One key and value pair of the device order email template, e.g. "reference_number" and the
 * order's reference code.
 */
public class DeviceOrderEmailData
{
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public DeviceOrderEmailData(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }
}
