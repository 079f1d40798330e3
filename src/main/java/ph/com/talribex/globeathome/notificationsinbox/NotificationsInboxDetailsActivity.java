/*
 * Shows one inbox notification, chosen by message id and customer from the launch extras, inside
 * NotificationsInboxDetailsFragment. When launched with the from_cms extra, the screen first goes
 * through SwitchAccountHelper, which may switch the stored current user and refresh statuses
 * through the presenter. Otherwise it shows the details fragment directly. Link taps from the
 * fragment are sent to in-app, link-out or deep-link handlers looked up by link type string.
 * Delete and back actions run through dialogs and through a restart of the categorized inbox
 * screen.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShape;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.helper.SwitchAccountHelper;
import ph.com.talribex.globeathome.http.model.LinkData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginActivity;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.CategorizedNotificationInboxActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NotificationsInboxDetailsActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<NotificationsInboxDetailsActivityView, NotificationsInboxDetailsActivityPresenter>
    implements NotificationsInboxDetailsActivityView,
        NotificationsInboxDetailsFragment.OnNotificationDetailsPageListener, SwitchAccountHelper.OnSwitchAccountListener {

    public static final String EXTRA_FROM_NOTIFICATION_ACTIVITY = "from_update_notification_activity";
    @BindView(R.id.myCoordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.btn_delete)
    public ImageView btnDelete;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Copied from the launch intent in onCreate and reused when the details fragment is shown and
     * when the presenter is told which message to use.
     */
    private String bbMessageId;
    private String tag;
    private String notificationType;
    private boolean fromCms;
    /**
     * Guards onStart so the routing decision runs once per activity instance, even though onStart
     * repeats after each onStop.
     */
    private boolean pageShown;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Filled in onCreate with one handler per LinkData type string; onViewNotificationDetails
     * looks the tapped link's type up here.
     */
    private Map<String, OnViewNotificationDetailsListener> onViewNotificationDetailsListenerMap = new HashMap<>();
    /**
     * Method references bound to this activity when it is constructed; the title argument is
     * ignored by the deep-link and link-out handlers.
     */
    private OnViewNotificationDetailsListener onViewDeepLinkNotificationDetailsListener = this::openDeepLink;
    private OnViewNotificationDetailsListener onViewInAppNotificationDetailsListener = this::openInAppPage;
    private OnViewNotificationDetailsListener onViewLinkOutNotificationDetailsListener = this::openLinkOutPage;

    public interface OnViewNotificationDetailsListener {
        void onViewNotificationDetails(String url, String title);
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Opens a fixed chat URL when the chat app's package is present, and otherwise opens that
     * app's store page. A failure starting the chat is logged, not rethrown; starting the store
     * page has no such guard.
     */
    private void openMessenger() {
        Uri uri = Uri.parse("https://www.messenger.com/t/000000000000000");
        Uri uridup = Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca");
        boolean installed = appInstalledOrNot("com.facebook.orca");
        Intent messengerIntent = new Intent(Intent.ACTION_VIEW, uri);
        Intent googlPlayStore = new Intent(Intent.ACTION_VIEW, uridup);
        if (installed) {
            try {
                startActivity(messengerIntent);
            } catch (Exception e) {
                Log.d("NotificationInbox", e.getMessage());
            }
        } else {
            startActivity(googlPlayStore);
        }
    }

    private void openDeepLink(String deepLink, String title) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.createInstance(this);
        deepLinkHelper.showDeepLink(deepLink);
    }

    /**
     * The title extra is added only when non-empty; the URL extra is always set.
     */
    private void openInAppPage(String url, String title) {
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        if (!ValidationUtils.isEmpty(title)) {
            intent.putExtra("key_title", title);
        }
        intent.putExtra("key_url", url);
        startActivity(intent);
    }

    private void openLinkOutPage(String url, String title) {
        startActivity(new BrowserIntent(url));
    }

    @Override
    public NotificationsInboxDetailsActivityPresenter createPresenter() {
        NotificationsInboxDao notificationsInboxDao = NotificationsInboxDao.createInstance();
        return new NotificationsInboxDetailsActivityPresenter(this, notificationsInboxDao);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Bound to the back view as well as the system back key. Instead of popping the fragment back
     * stack, it starts the categorized inbox with the current title as its category and the launch
     * intent's keyword and sort flag (false if absent), then finishes this screen.
     */
    @OnClick(R.id.back)
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NotificationsInboxDetailsActivity.this, CategorizedNotificationInboxActivity.class);
        String keyword = getIntent().getStringExtra("KEYWORD");
        boolean isSortedOldToNew = getIntent().getBooleanExtra("IS_SORTED_OLD_TO_NEW", false);
        intent.putExtra("extraCategory", tvTitle.getText().toString());
        intent.putExtra("KEYWORD", keyword);
        intent.putExtra("IS_SORTED_OLD_TO_NEW", isSortedOldToNew);
        startActivity(intent);
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);

        finish();
    }

    @Override
    public void onCancelSwitchAccount() {
        // Declining a switch keeps the current user but still runs the same save-and-refresh path
        // with that id.
        onSwitchAccountAndRefreshPage(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_inbox_master);
        ButterKnife.bind(this);
        // Runs the login screen's lock and validation checks against the launch extras before any
        // field is read.
        LoginActivity.Utils.lockSreenAndValidations(this, getIntent().getExtras());

        fromCms = getIntent().getBooleanExtra("from_cms", false);
        bbMessageId = getIntent().getStringExtra("bbMessageId");
        notificationType = getIntent().getStringExtra("notification_type");
        tag = getIntent().getStringExtra("tag");
        String title = tag;

        // The tag doubles as the title; a case-insensitive "Promos and Subscription" is shown as
        // "Promos and Subscriptions". A null tag leaves the layout's title text.
        if ("Promos and Subscription".equalsIgnoreCase(tag)) {
            title = "Promos and Subscriptions";
        }

        if (title != null) {
            tvTitle.setText(title);
        }

        // On versions below Android O the launcher badge count is set to Color.TRANSPARENT, whose
        // int value is 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ShortcutBadger.applyCount(this, Color.TRANSPARENT);
        }

        onViewNotificationDetailsListenerMap.put(LinkData.LinkDataType.IN_APP.getType(), onViewInAppNotificationDetailsListener);
        onViewNotificationDetailsListenerMap.put(LinkData.LinkDataType.LINK_OUT.getType(), onViewLinkOutNotificationDetailsListener);
        onViewNotificationDetailsListenerMap.put(LinkData.LinkDataType.DEEP_LINK.getType(), onViewDeepLinkNotificationDetailsListener);
    }

    /**
     * Shows a two-button confirm dialog; only the confirm button gets a listener here, and it
     * starts the delete.
     */
    @OnClick(R.id.btn_delete)
    public void onDeleteNotification() {
        SimpleBtn cancel = new SimpleBtn(this);
        cancel.setBtnText(getString(R.string.cancel_caps));
        SimpleBtn confirm = new SimpleBtn(this);
        confirm.setBtnText(getString(R.string.confirm_delete));
        confirm.setListener((SimpleBtn simpleBtn) -> {
            confirmDeleteNotification(simpleBtn);
        });

        DialogCustomShape dialogCustomShape = new DialogCustomShape.Builder()
                .setImageDrawable(R.drawable.info_yellow)
                .setImageBackgroundDrawable(R.drawable.circle_white)
                .setMessage(getString(R.string.delete_notification_warning))
                .setIsMessageTextBold(true)
                .setBtnsOrientation(LinearLayout.HORIZONTAL)
                .addBtn(cancel)
                .addBtn(confirm)
                .build();
        dialogCustomShape.show(getSupportFragmentManager(), null);
    }

    /**
     * Called once a delete completes: hides the delete button and any progress dialog, then
     * finishes. progressDialogHelper is created in onStart, so this must not run earlier.
     */
    @Override
    public void onDismissNotificationDetailsPage(String messageId, String customerName) {
        btnDelete.setVisibility(View.GONE);
        if (progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        }

        finish();
    }

    /**
     * The fragment is added under its class simple name because confirmDeleteNotification finds it
     * by that tag. commitAllowingStateLoss lets the commit proceed even after state has been
     * saved.
     */
    @Override
    public void onShowNotifDetails(String messageId, String concernsUserId) {
        btnDelete.setVisibility(View.VISIBLE);
        // show notification details
        NotificationsInboxDetailsFragment fragment = NotificationsInboxDetailsFragment.createInstance(
                messageId,
                concernsUserId);
        fragment.setOnNotificationDetailsPageListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_container, fragment, NotificationsInboxDetailsFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * notificationType is not used; customerName is passed on as the details fragment's concerned
     * user id, together with the message id from the intent.
     */
    @Override
    public void onShowNotifInboxPage(String notificationType, String customerName) {

        if (progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        }

        onShowNotifDetails(bbMessageId, customerName);
    }

    @Override
    public void onShowNotificationsInboxMasterPage() {
        // Clearing the task makes the landing screen the only activity left.
        Intent intent = new Intent(this, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
        finish();
    }

    @Override
    public void onShowSwitchAccntConfirmationDialog(String concernsUserId, AccountDetailsHelper accountDetailsHelper, String customerId) {
        DialogUtils.verifySwitchAccount(
                this,
                getSupportFragmentManager(),
                () -> {
                    // Confirming switches to the notification's customer; declining leaves for the
                    // landing screen.
                    onSwitchAccountConfirmed(customerId);
                },
                () -> {
                    onShowNotificationsInboxMasterPage();
                },
                concernsUserId,
                accountDetailsHelper.getDisplayName(),
                accountDetailsHelper.getDisplayFormattedAccountNumber(),
                getResources().getString(R.string.switch_are_you_sure),
                getResources().getString(R.string.proceed));
    }

    @Override
    public void onShowYourInboxIsEmptyPage() {
        btnDelete.setVisibility(View.GONE);
        if (progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_container, YourInBoxIsEmptyFragment.createInstance());
        // commitNow applies the empty-inbox fragment at once and adds no back stack entry.
        transaction.commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new progress helper is built on every start because onStop destroys the previous one.
        progressDialogHelper = new ProgressDialogHelper(this);
        String customerId = LoginStatePrefs.getCurrentUserId();
        Bundle extras = getIntent().getExtras();

        String concernsUserId = extras.getString("customer_identifier");

        if (pageShown) {
            return;
        }
        pageShown = true;

        // From a CMS push, the switch helper gets the current and concerned user ids with this
        // activity as its listener. The other path sets the presenter's message and customer and
        // shows the details directly.
        if (fromCms) {
            SwitchAccountHelper switchAccountHelper = SwitchAccountHelper.createInstance(this, customerId, concernsUserId, this);
            switchAccountHelper.showSwitchAccntConfirmationDialogAndValidations();
        } else {
            getPresenter().setBbMessageId(bbMessageId);
            getPresenter().setCustomerId(LoginStatePrefs.getCurrentUserId());
            onShowNotifInboxPage(notificationType, LoginStatePrefs.getCurrentUserId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialogHelper != null)
            progressDialogHelper.onDestroy();
    }

    @Override
    public void onUpdateTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onViewNotificationDetails(String linkType, String url, String label) {
        // A URL equal to "2CA", ignoring case, opens the chat path whatever the link type. Other
        // URLs use the handler for linkType; unknown types do nothing, and a handler exception
        // such as a failed startActivity is only logged.
        if (url.equalsIgnoreCase("2CA")) {
            openMessenger();
        } else if (onViewNotificationDetailsListenerMap.get(linkType) != null) {
            try {
                onViewNotificationDetailsListenerMap.get(linkType).onViewNotificationDetails(url, label);
            } catch (Exception e) {
                Log.d("test", "NotificationsInbox Exception" + e);
            }
        }
    }

    /**
     * The button argument is unused. The progress dialog stays up until
     * onDismissNotificationDetailsPage hides it after the fragment's delete.
     */
    private void confirmDeleteNotification(SimpleBtn button) {
        progressDialogHelper.show();
        NotificationsInboxDetailsFragment fragment = (NotificationsInboxDetailsFragment) getSupportFragmentManager().findFragmentByTag(NotificationsInboxDetailsFragment.class.getSimpleName());
        fragment.deleteNotification();
    }

    private void onSwitchAccountConfirmed(String customerId) {
        onSwitchAccountAndRefreshPage(customerId);
    }

    /**
     * The chosen id is saved as the current user before the presenter is updated, so later
     * LoginStatePrefs reads see the switched account. updateNotificationsStatus then pushes
     * pending statuses for that customer.
     */
    private void onSwitchAccountAndRefreshPage(String customerId) {
        progressDialogHelper.show();
        LoginStatePrefs.saveCurrentUserId(customerId);
        getPresenter().setBbMessageId(bbMessageId);
        getPresenter().setCustomerId(customerId);
        getPresenter().updateNotificationsStatus(customerId);
    }
}
