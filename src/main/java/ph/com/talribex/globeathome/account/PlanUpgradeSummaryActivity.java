/*
 * Shows a summary of a chosen internet plan and submits one of three requests: a plan upgrade, a
 * migration, or a transfer of location. The module string from the launching intent picks the
 * request, and any value other than the migration or transfer names takes the upgrade path.
 * onCreate copies intent extras into fields, logs a view event and calls populateDetails, which
 * fills the shared layout and then adjusts it per module. Ticking the checkbox enables the proceed
 * button, and onClickProceed hands the stored request objects to the presenter method for the
 * module. The presenter answers through the UpgradePlanView callbacks, which dismiss the shared
 * progress dialog, show dialogs or the next screen, and log analytics.
 */
package ph.com.talribex.globeathome.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.PlanData;
import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UpgradePlanEmailPrefs;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataBuilding;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlanUpgradeRequestData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivityData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ServiceableSuccessActivity;
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Mosby's MvpActivity obtains the presenter from createPresenter and attaches this activity as its
 * view, so request outcomes arrive through the overridden UpgradePlanView methods below rather
 * than as return values.
 */
public class PlanUpgradeSummaryActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<UpgradePlanView, UpgradePlanPresenter> implements UpgradePlanView {

    /**
     * Intent extra keys read in onCreate; EXTRA_EMAIL and EXTRA_PLAN are also written into the
     * success screen's intent, and EXTRA_EMAIL is the key read from the email prompt's result.
     */
    public static final String EXTRA_PLAN = "plan";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ACTIVITY_DATA = "EXTRA_ACTIVITY_DATA";
    public static final String EXTRA_MODULE = "EXTRA_MODULE";
    public static final String EXTRA_SHOULD_SEND_EMAIL = "EXTRA_SHOULD_SEND_EMAIL";
    /**
     * REQUEST_PENDING and REQUEST_FAILED are sent as the analytics item name by the pending and
     * fail upgrade handlers.
     */
    public static final String REQUEST_PENDING = "pending";
    public static final String REQUEST_SUCCESS = "success";
    public static final String REQUEST_FAILED = "failed";
    public static final String EXTRA_IS_HOUSE = "EXTRA_IS_HOUSE";
    public static final String EXTRA_BTS = "EXTRA_BTS";

    /**
     * EXTRA_SERVICEABLE marks the serviceability path; the parcelable under EXTRA_SERVICEABLE_DATA
     * is cast to a house or building migration request, or to a plan upgrade request, depending on
     * module and isHouse.
     */
    public static final String EXTRA_SERVICEABLE = "serviceable";
    public static final String EXTRA_SERVICEABLE_DATA = "serviceable_data";
    @BindView(R.id.img_plan_icon)
    public ImageView imgPlanHouse;
    @BindView(R.id.txt_price_data_alloc)
    public TextView txtPriceDataAlloc;
    @BindView(R.id.txt_summary_plan_speed_icon)
    public TextView txtSpeedIcon;
    @BindView(R.id.txt_summary_plan_speed)
    public TextView txtSpeed;
    @BindView(R.id.txt_summary_plan_monthly_fee)
    public TextView txtMonthlyFee;
    @BindView(R.id.txt_summary_plan_allowance)
    public TextView txtAllowance;
    @BindView(R.id.txt_summary_plan_name)
    public TextView txtName;
    @BindView(R.id.txt_summary_plan_desc)
    public TextView txtDesc;
    @BindView(R.id.ll_current_plan)
    public LinearLayout llCurrentPlan;
    @BindView(R.id.ll_tech)
    public LinearLayout llTech;
    @BindView(R.id.ll_free_content)
    public LinearLayout llFreeContent;
    @BindView(R.id.rl_free_content)
    public LinearLayout rlFreeContent;
    @BindView(R.id.rl_free_device)
    public LinearLayout rlFreeDevice;
    @BindView(R.id.ll_free_device)
    public LinearLayout llFreeDevice;
    @BindView(R.id.old_plan_name)
    public TextView tvOldPlanName;
    @BindView(R.id.old_tech)
    public TextView tvOldTech;
    @BindView(R.id.tv_new_tech)
    public TextView tvNewTech;
    @BindView(R.id.old_speed_desc_with_allocation)
    public TextView tvOldSpeedDescWithAlloc;
    @BindView(R.id.old_price_desc)
    public TextView tvOldPriceDesc;
    @BindView(R.id.txt_free_content)
    public TextView txtFreeContent;
    @BindView(R.id.tv_content_title)
    public TextView txtContent;
    @BindView(R.id.txt_freebies_note)
    public TextView tvFreebiesNote;
    @BindView(R.id.txt_free_device)
    public TextView txtFreeDevice;
    @BindView(R.id.tv_device_title)
    public TextView txtDevice;
    /**
     * Shows the current email followed by a tappable "Change email" line built in applyEmailLink.
     */
    @BindView(R.id.txt_email_spiel)
    public TextView txtEmail, txtEmailSpiel;
    /**
     * Starts disabled in effect until the checkbox is ticked, since onCheckClick is the only code
     * here that enables it.
     */
    @BindView(R.id.pb_summary_plan_proceed)
    public Button btnUpgrade;
    @BindView(R.id.iv_check)
    public AppCompatImageView ivCheck;
    @BindView(R.id.ll_addons)
    public LinearLayout llAddOns;
    @BindView(R.id.tv_note_lock_up)
    public TextView tvNoteLockUp;
    @BindView(R.id.ll_plan_house_content)
    public LinearLayout llPlanHouseContents;
    @BindView(R.id.line_separator_one)
    public View lineSeparatorOne;
    @BindView(R.id.line_separator_two)
    public View lineSeparatorTwo;
    @BindView(R.id.tvSummaryTitle)
    public TextView tvSummaryTitle;
    /**
     * Toggled by onCheckClick; the proceed button's enabled state always mirrors it after each
     * toggle.
     */
    private boolean isCheck = false;
    /**
     * Starts as the intent's email, is replaced by the email prompt's result, and is passed to the
     * plain upgrade request and the success screen.
     */
    private String mEmail;
    /**
     * Deserialized from the intent and possibly null; populateDetails swaps in an empty PlanData
     * so later getters do not hit null.
     */
    private PlanData mPlan;

