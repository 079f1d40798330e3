/*
 * Full-screen takeover for repair, migration, outage, zero-data and similar states, chosen by a
 * type string passed in the launching intent. onProvideRootView inflates the layout; onInject
 * attaches it, wires it into a component, stores the type and sets the landing screen's refresh
 * flag. afterInject then renders by that type and logs a view event. Clicks from the component
 * come back here, where the same type decides whether to navigate through the view methods, open a
 * tracker screen from the stored work order, or show a dialog. The type field is shared state, and
 * onInject must set it before any other callback reads it.
 */
package ph.com.talribex.globeathome.repairbooking.takeover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class RepairBookingTakeOverActivity extends AbstractDIActivity<HasRepairBookingTakeOver.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasRepairBookingTakeOver.Event {
    /**
     * Starts as empty and is replaced in onInject by the intent extra.
     */
    private String type = "";

    /**
     * Intent extra key whose value selects both the display and the click behaviour.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * Navigation targets passed to gotoActivity, not values read from the intent.
     */
    public static final String TYPE_HOME = "HOME";
    public static final String TYPE_LEARN_MORE = "LEARN_MORE";

    /**
     * Expected values of the EXTRA_TYPE extra, compared in the switch statements and equality
     * checks below.
     */
    public static final String EXTRA_TYPE_ZERO_DATA = "ZERO_DATA";
    public static final String EXTRA_TYPE_KQI = "unidentified_issue";
    public static final String EXTRA_TYPE_REPAIR = "REPAIR";
    public static final String EXTRA_TYPE_MIGRATION = "MIGRATION";
    public static final String EXTRA_TYPE_OUTAGE = "OUTTAGE";
    public static final String EXTRA_TYPE_BOOKED = "BOOKED";
    public static final String EXTRA_TYPE_MIGRATION_BOOKED = "MIGRATION_BOOKED";

    public static final Companion Companion = new Companion();

    @Override
    public void onInject(View rootView) {
        setContentView(rootView);

        // The component gets the root view and this activity, which implements the Event
        // callbacks; the implementation wrapping it becomes the view method that every later
        // navigation call uses.
        RepairBookingTakeOverComponent component = new RepairBookingTakeOverComponent(rootView, this, this);
        setViewMethod(new RepairBookingTakeOverComponentImpl(this, component));
        // Read after the view method is set and before afterInject, which is the first place the
        // type is used.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // Sets the landing fragment's refresh flag as soon as the takeover opens.
        LandingFragment.setNeedsRefresh(true);
    }

    @Override
    public void afterInject() {
        // Runs after onInject, so both the view method and the type are already set.
        getViewMethod().setupDisplay(type);
        postAnalytics();
    }

    /**
     * Logs a view-load event only for the zero-data type and only for postpaid accounts; every
     * other type falls through the switch without logging.
     */
    private void postAnalytics() {
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        switch (type) {
            case EXTRA_TYPE_ZERO_DATA:
                PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();
                PromoDetailData promoDetails = promoDetailsDao.getPromoDetails(currentUserId);
                // A missing promo record leaves planType null, which matches neither plan check
                // below, so nothing is logged.
                String planType = promoDetails != null ? promoDetails.getPlanType() : null;
                Account accountData = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());

                // Account type must match exactly, while the plan type comparisons ignore case;
                // for example, plan type "consumable" logs the monthly event and "Daily Reset"
                // logs the daily one.
                if ("POSTPAID".equals(accountData.getAccountType())) {
                    if ("CONSUMABLE".equalsIgnoreCase(planType)) {
                        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                                AnalyticsDictionary.REPAIR_BOOKING_GET_MORE_DATA_MONTHLY, ActionEvent.VIEW_LOAD, this);
                    } else if ("DAILY RESET".equalsIgnoreCase(planType)) {
                        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                                AnalyticsDictionary.REPAIR_BOOKING_GET_MORE_DATA_DAILY, ActionEvent.VIEW_LOAD, this);
                    }
                }
                break;
        }
    }

    /**
     * Takes the work order's own type, which is compared in lowercase here, unlike the activity's
     * uppercase type constants; null or any other value logs nothing.
     */
    private void trackerPostAnalytics(String type) {
        if (type != null) {
            switch (type) {
                case "migration":
                    PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                            AnalyticsDictionary.MIGRATION_TRACKER_CHECK_STATUS_CLICK, ActionEvent.BTN_CLICK, this);
                    break;
                case "repair":
                    PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                            AnalyticsDictionary.REPAIR_TRACKER_CHECK_STATUS_CLICK, ActionEvent.BTN_CLICK, this);
                    break;
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView() {
        // Inflated without a parent; setContentView in onInject attaches it afterwards.
        return getLayoutInflater().inflate(R.layout.activity_repair_booking_takeover, null);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onDeeplinkClick() {
        // Some types go home, the repair type opens a tracker screen, and every other type is
        // passed straight to gotoActivity.
        switch (type) {
            case EXTRA_TYPE_KQI:
            case EXTRA_TYPE_MIGRATION_BOOKED:
                getViewMethod().gotoActivity(TYPE_HOME);
                break;
            case EXTRA_TYPE_REPAIR:
                TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                // Reads the stored work order for the current user; when none is stored, the click
                // does nothing.
                Results techWorkOrder = techWorkOrderDao.getTechWorkOrder(LoginStatePrefs.getCurrentUserId());

                if (techWorkOrder != null) {
                    Intent intent = new Intent(getApplicationContext(), InstallTrackerInfoActivity.class);
                    // Work orders with these status codes open the status screen instead of the info screen
                    if (techWorkOrder.getStatusCode()!= null && (techWorkOrder.getStatusCode().startsWith("8") || techWorkOrder.getStatusCode().startsWith("7") || techWorkOrder.getStatusCode().startsWith("10") || techWorkOrder.getStatusCode().startsWith("9"))) {
                        // For example, status code "75" or "102" opens the status screen, while
                        // "5" or "11" keeps the info screen.
                        intent = new Intent(getApplicationContext(), InstallTrackerStatusActivity.class);
                    }
                    trackerPostAnalytics(techWorkOrder.getType());
                    // The whole work order is sent as JSON, under the tracker status activity's
                    // extra keys whichever screen was chosen.
                    String jsonStatus = new Gson().toJson(techWorkOrder);
                    intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_DATA(), jsonStatus);
                    intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_VALUE(), "work_order_number");
                    intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_TYPE(), techWorkOrder.getType());
                    startActivity(intent);
                }
                break;
            default:
                // Only the migration type logs a click event before navigating.
                if (type.equals(EXTRA_TYPE_MIGRATION)) {
                    PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                            AnalyticsDictionary.MIGRATION_FROM_REPAIR_CLICK, ActionEvent.BTN_CLICK, this);
                }

                getViewMethod().gotoActivity(type);
                break;
        }
    }

    @Override
    public void onDoneClick() {
        // Both migration types lead to the learn-more target; every other type, including repair
        // and zero data, goes home.
        if (type.equals(EXTRA_TYPE_MIGRATION) || type.equals(EXTRA_TYPE_MIGRATION_BOOKED)) {
            getViewMethod().gotoActivity(TYPE_LEARN_MORE);
        } else {
            getViewMethod().gotoActivity(TYPE_HOME);
        }
    }

    @Override
    public void onGieClick() {
        // The browser intent is built and started only inside the dialog's button callback.
        DialogUtils.showNonZeroRatedDialog(this, new SimpleBtn.OnClickSimpleBtnListener() {
            @Override
            public void onClickSimpleBtn(SimpleBtn simpleBtn) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/example"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Empty holder with a private constructor; the public static instance exposes no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
