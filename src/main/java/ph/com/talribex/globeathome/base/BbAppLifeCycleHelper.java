/*
 * Logs a debug line under the tag "LifeCylce" when AbstractApplicationLifeCycleHelper reports that
 * the given application entered the foreground or the background; it does nothing else.
 */
package ph.com.talribex.globeathome.base;

import android.app.Application;
import android.util.Log;

import ph.com.talribex.globeathome.push.util.AbstractApplicationLifeCycleHelper;

public class BbAppLifeCycleHelper extends AbstractApplicationLifeCycleHelper {
    public BbAppLifeCycleHelper(Application application) {
        super(application);
    }

    @Override
    public void applicationEnteredForeground() {
        Log.d("LifeCylce","App entered foreground");
    }

    @Override
    public void applicationEnteredBackground() {
        Log.d("LifeCylce","App entered background");

    }
}
