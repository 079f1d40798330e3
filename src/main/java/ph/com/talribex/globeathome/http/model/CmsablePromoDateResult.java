/*
 * Gson model of one promo date entry: a code, start and end dates kept as raw strings, and a
 * nested "data" object read into FreyaData.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class CmsablePromoDateResult {

  /**
   * The JSON key "code" lands in spielCode; the start and end strings below are not parsed or
   * checked here, and any of these fields is null when its key is missing.
   */
  @SerializedName("code")
  private String spielCode;

  @SerializedName("start_date")
  private String startDate;

  @SerializedName("end_date")
  private String endDate;

  @SerializedName("data")
  private FreyaData freyaData;

  public String getEndDate() {
    return endDate;
  }

  public FreyaData getFreyaData() {
    return freyaData;
  }

  public String getSpielCode() {
    return spielCode;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setFreyaData(FreyaData freyaData) {
    this.freyaData = freyaData;
  }

  public void setSpielCode(String spielCode) {
    this.spielCode = spielCode;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }
}
