/*
 * Contract for analytics items that supply a category, event name and action event; DefaultImpls
 * holds static fallbacks for the first two, which take the item but do not read it.
 */
package ph.com.talribex.globeathome.analytics;

import ph.com.talribex.globeathome.analytics.enums.EventCategory;

public interface AnalyticsItem {
    String category();
    String eventName();
    String actionEvent();

    // Default implementations for the interface's methods
    final class DefaultImpls {
        public static String category(AnalyticsItem item) {
            return EventCategory.PROJECT_GV.getCategory();
        }

        public static String eventName(AnalyticsItem item) {
            return "christmas_gift";
        }
    }
}
