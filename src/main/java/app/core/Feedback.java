package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One filled-in form as it is sent to the server: the form, the answers keyed by question id, the
 * custom parameters and the session's device data at the time of submitting.
 */
public class Feedback {

    public String feedbackId;
    public String formId;
    public long engagementId;
    public String formName;
    public JSONObject answers;
    public JSONObject customParameters;
    public JSONObject deviceData;
    public long timestamp;

    public Feedback(String feedbackId, String formId, long engagementId, String formName, JSONObject answers,
                    JSONObject customParameters, JSONObject deviceData, long timestamp) {
        this.feedbackId = feedbackId;
        this.formId = formId;
        this.engagementId = engagementId;
        this.formName = formName;
        this.answers = answers;
        this.customParameters = customParameters;
        this.deviceData = deviceData;
        this.timestamp = timestamp;
    }

    /**
     * The JSON text, or "" when it can't be built.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("feedbackId", feedbackId);
            json.put("formId", formId);
            json.put("engagementId", engagementId);
            json.put("formName", formName);
            json.put("answers", answers != null ? answers : new JSONObject());
            json.put("customParameters", customParameters != null ? customParameters : new JSONObject());
            json.put("deviceData", deviceData != null ? deviceData : new JSONObject());
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            Logger.e(e.getMessage());
            return "";
        }
    }

    /**
     * Reads what toJson wrote; null for text that is not such JSON.
     */
    public static Feedback fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new Feedback(json.getString("feedbackId"), json.optString("formId"), json.optLong("engagementId"),
                    json.optString("formName"), json.optJSONObject("answers"), json.optJSONObject("customParameters"),
                    json.optJSONObject("deviceData"), json.optLong("timestamp"));
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