    /**
     * The serviceability upgrade call is used only when this flag is true and serviceableRequest
     * was also supplied; otherwise the plain upgrade call runs.
     */
    private boolean isServiceable = false;
    private PlanUpgradeRequestData serviceableRequest = null;

    /**
     * Set only when EXTRA_ACTIVITY_DATA is present; the transfer branch of populateDetails, the
     * transfer callbacks and onRequestSuccessPage read it without a null check.
     */
    private RequestSummaryActivityData requestSummaryActivityData = null;

    /**
     * A new dialog instance is assigned each time one is shown, so the dismiss calls always target
     * the most recently shown dialog.
     */
    private RippleProgressDialog rippleProgressDialog;
    /**
     * Filled from add-on titles in populateDetails; an empty string hides the matching free device
     * or free content rows.
     */
    private String device = "";
    private String content = "";

    /**
     * Defaults to the upgrade module name and is compared by string equality against the enum
     * names, so an unknown value from the intent falls into the upgrade branches.
     */
    private String module = ServiceModule.UPGRADE_PLAN.name();
    private AccountDetailsData accountDetailsData;
    /**
     * Only one of these is filled in onCreate, chosen by isHouse; every migration read selects
     * between them with the same flag.
     */
    private MigrationRequestDataHouse migrationRequestDataHouse = null;
    private MigrationRequestDataBuilding migrationRequestDataBuilding = null;
    private Boolean isHouse = true;
    private Boolean fromBTS = false;
    /**
     * Scratch values set by the migration and upgrade outcome handlers just before they call the
     * three-argument postAnalytics.
     */
    private String name = null, category = null, elementId = null;
    /**
     * True only for a migration whose cached account details say it is migratable; onCreate sets
     * it after calling postAnalytics(), so the summary view event logged there sees the false
     * default.
     */
    private Boolean isProactive = false;
    /**
     * Forwarded to the presenter's transfer scheduling call.
     */
    private Boolean shouldSendEmail = false;

