package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.Map;

import m.o_2;
import m.t.b0;

public final class PostPaidCategories implements CategoriesStrategy {
    @Override
    public Map<String, String> getCategories() {
        // Titles map to image names; postpaid adds "Bill Reminder" to the prepaid set.
        return b0.e(o_2.a("Bill Reminder", "img_bill_reminder"), o_2.a("Promos and Subscriptions", "img_promo"), o_2.a("Advisory", "img_advisory"), o_2.a("Others", "img_others"));
    }
}
