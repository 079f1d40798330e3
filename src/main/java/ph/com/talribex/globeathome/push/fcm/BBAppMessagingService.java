/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications whose
 * tap opens the matching screen. onMessageReceived first updates the shared static badge count
 * from the payload, then dispatches on the category. Tech-tracker messages broadcast a status
 * update and post on the tech-tracker channel, CMS messages go through processCMSNotif, and
 * kwikset messages record the account and post on their own channel. Each path builds an Intent
 * that targets the PIN screen when the app is locked and wraps it in a PendingIntent with a
 * time-based request code. It then hands that to a static notifySystem method, which builds a
 * notification per API level and posts it under a timestamp-derived id.
 */
package ph.com.talribex.globeathome.push.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.push.fcm.kt.BBAppMessagingData;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * The services that extends the FirebaseMessagingService base class should override onMessageReceived
 * to handle the incoming messages.
 */

public class BBAppMessagingService extends FirebaseMessagingService {

    /**
     * Keys read from the message data map: badge, bbMessageId, notification_type,
     * customer_identifier, title, body, category, status, account_number and landline_number.
     * Several of the same strings also name Intent extras passed to the opened screens.
     */
    private static final String BADGE = "badge";
    public static final String CAMPAIGN = "Campaign";
    public static final String GTM_ZERO_RATED = "Zero Rating Gtm";
    public static final String PROMOTIONAL = "PROMOTIONAL";
    public static final String MY_OFFERS = "My Offers";
    public static final String BB_MESSAGE_ID = "bbMessageId";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String CUSTOMER_IDENTIFICATION = "customer_identifier";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String FROM_CMS = "from_cms";
    public static final String KEY_CATEGORY = "category";
    private static final String KEY_IDENTIFIER = "identifier";
    public static final String CMS_CATEGORY = "CMS";
    public static final String ADVISORY_CATEGORY = "ADVISORY";
    public static final String TAG = "tag";
    public static final String KEY_ACCOUNT_NUMBER = "account_number";
    public static final String KEY_LANDLINE_NO = "landline_number";
    public static final String KEY_STATUS = "status";
    public static final String FROM_KWIKSET_NOTIF = "from_kwikset_notif";
    public static final String NOTIFICATION_GROUP = "bbapp_notif_group";
    /**
     * On Android O and above, each channel id is also passed as the channel's user-visible name
     * when the channel is created.
     */
    private static final String TECHTRACKER_CHANNEL_ID = "bbapp_techtracker_channel";
    private static final String NOTIF_KWIKSET_CHANNEL_ID = "bbapp_kwikset_channel";
    private static final String NOTIF_ONDEMAND_CHANNEL_ID = "bbapp_ondemand_channel";
    public static final String NOTIF_ONDEMAND_GROUP = "bbapp_ondemand_notif_group";
    public static final String KWIKSET_CATEGORY = "kwikset";
    public static final String EXTRA_SWITCH_ACCOUNT_NUM = "extra_switch_account_num";
    /**
     * Shared by all instances and all notifySystem calls. onMessageReceived overwrites it from the
     * badge entry, and the builders pass it to setNumber on O and above or to ShortcutBadger below
     * O. It keeps its last value when a message has no badge.
     */
    private static int badgeCount;

    public BBAppMessagingService() {
        super();
    }

