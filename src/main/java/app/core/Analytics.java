package app.core;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The SDK's record of what happened to each feedback: the latest Status per feedback id, and an
 * AnalyticsEvent for every change.
 */
public class Analytics {

    public enum Status {
        success,
        pending,
        failure
    }

    public static Analytics instance;

    public final LinkedHashMap<String, Status> feedbackStates = new LinkedHashMap<>();
    public final ArrayList<AnalyticsEvent> events = new ArrayList<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void updateFeedbackState(Feedback feedback, long timestamp, Status status) {
        feedbackStates.put(feedback.feedbackId, status);
        try {
            JSONObject data = new JSONObject();
            data.put("feedbackId", feedback.feedbackId);
            data.put("formId", feedback.formId);
            data.put("status", status.name());
            data.put("submitTimestamp", timestamp);
            events.add(new AnalyticsEvent("feedbackState", data, EventSource.Form, Session.Session));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        Logger.info("Feedback " + feedback.feedbackId + " : " + status);
    }

    public synchronized Status getFeedbackState(String feedbackId) {
        return feedbackStates.get(feedbackId);
    }
}
