/*
 * Gson wrapper for a JSON object whose "data" key holds an array of WhatSeemsToBeTheTroubleData
 * entries.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class WhatSeemsToBeTheTrouble {
  @SerializedName("data")
  public WhatSeemsToBeTheTroubleData[] data;

  public WhatSeemsToBeTheTroubleData[] getData() {
    return data;
  }

  public void setData(WhatSeemsToBeTheTroubleData[] data) {
    this.data = data;
  }
}
