/*
 * Fetches the categories for an account type and the notifications for a customer, then combines
 * them with Single.zip. It keeps only notifications whose tag, after mapToOthers, matches a
 * category normalised by mapToPromosAndSubscription.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase

import io.reactivex.Single
import ph.com.talribex.globeathome.http.model.NotificationsInbox
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository

open class GetNotificationsViewCustomerIdUseCase(private val repository: NotificationInboxRepository) {
    fun getNotificationsWithCustomerId(customerId: String, accountType: String): Single<List<NotificationsInbox>> =
        Single.zip(repository.getCategories(accountType), repository.getNotifications(customerId)) { categories, notifications ->
            val categoryMap = categories.map {
                GetNotificationsViewCustomerIdUseCaseKt.mapToPromosAndSubscription(it.category).toLowerCase()
            }
            // Both sides are lowercased, so matching ignores case, and if either source fails, the
            // zipped Single fails.
            notifications.filter { categoryMap.contains(NotificationsInbox.Utils.mapToOthers(it.tag).toLowerCase()) }
        }

}
