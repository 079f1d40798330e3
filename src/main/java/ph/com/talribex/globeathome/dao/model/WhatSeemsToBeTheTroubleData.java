/*
 * Gson-mapped entry inside the "data" array of WhatSeemsToBeTheTrouble, holding three text fields
 * read straight from JSON.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class WhatSeemsToBeTheTroubleData {
  /**
   * SerializedName binds the snake_case JSON key "optin_keyword" to this camelCase field.
   */
  @SerializedName("optin_keyword")
  public String optinKeyword;

  @SerializedName("type")
  public String type;

  @SerializedName("value")
  public String value;

  public String getOptinKeyword() {
    return optinKeyword;
  }

  public String getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public void setOptinKeyword(String optinKeyword) {
    this.optinKeyword = optinKeyword;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
