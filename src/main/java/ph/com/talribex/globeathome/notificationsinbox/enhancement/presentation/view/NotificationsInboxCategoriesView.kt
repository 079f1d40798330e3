package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view

import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter.NotificationInboxCategory

interface NotificationsInboxCategoriesView {

    fun onRefreshScreen()

    fun onShowCategories(categories: List<NotificationInboxCategory>)
}
