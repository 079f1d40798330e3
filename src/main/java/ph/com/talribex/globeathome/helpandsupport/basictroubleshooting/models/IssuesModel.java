/*
 * Holds one issue entry (platform, issue name, display name, footer text, description and a
 * device-replacement flag) that can be built empty with defaults, from explicit values, or from a
 * JSON object keyed by the PARAM_ constants. It is Parcelable so it can travel between Android
 * components. writeToParcel writes the six fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals and hashCode cover all six
 * fields and branch on the Android API level.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IssuesModel implements
    Parcelable {
  public static final String PARAM_PLATFORM = "platform";
  public static final String PARAM_ISSUE_NAME = "issueName";
  public static final String PARAM_FOR_DEVICE_REPLACEMENT = "forDeviceReplacement";
  public static final String PARAM_DISPLAY_NAME = "displayName";
  public static final String PARAM_FOOTER_TEXT = "footerText";
  public static final String PARAM_CURRENT_ISSUE = "currentIssue";
  public static final String PARAM_DESCRIPTION = "description";
  /**
   * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray to allocate
   * a typed array of the given size.
   */
  public static final Creator<IssuesModel> CREATOR = new Creator<IssuesModel>() {
    @Override public IssuesModel createFromParcel(Parcel in) {
      return new IssuesModel(in);
    }

    @Override public IssuesModel[] newArray(int size) {
      return new IssuesModel[size];
    }
  };
  /**
   * These defaults apply only after the no-argument constructor; every other constructor
   * overwrites all six fields.
   */
  private String platform = "";
  private String issueName = "";
  private boolean forDeviceReplacement = true;
  private String displayName = "";
  private String footerText = "";
  private String description = "";

  public IssuesModel() {
  }

  /**
   * Reads must follow exactly the order used in writeToParcel; swapping two reads would, for
   * example, put the issue name into platform. Any nonzero byte becomes true for the flag.
   */
  public IssuesModel(Parcel in) {
    platform = in.readString();
    issueName = in.readString();
    forDeviceReplacement = in.readByte() != 0;
    displayName = in.readString();
    footerText = in.readString();
    description = in.readString();
  }

  public IssuesModel(String platform, String issueName, boolean forDeviceReplacement,
      String displayName, String footerText, String description) {
    this.platform = platform;
    this.issueName = issueName;
    this.forDeviceReplacement = forDeviceReplacement;
    this.displayName = displayName;
    this.footerText = footerText;
    this.description = description;
  }

  /**
   * Every key is required: a missing key, or a flag value that is neither a boolean nor the string
   * "true" or "false", makes the org.json getter throw JSONException, so no partially filled
   * object is returned.
   */
  public IssuesModel(JSONObject JsonIssuesObject) throws JSONException {
    this.platform = JsonIssuesObject.getString(PARAM_PLATFORM);
    this.issueName = JsonIssuesObject.getString(PARAM_ISSUE_NAME);
    this.forDeviceReplacement = JsonIssuesObject.getBoolean(PARAM_FOR_DEVICE_REPLACEMENT);
    this.displayName = JsonIssuesObject.getString(PARAM_DISPLAY_NAME);
    this.footerText = JsonIssuesObject.getString(PARAM_FOOTER_TEXT);
    this.description = JsonIssuesObject.getString(PARAM_DESCRIPTION);
  }

  /**
   * Returns 0 because no file descriptors are written to the Parcel.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    IssuesModel that = (IssuesModel) o;

    // Objects.equals is only available from KitKat, so newer devices take this null-tolerant
    // comparison of each field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return forDeviceReplacement == that.forDeviceReplacement && Objects.equals(platform, that.platform)
          && Objects.equals(issueName, that.issueName) && Objects.equals(displayName, that.displayName)
          && Objects.equals(footerText, that.footerText) && Objects.equals(description, that.description);
    } else {
      return forDeviceReplacement == that.forDeviceReplacement && platform.equals(that.platform) && issueName.equals(that.issueName)
          && displayName.equals(that.displayName) && footerText.equals(that.footerText) && description.equals(that.description);
    }
  }

  public String getDescription() {
    return description;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getFooterText() {
    return footerText;
  }

  public String getIssueName() {
    return issueName;
  }

  public String getPlatform() {
    return platform;
  }

  @Override public int hashCode() {
    // Returning a constant 0 below KitKat keeps equal objects at equal hashes, but every instance
    // then shares one hash bucket.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return Objects.hash(platform, issueName, forDeviceReplacement, displayName, footerText, description);
    } else {
      return 0;
    }
  }

  public boolean isForDeviceReplacement() {
    return forDeviceReplacement;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setFooterText(String footerText) {
    this.footerText = footerText;
  }

  public void setForDeviceReplacement(boolean forDeviceReplacement) {
    this.forDeviceReplacement = forDeviceReplacement;
  }

  public void setIssueName(String issueName) {
    this.issueName = issueName;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  @Override public String toString() {
    return "IssuesModel{" +
        "platform='" + platform + '\'' +
        ", issueName='" + issueName + '\'' +
        ", forDeviceReplacement=" + forDeviceReplacement +
        ", displayName='" + displayName + '\'' +
        ", footerText='" + footerText + '\'' +
        ", description='" + description + '\'' +
        '}';
  }

  /**
   * Writes the fields in the order the Parcel constructor reads them. The boolean is stored as
   * byte 1 or 0.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(platform);
    dest.writeString(issueName);
    dest.writeByte((byte) (forDeviceReplacement ? 1 : 0));
    dest.writeString(displayName);
    dest.writeString(footerText);
    dest.writeString(description);
  }
}
