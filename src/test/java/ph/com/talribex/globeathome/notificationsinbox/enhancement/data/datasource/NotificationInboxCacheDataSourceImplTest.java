package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The inbox kept on the device: a message marked read stays read when the inbox is read again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxCacheDataSourceImplTest {

    @Test
    public void aMessageMarkedReadIsReadOnTheNextRead() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAH_PREFS", Context.MODE_PRIVATE);
        prefs.edit().putString("notifications_inbox", "{\"results\":[{\"user\":\"1019283746\",\"unreadCount\":1,\"notifications\":"
                + "[{\"messageId\":\"bill-12\",\"title\":\"Your December bill is ready\",\"inboxStatus\":\"UNREAD\"}]}]}").commit();
        NotificationInboxCacheDataSourceImpl inbox = new NotificationInboxCacheDataSourceImpl(prefs);

        inbox.updateNotificationStatus("READ", "bill-12", "1019283746").blockingGet();

        assertEquals("READ", inbox.getNotifications("1019283746").blockingGet().get(0).getStatus());
    }
}
