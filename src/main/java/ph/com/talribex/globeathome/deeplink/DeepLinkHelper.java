/*
 * Turns a deep-link string into navigation. The constructor builds one listener per kind of target
 * and registers them in a map keyed by DeepLink values, and showDeepLink looks up a value and runs
 * its listener. A listener does one of three things: starts an activity from the stored context,
 * starts DeepLinkActivity with the value as EXTRA_PAGE, or posts a DeepLink event to
 * DeepLinkNavigator for a subscriber to act on. The DASHBOARD and NOTIFICATION listeners cast the
 * context to AppCompatActivity, so showing those needs a helper created with an activity.
 */
package ph.com.talribex.globeathome.deeplink;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dashboard.upsell.DeviceAddonsActivity;
import ph.com.talribex.globeathome.galaxy.VoucherActivity;
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DeepLinkHelper {
    /**
     * Every listener starts its activity through this context; listeners read it only when run,
     * after the constructor has assigned it.
     */
    private final Context context;
    /**
     * Keys are DeepLink values such as "SETTING", not constant names, and several keys share the
     * same listener.
     */
    private Map<String, OnShowDeepLinkListener> onShowDeepLinkListenerMap;
    private OnShowDeepLinkListener onShowHomePage;
    private OnShowDeepLinkListener onShowVoucherPage;
    private OnShowDeepLinkListener onShowWorldAtHomePage;
    private OnShowDeepLinkListener onShowWorldAtHomePageToHomepage;
    private OnShowDeepLinkListener onShowGetMoreDataPage;
    private OnShowDeepLinkListener onShowHelpAndSupportPage;
    private OnShowDeepLinkListener onShowDashBoardPage;
    private OnShowDeepLinkListener onShowNotification;
    private OnShowDeepLinkListener onShowViewbill;
    private OnShowDeepLinkListener onShowDeepLinkPage;
    private OnShowDeepLinkListener onShowMigration;
    private OnShowDeepLinkListener onShowUpgradePlan;
    private OnShowDeepLinkListener onShowAddOnDevice;
    private OnShowDeepLinkListener onGVShowUpgradePlan;
    private OnShowDeepLinkListener onGVAccountServices;

    public interface OnShowDeepLinkListener {
        /**
         * It receives the same string that was used to look up the listener.
         */
        void onShowDeepLink(String deepLinkValue);
    }

    public static DeepLinkHelper createInstance(Context context) {
        return new DeepLinkHelper(context);
    }

    public DeepLinkHelper(Context context) {
        this.onShowDeepLinkListenerMap = new HashMap<>();
        this.onShowHomePage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, LandingActivity.class);
                intent.addFlags(268468224);
                // The refresh flag is set on LandingFragment before the landing screen is
                // launched.
                LandingFragment.setNeedsRefresh(true);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowVoucherPage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, VoucherActivity.class);
                intent.putExtra("EXTRA_BACK_TO_HOME", false);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowWorldAtHomePage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, VoucherListActivity.class);
                intent.putExtra("EXTRA_BACK_TO_HOME", false);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowWorldAtHomePageToHomepage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, VoucherListActivity.class);
                // This listener and onShowWorldAtHomePage both open VoucherListActivity and differ
                // only in this extra: WORLD_AT_HOME passes false, WORLD_AT_HOME_TO_HOMEPAGE passes
                // true.
                intent.putExtra("EXTRA_BACK_TO_HOME", true);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowGetMoreDataPage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, GetMoreDataActivity.class);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowHelpAndSupportPage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, HelpAndSupportActivity.class);
                DeepLinkHelper.this.context.startActivity(intent);
            }
        };
        this.onShowDashBoardPage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, DashboardActivity.class);
                DeepLinkHelper.this.context.startActivity(intent);
                ((AppCompatActivity) DeepLinkHelper.this.context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                // Sets a static flag on DashboardActivity after the launch call, marking that the
                // screen came from a deep link.
                DashboardActivity.setIsStartedFromDeepLink(true);
            }
        };
        this.onShowNotification = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                Intent intent = new Intent(DeepLinkHelper.this.context, NotificationInboxCategoriesActivity.class);
                DeepLinkHelper.this.context.startActivity(intent);
                ((AppCompatActivity) DeepLinkHelper.this.context).overridePendingTransition(R.anim.slide_up, 0);
                NotificationInboxCategoriesActivity.Companion.setIsStartedFromDeepLink(true);
            }
        };
        this.onShowViewbill = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                PaymentDetailsData paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(LoginStatePrefs.getCurrentUserId());
                Intent intent = new Intent(DeepLinkHelper.this.context, ViewBillActivity.class);
                intent.putExtra("extra_billurl", paymentDetailsData.getBillUrl());
                DeepLinkHelper.this.context.startActivity(intent);
                ((AppCompatActivity) DeepLinkHelper.this.context).overridePendingTransition(R.anim.slide_up, 0);
                ViewBillActivity.setIsStartedFromDeepLink(true);
            }
        };
        this.onShowDeepLinkPage = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                // Nothing starts when ValidationUtils.isEmpty reports the value empty.
                if (!ValidationUtils.isEmpty(deepLinkValue)) {
                    Intent intent = new Intent(DeepLinkHelper.this.context, DeepLinkActivity.class);
                    intent.putExtra("EXTRA_PAGE", deepLinkValue);
                    // DeepLinkActivity then uses the value to choose its fragment; NEW_TASK lets
                    // the start work from a context that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DeepLinkHelper.this.context.startActivity(intent);
                }
            }
        };
        this.onShowMigration = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                if (!ValidationUtils.isEmpty(deepLinkValue)) {
                    // This listener navigates nothing itself; it posts MIGRATION to
                    // DeepLinkNavigator, whose subscriber gets it 500 ms later on the main thread.
                    // sendEvent also sets LandingActivity.isDeeplinkOnProcess to true.
                    DeepLinkNavigator.getInstance().sendEvent(DeepLink.MIGRATION);
                }
            }
        };
        this.onShowUpgradePlan = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                if (!ValidationUtils.isEmpty(deepLinkValue)) {
                    DeepLinkNavigator.getInstance().sendEvent(DeepLink.UPGRADE_PLAN);
                }
            }
        };
        this.onShowAddOnDevice = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                if (!ValidationUtils.isEmpty(deepLinkValue)) {
                    Intent intent = new Intent(DeepLinkHelper.this.context, DeviceAddonsActivity.class);
                    DeepLinkHelper.this.context.startActivity(intent);
                }
            }
        };
        this.onGVShowUpgradePlan = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                if (!ValidationUtils.isEmpty(deepLinkValue)) {
                    // Looks up the stored account of the current user. If there is none (null),
                    // nothing happens. An upgradeable account opens PlanUpgradeActivity; any other
                    // account takes the same path as onGVAccountServices.
                    AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
                    if (accountDetails != null) {
                        if (accountDetails.isUpgradeable()) {
                            DeepLinkHelper.this.context.startActivity(new Intent(DeepLinkHelper.this.context, PlanUpgradeActivity.class));
                        } else if (!accountDetails.isUpgradeable()) {
                            // The event is posted before LandingActivity starts; DeepLinkNavigator
                            // keeps the latest event, so a receiver that subscribes afterwards
                            // still gets it.
                            DeepLinkNavigator.getInstance().sendEvent(DeepLink.GV_ACCOUNT_SERVICES);
                            DeepLinkHelper.this.context.startActivity(new Intent(DeepLinkHelper.this.context, LandingActivity.class));
                        }
                    }
                }
            }
        };
        this.onGVAccountServices = new OnShowDeepLinkListener() {
            @Override
            public void onShowDeepLink(String deepLinkValue) {
                // This is the same pair of steps as the non-upgradeable branch above, but with no
                // emptiness check on the value.
                DeepLinkNavigator.getInstance().sendEvent(DeepLink.GV_ACCOUNT_SERVICES);
                DeepLinkHelper.this.context.startActivity(new Intent(DeepLinkHelper.this.context, LandingActivity.class));
            }
        };
        // The context is assigned after the listeners are built; that order works because
        // listeners only read it when run.
        this.context = context;
        // Five keys share onShowDeepLinkPage: ACCOUNT_DETAIL, ACCOUNT_SETTING, ACCOUNT_SERVICES,
        // VOUCHER and VIEWBILL, so they open inside DeepLinkActivity. For example, "SETTING"
        // starts DeepLinkActivity with EXTRA_PAGE "SETTING", which shows SettingsFragment.
        this.onShowDeepLinkListenerMap.put(DeepLink.ACCOUNT_DETAIL.getValue(), this.onShowDeepLinkPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.ACCOUNT_SETTING.getValue(), this.onShowDeepLinkPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.ACCOUNT_SERVICES.getValue(), this.onShowDeepLinkPage);
        // HOMEPAGE goes straight to LandingActivity and asks LandingFragment to refresh.
        this.onShowDeepLinkListenerMap.put(DeepLink.HOMEPAGE.getValue(), this.onShowHomePage);
        this.onShowDeepLinkListenerMap.put(DeepLink.VOUCHER.getValue(), this.onShowDeepLinkPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.GET_MORE_DATA.getValue(), this.onShowGetMoreDataPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.HELP_AND_SUPPORT.getValue(), this.onShowHelpAndSupportPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.DASHBOARD.getValue(), this.onShowDashBoardPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.NOTIFICATION.getValue(), this.onShowNotification);
        this.onShowDeepLinkListenerMap.put(DeepLink.VIEWBILL.getValue(), this.onShowDeepLinkPage);
        this.onShowDeepLinkListenerMap.put(DeepLink.MIGRATION.getValue(), this.onShowMigration);
        // UPGRADE_PLAN only posts an event, while GV_UPGRADE_PLAN below first checks the account
        // before choosing a screen.
        this.onShowDeepLinkListenerMap.put(DeepLink.UPGRADE_PLAN.getValue(), this.onShowUpgradePlan);
        this.onShowDeepLinkListenerMap.put(DeepLink.ADD_ON_DEVICE.getValue(), this.onShowAddOnDevice);
        this.onShowDeepLinkListenerMap.put(DeepLink.WORLD_AT_HOME.getValue(), this.onShowWorldAtHomePage);
        this.onShowDeepLinkListenerMap.put(DeepLink.WORLD_AT_HOME_TO_HOMEPAGE.getValue(), this.onShowWorldAtHomePageToHomepage);
        this.onShowDeepLinkListenerMap.put(DeepLink.GV_UPGRADE_PLAN.getValue(), this.onGVShowUpgradePlan);
        this.onShowDeepLinkListenerMap.put(DeepLink.GV_ACCOUNT_SERVICES.getValue(), this.onGVAccountServices);
    }

    public void showDeepLink(String deepLinkValue) {
        // deepLinkValue is expected to be a registered key. For any other value, including null or
        // unregistered constants such as NONE or CONTENT, get returns null and nothing is shown.
        OnShowDeepLinkListener listener = this.onShowDeepLinkListenerMap.get(deepLinkValue);
        if (listener != null) {
            // For example, "VIEWBILL" runs onShowDeepLinkPage, which starts DeepLinkActivity, and
            // that activity then starts ViewBillActivity and finishes.
            listener.onShowDeepLink(deepLinkValue);
        }
    }
}
