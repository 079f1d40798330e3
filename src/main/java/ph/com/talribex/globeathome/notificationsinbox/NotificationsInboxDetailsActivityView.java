/*
 * Callbacks the details presenter uses to set the screen title and to switch among the detail,
 * empty-inbox and master-list pages.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NotificationsInboxDetailsActivityView extends MvpView {
    void onShowNotifInboxPage(String notificationType, String customerId);
    void onShowNotifDetails(String bbMessageId, String customerId);
    void onUpdateTitle(String title);
    void onShowYourInboxIsEmptyPage();
    void onShowNotificationsInboxMasterPage();
}
