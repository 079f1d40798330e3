/*
 * Models one campaign's state for the customer: its name, whether the customer joined, a progress
 * status, a KYC flag, survey answers as SurveyAnswerData items and an update-time string. Two
 * getters replace null with an empty value so callers can skip null checks.
 */
package ph.com.talribex.globeathome.http.model.campaign.state;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.http.model.SurveyRequest.SurveyAnswerData;

public class CampaignStateResult {

    @SerializedName("name")
    private String name;
    /**
     * Missing boolean keys read as false.
     */
    @SerializedName("joined")
    private boolean isJoined;
    @SerializedName("progress_status")
    private String progressStatus;
    @SerializedName("kyc_done")
    private boolean isKYCDone;
    @SerializedName("data")
    private List<SurveyAnswerData> data;
    @SerializedName("updated_at")
    private String updated_at;

    public CampaignStateResult() {
    }

    /**
     * When data is null, a new empty list is returned on each call and is not stored, so items
     * added to it are lost. Call setData first to keep a list.
     */
    public List<SurveyAnswerData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives "" for a null status, so string comparisons on the result cannot throw.
     */
    public String getProgressStatus() {
        return progressStatus == null ? "" : progressStatus;
    }

    public String getUpdated_at() { return updated_at; }

    public boolean isJoined() {
        return isJoined;
    }

    public boolean isKYCDone() {
        return isKYCDone;
    }

    public void setData(List<SurveyAnswerData> data) {
        this.data = data;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setKYCDone(boolean KYCDone) {
        isKYCDone = KYCDone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    @Override
    public String toString() {
        return "CampaignStateResult{" +
                "name='" + name + '\'' +
                ", isJoined=" + isJoined +
                ", progressStatus='" + progressStatus + '\'' +
                ", isKYCDone=" + isKYCDone +
                ", data=" + data +
                '}';
    }
}
