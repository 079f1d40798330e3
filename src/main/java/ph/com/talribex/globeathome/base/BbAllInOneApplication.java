/*
 * Sets up the process and keeps analytics sessions. onCreate opens the shared preferences,
 * publishes the static instance and registers with ProcessLifecycleOwner. It then initialises the
 * analytics, date, database, campaign and survey libraries, starts a session and uploads pending
 * events. After that the process lifecycle drives the rest. ON_START opens a new session (except
 * the first time) and runs the auto-lock check, ON_STOP records a session end and uploads on a
 * worker thread, and ON_DESTROY drops two stored keys and disposes both analytics managers. The
 * static sharedPrefs and application fields are null until onCreate has run.
 */
package ph.com.talribex.globeathome.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.regions.Regions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raizlabs.android.dbflow.config.FlowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.jakewharton.threetenabp.AndroidThreeTen;
import app.core.MedalliaDigital;
import app.core.ResultCallback;
import app.core.SdkError;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;
import ph.com.talribex.globeathome.campaign.mothersday.MothersDaySurveyAnswerDataConstants;
import ph.com.talribex.globeathome.campaign.service.CampaignServiceManager;
import ph.com.talribex.globeathome.dao.AppDatabase;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.AnalyticsGuest;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.login.secure.AppLockManager;
import ph.com.talribex.globeathome.maintenance.MaintenanceManager;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class BbAllInOneApplication extends MultiDexApplication implements LifecycleObserver {

    public static final String BBAPP_LOG_TAG = "BBAPP";
    private static final String LOG_TAG = Application.class.getSimpleName();
    /**
     * Limit passed to AppLockManager.runAutoLock on every foreground, the first one included.
     */
    private static final long MAXIMUM_UNLOCKED_SECONDS = 7889231L;

    private static final String PREFS_KEY = "GAH_PREFS";

    /**
     * Set once in onCreate; every static helper in GlobeAtHomeBasePreferences reads it, so they
     * throw a NullPointerException if used before that.
     */
    private static SharedPreferences sharedPrefs;

    public static BbAllInOneApplication application;

    public static PinpointManager pinpointManager;

    /**
     * True only until the first ON_START, which onCreate's own createSession already covers, so
     * that first foreground does not open a second session.
     */
    private boolean isOnCreate = true;

    private FirebaseAnalytics mFirebaseAnalytics;

    private AppLockManager appLockManager;

    /**
     * Returns null before onCreate has run.
     */
    public static synchronized BbAllInOneApplication getInstance() {
        return application;
    }

    public static SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * Fires when the whole process leaves the foreground, not per activity; the analytics work
     * goes to a new thread so saving and uploading stay off the main thread.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.d(BBAPP_LOG_TAG, "onAppBackgrounded");
         new Thread(this::runPostAnalytics).start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        // Adding isOnCreate to firstly disregard creation of subsequent sessions.
        // When session ends then back again to home this would be invoke by the life cycle handler whose
        // intention is to decide whether it's still active or not. Within this section we don't awere
        // of it nor we need to know whether this session is a subsequent session or not
        if(!isOnCreate) {
            // Creation of subsequent session is safe
            PostAnalyticsManager.INSTANCE.createSession(getApplicationContext());
        } else {
            isOnCreate = false;
        }

        Log.d(LOG_TAG, "onAppForegrounded");
        appLockManager.runAutoLock(MAXIMUM_UNLOCKED_SECONDS);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Any exception from the removals is swallowed so both analytics managers below are still
        // disposed.
        try {
            GlobeAtHomeBasePreferences.remove("ATLAS_KEY_EMAIL");
            GlobeAtHomeBasePreferences.remove("ATLAS_KEY_MOBILE");
        } catch (Exception ignored) {

        }
        PostAnalyticsManager.INSTANCE.dispose();
        PostAnalyticsGuestManager.INSTANCE.dispose();
    }

    /**
     * Saves a session-end event stamped with the current time, then uploads the logged-in
     * analytics. Guest analytics are uploaded only when some are saved; the static
     * AuthenticationInterceptor.shouldUseExternalToken flag is set first and is not reset here.
     */
    private void runPostAnalytics(){
        PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
        // add session end
        Analytics sessionEnd = new Analytics("", EventCategory.INAPP_EVENT.getCategory(), "BB_APP", ActionEvent.SESSION_END.getAction(), DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);
        postAnalyticsManager.saveAnalytics(sessionEnd, getApplicationContext());
        postAnalyticsManager.uploadPostAnalytics(getApplicationContext());

        PostAnalyticsGuestManager postAnalyticsGuestManager = PostAnalyticsGuestManager.INSTANCE;
        List<PostAnalyticsGuest> postAnalyticsGuests = postAnalyticsGuestManager.getSavedPostAnalytics();
        // A null or empty list skips both the flag change and the guest upload.
        if(postAnalyticsGuests != null && !postAnalyticsGuests.isEmpty()) {
            AuthenticationInterceptor.shouldUseExternalToken = true;
            postAnalyticsGuestManager.uploadPostAnalytics();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Opened first, before anything below that may read preferences through the static
        // helpers.
        sharedPrefs = getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);

        // From here on ON_START, ON_STOP and ON_DESTROY reach the annotated methods above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application = this;
        // FirebaseApp is initialised before FirebaseAnalytics.getInstance asks for it.
        FirebaseApp.initializeApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        pinpointManager = new PinpointManager(new PinpointConfiguration(this, getString(R.string.pinpoint_app_id), Regions.fromName(getString(R.string.pinpoint_region)),
                new StaticCredentialsProvider(new BasicAWSCredentials(getString(R.string.aws_access_key_id), getString(R.string.aws_secret_access_key)))));

        AndroidThreeTen.init(this);
        // DBFlow needs FlowManager.init before any database access, so it comes ahead of the
        // AppDatabase migration objects below.
        FlowManager.init(this);

        MaintenanceManager.INSTANCE.clearFeatureMaintenanceShown(this);

        // The migration objects are created and not kept; only their constructors run.
        new AppDatabase.Migration18(PostAnalytics.class);
        new AppDatabase.Migration19(PostAnalyticsGuest.class);
        new AppDatabase.Migration20(Analytics.class);
        new AppDatabase.Migration21(AnalyticsGuest.class);

        //Initialize mother's day data
        CampaignSurveyAnswerDataManager.getInstance().init(MothersDaySurveyAnswerDataConstants.getSurveyData());

        CampaignServiceManager.init("MOTHERS_DAY_2019");

        // Must be assigned here: onAppForegrounded calls runAutoLock on it, and onCreate finishes
        // before the first ON_START is delivered.
        appLockManager = new AppLockManager(this);

        PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
        // Stored analytics are removed before the new session is created and the upload is
        // started.
        postAnalyticsManager.removeAnalytics();
        postAnalyticsManager.createSession(getApplicationContext());
        Log.d(BBAPP_LOG_TAG, "onCreate");
        postAnalyticsManager.uploadPostAnalytics(getApplicationContext());
        Log.i("GCM_TOKEN", "TEST ");

        // The callback only logs the outcome; an SdkError does not stop startup.
        MedalliaDigital.init(this, getString(R.string.medallia_token), new ResultCallback() {
            @Override
            public void onSuccess() {
                Log.i(getClass().getSimpleName(), "MedalliaDigital SDK was initialized successfully");
            }
            @Override
            public void onError(SdkError error) {
                Log.e(getClass().getSimpleName(), "Failed to initialize MedalliaDigital SDK : " + error.getMessage());

            }
        });

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the data held by IntermediaryDataUtil when the application terminates.
        IntermediaryDataUtil.clearIntermediaryDatas();
    }
}
