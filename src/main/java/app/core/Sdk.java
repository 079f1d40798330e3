package app.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's state behind MedalliaDigital: the app's Context, the configuration the server gave,
 * the modules, the app's custom parameters and listeners.
 *
 * Starting (init): an empty token fails at once. Otherwise the token is kept (its payload may name
 * the property), activities are followed (AppState), and the configuration is fetched from the
 * server; once it arrives the modules start, the session starts if an activity is on screen (else
 * when the first one resumes), and the caller hears onSuccess. A failed fetch is onError.
 */
public class Sdk {

    public static final int TIMEOUT_MS = 15000;

    public static Sdk instance;

    public Context context;
    public JSONObject configuration;
    public ModuleManager moduleManager;
    public boolean initialized;
    public Long propertyId;
    public final LinkedHashMap<String, Object> customParameters = new LinkedHashMap<>();
    public FeedbackListener feedbackListener;
    public FormListener formListener;
    public InterceptListener interceptListener;

    public static synchronized Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public JSONObject getConfiguration() {
        return configuration;
    }

    public void init(Application application, String apiToken, final ResultCallback callback) {
        context = application;
        if (TextUtils.isEmpty(apiToken)) {
            fail(callback, "The API token is empty");
            return;
        }
        AuthManager.getInstance().setToken(apiToken);
        propertyId = readPropertyId(apiToken);
        AppState.getInstance().install(application);

        String url = ApiEndpoints.getConfigEndpoint();
        if (url.isEmpty()) {
            fail(callback, "There is no endpoint to load the configuration from (" + ApiEndpoints.BASE_PROPERTY + " is not set)");
            return;
        }
        new StatusRequest(Request.RequestMethod.GET, url, AuthManager.getInstance().getAuthHeader(AuthConfig.AuthKeys.ACCESS_TOKEN),
                null, TIMEOUT_MS, new RequestCallbacks.ResponseListener() {
            @Override
            public void onSuccess(Result result) {
                final JSONObject loaded;
                try {
                    loaded = new JSONObject(result.getMessage());
                } catch (Exception e) {
                    fail(callback, "The configuration could not be read: " + e.getMessage());
                    return;
                }
                ThreadManager.getInstance().runOnMain(new SafeRunnable() {
                    @Override
                    public void runSafely() {
                        onConfiguration(loaded, callback);
                    }
                });
            }

            @Override
            public void onError(NetworkError networkError) {
                fail(callback, "The configuration could not be loaded: " + networkError.describe());
            }
        }).send();
    }

