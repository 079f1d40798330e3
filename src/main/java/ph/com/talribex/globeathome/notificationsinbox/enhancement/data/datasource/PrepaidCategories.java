package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.Map;

import m.o_2;
import m.t.b0;

public final class PrepaidCategories implements CategoriesStrategy {
    @Override
    public Map<String, String> getCategories() {
        // Same titles and images as postpaid, without "Bill Reminder".
        return b0.e(o_2.a("Promos and Subscriptions", "img_promo"), o_2.a("Advisory", "img_advisory"), o_2.a("Others", "img_others"));
    }
}
