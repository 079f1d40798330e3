package app.core;

/**
 * Told when the server has accepted feedback: the form's name, its engagement id and the
 * feedback as JSON.
 */
public interface FeedbackListener {

    void onFeedbackSubmitted(String formName, long id, String feedback);
}
