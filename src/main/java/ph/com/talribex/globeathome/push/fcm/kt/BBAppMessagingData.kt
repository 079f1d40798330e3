/*
 * Holds the fields of one push message payload as an immutable value.
 */
package ph.com.talribex.globeathome.push.fcm.kt

data class BBAppMessagingData(
        val bbMessageId: String,
        val category: String,
        val customerId: String,
        val message: String,
        val notificationType: String,
        val title: String)