    /**
     * The token's "propertyId" claim, when it is a JWT that has one; else null.
     */
    public static Long readPropertyId(String apiToken) {
        String payload = JwtUtils.decodeJwtPayload(apiToken);
        if (payload == null) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(payload);
            return claims.has("propertyId") ? claims.getLong("propertyId") : null;
        } catch (Exception e) {
            Logger.w(e.getMessage());
            return null;
        }
    }

    public void onConfiguration(JSONObject loaded, ResultCallback callback) {
        configuration = loaded;
        if (moduleManager != null) {
            // Started again: the earlier modules stop and hear the bus no more.
            EventBus.getInstance().unregister(moduleManager);
            moduleManager.stopAll();
        }
        moduleManager = new ModuleManager();
        moduleManager.startAll();
        initialized = true;
        if (VersionTracker.hasSdkVersionChanged() || VersionTracker.hasOsVersionChanged()) {
            Logger.info("SDK or OS version changed since the last start");
            VersionTracker.saveCurrentVersions();
        }
        startSession();
        Logger.info("SDK initialized");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void onActivityResumed() {
        if (initialized) {
            startSession();
        }
    }

    /**
     * Starts the session once: the configuration's "collectors" settings (or the collectors' own
     * defaults) are applied, the session gets a new id and the next session number, and the
     * collectors start. Without a current activity there is no SessionStore yet and this waits.
     */
    public void startSession() {
        SessionStore store = SessionStore.getInstance();
        if (store == null || store.isStarted()) {
            return;
        }
        store.applyUserData(new SessionData(configuration != null ? configuration.optJSONObject("collectors") : null));
        store.setPropertyId(propertyId);
        String sessionId = UUID.randomUUID().toString();
        SharedPrefs.getInstance().putString(SharedPrefs.PrefKeys.SESSION_ID, sessionId);
        store.setSessionId(sessionId);
        int sessionNumber = SharedPrefs.getInstance().getInt(SharedPrefs.Key.SESSION_NUMBER, 0) + 1;
        SharedPrefs.getInstance().putInt(SharedPrefs.Key.SESSION_NUMBER, sessionNumber);
        store.setSessionNumber(sessionNumber);
        store.setSdkFramework(SdkFramework.Native);
        store.setSdkAnalyticsVersion(SdkAnalyticsVersionCollector.Version.V2);
        store.customParametersCollector.onResult(toList(customParameters));
        store.startCollectors();
        store.setStarted(true);
        Logger.info("Session " + sessionNumber + " started: " + sessionId);
    }

    /**
     * Replaces the custom parameters (null clears them) and lets the intercept module check its
     * targeting against them.
     */
    public void setCustomParameters(Map<String, ?> parameters) {
        synchronized (customParameters) {
            customParameters.clear();
            if (parameters != null) {
                customParameters.putAll(parameters);
            }
        }
        SessionStore store = SessionStore.instance;
        if (store != null) {
            store.customParametersCollector.onResult(toList(customParameters));
        }
        dispatch(ModuleManager.ModuleType.Intercept, SdkEvent.customParameters);
    }

    public LinkedHashMap<String, Object> getCustomParameters() {
        synchronized (customParameters) {
            return new LinkedHashMap<>(customParameters);
        }
    }

    public JSONObject getCustomParametersJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> parameter : getCustomParameters().entrySet()) {
            try {
                json.put(parameter.getKey(), parameter.getValue() != null ? parameter.getValue() : JSONObject.NULL);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return json;
    }

    public static ArrayList<CustomParameter> toList(Map<String, Object> parameters) {
        ArrayList<CustomParameter> list = new ArrayList<>();
        synchronized (parameters) {
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                list.add(new CustomParameter(parameter.getKey(), parameter.getValue()));
            }
        }
        return list;
    }

    /**
     * What the session's collectors hold about the device and app; empty before a session.
     */
    public JSONObject getDeviceData() {
        JSONObject json = new JSONObject();
        SessionStore store = SessionStore.instance;
        if (store == null) {
            return json;
        }
        try {
            json.put("sessionId", store.sessionIdCollector.getValue());
            json.put("propertyId", store.propertyId.getValue());
            json.put("deviceModel", store.getDeviceModel());
            json.put("deviceVendor", store.getDeviceVendor());
            json.put("deviceResolution", store.getDeviceResolution());
            json.put("osVersion", store.getOsVersion());
            json.put("language", store.getLanguage());
            json.put("appId", store.getAppId());
            json.put("appVersion", store.getAppVersion());
            json.put("sdkVersion", store.getSdkVersion());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return json;
    }

    public LocalizationModule getLocalization() {
        return moduleManager != null ? (LocalizationModule) moduleManager.modules.get(ModuleManager.ModuleType.Localization) : null;
    }

    public void dispatch(ModuleManager.ModuleType module, Object data) {
        if (moduleManager != null) {
            moduleManager.dispatch(module, data);
        }
    }

    /**
     * MedalliaDigital.showForm: the SDK must have started first.
     */
    public void showForm(String formId, ResultCallback callback) {
        if (!initialized || moduleManager == null) {
            fail(callback, "The SDK is not initialized");
            return;
        }
        dispatch(ModuleManager.ModuleType.Form, new FormModule.FormRequest(formId, callback));
    }

    /**
     * Errors found on the calling thread are reported on it; errors from the executor on the main
     * thread.
     */
    public static void fail(final ResultCallback callback, final String message) {
        Logger.e(message);
        if (callback == null) {
            return;
        }
        ThreadManager.getInstance().runOnMain(new SafeRunnable() {
            @Override
            public void runSafely() {
                callback.onError(new SdkError(message));
            }
        });
    }
}
