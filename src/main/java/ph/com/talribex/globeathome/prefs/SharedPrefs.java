/*
 * Contract for a preference holder that can reset its stored values through clear().
 */
package ph.com.talribex.globeathome.prefs;

public interface SharedPrefs {

    void clear();
}
