/*
 * Caches one notifications inbox response under a fixed key and searches it. getNotifications
 * never returns null. Searches walk the response's results in order: by message id across all
 * results with a customer-id check on each item, or by notification type within the first result
 * whose user matches, keeping one item per message id.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NotificationsInboxDao extends AbstractDao<NotificationsInboxResponse>{

    private static final String NOTIFICATION_INBOX = "notifications_inbox";

    /**
     * Each createInstance call returns a new object, but all of them share the same stored key, so
     * the data lives in storage and not in the instance.
     */
    private NotificationsInboxDao(){}

    public static NotificationsInboxDao createInstance(){
        return new NotificationsInboxDao();
    }


    public NotificationsInboxResponse getNotifications(){
        NotificationsInboxResponse result = (NotificationsInboxResponse) getPrefDataByKey(NOTIFICATION_INBOX,
                new TypeToken<NotificationsInboxResponse>(){}.getType());

        // No stored response gives an empty one, so callers can call getResults without a null
        // check on the response.
        if (result == null){
            result = new NotificationsInboxResponse();
        }

        return result;
    }

    public void saveNotifications(NotificationsInboxResponse data){
        save(data, new TypeToken<NotificationsInboxResponse>(){}.getType(), NOTIFICATION_INBOX);
    }

    public NotificationsInbox getNotificationsInboxByBBMessageId(String messageId, String user){

        // A null or empty message id or user skips the search and returns null.
        if (messageId != null && !messageId.isEmpty() && user != null && !user.isEmpty()){
            List<NotificationsInboxResult> notifInboxResults = Arrays.asList(getNotifications().getResults());
            for(NotificationsInboxResult notifInboxResult : notifInboxResults){
                NotificationsInbox[] inboxes = notifInboxResult.getNotifications();

                if (inboxes.length == 0){
                    continue;
                }

                // Returns the first item, in result order, whose message id and customer id both
                // equal the arguments. Items with an empty id on either field never match.
                for (NotificationsInbox inbox : inboxes){
                    // return notif item matching id and user
                    if (!ValidationUtils.isEmpty(inbox.getBbMessageId()) && inbox.getBbMessageId().equals(messageId)
                            && !ValidationUtils.isEmpty(inbox.getCustomerId()) && inbox.getCustomerId().equals(user)){
                        return inbox;
                    }
                }

            }
        }

        return null;
    }


    /**
     * Only the first result whose user equals user is searched. It returns an array even when
     * nothing matches, so later results for the same user are never read.
     */
    public NotificationsInbox[] getNotificationsInboxByNotifType(String notificationType, String user){

        List<NotificationsInboxResult> notifInboxResults = Arrays.asList(getNotifications().getResults());
        for(NotificationsInboxResult notifInboxResult : notifInboxResults){

            // only check for matching user
            if (notifInboxResult.getUser().equals(user)){

                List<NotificationsInbox> inboxList = Arrays.asList(notifInboxResult.getNotifications());

                // return notif items matching given notif type
                Map<String, NotificationsInbox> map = new HashMap<>();

                for (NotificationsInbox inbox : inboxList){
                    String messageId = inbox.getBbMessageId();
                    // The map keeps the first item per message id. For example, items of this type
                    // with ids "a", "a" and "b" yield two items. HashMap does not keep the inbox
                    // order.
                    if (inbox.getNotificationType().equals(notificationType) && map.get(messageId) == null){
                        map.put(messageId, inbox);
                    }
                }

                // The array is sized to the count of distinct message ids that were found.
                return map.values().toArray(new NotificationsInbox[map.values().size()]);
            }

        }

        // Returned when no result belongs to the user.
        return new NotificationsInbox[0];
    }


}
