/*
 * Opens the notification inbox with the account's display name and formatted account number. Both
 * the close button and back start LandingActivity and finish this screen. A static flag records
 * whether the screen was entered from a deep link. When the activity is destroyed for good with
 * that flag set, it shows the homepage deep link and clears the flag. Each onStart logs a screen
 * view.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class NotificationInboxCategoriesActivity extends AppCompatActivity {

    /**
     * Static, so it outlives any single instance and survives recreation; it is read and written
     * only through Companion.
     */
    private static boolean isStartedFromDeepLink;
    public static final Companion Companion = new Companion();

    /**
     * Holds two accessor pairs: a synchronized pair that wraps a plain pair, and the plain pair is
     * also public.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized on the single Companion instance, so it is serialized with
         * setIsStartedFromDeepLink.
         */
        public final synchronized boolean isIsStartedFromDeepLink() {
            return isStartedFromDeepLink();
        }

        public final boolean isStartedFromDeepLink() {
            return NotificationInboxCategoriesActivity.isStartedFromDeepLink;
        }

        public final synchronized void setIsStartedFromDeepLink(boolean isStarted) {
            NotificationInboxCategoriesActivity.Companion.setStartedFromDeepLink(isStarted);
        }

        public final void setStartedFromDeepLink(boolean isStarted) {
            NotificationInboxCategoriesActivity.isStartedFromDeepLink = isStarted;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LandingActivity.class));
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_inbox_categories);
        // Builds the account helper for the currently logged-in user id and fills the header from
        // it.
        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId());
        TextView userNameView = (TextView) findViewById(R.id.tv_username);
        userNameView.setText(accountDetailsHelper.getDisplayName());
        TextView accountNumberView = (TextView) findViewById(R.id.tv_account_num);
        accountNumberView.setText(accountDetailsHelper.getDisplayFormattedAccountNumber());
        ((ImageButton) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logs the click, with the view and this screen's class name, before leaving.
                PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
                Context applicationContext = NotificationInboxCategoriesActivity.this.getApplicationContext();
                String simpleName = NotificationInboxCategoriesActivity.this.getClass().getSimpleName();
                postAnalyticsManager.analyzeEvent(view, applicationContext, simpleName);
                // Unlike onBackPressed, this path sets no custom transition animation.
                NotificationInboxCategoriesActivity.this.startActivity(new Intent(NotificationInboxCategoriesActivity.this, LandingActivity.class));
                NotificationInboxCategoriesActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Showing the homepage link and then clearing the flag makes this one-shot. onDestroy also
        // runs when the activity is recreated, for example on rotation; the user is still on this
        // screen then, so the flag is kept for the new instance.
        if (!isChangingConfigurations() && Companion.isIsStartedFromDeepLink()) {
            // Requests the link identified by DeepLink.HOMEPAGE's value through the helper.
            DeepLinkHelper deepLinkHelper = DeepLinkHelper.createInstance(this);
            DeepLink deepLink = DeepLink.HOMEPAGE;
            deepLinkHelper.showDeepLink(deepLink.getValue());
            Companion.setIsStartedFromDeepLink(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from a screen opened on top, so one visit can
        // log several screen views.
        PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
        String simpleName = NotificationInboxCategoriesActivity.class.getSimpleName();
        postAnalyticsManager.logScreen(this, simpleName);
    }
}
