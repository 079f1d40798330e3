/*
 * Fixed postpaid category set: four names, each paired with an image name. mapToDomain keeps them
 * in the order listed here.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PostPaidCategories implements CategoriesStrategy {
    @Override
    public Map<String, String> getCategories() {
        return MapsKt.mapOf(TuplesKt.to("Bill Reminder", "img_bill_reminder"), TuplesKt.to("Promos and Subscriptions", "img_promo"), TuplesKt.to("Advisory", "img_advisory"), TuplesKt.to("Others", "img_others"));
    }
}
