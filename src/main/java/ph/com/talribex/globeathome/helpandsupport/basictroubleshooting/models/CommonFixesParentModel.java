package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One group heading of the common fixes list, read from bts_fixes_parent_list. issueName ties the
 * group to an issue, fixParentName ties the fix steps to the group. displayType is "text" (the
 * display name is the heading) or "image" (the display name is a drawable's name).
 */
public class CommonFixesParentModel {
  public static final String PARAM_ISSUE_NAME = "issueName";
  public static final String PARAM_FIX_PARENT_NAME = "fixParentName";
  public static final String PARAM_DISPLAY_TYPE = "displayType";
  public static final String PARAM_DISPLAY_NAME = "displayName";
  public static final String PARAM_IS_BOLD_TEXT = "isBoldText";

  private String issueName;
  private String fixParentName;
  private String displayType;
  private String displayName;
  private boolean boldText;

  /**
   * issueName, fixParentName, displayType and displayName are required; a missing one throws
   * JSONException. isBoldText is optional and false when absent.
   */
  public CommonFixesParentModel(JSONObject jsonObject) throws JSONException {
    this.issueName = jsonObject.getString(PARAM_ISSUE_NAME);
    this.fixParentName = jsonObject.getString(PARAM_FIX_PARENT_NAME);
    this.displayType = jsonObject.getString(PARAM_DISPLAY_TYPE);
    this.displayName = jsonObject.getString(PARAM_DISPLAY_NAME);
    this.boldText = jsonObject.optBoolean(PARAM_IS_BOLD_TEXT, false);
  }

  public String getIssueName() {
    return issueName;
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

  public boolean isBoldText() {
    return boldText;
  }
}
