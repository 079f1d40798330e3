/*
 * Holds a Kotlin extension, compiled as a static method, that turns "Promos and Subscriptions", in
 * any letter case, into "Promos and Subscription" and returns any other category unchanged.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetNotificationsViewCustomerIdUseCaseKt {
    public static final String mapToPromosAndSubscription(String category) {
        Intrinsics.checkNotNullParameter(category, "$this$mapToPromosAndSubscription");
        return StringsKt.equals(category, "Promos and Subscriptions", true) ? "Promos and Subscription" : category;
    }
}
