/*
 * Gson payload for one registrant's details: names, email, mobile number, birth date, installation
 * address and pinned coordinates, all kept as strings. A new instance holds an empty string in
 * every field, and each setter rejects null, so a caller who sets only some fields still sends the
 * rest as empty strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AtlasRegistrationData {
  @SerializedName("first_name")
  private String fName;

  @SerializedName("last_name")
  private String lName;

  @SerializedName("email")
  private String email;

  @SerializedName("mobile_number")
  private String mobileNumber;

  @SerializedName("date_of_birth")
  private String dateBday;

  @SerializedName("installation_address")
  private String installationAddress;

  /**
   * Latitude and longitude are strings, not numbers, so formatting and precision are whatever the
   * caller passed in; for example, setLat("14.5995") is sent unchanged.
   */
  @SerializedName("latitude_pin_loc")
  private String lat;

  @SerializedName("longitude_pin_loc")
  private String longitude;

  {
    // Runs before any constructor body and gives every field an empty default, so an unset field
    // is serialized as an empty string instead of null.
    fName = "";
    lName = "";
    email = "";
    mobileNumber = "";
    dateBday = "";
    installationAddress = "";
    lat = "";
    longitude = "";
  }

  public final String getDateBday() {
    return this.dateBday;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getFName() {
    return this.fName;
  }

  public final String getInstallationAddress() {
    return this.installationAddress;
  }

  public final String getLName() {
    return this.lName;
  }

  public final String getLat() {
    return this.lat;
  }

  public final String getLongitude() {
    return this.longitude;
  }

  public final String getMobileNumber() {
    return this.mobileNumber;
  }

  public final void setDateBday(String dateBday) {
    // Kotlin's runtime check throws when the argument is null, before the field is touched, so the
    // old value stays in place; each setter below does the same.
    Intrinsics.checkParameterIsNotNull(dateBday, "<set-?>");
    this.dateBday = dateBday;
  }

  public final void setEmail(String email) {
    Intrinsics.checkParameterIsNotNull(email, "<set-?>");
    this.email = email;
  }

  public final void setFName(String fName) {
    Intrinsics.checkParameterIsNotNull(fName, "<set-?>");
    this.fName = fName;
  }

  public final void setInstallationAddress(String installationAddress) {
    Intrinsics.checkParameterIsNotNull(installationAddress, "<set-?>");
    this.installationAddress = installationAddress;
  }

  public final void setLName(String lName) {
    Intrinsics.checkParameterIsNotNull(lName, "<set-?>");
    this.lName = lName;
  }

  public final void setLat(String lat) {
    Intrinsics.checkParameterIsNotNull(lat, "<set-?>");
    this.lat = lat;
  }

  public final void setLongitude(String longitude) {
    Intrinsics.checkParameterIsNotNull(longitude, "<set-?>");
    this.longitude = longitude;
  }

  public final void setMobileNumber(String mobileNumber) {
    Intrinsics.checkParameterIsNotNull(mobileNumber, "<set-?>");
    this.mobileNumber = mobileNumber;
  }
}