    /**
     * Chooses which activity a CMS notification opens, then posts it. When the PIN lock is on, the
     * tap goes to the PIN screen with the message id and FROM_CMS. Otherwise the Campaign,
     * PROMOTIONAL and My Offers types (compared ignoring case) open the landing screen after
     * flagging it for refresh. Zero Rating Gtm opens the landing screen with the zero-rating
     * extra, and any other type opens the inbox details screen with id, title and body.
     */
    private void processCMSNotif(BBAppMessagingData messagingData, Context context) {
        Intent resultIntent;
        if (LoginStatePrefs.isLocked()) {
            resultIntent = new Intent(context, PinCodeBaseActivity.class);
            String value = Constants.BbappState.PIN_LOGIN.getState();
            resultIntent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
            resultIntent.putExtra("state", value);
            resultIntent.putExtra(BBAppMessagingService.FROM_CMS, true);
            resultIntent.putExtra(BBAppMessagingService.BB_MESSAGE_ID, messagingData.getBbMessageId());
            // SINGLE_TOP with CLEAR_TOP reuses a PIN screen already in the back stack instead of
            // stacking a new one above it.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            if (messagingData.getNotificationType().equalsIgnoreCase(CAMPAIGN) || messagingData.getNotificationType().equalsIgnoreCase(PROMOTIONAL) || MY_OFFERS.equalsIgnoreCase(messagingData.getNotificationType())) {
                LandingFragment.setNeedsRefresh(true);
                resultIntent = new Intent(context, LandingActivity.class);
                // NEW_TASK with CLEAR_TASK discards the existing task, so the opened screen starts
                // a fresh back stack.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (GTM_ZERO_RATED.equalsIgnoreCase(messagingData.getNotificationType())) {
                resultIntent = new Intent(context, LandingActivity.class);
                resultIntent.putExtra("extra_zero_rating_gtm", true);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                resultIntent = new Intent(context, NotificationsInboxDetailsActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                resultIntent.putExtra(BBAppMessagingService.BB_MESSAGE_ID, messagingData.getBbMessageId());
                resultIntent.putExtra(KEY_BODY, messagingData.getMessage());
                resultIntent.putExtra(KEY_TITLE, messagingData.getTitle());
            }
        }
        // These three extras are added on every branch, so the opened screen can always read the
        // source flag, the type and the customer identifier.
        resultIntent.putExtra(BBAppMessagingService.FROM_CMS, true);
        resultIntent.putExtra(BBAppMessagingService.NOTIFICATION_TYPE, messagingData.getNotificationType());
        resultIntent.putExtra(BBAppMessagingService.CUSTOMER_IDENTIFICATION, messagingData.getCustomerId());
        // Masking keeps the low 28 bits, so the value fits a non-negative int request code.
        // Differing request codes keep each notification's PendingIntent separate, so a later
        // one's extras do not replace it. Calls made in the same millisecond, or 2^28 ms (about
        // 3.1 days) apart, get the same code.
        long time = System.currentTimeMillis() & 0xfffffffL;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) time, resultIntent, 0);
        notifySystem(context, messagingData.getTitle(), messagingData.getMessage(), pendingIntent);
    }

    /**
     * Sends a broadcast with action TECHTRACKERUPDATE only for the six known statuses. The status
     * is matched ignoring case and sent in upper case as extra_techupdate, so "in progress"
     * becomes "IN PROGRESS". Any other status returns without broadcasting. The payload must carry
     * a status entry, because it is compared without a null check.
     */
    private void sendTechTrackerBroadcast(RemoteMessage message) {
        Intent intent = new Intent();
        intent.setAction("ph.com.talribex.globeathome.TECHTRACKERUPDATE");

        if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("SCHEDULED")) {
            if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("OPEN")) {
                if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("IN PROGRESS")) {
                    if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("CANCELLED")) {
                        if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("DELAYED")) {
                            if(!message.getData().get(KEY_STATUS).equalsIgnoreCase("COMPLETED")) {
                                return;
                            }

                            intent.putExtra("extra_techupdate", "COMPLETED");
                        } else {
                            intent.putExtra("extra_techupdate", "DELAYED");
                        }
                    } else {
                        intent.putExtra("extra_techupdate", "CANCELLED");
                    }
                } else {
                    intent.putExtra("extra_techupdate", "IN PROGRESS");
                }
            } else {
                intent.putExtra("extra_techupdate", "OPEN");
            }
        } else {
            intent.putExtra("extra_techupdate", "SCHEDULED");
        }

        sendBroadcast(intent);
    }

    public static synchronized int getBadgeCount() {
        return badgeCount;
    }

    /**
     * The new count applies only to notifications posted after this call.
     */
    public static void setBadgeCount(int sBadgeCount) {
        BBAppMessagingService.badgeCount = sBadgeCount;
    }

    /**
     * Builds a notification id from the last five digits of the current time in milliseconds: a
     * time ending in 98765 gives 98765, and one ending in 00042 gives 42. Ids fall between 0 and
     * 99999 and repeat every 100,000 ms. Two notifications posted in the same millisecond share an
     * id, so the later one replaces the earlier.
     */
    private static int generateUniqueNotifIdByTimestamp() {
        String timestamp = String.valueOf((new Date().getTime()));
        timestamp = timestamp.substring(timestamp.length() - UNIQUE_TS_LENGTH);
        return Integer.valueOf(timestamp).intValue();
    }

    /**
     * Number of trailing timestamp digits kept; five digits always parse into an int.
     */
    private static final int UNIQUE_TS_LENGTH = 5;

    /**
     * Posts a notification with no tap action on the on-demand channel and returns the id it was
     * posted under. On O and above it creates the high-importance channel and sets the badge
     * number. Below O it uses the expandable big-text style, the on-demand group and a launcher
     * badge.
     */
    public static int notifySystem(Context context, String title, String message) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationChannel mChannel = null;
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(NOTIF_ONDEMAND_CHANNEL_ID, NOTIF_ONDEMAND_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            builder = new NotificationCompat.Builder(context, NOTIF_ONDEMAND_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setNumber(badgeCount);
            builder.setAutoCancel(true);
            builder.setChannelId(NOTIF_ONDEMAND_CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIF_ONDEMAND_GROUP);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIF_ONDEMAND_GROUP);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        }

        final int SUMMARY_ID = generateUniqueNotifIdByTimestamp();
        notificationManager.notify(SUMMARY_ID, builder.build());

        return SUMMARY_ID;
    }

    /**
     * Builds the same notification as the three-argument overload but adds a tap action, and
     * returns no id.
     */
    public static void notifySystem(Context context, String title, String message, PendingIntent pendingIntent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = null;
        NotificationCompat.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(NOTIF_ONDEMAND_CHANNEL_ID, NOTIF_ONDEMAND_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            builder = new NotificationCompat.Builder(context, NOTIF_ONDEMAND_CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setNumber(badgeCount);
            builder.setAutoCancel(true);
            builder.setChannelId(NOTIF_ONDEMAND_CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIF_ONDEMAND_GROUP);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIF_ONDEMAND_GROUP);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        }

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        } else {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
            builder.setContentIntent(pendingIntent);
        }
        final int SUMMARY_ID = generateUniqueNotifIdByTimestamp();
        notificationManager.notify(SUMMARY_ID, builder.build());
    }

    /**
     * Posts on the tech-tracker channel and, below O, groups the notification by account number.
     */
    public static void notifySystem(Context context, String title, String message, PendingIntent pendingIntent, String accountNumber) {
        notifySystemWith(TECHTRACKER_CHANNEL_ID, context, title, message, pendingIntent, accountNumber);
    }

    /**
     * @param accountNumber appended to the notification group on devices below Android O
     */
    public static void notifySystemWith(String channelId, Context context, String title, String message, PendingIntent pendingIntent, String accountNumber) {

        // Builds and posts on the given channel, creating it with high importance on O and above.
        // Below O the group is NOTIFICATION_GROUP followed by the account number: "123" gives
        // bbapp_notif_group123, so different accounts stack separately. A null account number
        // gives the suffix "null".
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = null;
        NotificationCompat.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setNumber(badgeCount);
            builder.setAutoCancel(true);
            builder.setChannelId(channelId);
            notificationManager.createNotificationChannel(mChannel);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIFICATION_GROUP + accountNumber);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            builder.setGroup(NOTIFICATION_GROUP + accountNumber);
            builder.setAutoCancel(true);
            ShortcutBadger.applyCount(context, badgeCount);
        }

        // Same fallback as the four-argument overload: a null pendingIntent opens the splash
        // screen.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        } else {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
            builder.setContentIntent(pendingIntent);
        }

        final int SUMMARY_ID = generateUniqueNotifIdByTimestamp();

        notificationManager.notify(SUMMARY_ID, builder.build());

    }

    /**
     * Builds the kwikset tap intent the same way as the tech-tracker path: the PIN screen when
     * locked, the landing screen otherwise. The account to switch to is looked up first by
     * account_number, then by landline_number. When neither matches a stored account, no switch
     * extra is added. The notification is posted on the given channel and grouped by
     * account_number.
     */
    private void showMultipleNotificationsAndValidations(RemoteMessage message, String channelId) {
        Intent resultIntent;
        if (LoginStatePrefs.isLocked()) {
            resultIntent = new Intent(getApplicationContext(), PinCodeBaseActivity.class);
            String value = Constants.BbappState.PIN_LOGIN.getState();
            resultIntent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
            resultIntent.putExtra("state", value);
        } else {
            resultIntent = new Intent(getApplicationContext(), LandingActivity.class);
        }
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The switch extra holds what AccountUtils.getCustomerIdentifierByKey returns for the
        // matched key, not the raw payload value.
        if (AccountDao.getUserById(message.getData().get(KEY_ACCOUNT_NUMBER)) != null){
            resultIntent.putExtra(EXTRA_SWITCH_ACCOUNT_NUM, AccountUtils.getCustomerIdentifierByKey(message.getData().get(KEY_ACCOUNT_NUMBER)));
        } else {
            if (AccountDao.getUserById(message.getData().get(KEY_LANDLINE_NO)) != null){
                resultIntent.putExtra(EXTRA_SWITCH_ACCOUNT_NUM, AccountUtils.getCustomerIdentifierByKey(message.getData().get(KEY_LANDLINE_NO)));
            }
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) (System.currentTimeMillis() & 0xfffffffL), resultIntent, 0);
        notifySystemWith(channelId, getApplicationContext(), message.getData().get(KEY_TITLE), message.getData().get(KEY_BODY), pendingIntent, message.getData().get(KEY_ACCOUNT_NUMBER));

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        // When present, the badge entry must be numeric, since parseInt throws on other text. A
        // message without it leaves the previous count in place.
        if (!ValidationUtils.isEmpty(message.getData().get(BADGE))) {
            badgeCount = Integer.parseInt(message.getData().get(BADGE));
        }

        Log.i(TAG, "PUSH MESSAGE :: " + message.getData().toString());

            // The category is read without a null check, so the payload must include it.
            // TECH_TRACKER and CMS are matched ignoring case, kwikset matches only in lower case,
            // and any other category posts nothing.
            if (message.getData().get(KEY_CATEGORY).equalsIgnoreCase("TECH_TRACKER")) {
                // Flags the landing screen for refresh and broadcasts the status. A status outside
                // the six known ones sends no broadcast, but the notification is still posted.
                LandingFragment.setNeedsRefresh(true);
                sendTechTrackerBroadcast(message);

                Intent resultIntent;
                if (LoginStatePrefs.isLocked()) {
                    resultIntent = new Intent(getApplicationContext(), PinCodeBaseActivity.class);
                    String value = Constants.BbappState.PIN_LOGIN.getState();
                    resultIntent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
                    resultIntent.putExtra("state", value);
                } else {
                    resultIntent = new Intent(getApplicationContext(), LandingActivity.class);
                }
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Uses the same lookup order as showMultipleNotificationsAndValidations: account
                // number first, then landline number.
                if (AccountDao.getUserById(message.getData().get(KEY_ACCOUNT_NUMBER)) != null){
                    resultIntent.putExtra(EXTRA_SWITCH_ACCOUNT_NUM, AccountUtils.getCustomerIdentifierByKey(message.getData().get(KEY_ACCOUNT_NUMBER)));
                } else {
                    if (AccountDao.getUserById(message.getData().get(KEY_LANDLINE_NO)) != null){
                        resultIntent.putExtra(EXTRA_SWITCH_ACCOUNT_NUM, AccountUtils.getCustomerIdentifierByKey(message.getData().get(KEY_LANDLINE_NO)));
                    }
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) (System.currentTimeMillis() & 0xfffffffL), resultIntent, 0);
                // Calls the five-argument overload, which uses the tech-tracker channel and groups
                // by account number below O.
                notifySystem(getApplicationContext(), message.getData().get(KEY_TITLE), message.getData().get(KEY_BODY), pendingIntent, message.getData().get(KEY_ACCOUNT_NUMBER));
            } else if (message.getData().get(KEY_CATEGORY).equalsIgnoreCase(CMS_CATEGORY)) {
                // The constructor takes its arguments in this order: message id, category,
                // customer identifier, body, notification type, title.
                BBAppMessagingData messagingData = new BBAppMessagingData(message.getData().get(BB_MESSAGE_ID),
                        message.getData().get(KEY_CATEGORY), message.getData().get(CUSTOMER_IDENTIFICATION),
                        message.getData().get(KEY_BODY), message.getData().get(NOTIFICATION_TYPE), message.getData().get(KEY_TITLE));
                processCMSNotif(messagingData, this.getApplicationContext());
            } else if (KWIKSET_CATEGORY.equals(message.getData().get(KEY_CATEGORY))) {
                LandingFragment.setNeedsRefresh(true);
                LandingFragment.setIsFromCMS(true);
                // A non-empty account_number becomes the current user before the notification is
                // posted. Without it, the current user stays as it was and only a log line is
                // written.
                if (!ValidationUtils.isEmpty(message.getData().get(KEY_ACCOUNT_NUMBER))) {
                    LoginStatePrefs.saveCurrentUserId(message.getData().get(KEY_ACCOUNT_NUMBER));
                } else {
                    Log.i("BBAPP", "No account_number on push notif payload for kwikset");
                }
                showMultipleNotificationsAndValidations(message, NOTIF_KWIKSET_CHANNEL_ID);

            }

    }

    /**
     * Test helper that posts a sample My Offers CMS notification for the given identifier.
     */
    public static class Utils {

        public static void testPushNotification(Context context, String identifier) {
            // An instance built with the constructor is enough, because processCMSNotif uses only
            // the passed context and not the service's own.
            BBAppMessagingService serviceInstance = new BBAppMessagingService();
            // With the lock off, the My Offers type sends the tap to the landing screen and sets
            // the refresh flag; with the lock on, the tap goes to the PIN screen.
            BBAppMessagingData messagingData = new BBAppMessagingData("f9bc5f92a494bc47e9e4395535525c00de0c629ba1dda756f2fe9a101124cf3c",
                    "cms", identifier, "test02\n",  "My Offers", "my offers 01");
            serviceInstance.processCMSNotif(messagingData, context);
        }
    }
}
