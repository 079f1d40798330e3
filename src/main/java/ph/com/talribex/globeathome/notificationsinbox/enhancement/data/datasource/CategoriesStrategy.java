/*
 * Supplies a map from each notification category name to the image name shown for it.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.Map;

public interface CategoriesStrategy {
    Map<String, String> getCategories();
}
