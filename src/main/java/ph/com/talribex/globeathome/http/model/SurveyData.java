/*
 * Describes one survey as read from SurveyResponse's results: its answer rows, name, join flag,
 * progress status and last update time. Gson fills the mapped fields. hasUpdatedData is computed
 * afterwards through setHasUpdatedData, which needs the answer list to carry contact details.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.http.model.SurveyRequest.SurveyAnswerData;
import ph.com.talribex.globeathome.utils.DateUtils;

public class SurveyData {

    @SerializedName("data")
    private List<SurveyAnswerData> data;

    @SerializedName("name")
    private String name;

    @SerializedName("joined")
    private boolean joined;

    @SerializedName("progress_status")
    private String progressStatus;

    @SerializedName("updated_at")
    private String updated_at;

    /**
     * Starts false and is changed only by setHasUpdatedData, which may also leave it as it is.
     */
    private boolean hasUpdatedData = false;

    public List<SurveyAnswerData> getData() {
        // Never returns null: a missing "data" key yields a fresh empty list, so adding to that
        // list does not change this object.
        return data == null ? new ArrayList<>() : data;
    }

    public String getName() {
        return name;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isHasUpdatedData() {
        return hasUpdatedData;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setData(List<SurveyAnswerData> data) {
        this.data = data;
    }

    /**
     * Takes its result from DateUtils.is90DaysRule on the two dates, but only when the first
     * answer row has both an email and a mobile number. Otherwise the flag keeps its previous
     * value, which is false for a new object. For example, an empty data list skips the check
     * entirely.
     */
    public void setHasUpdatedData(String firstDate, String secondDate) {
        if (getData().size() > 0 && getData().get(0).getEmail() != null && getData().get(0).getMobileNumber() != null) {
            this.hasUpdatedData = DateUtils.is90DaysRule(firstDate, secondDate);
        }
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        return "SurveyData{" +
                "name='" + name + '\'' +
                ", joined=" + joined +
                ", progressStatus='" + progressStatus + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", data=" + data +
                '}';
    }
}
