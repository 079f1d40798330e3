/*
 * Top-level Gson request body that pairs a customer identifier with one AtlasSurvey; the
 * identifier defaults to an empty string, while the survey stays null until setSurvey is called.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public final class AtlasRegistrationRequest {
  @SerializedName("customer_identifier")
  private String customerIdentifier;

  @SerializedName("survey")
  private AtlasSurvey survey;

  {
    this.customerIdentifier = "";
  }

  public final String getCustomerIdentifier() {
    return this.customerIdentifier;
  }

  public final AtlasSurvey getSurvey() {
    return this.survey;
  }

  public final void setCustomerIdentifier(String customerIdentifier) {
    this.customerIdentifier = customerIdentifier;
  }

  public final void setSurvey(AtlasSurvey survey) {
    this.survey = survey;
  }
}
