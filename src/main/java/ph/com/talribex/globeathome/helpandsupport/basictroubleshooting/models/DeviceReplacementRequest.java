package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a device replacement request: the account, the device to replace and the request's
 * category.
 */
public class DeviceReplacementRequest {

  @SerializedName("customer_identifier")
  private String customerIdentifier;
  @SerializedName("device_type")
  private String deviceType;
  @SerializedName("category")
  private String category;

  public String getCustomerIdentifier() {
    return customerIdentifier;
  }

  public void setCustomerIdentifier(String customerIdentifier) {
    this.customerIdentifier = customerIdentifier;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }
}
