package ph.com.talribex.globeathome.analytics;

/**
 * Contract for a Project GV analytics entry: besides the event name, it supplies the category,
 * element id and action that PostAnalyticsManager.logGV records.
 */
public interface ProjectGVDictionary extends DictionaryInterface {

    String category();

    String getElementId();

    String actionEvent();
}
