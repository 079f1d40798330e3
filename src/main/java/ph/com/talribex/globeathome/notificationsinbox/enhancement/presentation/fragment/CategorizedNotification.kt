/*
 * Carries one notification's ids, text, date, status, version and optional links for a list row
 * that swipes to reveal a delete view.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.http.model.LinkData
import ph.com.talribex.globeathome.stockpile.swipelayout.annotation.EViewHolder

/**
 * Since linkData is an Array, the generated equals compares it by reference.
 */
@EViewHolder(mainViewLayoutId = R.layout.item_categorized_notification, rightViewLayoutId = R.layout.item_view_delete)
data class CategorizedNotification(
    val bbMessageId: String,
    val messageId: String,
    val category: String,
    val title: String,
    val message: String,
    val date: String,
    val status: String,
    val version: String,
    val linkData: Array<LinkData>?
)
