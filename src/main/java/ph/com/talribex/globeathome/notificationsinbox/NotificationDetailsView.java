/*
 * Callbacks the notification details presenter uses to set the title, message, time text and link
 * button state, to open a link by its type, and to close the page after a deletion.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NotificationDetailsView extends MvpView {
    void onShowNotifTitle(String notifTitle);
    void onShowNotifMessage(String notifMessage, boolean linkifyMessage);
    void onShowNotifTimeLapse(String notifTimeLapse);
    void onShowViewDetailsBtn();
    void onHideViewDetailsBtn();
    void onUpdateViewDetailsBtnLabel(String notifViewDetailsLabel);
    void onShowInAppNotificationDetails(String args);
    void onShowLinkOutNotificationDetails(String args);
    void onShowDeepLinkNotificationDetails(String args);
    void onDismissNotificationDetailsPage(String appType, String xiId);
}
