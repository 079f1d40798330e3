/*
 * Typed preference wrapper whose set returns the wrapper for chaining; subclasses assign
 * preferences and prefsEditor.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import android.content.SharedPreferences;

public abstract class AbstractSharedPref<T> {

    public abstract AbstractSharedPref set(T value);
    public abstract T get();

    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;

}
