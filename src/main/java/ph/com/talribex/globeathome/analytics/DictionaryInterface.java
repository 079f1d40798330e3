/*
 * Contract for a type that supplies an analytics event name.
 */
package ph.com.talribex.globeathome.analytics;

public interface DictionaryInterface {

    String eventName();
}
