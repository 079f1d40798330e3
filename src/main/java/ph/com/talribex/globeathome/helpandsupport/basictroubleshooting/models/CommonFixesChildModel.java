package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a common fix, read from bts_fixes_child_list and grouped under the parent with the
 * same fixParentName. displayType is "text" or "iconText" (the display name is HTML text) or
 * "image" (the display name is a drawable's name); displayIcon names the step's icon drawable, ""
 * for none.
 */
public class CommonFixesChildModel {
  public static final String PARAM_FIX_PARENT_NAME = "fixParentName";
  public static final String PARAM_DISPLAY_TYPE = "displayType";
  public static final String PARAM_DISPLAY_NAME = "displayName";
  public static final String PARAM_DISPLAY_ICON = "displayIcon";

  private String fixParentName;
  private String displayType;
  private String displayName;
  private String displayIcon;

  /**
   * fixParentName, displayType and displayName are required; a missing one throws JSONException.
   * displayIcon is optional and "" when absent.
   */
  public CommonFixesChildModel(JSONObject jsonObject) throws JSONException {
    this.fixParentName = jsonObject.getString(PARAM_FIX_PARENT_NAME);
    this.displayType = jsonObject.getString(PARAM_DISPLAY_TYPE);
    this.displayName = jsonObject.getString(PARAM_DISPLAY_NAME);
    this.displayIcon = jsonObject.optString(PARAM_DISPLAY_ICON, "");
  }

  public String getFixParentName() {
    return fixParentName;
  }

  public String getDisplayType() {
    return displayType;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getDisplayIcon() {
    return displayIcon;
  }
}
