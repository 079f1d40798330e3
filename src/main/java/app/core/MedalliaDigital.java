package app.core;

import android.app.Application;

import java.util.Map;

/**
 * The SDK's entry point, as the app calls it: a starts it with the app's API token, e sets the
 * custom parameters that targeting reads, i shows a form, f, g and h set the feedback, form and
 * intercept listeners. Callbacks and listeners are called on the main thread.
 */
public final class d0 {

    private d0() {
    }

    public static void a(Application application, String apiToken, b0 callback) {
        Sdk.getInstance().init(application, apiToken, callback);
    }

    public static void e(Map<String, ?> customParameters) {
        Sdk.getInstance().setCustomParameters(customParameters);
    }

    public static void f(v listener) {
        Sdk.getInstance().feedbackListener = listener;
    }

    public static void g(w listener) {
        Sdk.getInstance().formListener = listener;
    }

    public static void h(y listener) {
        Sdk.getInstance().interceptListener = listener;
    }

    public static void i(String formId, b0 callback) {
        Sdk.getInstance().showForm(formId, callback);
    }
}
