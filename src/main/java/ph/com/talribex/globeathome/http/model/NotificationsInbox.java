/*
 * Represents one inbox message deserialized by Gson, with display helpers and a static Utils class
 * for unread counts. The three time helpers parse the "created_at" string with the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in GMT, and return an empty string on a ParseException. Utils works
 * without an instance: one method reads a stored per-user count from NotificationsInboxDao, and
 * the other chains account lookup, notification fetch and unread filtering through RxJava Singles.
 */
package ph.com.talribex.globeathome.http.model;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.Single;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.repository.NotificationInboxRepositoryImpl;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetNotificationsViewCustomerIdUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetUnreadNotificationsUseCase;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import org.threeten.bp.Instant;

public class NotificationsInbox {

    /**
     * The JSON key "messageId" lands here, while the field named messageId below takes the JSON
     * key "id", so keep the two apart when matching messages.
     */
    @SerializedName("messageId")
    private String bbMessageId;

    @SerializedName("category")
    private String category;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("customerIdentifier")
    private String customerId;

    @SerializedName("created_at")
    private String date;

    @SerializedName("linkData")
    private LinkData[] linkData;

    /**
     * The plain text comes from "body"; the HTML version is held separately in bodyHtml.
     */
    @SerializedName("body")
    private String message;

    @SerializedName("id")
    private String messageId;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("notificationType")
    private String notificationType;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("platform")
    private String platform;

    /**
     * Read state arrives as the raw "inboxStatus" string, and this class does not interpret its
     * values.
     */
    @SerializedName("inboxStatus")
    private String status;

    @SerializedName("tag")
    private String tag;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("title")
    private String title;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("version")
    private String version;

    @SerializedName("body_html")
    private String bodyHtml;

    private boolean isSynced;

    public String getBbMessageId() {
        return bbMessageId;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public String getCategory() {
        return category;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDate() {
        return date;
    }

    public LinkData[] getLinkData() {
        return linkData;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Produces a phrase relative to the current clock at minute resolution, set by
     * MINUTE_IN_MILLIS.
     */
    public String getTimeAgo() {
        try {
            // A new formatter is built on each call because SimpleDateFormat keeps mutable parse
            // state. The 'Z' is quoted as a literal, so the zone must be set to GMT explicitly, or
            // the time would be read in the device's zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            return DateUtils.getRelativeTimeSpanString(df.parse(date).getTime(),
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Chooses between the relative phrase and an absolute date, using a one-week cutoff that
     * FeaturedPromoUtils computes from the same date string.
     */
    public String getTimeAgoV2() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Older than a week: show the full date instead of a relative time
            boolean isPastWeek = Instant.now().isAfter(
                    FeaturedPromoUtils.getInstant1WeekAfter(date));

            if (isPastWeek) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date dateTime = dateFormat.parse(getDate());
                // The output shows the abbreviated month, a literal period, the unpadded day, the
                // year, a pipe, then 12-hour time with an AM/PM marker. Locale.ROOT keeps the
                // month names and marker the same on every device. The zone is left at the device
                // default, so the time shows in local time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM. d, yyyy | h:mm a", Locale.ROOT);
                return simpleDateFormat.format(dateTime);
            } else {
                // Within the week, the result matches getTimeAgo.
                return DateUtils.getRelativeTimeSpanString(df.parse(date).getTime(),
                        System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
            }
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Returns the absolute form that getTimeAgoV2 uses for older messages, whatever the message's
     * age.
     */
    public String getTimeAgoV3() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("GMT"));

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateTime = dateFormat.parse(getDate());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM. d, yyyy | h:mm a", Locale.ROOT);
            return simpleDateFormat.format(dateTime);

        } catch (ParseException e) {
            return "";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setBbMessageId(String bbMessageId) {
        this.bbMessageId = bbMessageId;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLinkData(LinkData[] linkData) {
        this.linkData = linkData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Utils {
        /**
         * Returns "Others" for any value that ValidationUtils.isEmpty reports empty, and the value
         * itself otherwise.
         */
        public static String mapToOthers(String value) {
            return ValidationUtils.isEmpty(value) ? "Others" : value;
        }

        /**
         * Reads the stored inbox response synchronously when called, before anything subscribes,
         * and wraps the result in an already-completed Single.
         */
        public static Single<Integer> getNewUnreadCount(String uuid) {
            int unreadCount = 0;
            NotificationsInboxResponse response = NotificationsInboxDao.createInstance().getNotifications();
            if (response != null) {
                // Takes the first entry whose user equals uuid and whose count is positive. A
                // matching entry with zero is skipped, so a later match can still supply the
                // count, and no match leaves 0.
                for (NotificationsInboxResult notif : response.getResults()) {
                    if (notif.getUser().equals(uuid) && notif.getUnreadCount() > 0) {
                        unreadCount = notif.getUnreadCount();
                        break;
                    }
                }
            }
            return Single.just(response != null ? unreadCount : 0);
        }

        /**
         * Loads the account for userid, fetches its notifications by account number and type,
         * keeps the unread ones, and emits their count.
         */
        @Deprecated
        public static Single<Integer> getUnreadCount(String userid) {
            NotificationInboxRepositoryImpl repository = NotificationInboxRepositoryImpl.Factory.create();
            GetNotificationsViewCustomerIdUseCase getNotificationsViewCustomerIdUseCase = new GetNotificationsViewCustomerIdUseCase(repository);
            GetUnreadNotificationsUseCase getUnreadNotificationsUseCase = new GetUnreadNotificationsUseCase();

            // AccountDao.getUserById runs as soon as this method is called, not on subscription.
            // If it returns null, Single.just throws NullPointerException right away.
            return Single.just(AccountDao.getUserById(userid))
                    .flatMap(account -> getNotificationsViewCustomerIdUseCase.getNotificationsWithCustomerId(account.getAccountNum(), account.getAccountType()))
                    .flatMap(notificationsInboxList -> getUnreadNotificationsUseCase.get(notificationsInboxList))
                    .flatMap(notificationsInboxList -> Single.just(notificationsInboxList.size()));
        }
    }

}
