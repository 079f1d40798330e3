/*
 * Converts NotificationsInbox entries into CategorizedNotification items in their original order,
 * dropping entries that lack a required field. The presenter calls this before any reordering, so
 * the output holds at most as many items as the input.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment.CategorizedNotification;

public final class CategorizedNotificationInboxPresenterKt {
    public static final List<CategorizedNotification> mapToPresentation(List<? extends NotificationsInbox> list) {
        Intrinsics.checkParameterIsNotNull(list, "$this$mapToPresentation");
        List<CategorizedNotification> arrayList = new ArrayList<>();
        // Only the field checks sit inside the try. A null element, or a failure in getTag or
        // mapToOthers, escapes the loop and fails the whole mapping, which the presenter's error
        // consumers then turn into an empty result.
        for (NotificationsInbox notificationsInbox : list) {
            String mapToOthers = NotificationsInbox.Utils.mapToOthers(notificationsInbox.getTag());
            // A missing version becomes an empty string, so it never causes an entry to be
            // dropped.
            String version = notificationsInbox.getVersion();
            if (version == null) {
                version = "";
            }
            // A missing required field throws inside the try, so that entry is skipped.
            try {
                // Required fields, in order: bbMessageId, messageId, the mapped tag, title,
                // message, date and status. The first null one throws, for example a null title
                // throws before message is even read. linkData is passed through as-is and may be
                // null.
                String bbMessageId = notificationsInbox.getBbMessageId();
                if (bbMessageId != null) {
                    String messageId = notificationsInbox.getMessageId();
                    if (messageId != null) {
                        if (mapToOthers != null) {
                            String title = notificationsInbox.getTitle();
                            if (title != null) {
                                String message = notificationsInbox.getMessage();
                                if (message != null) {
                                    String date = notificationsInbox.getDate();
                                    if (date != null) {
                                        String status = notificationsInbox.getStatus();
                                        if (status != null) {
                                            arrayList.add(new CategorizedNotification(bbMessageId, messageId, mapToOthers, title, message, date, status, version, notificationsInbox.getLinkData()));
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception e) {
                // The message is read and discarded, so a dropped entry leaves no trace beyond its
                // absence from the list.
                e.getMessage();
            }
        }
        return arrayList;
    }
}
