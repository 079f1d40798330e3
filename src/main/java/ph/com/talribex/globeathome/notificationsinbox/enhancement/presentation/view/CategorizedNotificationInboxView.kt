package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view

import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment.CategorizedNotification

interface CategorizedNotificationInboxView {

    fun onRefreshScreen()

    fun onShowEmptyNotifications()

    fun onShowEmptySearchResult()

    fun onShowNotifications(notifications: List<CategorizedNotification>)

    fun onShowSearchViaKeywordResult(notifications: List<CategorizedNotification>)
}
