package app.core;

import android.app.Application;

import java.util.Map;

/**
 * The SDK's entry point, as the app calls it: init starts it with the app's API token,
 * setCustomParameters sets the custom parameters that targeting reads, showForm shows a form, and
 * the three listener setters set the feedback, form and intercept listeners. Callbacks and
 * listeners are called on the main thread.
 */
public final class MedalliaDigital {

    private MedalliaDigital() {
    }

    public static void init(Application application, String apiToken, ResultCallback callback) {
        Sdk.getInstance().init(application, apiToken, callback);
    }

    public static void setCustomParameters(Map<String, ?> customParameters) {
        Sdk.getInstance().setCustomParameters(customParameters);
    }

    public static void setFeedbackListener(FeedbackListener listener) {
        Sdk.getInstance().feedbackListener = listener;
    }

    public static void setFormListener(FormListener listener) {
        Sdk.getInstance().formListener = listener;
    }

    public static void setInterceptListener(InterceptListener listener) {
        Sdk.getInstance().interceptListener = listener;
    }

    public static void showForm(String formId, ResultCallback callback) {
        Sdk.getInstance().showForm(formId, callback);
    }
}
