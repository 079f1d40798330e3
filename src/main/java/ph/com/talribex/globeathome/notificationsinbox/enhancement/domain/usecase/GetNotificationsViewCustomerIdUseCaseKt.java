package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import m.d0.q_2;
import m.y.d.k_2;

public final class GetNotificationsViewCustomerIdUseCaseKt {
    /**
     * Maps "Promos and Subscriptions" to "Promos and Subscription". Every other category is
     * returned as given.
     */
    public static final String mapToPromosAndSubscription(String category) {
        k_2.f(category, "$this$mapToPromosAndSubscription");
        return q_2.j(category, "Promos and Subscriptions", true) ? "Promos and Subscription" : category;
    }
}
