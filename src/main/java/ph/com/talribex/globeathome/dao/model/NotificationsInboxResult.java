/*
 * Holds one inbox result from Gson: its notifications array, the unreadCount number and the user
 * string.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public class NotificationsInboxResult {

    @SerializedName("notifications")
    private NotificationsInbox[] notifications;

    @SerializedName("unreadCount")
    private int unreadCount;

    @SerializedName("user")
    private String user;

    public NotificationsInbox[] getNotifications() {
        // A null array gives a fresh empty array on each call and is not stored, unlike
        // NotificationsInboxResponse.getResults.
        if (null == notifications)
            return new NotificationsInbox[0];

        return notifications;
    }

    public int getUnreadCount() {
        // Stays 0 when the JSON has no unreadCount key.
        return unreadCount;
    }

    public String getUser() {
        return user;
    }

    public void setNotifications(NotificationsInbox[] notifications) {
        this.notifications = notifications;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
