/*
 * Body of an order-email request. Gson writes it out under the keys "customerIdentifier",
 * "template" and "recipients", and the template nests a category and a data list.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DeviceOrderEmailRequest
{
    @SerializedName("customerIdentifier")
    private String customerIdentifier;

    /**
     * Written under the JSON key "template", though the field has a longer name.
     */
    @SerializedName("template")
    private DeviceOrderEmailTemplate deviceOrderEmailTemplate;

    /**
     * Sent as a single string rather than a list.
     */
    @SerializedName("recipients")
    private String recipients;

    public String getCustomerIdentifier()
    {
        return customerIdentifier;
    }

    public DeviceOrderEmailTemplate getDeviceOrderEmailTemplate()
    {
        return deviceOrderEmailTemplate;
    }

    public String getRecipients()
    {
        return recipients;
    }

    public void setCustomerIdentifier(String customerIdentifier)
    {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDeviceOrderEmailTemplate(DeviceOrderEmailTemplate deviceOrderEmailTemplate)
    {
        this.deviceOrderEmailTemplate = deviceOrderEmailTemplate;
    }

    public void setRecipients(String recipients)
    {
        this.recipients = recipients;
    }
}
