package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * Feedback kept on the device until the server has accepted it, one entry per feedback id.
 */
public class FeedbackStorage {

    public static final String FILE_NAME = "app_core_sdk_feedback";

    public static FeedbackStorage instance;

    public static synchronized FeedbackStorage getInstance() {
        if (instance == null) {
            instance = new FeedbackStorage();
        }
        return instance;
    }

    public final SharedPreferences preferences() {
        return Sdk.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saving the same feedback again replaces its entry. Returns whether it was written.
     */
    public boolean save(Feedback feedback) {
        String json = feedback.toJson();
        if (json.isEmpty()) {
            return false;
        }
        return preferences().edit().putString(feedback.feedbackId, json).commit();
    }

    public void delete(Feedback feedback) {
        preferences().edit().remove(feedback.feedbackId).commit();
    }

    public ArrayList<Feedback> getAll() {
        ArrayList<Feedback> stored = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            Feedback feedback = Feedback.fromJson(String.valueOf(entry.getValue()));
            if (feedback != null) {
                stored.add(feedback);
            }
        }
        return stored;
    }
}
