/*
 * Fixed prepaid category set: the postpaid names without "Bill Reminder", so three names paired
 * with image names, kept in listed order.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PrepaidCategories implements CategoriesStrategy {
    @Override
    public Map<String, String> getCategories() {
        return MapsKt.mapOf(TuplesKt.to("Promos and Subscriptions", "img_promo"), TuplesKt.to("Advisory", "img_advisory"), TuplesKt.to("Others", "img_others"));
    }
}
