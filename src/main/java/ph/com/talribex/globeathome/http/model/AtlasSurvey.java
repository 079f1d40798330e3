/*
 * Gson payload for one survey submission: customer type, campaign type, progress status and a list
 * of AtlasRegistrationData entries. The initializer supplies empty strings and an empty list, and
 * every setter rejects null through Kotlin's runtime check, so a freshly built survey has no null
 * fields.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AtlasSurvey {

    @SerializedName("customer_type")
    private String customerType;

    @SerializedName("campaign_type")
    private String campaignType;

    @SerializedName("progress_status")
    private String progressStatus;

    @SerializedName("data")
    private List<AtlasRegistrationData> data;

    {
        this.customerType = "";
        this.campaignType = "";
        this.progressStatus = "";
        // getData hands out this same list, so callers can add entries to it directly, and those
        // entries are included when the survey is serialized.
        this.data = new ArrayList<>();
    }

    public final String getCampaignType() {
        return this.campaignType;
    }

    public final String getCustomerType() {
        return this.customerType;
    }

    public final List<AtlasRegistrationData> getData() {
        return this.data;
    }

    public final String getProgressStatus() {
        return this.progressStatus;
    }

    public final void setCampaignType(String campaignType) {
        Intrinsics.checkParameterIsNotNull(campaignType, "<set-?>");
        this.campaignType = campaignType;
    }

    public final void setCustomerType(String customerType) {
        Intrinsics.checkParameterIsNotNull(customerType, "<set-?>");
        this.customerType = customerType;
    }

    public final void setData(List<AtlasRegistrationData> data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        // Stores the caller's list itself, not a copy, so later changes to that list show up here.
        this.data = data;
    }

    public final void setProgressStatus(String progressStatus) {
        Intrinsics.checkParameterIsNotNull(progressStatus, "<set-?>");
        this.progressStatus = progressStatus;
    }
}
