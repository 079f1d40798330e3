package ph.com.talribex.globeathome.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;

/**
 * Opens links outside the app.
 */
public final class LinkingUtil {

    private LinkingUtil() {
    }

    /**
     * Opens url in an app that handles browsable VIEW intents. Works from any Context, since the
     * intent starts a new task. With no such app installed nothing opens and the failure is logged.
     */
    public static void openActionView(Context context, String url) {
        try {
            context.startActivity(new BrowserIntent(url));
        } catch (ActivityNotFoundException e) {
            Log.e("LinkingUtil", "No app opens " + url, e);
        }
    }
}
