/*
 * Pairs a notification category name with the name of its icon.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity

data class NotificationCategory(
    val category: String,
    val iconName: String
)
