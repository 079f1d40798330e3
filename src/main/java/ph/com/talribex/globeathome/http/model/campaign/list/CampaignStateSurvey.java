/*
 * Carries the inner payload of CampaignStateRequest: a customer identifier and a progress status
 * string. The fields are filled through setters after the no-argument constructor, and Gson maps
 * them to snake_case keys.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignStateSurvey {

    @SerializedName("customer_identifier")
    private String customerId;
    @SerializedName("progress_status")
    private String progressStatus;

    /**
     * Leaves both fields null, so Gson's default output omits any field that is never set.
     */
    public CampaignStateSurvey() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    @Override
    public String toString() {
        return "CampaignStateSurvey{" +
                "customerId='" + customerId + '\'' +
                ", progressStatus='" + progressStatus + '\'' +
                '}';
    }
}
