/*
 * Stores per-feature walkthrough state in a private SharedPreferences file named after this class.
 * Each feature key maps to a boolean shown flag stored under the bare key and to a drawable id
 * stored under the key plus "res". The constructor writes the three known image ids on every
 * construction, so getImageResource finds them on any new instance.
 */
package ph.com.talribex.globeathome.walkthrough;

import android.content.Context;
import android.content.SharedPreferences;

import ph.com.talribex.globeathome.R;

public class FeatureWalkthroughPrefs {
    public static final String KEY_FEATURE_WALKTHROUGH_READ_FAQ = "KEY_FEATURE_WALKTHROUGH_READ_FAQ";
    public static final String KEY_FEATURE_WALKTHROUGH_NOTIFICATION = "KEY_FEATURE_WALKTHROUGH_NOTIFICATION";
    public static final String KEY_FEATURE_WALKTHROUGH_HELP_AND_SUPPORT = "KEY_FEATURE_WALKTHROUGH_HELP_AND_SUPPORT";
    private SharedPreferences sharedPrefs;

    public FeatureWalkthroughPrefs(Context context) {
        // Every instance opens the same file, so a flag set through one instance is seen by the
        // others and is removed by clear.
        sharedPrefs = context.getSharedPreferences(FeatureWalkthroughPrefs.class.getName(), Context.MODE_PRIVATE);
        setImageResource(KEY_FEATURE_WALKTHROUGH_NOTIFICATION, R.drawable.img_walkthrough_notification);
        setImageResource(KEY_FEATURE_WALKTHROUGH_HELP_AND_SUPPORT, R.drawable.img_walkthrough_help_and_support);
        setImageResource(KEY_FEATURE_WALKTHROUGH_READ_FAQ, R.drawable.img_walkthrough_read_faq);
    }

    public static void clear(Context context) {
        // Removes both the flags and the image ids. The image ids return on the next construction,
        // but the flags read false until they are set again.
        context.getSharedPreferences(FeatureWalkthroughPrefs.class.getName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    private void setImageResource(String key, int resId) {
        // The "res" suffix keeps the image entry apart from the boolean stored under the bare key,
        // e.g. KEY_FEATURE_WALKTHROUGH_NOTIFICATION versus
        // KEY_FEATURE_WALKTHROUGH_NOTIFICATIONres.
        this.sharedPrefs
                .edit()
                .putInt(key + "res", resId)
                .apply();
    }

    public int getImageResource(String key) {
        // Returns the default 0 for any key whose image was never stored.
        return sharedPrefs.getInt(key + "res", 0);
    }

    public boolean isFeatureWalkthroughShown(String key) {
        // A key that was never marked reads false, so on a fresh store every walkthrough shows.
        return sharedPrefs.getBoolean(key, false);
    }

    public void setFeatureWalkthroughShown(String key) {
        // apply writes to disk asynchronously, but the in-memory value is visible to getBoolean at
        // once.
        sharedPrefs
                .edit()
                .putBoolean(key, true)
                .apply();
    }
}
