package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ph.com.talribex.globeathome.R;
import server.Json;
import server.sdk.SdkEndpoints;

/**
 * The survey SDK as the app drives it (MedalliaDigital, as BbAllInOneApplication and
 * helper/MedalliaHelper call it), against the SDK endpoints of the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private HttpServer server;
    private Map<String, Object> serverState;
    private Application app;

    /** What a ResultCallback was told. */
    private static class Result implements ResultCallback {
        boolean success;
        SdkError error;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(SdkError error) {
            this.error = error;
        }

        boolean done() {
            return success || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The SDK keeps its state in statics, which outlive a test.
        Sdk.instance = null;
        SessionStore.instance = null;
        EventBus.instance = null;
        AppState.instance = null;
        AuthManager.instance = null;
        Analytics.instance = null;
        ThreadManager.instance = null;

        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"))) {
            serverState = Json.map(Json.GSON.fromJson(seed, Object.class));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SdkEndpoints.register(server, serverState);
        server.start();
        System.setProperty(ApiEndpoints.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiEndpoints.BASE_PROPERTY);
        server.stop(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the SDK with the app's token and an activity on screen, as the app does. */
    private Activity startSdk() throws InterruptedException {
        Result result = new Result();
        MedalliaDigital.init(app, app.getString(R.string.medallia_token), result);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(result::done);
        assertTrue(result.success);
        return activity;
    }

    @Test
    public void startingWithTheAppsTokenStartsModulesAndSessionWithDeviceValues() throws Exception {
        // The device as Robolectric can't make it up: 2 GB free memory, battery at 57%.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 2L * 1024 * 1024 * 1024;
        memoryInfo.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("x1");

        startSdk();
        shadowOf(Looper.getMainLooper()).idle();

        for (Module module : Sdk.getInstance().moduleManager.modules.values()) {
            assertTrue(module.getClass().getSimpleName(), module.isStarted());
        }
        assertEquals(5, Sdk.getInstance().moduleManager.modules.size());

        SessionStore store = SessionStore.instance;
        assertNotNull(store);
        assertTrue(store.isStarted());
        assertEquals("Acme x1", store.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, store.getOsVersion());
        assertEquals("2.00 GB", store.deviceFreeMemoryCollector.getValue());
        assertEquals("1.00 GB", store.deviceUsedMemoryCollector.getValue());
        assertEquals(Integer.valueOf(57), store.batteryPercentageCollector.getValue());
        assertEquals("ph.com.talribex.globeathome", store.getAppId());
        assertEquals("1.0", store.getAppVersion());
        // The property comes from the token's payload; the session is the install's first.
        assertEquals(Long.valueOf(100001), store.propertyId.getValue());
        assertEquals(Integer.valueOf(1), store.sessionNumberCollector.getValue());
        assertNotNull(store.sessionIdCollector.getValue());
        // IP stays off whatever the configuration says.
        assertFalse(store.ipCollector.isEnabled());
        assertNull(store.ipCollector.getValue());
    }

    @Test
    public void theBatteryLevelIsKeptForTheSessionOnly() throws Exception {
        // The server's configuration has no collector settings, so each value keeps its own scope.
        startSdk();

        assertEquals(Session.Session, SessionStore.instance.batteryPercentageCollector.getSession());
        assertEquals(Session.Forever, SessionStore.instance.sessionIdCollector.getSession());
    }

    @Test
    public void theDeviceModelIsReadOnceASession() throws Exception {
        // The server's configuration has no collector settings, so each value keeps its own interval.
        startSdk();

        assertEquals(0, SessionStore.instance.deviceModelCollector.getIntervalMillis());
        assertEquals(10000, SessionStore.instance.deviceUsedMemoryCollector.getIntervalMillis());
    }

    @Test
    public void theFreeMemoryIsReadAgainEveryTenSeconds() throws Exception {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 2L * 1024 * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
        startSdk();

        ActivityManager.MemoryInfo later = new ActivityManager.MemoryInfo();
        later.availMem = 1L * 1024 * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("1.00 GB", SessionStore.instance.deviceFreeMemoryCollector.getValue());
    }

    @Test
    public void aStartedTimeTrackerCountsOnlyTheTimeSinceItsStart() {
        // Started through Tracker.start, without a resume first.
        TimeInForegroundCollector foreground = new TimeInForegroundCollector(Config.TimeInForeground);
        TimeInBackgroundCollector background = new TimeInBackgroundCollector(Config.TimeInBackground);
        foreground.setEnabled(true);
        background.setEnabled(true);
        foreground.start();
        background.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        foreground.stop();
        background.stop();

        assertEquals(Long.valueOf(5000), foreground.getValue());
        assertEquals(Long.valueOf(5000), background.getValue());
    }

    @Test
    public void aReleasedStoreIsNotResumedWithTheNextActivity() throws Exception {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 2L * 1024 * 1024 * 1024;
        memoryInfo.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
        startSdk();
        SessionStore released = SessionStore.instance;
        released.release();

        ActivityManager.MemoryInfo later = new ActivityManager.MemoryInfo();
        later.availMem = 1L * 1024 * 1024 * 1024;
        later.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(later);
        Robolectric.buildActivity(Activity.class).setup();

        // The next activity's session has a store of its own; the released one reads nothing more.
        assertEquals("2.00 GB", SessionStore.instance.deviceUsedMemoryCollector.getValue());
        assertEquals("1.00 GB", released.deviceUsedMemoryCollector.getValue());
    }

    @Test
    public void anEmptyTokenIsAnErrorWithItsText() {
        Result result = new Result();
        MedalliaDigital.init(app, "", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(result.success);
        assertEquals("The API token is empty", result.error.getMessage());
        assertNull(Sdk.getInstance().moduleManager);
    }

    @Test
    public void withoutTheServerPropertyStartingFails() throws Exception {
        System.clearProperty(ApiEndpoints.BASE_PROPERTY);
        Result result = new Result();
        MedalliaDigital.init(app, app.getString(R.string.medallia_token), result);
        await(result::done);

        assertFalse(result.success);
        assertTrue(result.error.getMessage().contains(ApiEndpoints.BASE_PROPERTY));
    }

    @Test
    public void customParametersAreStoredForTheSession() throws Exception {
        startSdk();
        HashMap<String, Object> values = new HashMap<>();
        values.put("vocBrand", "Example Broadband Postpaid");
        values.put("vocAccountNo", "1234567890");
        MedalliaDigital.setCustomParameters(values);

        List<CustomParameter> stored = SessionStore.instance.getCustomParameters();
        Map<String, Object> byName = new HashMap<>();
        for (CustomParameter parameter : stored) {
            byName.put(parameter.getName(), parameter.getValue());
        }
        assertEquals(values, byName);
        assertEquals(values, Sdk.getInstance().getCustomParameters());
    }

    @Test
    public void aFormTheServerHoldsIsShownAndItsSubmitReachesTheFormListener() throws Exception {
        startSdk();
        final List<String> formEvents = new ArrayList<>();
        MedalliaDigital.setFormListener(new FormListener() {
            @Override
            public void onFormClosed(long id, String formName, FormType formType) {
                formEvents.add("closed " + id + " " + formName);
            }

            @Override
            public void onFormDismissed(long id, String formName, FormType formType) {
                formEvents.add("dismissed " + id + " " + formName);
            }

            @Override
            public void onFormSubmitted(long id, String formName, FormType formType) {
                formEvents.add("submitted " + id + " " + formName);
            }
        });
        final List<String> feedbacks = new ArrayList<>();
        MedalliaDigital.setFeedbackListener((formName, id, feedback) -> feedbacks.add(feedback));
        HashMap<String, Object> values = new HashMap<>();
        values.put("vocBrand", "Example Broadband Prepaid");
        MedalliaDigital.setCustomParameters(values);

        Result shown = new Result();
        MedalliaDigital.showForm("1001", shown);
        await(shown::done);
        assertTrue(shown.success);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FormDialog);
        assertTrue(dialog.isShowing());
        FormDialog form = (FormDialog) dialog;
        ((SeekBar) form.questionsLayout.findViewWithTag("nps")).setProgress(9);
        ((EditText) form.questionsLayout.findViewWithTag("comment")).setText("Fast install");
        form.submitButton.performClick();
        await(() -> formEvents.contains("closed 1001 Transaction Survey"));

        assertEquals("submitted 1001 Transaction Survey", formEvents.get(0));
        assertFalse(dialog.isShowing());
        assertEquals(1, feedbacks.size());
        // The server holds the answers with the custom parameters and the device data.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> received = (List<Map<String, Object>>) ((Map<String, Object>) serverState.get("sdk")).get("feedback");
        assertEquals(1, received.size());
        @SuppressWarnings("unchecked")
        Map<String, Object> answers = (Map<String, Object>) received.get(0).get("answers");
        assertEquals(9L, answers.get("nps"));
        assertEquals("Fast install", answers.get("comment"));
        @SuppressWarnings("unchecked")
        Map<String, Object> parameters = (Map<String, Object>) received.get(0).get("customParameters");
        assertEquals("Example Broadband Prepaid", parameters.get("vocBrand"));
        // Accepted feedback leaves no stored copy, and the session keeps the score.
        assertTrue(FeedbackStorage.getInstance().getAll().isEmpty());
        assertEquals(Integer.valueOf(9), SessionStore.instance.npsCollector.getValue());
    }

    @Test
    public void feedbackTheServerCantTakeStaysStoredAndIsSentOnTheNextStart() throws Exception {
        startSdk();
        Result shown = new Result();
        MedalliaDigital.showForm("1001", shown);
        await(shown::done);
        FormDialog form = (FormDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) form.questionsLayout.findViewWithTag("nps")).setProgress(3);

        server.stop(0);
        form.submitButton.performClick();
        await(() -> form.submitButton.isEnabled());

        assertEquals("(4) No network connection", form.statusView.getText().toString());
        assertTrue(form.isShowing());
        assertEquals(1, FeedbackStorage.getInstance().getAll().size());
        assertEquals(Analytics.Status.pending, Analytics.getInstance().getFeedbackState(form.feedbackId));

        // The server is back when the app next comes to the foreground.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SdkEndpoints.register(server, serverState);
        server.start();
        System.setProperty(ApiEndpoints.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        EventBus.getInstance().postStart();
        // The sent feedback leaves the storage just before its state turns success (FeedbackSubmitTask).
        await(() -> FeedbackStorage.getInstance().getAll().isEmpty()
                && Analytics.getInstance().getFeedbackState(form.feedbackId) == Analytics.Status.success);

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> received = (List<Map<String, Object>>) ((Map<String, Object>) serverState.get("sdk")).get("feedback");
        assertEquals(1, received.size());
        assertEquals(form.feedbackId, received.get(0).get("feedbackId"));
        assertEquals(Analytics.Status.success, Analytics.getInstance().getFeedbackState(form.feedbackId));
    }

    @Test
    public void anUnknownFormIdIsAnError() throws Exception {
        startSdk();
        Result shown = new Result();
        MedalliaDigital.showForm("9999", shown);
        await(shown::done);

        assertFalse(shown.success);
        assertEquals("Form 9999 was not found", shown.error.getMessage());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTargetingMatchInvitesAndATapOpensTheForm() throws Exception {
        Activity activity = startSdk();
        final List<String> interceptEvents = new ArrayList<>();
        MedalliaDigital.setInterceptListener(new InterceptListener() {
            @Override
            public void onInterceptAccepted(long id, String formName, InterceptType interceptType) {
                interceptEvents.add("accepted " + formName);
            }

            @Override
            public void onInterceptDeclined(long id, String formName, InterceptType interceptType) {
                interceptEvents.add("declined " + formName);
            }

            @Override
            public void onInterceptDeferred(long id, String formName, String reason, InterceptType interceptType) {
                interceptEvents.add("deferred " + formName + " " + reason);
            }

            @Override
            public void onInterceptDisplayed(long id, String formName, InterceptType interceptType) {
                interceptEvents.add("displayed " + formName);
            }
        });

        // As helper/MedalliaHelper.triggerFormByRule passes them for the bill screen.
        HashMap<String, Object> values = new HashMap<>();
        values.put("vocTargeting", "Check Bill");
        values.put("vocBrand", "Example Broadband Prepaid");
        MedalliaDigital.setCustomParameters(values);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("displayed Transaction Survey", interceptEvents.get(0));
        assertEquals(Boolean.TRUE, SessionStore.instance.invitationDisplayedCollector.getValue());
        View banner = activity.findViewById(R.id.medallia_banner_root_view);
        assertNotNull(banner);
        banner.performClick();
        assertEquals("accepted Transaction Survey", interceptEvents.get(1));
        assertNull(activity.findViewById(R.id.medallia_banner_root_view));
        await(() -> ShadowDialog.getLatestDialog() instanceof FormDialog);
        assertEquals("1001", ((FormDialog) ShadowDialog.getLatestDialog()).form.formId);
    }

    @Test
    public void withoutATargetingValueNoInvitationIsShown() throws Exception {
        Activity activity = startSdk();
        HashMap<String, Object> values = new HashMap<>();
        values.put("vocBrand", "Example Broadband Prepaid");
        MedalliaDigital.setCustomParameters(values);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.medallia_banner_root_view));
    }
}