    private void applyEmailLink(String email) {
        String emailText = String.format("%s\nChange email", email);
        txtEmail.setText(emailText);

        TextUtils.applyLinkOnText(emailText,
                getString(R.string.change_email_link),
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        onClickChangeEmail();
                    }
                },
                txtEmail, Color.BLUE);
    }

    /**
     * Click handler for the failure dialog's "GO TO HOME" button; the view argument only satisfies
     * the listener shape.
     */
    private void onFailGoHomeClick(View view) {
        gotoHome();
    }

    private void onPendingGoHomeClick(View view) {
        gotoHome();
    }

    /**
     * Finishing after starting LandingActivity removes this summary from the back stack, so
     * pressing back does not return to a request already attempted.
     */
    private void gotoHome() {
        Intent intent = new Intent(this, LandingActivity.class);
        startActivity(intent);
        finish();
    }

    private void onIneligibleDismissed() {
        gotoHome();
    }

    /**
     * Its return type lets it be passed as the Kotlin dismiss listener in
     * showPendingTransferRequestDialog; dismissal opens the dashboard.
     */
    private Unit onTransferPendingDismissed() {
        showDashboard();
        return null;
    }

    /**
     * Wraps the values into an Analytics record whose category and action come from the enums'
     * string getters, stamped with the pattern ending in a literal Z, and hands it to the shared
     * analytics manager.
     */
    private void logAnalytics(String item, EventCategory category, String detail, ActionEvent event, Context context) {
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(item, category.getCategory(), detail, event.getAction(),
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), context);
    }

    /**
     * Shows the progress dialog before dispatching so the result callbacks have a dialog to
     * dismiss; the click analytics is logged right after dispatch, before any result is known.
     */
    private void onStartUpgradePlan() {
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager(), "Plans");
        String lpId;
        if (isServiceable && serviceableRequest != null) {
            getPresenter().upgradePlanServiceability(serviceableRequest);
        } else {
            // Only plans whose getBolt() is true send their lpid; every other plan sends an empty
            // string in its place.
            lpId = mPlan.getBolt() ? mPlan.getLpid() : "";
            getPresenter().upgradePlan(LoginStatePrefs.getCurrentUserId(), mPlan.getMpid(), mEmail, lpId);
        }
        PostAnalyticsManager.INSTANCE.logAnalytics(mPlan.getPlanName(), EventCategory.UPGRADE_PLAN, AnalyticsDictionary.UPGRADE_PLAN_SEND_REQUEST_CLICK, ActionEvent.BTN_CLICK, this);
    }

    /**
     * Fills the email link and the new-plan card first, then the add-on and image section, and
     * finally the current-plan panel for migration or transfer, which overrides some of the texts
     * set earlier.
     */
    @SuppressLint("SetTextI18n")
    private void populateDetails() {
        if (mEmail != null) {
            applyEmailLink(mEmail);
        }
        // After this fallback every later mPlan getter works on an object, and onStartUpgradePlan
        // and the success handlers also see this non-null plan.
        if (mPlan == null) {
            mPlan = new PlanData();
        }

        // For a price of "1699" this reads "PhP 1699/month".
        String priceMonthly = String.format("PhP %s/month", mPlan.getPrice());
        // Speed wins over bandwidth when non-empty, and %2s right-pads the unit to width two:
        // speed "50" with unit "Mbps" gives "Up to 50Mbps", while unit "M" gives "Up to 50 M".
        String promo = String.format("Up to %s%2s", !ValidationUtils.isEmpty(mPlan.getSpeed()) ? mPlan.getSpeed() :mPlan.getBandwidth(), mPlan.getUom());
        // Data allocation wins over allowance when non-empty; any value containing "unli" in any
        // case, such as "Unlimited", is shown as "UNLI".
        String allowance = ValidationUtils.isEmpty(mPlan.getDataAllocation()) ? mPlan.getAllowance() : mPlan.getDataAllocation();
        allowance = allowance.toLowerCase().contains("unli") ?  "UNLI" : allowance;
        txtSpeedIcon.setText(!ValidationUtils.isEmpty(mPlan.getSpeed()) ? mPlan.getSpeed() : mPlan.getBandwidth());
        txtSpeed.setText(promo);
        txtAllowance.setText(allowance);
        txtMonthlyFee.setText(priceMonthly);
        txtName.setText(mPlan.getPlanName());
        String planDesc;
        // Uses the explicit description, else the speed description, else the same "Up to" text as
        // the speed line; the data allocation is appended only when the text has no comma yet, so
        // "50Mbps" with "1TB" becomes "50Mbps, 1TB".
        if (mPlan.getPlanDesc() != null) {
            planDesc = mPlan.getPlanDesc();
        } else {
            planDesc = mPlan.getSpeedDescription() != null ? mPlan.getSpeedDescription() : String.format("Up to %s%2s", !ValidationUtils.isEmpty(mPlan.getSpeed()) ? mPlan.getSpeed() :mPlan.getBandwidth(), mPlan.getUom());
            if (!ValidationUtils.isEmpty(mPlan.getDataAllocation()) && !planDesc.contains(","))
                planDesc += (", " + mPlan.getDataAllocation());
        }
        // The test is a case-insensitive substring match, so "50Mbps, 1TB" becomes "Up to 50Mbps,
        // 1TB", while any text already containing the letters "up" anywhere keeps its original
        // wording.
        if (!planDesc.toUpperCase().contains("UP")) {
            planDesc = "Up to " + planDesc;
        }


        txtDesc.setText(planDesc);
        // The string resource takes the price and data allocation as format arguments and is
        // parsed as legacy-mode HTML so markup in the resource renders.
        String priceDataAlloc = getResources().getString(R.string.x_mos_x, mPlan.getPrice(), mPlan.getDataAllocation());
        txtPriceDataAlloc.setText(HtmlCompat.fromHtml(priceDataAlloc, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Any exception in the add-on or image work is printed and skips the rest of this block,
        // but the module-specific section below still runs.
        try {
            if(mPlan.getAddOnData() != null) {
                // A null or empty add-on list hides the whole add-ons section.
                llAddOns.setVisibility(mPlan.getAddOnData().isEmpty() ? View.GONE : View.VISIBLE);
                if (!mPlan.getAddOnData().isEmpty()) {
                    for (int i = 0; i < mPlan.getAddOnData().size(); i++) {
                        // Add-ons tagged "device" feed the device text and all others feed the
                        // content text; with several of a kind the last one wins, and any
                        // non-device add-on also shows the freebies note.
                        if (mPlan.getAddOnData().get(i).getTag().equals("device"))
                            device = mPlan.getAddOnData().get(i).getTitle();
                        else {
                            content = mPlan.getAddOnData().get(i).getTitle();
                            tvFreebiesNote.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                llAddOns.setVisibility(View.GONE);
            }
            // The image URL is the plan's base URL concatenated with its image path; when an image
            // exists it replaces the textual plan-house contents block.
            if (!ValidationUtils.isEmpty(mPlan.getPlanImage())) {
                String spieceUrl = mPlan.getBaseUrl() + mPlan.getPlanImage();
                // The "yyyyMMddHH" pattern gives a value that changes once per hour, and disk
                // caching is turned off, so only Glide's memory cache can reuse the image within
                // that hour.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
                String dateTime = dateFormat.format(new Date());

                // The signature changes every hour, so the cached image is refreshed hourly.
                Glide.with(this).load(spieceUrl)
                        .signature(new ObjectKey(dateTime))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imgPlanHouse);
                llPlanHouseContents.setVisibility(View.GONE);
            } else {
                llPlanHouseContents.setVisibility(View.VISIBLE);
            }
            // Both device rows and both content rows follow the same empty-string test, so each
            // pair is always shown or hidden together.
            llFreeDevice.setVisibility(device.equals("") ? View.GONE : View.VISIBLE);
            rlFreeDevice.setVisibility(device.equals("") ? View.GONE : View.VISIBLE);

            llFreeContent.setVisibility(content.equals("") ? View.GONE : View.VISIBLE);
            rlFreeContent.setVisibility(content.equals("") ? View.GONE : View.VISIBLE);
            txtDevice.setText(device);
            txtFreeDevice.setText(device);
            txtContent.setText(content);
            txtFreeContent.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The migration panel reads the current plan from the house or building request chosen by
        // isHouse; if that object is null the exception is caught and printed, leaving the panel
        // partly filled.
        if (module.equals(ServiceModule.MIGRATION.name())) {
            try {
                llCurrentPlan.setVisibility(View.VISIBLE);
                lineSeparatorOne.setVisibility(View.GONE);
                lineSeparatorTwo.setVisibility(View.GONE);
                tvNoteLockUp.setVisibility(View.GONE);
                tvOldPlanName.setText(isHouse ? migrationRequestDataHouse.getCurrentPlan().getPlanName() :
                        migrationRequestDataBuilding.getCurrentPlan().getPlanName());
                tvOldTech.setText(isHouse ? migrationRequestDataHouse.getCurrentTech() : migrationRequestDataBuilding.getCurrentTech());
                String speedDesc = isHouse ? migrationRequestDataHouse.getCurrentPlan().getDescription() : migrationRequestDataBuilding.getCurrentPlan().getDescription();
                // Text without "monthly" in any case is wrapped, so "50Mbps" becomes "Up to 50Mbps
                // Monthly Internet allowance"; text already mentioning monthly is kept.
                speedDesc = !speedDesc.toLowerCase().contains("monthly") ? "Up to " + speedDesc + " Monthly Internet allowance" : speedDesc;
                tvOldSpeedDescWithAlloc.setText(speedDesc);

                // The fee is trimmed and stripped of commas, then given ".00" when it has no
                // decimal point: " 1,699 " becomes "1699.00", while "1699.5" is left as is.
                String fee = (isHouse ? migrationRequestDataHouse.getCurrentPlan().getFee().trim() :
                        migrationRequestDataBuilding.getCurrentPlan().getFee().trim()).replaceAll(",", "");
                fee = fee.contains(".") ? (fee) : (fee + ".00");
                tvOldPriceDesc.setText(fee);

                llTech.setVisibility(View.VISIBLE);
                tvNewTech.setText(isHouse ? migrationRequestDataHouse.getRequestedTech() : migrationRequestDataBuilding.getRequestedTech());

                // Takes the plan's allowance rather than its data allocation, turns anything
                // containing "UNLI" into "Unli", and removes the two stock phrases without
                // trimming, so "Up to 1TB Monthly Internet allowance" becomes " 1TB ".
                allowance = mPlan.getAllowance();

                if (allowance != null) {
                    allowance = allowance.toUpperCase(Locale.getDefault()).contains("UNLI") ? "Unli" : allowance;
                    if (allowance.contains("Up to"))
                        allowance = allowance.replace("Up to", "");
                    if (allowance.contains("Monthly Internet allowance"))
                        allowance = allowance.replace("Monthly Internet allowance", "");
                }

                // Replaces the price and allocation line set earlier with the migration-specific
                // allowance.
                priceDataAlloc = getResources().getString(R.string.x_mos_x, mPlan.getPrice(), allowance);
                txtPriceDataAlloc.setText(HtmlCompat.fromHtml(priceDataAlloc, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(module.equals(ServiceModule.TOL.name())) {
            llCurrentPlan.setVisibility(View.VISIBLE);
            tvSummaryTitle.setText(R.string.tol_label_summary_title);
            txtEmailSpiel.setText(R.string.tol_label_email_request);
            tvOldPlanName.setText(requestSummaryActivityData.getOldPlan().getPlanName());
            // Unlike the migration branch, this wrap test is a case-sensitive match on the full
            // phrase "Monthly Internet allowance".
            tvOldSpeedDescWithAlloc.setText(requestSummaryActivityData.getOldPlan().getDescription().contains("Monthly Internet allowance") ? requestSummaryActivityData.getOldPlan().getDescription() : "Up to " + requestSummaryActivityData.getOldPlan().getDescription() + " Monthly Internet allowance");
            tvOldTech.setVisibility(View.GONE);
            String fee = (requestSummaryActivityData.getOldPlan().getFee().trim()).replaceAll(",", "");
            fee = fee.contains(".") ? (fee) : (fee + ".00");
            tvOldPriceDesc.setText(fee);

            // Replaces the description built above with the plan's raw description, without the
            // "Up to" prefix logic.
            txtDesc.setText(mPlan.getPlanDesc());
        }
    }

    /**
     * Migration views log "repair" when launched with EXTRA_BTS and "campaign" otherwise, under
     * the proactive or regular migration category; every other module logs the summary view event
     * name under an upgrade category chosen by isServiceable.
     */
    private void postAnalytics() {
        if (module.equals(ServiceModule.MIGRATION.name())) {
            PostAnalyticsManager.INSTANCE.logAnalytics(fromBTS ? "repair" : "campaign", isProactive ? EventCategory.MIGRATION_BAU : EventCategory.MIGRATION, AnalyticsDictionary.REQUEST_SUMMARY_VIEW,
                    ActionEvent.VIEW_LOAD, this);
        } else {
            PostAnalyticsManager.INSTANCE.logAnalytics(isServiceable ? AnalyticsDictionary.REQUEST_SUMMARY_VIEW.eventName() : AnalyticsDictionary.REQUEST_SUMMARY_VIEW.eventName(),
                    isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU, AnalyticsDictionary.REQUEST_SUMMARY_VIEW,
                    ActionEvent.VIEW_LOAD, this);
        }
    }

    /**
     * Writes an Analytics record with the fixed action "view_load"; callers pass the name,
     * category and element id they just stored in the shared fields.
     */
    private void postAnalytics(String elementId, String name, String category) {
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(name, category, elementId, "view_load",
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), this);
    }

    /**
     * Opens the dashboard through the deep link helper, then clears the dashboard's
     * started-from-deep-link flag.
     */
    private void showDashboard() {
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.DASHBOARD.getValue());
        DashboardActivity.setIsStartedFromDeepLink(false);
    }

    /**
     * Every dismissal of the ineligible dialog sends the user to the landing screen through
     * gotoHome.
     */
    private void showIneligibleDialog() {
        DialogUtils.showIneligibleDialog(this, getSupportFragmentManager(), () -> {
            onIneligibleDismissed();
        });
    }

    /**
     * The category depends only on isServiceable; a non-null throwable selects the fail view
     * element and null selects the success view element, while the item is REQUEST_FAILED in both
     * cases.
     */
    private void upgradeFailPostAnalytics(Throwable throwable) {
        EventCategory eventCategory;
        AnalyticsDictionary element;
        if (throwable != null) {
            eventCategory = isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU;
            element = AnalyticsDictionary.REQUEST_FAIL_VIEW;
        } else {
            eventCategory = isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU;
            element = AnalyticsDictionary.REQUEST_SUCCESS_VIEW;
        }
        PostAnalyticsManager.INSTANCE.logAnalytics(REQUEST_FAILED, eventCategory, element, ActionEvent.VIEW_LOAD, this);
    }

    /**
     * The argument picks the element, with TRUE giving the success view and FALSE or null giving
     * the fail view, while the category still comes from the isServiceable field.
     */
    private void upgradePendingPostAnalytics(Boolean isServicable) {
        EventCategory eventCategory;
        AnalyticsDictionary element;
        if (Boolean.TRUE.equals(isServicable)) {
            eventCategory = isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU;
            element = AnalyticsDictionary.REQUEST_SUCCESS_VIEW;
        } else {
            eventCategory = isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU;
            element = AnalyticsDictionary.REQUEST_FAIL_VIEW;
        }
        PostAnalyticsManager.INSTANCE.logAnalytics(REQUEST_PENDING, eventCategory, element, ActionEvent.VIEW_LOAD, this);
    }

    /**
     * The presenter receives the application context, so that argument holds no reference to this
     * activity.
     */
    @Override
    public UpgradePlanPresenter createPresenter() {
        return new UpgradePlanPresenter(this.getApplicationContext());
    }

    /**
     * Null-safe because the dialog field stays null until a request first shows it.
     */
    @Override
    public void hideProgressDialog() {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
    }

    /**
     * Request code 1 comes from onClickChangeEmail, and only RESULT_OK updates anything; the
     * returned data intent is read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mEmail = data.getStringExtra(EXTRA_EMAIL);
            // Migration keeps the new email inside the house or building request; the other
            // modules store it as the temporary email for the current user and copy it into
            // whichever serviceable or transfer request exists.
            if (module.equals(ServiceModule.MIGRATION.name())) {
                if (isHouse) {
                    migrationRequestDataHouse.setEmailAddress(mEmail);
                } else {
                    migrationRequestDataBuilding.setEmailAddress(mEmail);
                }
            } else {
                UpgradePlanEmailPrefs.setTempEmailForNumber(LoginStatePrefs.getCurrentUserId(), mEmail);
                if (isServiceable && serviceableRequest != null) {
                    serviceableRequest.setEmailAddress(mEmail);
                }
                if (requestSummaryActivityData != null && requestSummaryActivityData.getToLAccountDetailsData() != null) {
                    requestSummaryActivityData.getToLAccountDetailsData().setEmailAddress(mEmail);
                }
            }
            // Rebuilds the email text and link so the screen shows the new address.
            applyEmailLink(mEmail);
        }
    }

    @OnClick(R.id.iv_check)
    public void onCheckClick() {
        // Each tap flips the flag, swaps the checkbox drawable and enables the proceed button only
        // while ticked.
        isCheck = !isCheck;
        ivCheck.setImageResource(isCheck ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        btnUpgrade.setEnabled(isCheck);
    }

    @OnClick(R.id.backBtn)
    public void onClickBack() {
        // Calls the superclass directly, so any override of onBackPressed in this class would be
        // bypassed by this button.
        super.onBackPressed();
    }

    /**
     * The empty "extraChange" extra is what the email prompt receives here; request code 1 ties
     * its result to onActivityResult, and zero transitions suppress the screen animation.
     */
    public void onClickChangeEmail() {
        Intent intent = new Intent(this, EmailPromptActivity.class);
        intent.putExtra("extraChange", "");
        startActivityForResult(intent, 1);
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.pb_summary_plan_proceed)
    public void onClickProceed() {
        // Migration shows its own progress dialog before calling the presenter; the upgrade path
        // shows it inside onStartUpgradePlan, and the transfer path does not show one here.
        if (module.equals(ServiceModule.MIGRATION.name())) {
            rippleProgressDialog = new RippleProgressDialog();
            rippleProgressDialog.show(getSupportFragmentManager(), "Plans");
            if (isHouse) {
                presenter.requestMigrationHouse(migrationRequestDataHouse);
            } else {
                presenter.requestMigrationBuilding(migrationRequestDataBuilding);
            }
        } else if (module.equals(ServiceModule.TOL.name())) {
            // Passes the transfer account details, old and new plans, schedules, GEMA path,
            // landmark and the send-email flag from the intent.
            presenter.scheduleTOL(requestSummaryActivityData.getToLAccountDetailsData(),
                    requestSummaryActivityData.getOldPlan(),
                    requestSummaryActivityData.getNewPlan(),
                    requestSummaryActivityData.getSchedules(),
                    requestSummaryActivityData.getGemaPath(),
                    requestSummaryActivityData.getLandmark(),
                    shouldSendEmail);
        } else {
            onStartUpgradePlan();
        }
    }

    /**
     * Views must be bound before the extras are read, because populateDetails writes to them; any
     * missing extra leaves its field at the default declared above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_upgrade_summary);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (null != intent) {
            mEmail = getIntent().getStringExtra(EXTRA_EMAIL);
            // Saves the intent's email as the current user's temporary upgrade email, even when
            // the extra is absent.
            UpgradePlanEmailPrefs.setTempEmailForNumber(LoginStatePrefs.getCurrentUserId(), mEmail);
            mPlan = (PlanData) getIntent().getSerializableExtra(EXTRA_PLAN);
            if (getIntent().hasExtra(EXTRA_MODULE)) {
                module = getIntent().getStringExtra(EXTRA_MODULE);
            }
            if (getIntent().hasExtra(EXTRA_SHOULD_SEND_EMAIL)) {
                shouldSendEmail = getIntent().getBooleanExtra(EXTRA_SHOULD_SEND_EMAIL, false);
            }
            // Must be read before EXTRA_SERVICEABLE below, because the cast of the serviceable
            // data depends on both module and isHouse.
            if (getIntent().hasExtra(EXTRA_IS_HOUSE)) {
                isHouse = getIntent().getBooleanExtra(EXTRA_IS_HOUSE, true);
            }

            if (getIntent().hasExtra(EXTRA_IS_HOUSE)) {
                isHouse = getIntent().getBooleanExtra(EXTRA_IS_HOUSE, true);
            }

            if (getIntent().hasExtra(EXTRA_BTS)) {
                fromBTS = getIntent().getBooleanExtra(EXTRA_BTS, false);
            }

            // For migration the parcelable is cast to the house or building request type; any
            // other module stores it as the plan upgrade request.
            if (getIntent().hasExtra(EXTRA_SERVICEABLE)) {
                isServiceable = getIntent().getBooleanExtra(EXTRA_SERVICEABLE, false);
                if (module.equals(ServiceModule.MIGRATION.name())) {
                    if (isHouse) {
                        migrationRequestDataHouse = (MigrationRequestDataHouse) getIntent().getParcelableExtra(EXTRA_SERVICEABLE_DATA);
                    } else {
                        migrationRequestDataBuilding = (MigrationRequestDataBuilding) getIntent().getParcelableExtra(EXTRA_SERVICEABLE_DATA);
                    }
                } else {
                    serviceableRequest = getIntent().getParcelableExtra(EXTRA_SERVICEABLE_DATA);
                }
            }

            if (getIntent().hasExtra(EXTRA_ACTIVITY_DATA)) {
                requestSummaryActivityData = getIntent().getParcelableExtra(EXTRA_ACTIVITY_DATA);
            }

            // The summary view event is logged before the views are filled and before isProactive
            // is computed below.
            postAnalytics();
            populateDetails();
        } else {
            showIneligibleDialog();
        }

        // Reads the cached account details for the current user; a null result simply keeps
        // isProactive false.
        accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        isProactive = false;
        if (module.equals(ServiceModule.MIGRATION.name()) && accountDetailsData != null && accountDetailsData.isMigratable()) {
            isProactive = true;
        }
    }

    /**
     * Migration failure: dismisses progress, then shows either the network error dialog or a
     * serviceability dialog of type 3 whose button goes home, and logs the fail view under the
     * migration category.
     */
    @Override
    public void onFailRequest(Throwable throwable) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showServiceabilityDialog("Something went wrong which made us unable to send the request. Please try again later."
                    , "GO TO HOME", getSupportFragmentManager(), 3, view -> onFailGoHomeClick(view));
        }
        name = fromBTS ? "repair" : "campaign";
        elementId = "request_fail_view";
        category = (isProactive ? EventCategory.MIGRATION_BAU : EventCategory.MIGRATION).name();
        postAnalytics(elementId, name, category);
    }

    /**
     * Plan upgrade failure: logs through upgradeFailPostAnalytics, reports a FAILED plan upgrade
     * to Firebase with the plan name, then shows a network or generic request error dialog.
     */
    @Override
    public void onFailUpgradePlan(Throwable throwable) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        upgradeFailPostAnalytics(throwable);

        GoogleAnalyticsForFirebase firebaseAnalytics = new GoogleAnalyticsForFirebase(getApplicationContext());
        firebaseAnalytics.trackPlanUpgradeRequest(LoginStatePrefs.getCurrentUserId(), mPlan.getPlanName(), InfoPointStatus.FAILED.toString());

        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Migration pending outcome: shows the pending serviceability message as a type 2 dialog whose
     * button goes home, and logs the pending view.
     */
    @Override
    public void onPendingRequest() {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        DialogUtils.showServiceabilityDialog(getString(R.string.pending_serviceable_message)
                , "GO TO HOME", getSupportFragmentManager(), 2, view -> onPendingGoHomeClick(view));
        name = fromBTS ? "repair" : "campaign";
        elementId = "request_pending_view";
        category = (isProactive ? EventCategory.MIGRATION_BAU : EventCategory.MIGRATION).name();
        postAnalytics(elementId, name, category);
    }

    /**
     * Marks the cached account as no longer upgradeable and already upgraded before showing the
     * ineligible dialog, which leads home on dismiss; the cached details must exist, since they
     * are used without a null check.
     */
    @Override
    public void onPendingUpgrade(Boolean isServicable) {
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        accountDetailsData.setUpgradeable(false);
        accountDetailsData.setHasUpgraded(true);
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
        upgradePendingPostAnalytics(isServicable);
        showIneligibleDialog();
    }

    /**
     * Opens the privacy policy page inside the app's browser screen, passing the URL and title as
     * extras.
     */
    @OnClick(R.id.tv_privacy)
    public void onPrivacyClick() {
        Intent intent = new Intent(this, AppBrowserActivity.class);
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), "https://www.provider.example/privacy-policy.html");
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_TITLE(), "Privacy Policy");
        startActivity(intent);
    }

    /**
     * Migration success: opens the success screen with the module, results, new plan and the email
     * held in the house or building request, so it requires both requestSummaryActivityData and
     * the matching migration object.
     */
    @Override
    public void onRequestSuccessPage(UpgradePlanData results) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        startActivity(ServiceableSuccessActivity.newIntent(this, module, results,
                requestSummaryActivityData.getNewPlan(), isHouse ? migrationRequestDataHouse.getEmailAddress() :
                        migrationRequestDataBuilding.getEmailAddress()));
        name = fromBTS ? "repair" : "campaign";
        elementId = "request_success_view";
        category = (isProactive ? EventCategory.MIGRATION_BAU : EventCategory.MIGRATION).name();
        postAnalytics(elementId, name, category);
    }

    /**
     * Plan upgrade success: clears the temporary email, marks the cached account as upgraded, then
     * opens the success screen with the email, response results and plan; this activity is not
     * finished.
     */
    @Override
    public void onSuccessUpgradePlan(UpgradePlanResponse response) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        UpgradePlanEmailPrefs.setTempEmailForNumber(LoginStatePrefs.getCurrentUserId(), "");
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        accountDetailsData.setUpgradeable(false);
        accountDetailsData.setHasUpgraded(true);
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);

        Intent intent = new Intent(this, PlanUpgradeSuccessActivity.class);
        intent.putExtra(EXTRA_EMAIL, mEmail);
        intent.putExtra("response", response.getResults());
        intent.putExtra(EXTRA_PLAN, mPlan);

        // The serviceable flag is added only when true, so the success screen sees the extra only
        // on the serviceability path.
        if (isServiceable) {
            intent.putExtra(EXTRA_SERVICEABLE, true);
        }

        // Upgrade success is logged with an empty name and the fixed category "upgrade_plan"
        // instead of the migration categories used by the other handlers.
        name = "";
        elementId = "request_success_view";
        category = "upgrade_plan";
        postAnalytics(elementId, name, category);
        startActivity(intent);
    }

    /**
     * Opens the terms and conditions page inside the app's browser screen, passing the URL and
     * title as extras.
     */
    @OnClick(R.id.tv_terms)
    public void onTermsClick() {
        Intent intent = new Intent(this, AppBrowserActivity.class);
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), "https://www.provider.example/website-terms-conditions.html");
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_TITLE(), "Terms and Conditions");
        startActivity(intent);
    }

    /**
     * Transfer failure: shows a network or generic error, then logs three failure records for the
     * new address, the new plan name and the current timestamp.
     */
    @Override
    public void showErrorDialog(Throwable e) {
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
        logAnalytics(requestSummaryActivityData.getToLAccountDetailsData().getNewAddress(), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_ADDRESS_FAILED.getValue(), ActionEvent.BTN_CLICK, this);
        logAnalytics(requestSummaryActivityData.getNewPlan().getPlanName(), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_PLAN_FAILED.getValue(), ActionEvent.BTN_CLICK, this);
        logAnalytics(DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_DATE_REQUEST_FAILED.getValue(), ActionEvent.BTN_CLICK, this);
    }

    /**
     * Empty address, plan or schedule values are replaced by empty strings, and the dismiss button
     * labelled for the dashboard opens it through onTransferPendingDismissed; any exception while
     * building or showing the dialog is discarded.
     */
    @Override
    public void showPendingTransferRequestDialog(ToLGetTransferRequestData data) {
        try {
            ToLRequestPendingDialog toLRequestPendingDialog =
                    ToLRequestPendingDialog.newInstance(
                            ValidationUtils.isEmpty(data.getAddress()) ? "" : data.getAddress(),
                            ValidationUtils.isEmpty(data.getNewPlan()) ? "" : data.getNewPlan(),
                            !ValidationUtils.isEmpty(data.getSchedules()) ? data.getSchedules() : "");
            toLRequestPendingDialog.setBtnDissmissName(getString(R.string.go_to_dashboard));
            toLRequestPendingDialog.setOnDismissListener(this::onTransferPendingDismissed);
            toLRequestPendingDialog.show(getSupportFragmentManager(), "ToLRequestPendingDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Creates a fresh dialog each time and overwrites the field, so a later dismiss only reaches
     * this newest instance.
     */
    @Override
    public void showProgressDialog() {
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager(), "Plans");
    }

    /**
     * Transfer success: opens the success screen with the "tol" flag and the email, then logs the
     * same three records as showErrorDialog using the success dictionary keys.
     */
    @Override
    public void showRequestSuccessPage() {
        Intent intent = new Intent(this, PlanUpgradeSuccessActivity.class);
        intent.putExtra("tol", true);
        intent.putExtra(EXTRA_EMAIL, mEmail);
        startActivity(intent);

        logAnalytics(requestSummaryActivityData.getToLAccountDetailsData().getNewAddress(), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_ADDRESS.getValue(), ActionEvent.BTN_CLICK, this);
        logAnalytics(requestSummaryActivityData.getNewPlan().getPlanName(), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_PLAN.getValue(), ActionEvent.BTN_CLICK, this);
        logAnalytics(DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TRANSFER_DATE_REQUEST.getValue(), ActionEvent.BTN_CLICK, this);
    }
}
