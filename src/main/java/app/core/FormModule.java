package app.core;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Shows forms: fetches the form by id from the server and shows it over the current activity.
 * The caller's ResultCallback hears onSuccess once the form is on screen, or onError with the
 * reason (an unknown form id, no activity, no server).
 */
public class FormModule extends Module {

    public static final int TIMEOUT_MS = 15000;

    /**
     * A request to show one form, as MedalliaDigital.showForm dispatches it.
     */
    public static class FormRequest {
        public final String formId;
        public final ResultCallback callback;

        public FormRequest(String formId, ResultCallback callback) {
            this.formId = formId;
            this.callback = callback;
        }
    }

    public FormDialog currentForm;

    @Override
    public void handle(Object data) {
        if (data instanceof FormRequest) {
            show(((FormRequest) data).formId, ((FormRequest) data).callback);
        }
    }

    public void show(final String formId, final ResultCallback callback) {
        final String url = TextUtils.isEmpty(formId) ? "" : ApiEndpoints.getFormEndpoint(formId);
        if (url.isEmpty()) {
            Sdk.fail(callback, TextUtils.isEmpty(formId) ? "The form id is empty" : "There is no endpoint to load form " + formId + " from");
            return;
        }
        new StatusRequest(Request.RequestMethod.GET, url, AuthManager.getInstance().getAuthHeader(AuthConfig.AuthKeys.ACCESS_TOKEN),
                null, TIMEOUT_MS, new RequestCallbacks.ResponseListener() {
            @Override
            public void onSuccess(Result result) {
                final FormData form;
                try {
                    form = new FormData(new JSONObject(result.getMessage()));
                } catch (Exception e) {
                    Sdk.fail(callback, "Form " + formId + " could not be read: " + e.getMessage());
                    return;
                }
                ThreadManager.getInstance().runOnMain(new SafeRunnable() {
                    @Override
                    public void runSafely() {
                        display(form, callback);
                    }
                });
            }

            @Override
            public void onError(NetworkError networkError) {
                Sdk.fail(callback, networkError.getCode() == 404 ? "Form " + formId + " was not found" : networkError.describe());
            }
        }).send();
    }

    public void display(FormData form, ResultCallback callback) {
        Activity activity = AppState.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            Sdk.fail(callback, "There is no activity to show form " + form.formId + " on");
            return;
        }
        currentForm = new FormDialog(activity, form);
        currentForm.show();
        Logger.info("Form " + form.formId + " shown");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
