/*
 * Single callback for an action button, which receives a link string.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface TechTrackerStatusListener {
    void onClickActionButton(String link);
}
