/*
 * Gson model for a JSON response whose results key is read into a WebData object.
 */
package ph.com.talribex.globeathome.campaign.cms.model.webresponse;

import com.google.gson.annotations.SerializedName;

public class WebResponse {

  @SerializedName("results")
  private WebData results;

  public WebData getResults() {
    return results;
  }

  public void setResults(WebData results) {
    this.results = results;
  }

  @Override
  public String toString() {
    return "WebResponse{" +
        "results=" + results +
        '}';
  }
}
