/*
 * Supplies the item ID and content type values for a select_content event.
 */
package ph.com.talribex.globeathome.analytics;

public interface GAHSelectContentParams {

    String getItemID();
    String getContentType();
}
