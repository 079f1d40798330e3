package ph.com.talribex.globeathome.push.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the application as a whole comes to the foreground or goes to the background, by
 * counting the application's started activities: the first one started means foreground, the last
 * one stopped means background.
 */
public abstract class AbstractApplicationLifeCycleHelper implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;

    public AbstractApplicationLifeCycleHelper(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public abstract void applicationEnteredForeground();

    public abstract void applicationEnteredBackground();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            applicationEnteredForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            applicationEnteredBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
