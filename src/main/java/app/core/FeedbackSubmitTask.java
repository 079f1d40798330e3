/*
 * Submits one Feedback object as JSON to the configured endpoint and keeps a locally stored copy
 * as a fallback. execute runs validate first, then stores the feedback through FeedbackStorage,
 * then posts it. On success the stored copy is deleted and Analytics marks the feedback
 * successful. On a network error the feedback is marked pending if the save worked and failed
 * otherwise, and the error is passed to reportError. handleError turns network error types into
 * FeedbackError codes.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitTask extends BaseTask<Void> {
    public Feedback feedback;

    public FeedbackSubmitTask(Callback callback, RequestType requestType, Feedback feedback, Listener<Void> listener) {
        super(callback, requestType, listener);
        this.feedback = feedback;
    }

    @Override
    public FeedbackError handleError(NetworkError networkError) {
        FeedbackError error;

        if (NetworkError.Type.NO_CONNECTION.equals(networkError.getType())) {
            error = new FeedbackErrorResult(FeedbackError.Type.AUTH_NETWORK_ERROR);
        }
        else if (NetworkError.Type.TIMEOUT.equals(networkError.getType())) {
            error = new FeedbackErrorResult(FeedbackError.Type.FEEDBACK_TIMEOUT);
        }
        else {
            error = new FeedbackErrorResult(FeedbackError.Type.SUBMIT_FEEDBACK_ERROR);
        }

        Logger.error(error.describe());
        return error;
    }

    @Override
    public void execute() {
        // A validation failure is sent to the listener's onEvent and stops before anything is
        // saved or sent.
        FeedbackError error = validate();
        if (error != null) {
            if (listener != null)
            {
                listener.onEvent(error);
            }
            return;
        }

        // The save happens before the request so its outcome can choose between pending and
        // failure in onError.
        final boolean saved = saveFeedback();

        JSONObject postData = null;
        try {
            postData = new JSONObject(feedback.toJson());
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        FeedbackApi.submit(ApiEndpoints.getEndpoint(), null, getAuthHeader(AuthConfig.AuthKeys.ACCESS_TOKEN), postData, new Callback.ResponseListener() {
            @Override
            public void onSuccess(Result result) {
                Logger.info("Submit Feedback - success " + result.getMessage());

                deleteStoredFeedback();
                // Success is stamped with the current time in milliseconds, while the pending and
                // failure states are recorded with 0.
                Analytics.getInstance().updateFeedbackState(feedback, System.currentTimeMillis(), Analytics.Status.success);

                if (listener != null) {
                    listener.onValue(null);
                }
            }

            @Override
            public void onError(NetworkError networkError) {
                setFeedbackPending(feedback, saved);

                reportError(networkError);
            }
        });
    }

    public final void setFeedbackPending(Feedback feedback, boolean saveFeedback) {
        if (saveFeedback) {
            Analytics.getInstance().updateFeedbackState(feedback, 0, Analytics.Status.pending);
        }
        else {
            Analytics.getInstance().updateFeedbackState(feedback, 0, Analytics.Status.failure);
        }
    }

    /**
     * The checks run in a fixed order, so a missing token is reported even when the endpoint and
     * feedback are also bad. A null result means the feedback may be sent. A null feedback, or one
     * whose JSON is empty, yields EMPTY_FEEDBACK.
     */
    public FeedbackError validate() {
        if (AuthManager.getInstance().getToken() == null) {
            FeedbackError.Type type = FeedbackError.Type.ACCESS_TOKEN_EMPTY;
            Logger.error(type.toString());
            return new FeedbackErrorResult(type);
        }
        else if (TextUtils.isEmpty(ApiEndpoints.getEndpoint())) {
            FeedbackError.Type type = FeedbackError.Type.SUBMIT_FEEDBACK_EMPTY_ENDPOINT;
            Logger.error(type.toString());
            return new FeedbackErrorResult(type);
        }
        else if (feedback != null
                && !TextUtils.isEmpty(feedback.toJson())) {
            return null;
        }

        FeedbackError.Type type = FeedbackError.Type.EMPTY_FEEDBACK;
        Logger.error(type.toString());
        return new FeedbackErrorResult(type);
    }

    public void deleteStoredFeedback() {
        if (feedback == null) {
            return;
        }

        FeedbackStorage.getInstance().delete(feedback);
    }

    public boolean saveFeedback() {
        // Returning false for a null feedback sends a later network error down the failure branch
        // rather than pending.
        if (feedback == null) {
            return false;
        }

        return FeedbackStorage.getInstance().save(feedback);
    }
}
