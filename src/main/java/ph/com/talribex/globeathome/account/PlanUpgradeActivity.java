/*
 * Lists the plans the signed-in account can move to, in either plan-upgrade or migration mode, and
 * passes the chosen plan on to the next step. On create, the activity reads its extras and fills
 * the current-plan header from stored promo details. It then asks the presenter for plans behind a
 * progress dialog. The presenter answers through onSuccessGetPlans, onFailGetPlans or
 * onHasAlreadyUpgraded. Choosing a plan enables Next, which in migration mode first fills the
 * migration fields. Next then gets an email, either from prefs or from EmailPromptActivity, and
 * opens the scheduling, request-summary or upgrade-summary screen.
 */
package ph.com.talribex.globeathome.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PlanData;
import ph.com.talribex.globeathome.http.model.PlanResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.adapter.PlansAdapter;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.UpgradePlanEmailPrefs;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOnData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseScheduleForInstallationActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivityData;
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData;
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseScheduleForInstallationActivityData;
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData;
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PlanUpgradeActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PlanView, PlanPresenter> implements PlanView {

    public static final String EXTRA_MODULE = "EXTRA_MODULE";
    public static final String EXTRA_LOCATION = "EXTRA_LOCATION";
    /**
     * Boolean extra that is read in onCreate and forwarded unchanged to the migration screens
     * opened by proceedToReviewSummary.
     */
    public static final String EXTRA_BTS = "EXTRA_BTS";
    private static final int HOURS_VALID = 24;
    private static final String EMAIL = "email";
    /**
     * Request code for EmailPromptActivity, matched in onActivityResult; it must stay different
     * from the error-screen codes 2 and 3.
     */
    public static final int RESULT_EMAIL = 1;

    private RippleProgressDialog rippleProgressDialog;
    private PlanData selectedPlan;
    /**
     * Copied from the selected plan in initProactiveMigration; it decides whether a migration goes
     * to the scheduling screen or straight to the request summary.
     */
    private Boolean isSchedule = false;
    /**
     * True only when module equals MIGRATION exactly; it switches analytics names, the Next
     * handling and the destination screen.
     */
    private Boolean isProactive = false;
    private Boolean fromBTS = false;
    private GemaPath location = null;
    private PromoDetailData promoDetailData;
    /**
     * Defaults to UPGRADE_PLAN unless EXTRA_MODULE overrides it; the value is sent to the
     * presenter and to the migration screens.
     */
    private String module = ServiceModule.UPGRADE_PLAN.name();
    /**
     * These fields are filled only by initProactiveMigration and read only by
     * proceedToReviewSummary, so they are set only in migration mode.
     */
    private ToLAccountDetailsData tolAccountDetailsData;
    private ToLPlanData oldPlan, newPlan;
    private ChooseScheduleForInstallationActivityData scheduleData;
    /**
     * Both are written by populateCurrentPromoHeader and reused as the old-plan fields in
     * initProactiveMigration; they fall back to "" when the header could not be built.
     */
    private String currentPlanPriceDesc = null, planDesc ="";
    private ChooseAvailablePlanData availablePlanData;

    @BindView(R.id.ll_empty_result)
    public LinearLayout llEmptyResult;
    @BindView(R.id.txt_available_plans)
    public TextView txtAvailablePlans;
    @BindView(R.id.rv_plan_upgrade)
    public RecyclerView rvPlanUpgrade;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.txt_current_plan_name)
    public TextView txtCurrentPlanName;
    @BindView(R.id.txt_current_plan_desc)
    public TextView txtCurrentPlanDesc;
    @BindView(R.id.txt_current_plan_recurring_fee)
    public TextView txtCurrentPlanRecurringFee;
    @BindView(R.id.ll_current_plan_container)
    public LinearLayout llCurrentPlanContainer;
    @BindView(R.id.txt_freebies_note)
    public TextView txtFreebiesNote;
    @BindView(R.id.tv_footer)
    public TextView tvFooter;

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public PlanPresenter createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_upgrade);
        ButterKnife.bind(this);
        // Each extra is read only when present, so a missing extra leaves the field default in
        // place.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_MODULE)) {
            module = getIntent().getStringExtra(EXTRA_MODULE);
        }
        if (getIntent() != null && getIntent().hasExtra(EXTRA_LOCATION)) {
            location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_BTS)) {
            fromBTS = getIntent().getBooleanExtra(EXTRA_BTS, false);
        }

        isProactive = module.equals(ServiceModule.MIGRATION.name());


        // populateCurrentPromoHeader runs inside this try, so any exception it throws, such as an
        // empty or unparseable price, is caught and the current-plan section is hidden.
        try {
            promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance()
                    .getPromoDetails(LoginStatePrefs.getCurrentUserId());

            if (promoDetailData != null) {
                populateCurrentPromoHeader(promoDetailData);
            } else {
                llCurrentPlanContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            llCurrentPlanContainer.setVisibility(View.GONE);
            Log.d("BBAPP", e.toString());
        }


        if (module.equalsIgnoreCase(ServiceModule.MIGRATION.name())) {
            txtAvailablePlans.setText(getString(R.string.choose_from_this_plan));
        }

        // Runs last, after binding and after the header has set planDesc and currentPlanPriceDesc,
        // so the views and the old-plan values are ready before any plan callback.
        onStartGetPlans();
    }

    @Override
    public void onSuccessGetPlans(PlanResponse response) {
        // The dialog is created by onStartGetPlans; the null check covers a callback that arrives
        // without that dialog.
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        // The event name, category and dictionary entry are each chosen by isProactive, so
        // migration and upgrade loads are counted separately.
        PostAnalyticsManager.logAnalytics(isProactive?
                        AnalyticsDictionary.GET_PLANS_MIGRATION_SUCCESS_BAU.eventName():AnalyticsDictionary.GET_PLANS_UPGRADE_SUCCESS_BAU.eventName(),
                isProactive? EventCategory.MIGRATION_BAU:EventCategory.UPGRADE_PLAN_BAU ,
                isProactive?AnalyticsDictionary.GET_PLANS_MIGRATION_SUCCESS_BAU: AnalyticsDictionary.GET_PLANS_UPGRADE_SUCCESS_BAU,
                ActionEvent.VIEW_LOAD, getBaseContext());
        populatePlans(response);
    }

    @Override
    public void onFailGetPlans(Throwable throwable) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        PostAnalyticsManager.logAnalytics(isProactive? AnalyticsDictionary.GET_PLANS_MIGRATION_FAILED_BAU.eventName():AnalyticsDictionary.GET_PLANS_UPGRADE_FAILED_BAU.eventName(),
                isProactive? EventCategory.MIGRATION_BAU:EventCategory.UPGRADE_PLAN_BAU,
                isProactive?AnalyticsDictionary.GET_PLANS_MIGRATION_FAILED_BAU:AnalyticsDictionary.GET_PLANS_UPGRADE_FAILED_BAU,
                ActionEvent.VIEW_LOAD, getBaseContext());

        Intent intent = new Intent(PlanUpgradeActivity.this, PlanListFailedActivity.class);
        // 3 for a network error, 2 otherwise; also used as the request code
        int errorCode = ResponseUtil.isNetworkError(throwable) ? 3 : 2;
        intent.putExtra("error_code", errorCode);
        // The error screen is started for a result, so onActivityResult can choose between
        // retrying and leaving.
        startActivityForResult(intent, errorCode);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 come from onFailGetPlans. RESULT_OK there reloads the plan list,
        // and any other result closes this screen through onBackPressed.
        switch (requestCode) {
            case RESULT_EMAIL:
                if (resultCode == RESULT_OK) {
                    // The returned email feeds proceedToReviewSummary, but only the non-migration
                    // branch passes it on.
                    proceedToReviewSummary(data.getStringExtra(EMAIL));
                }
                break;
            case 2:
            case 3:
                if (resultCode == RESULT_OK) {
                    onStartGetPlans();
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHasAlreadyUpgraded() {
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        accountDetails.setHasUpgraded(true);
        accountDetails.setUpgradeable(false);
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetails);
        showIneligibleDialog();
    }

    /**
     * initProactiveMigration must run before showEmailPrompt, because a stored email makes
     * showEmailPrompt call proceedToReviewSummary at once, and that method reads the migration
     * fields.
     */
    private void onNextClicked(PlanResponse response, View view) {

        if (isProactive) {
            initProactiveMigration(response);
        }

        showEmailPrompt();

        // The selected plan's name is logged as the event name of the click.
        PostAnalyticsManager.logAnalytics(selectedPlan.getPlanName(),
                isProactive?EventCategory.MIGRATION_BAU:EventCategory.UPGRADE_PLAN_BAU,
                isProactive?AnalyticsDictionary.MIGRATION_CLICK:AnalyticsDictionary.UPGRADE_PLAN_CLICK,
                ActionEvent.BTN_CLICK, getBaseContext());
    }

    /**
     * The Next listener is replaced on each selection and captures this response. A null selection
     * disables Next but leaves the earlier selectedPlan in place.
     */
    private void onPlanSelected(PlanResponse response, PlanData planData) {
        if (planData != null) {
            selectedPlan = planData;
            btnNext.setEnabled(true);
            btnNext.setOnClickListener(view -> onNextClicked(response, view));
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Joins speed and unit without a space; for example, speed "50", unit "Mbps" and allocation
     * "Unlimited" give "Up to 50Mbps, Unlimited Monthly Internet allowance".
     */
    private String getPlanDesc(PlanData planData) {
        return "Up to " + planData.getSpeed() + planData.getUom() + ", " + planData.getDataAllocation() + " Monthly Internet allowance";
    }

    /**
     * Returns true as soon as any add-on of any plan has the tag "content", ignoring case. A null
     * or empty list gives false, and plans without add-ons are skipped.
     */
    private Boolean hasFreebiesContent(List<PlanData> planDataList) {

        if (planDataList == null || planDataList.isEmpty()) {
            return false;
        }
        boolean has = false;
        for (PlanData plan : planDataList) {

            List<AddOn> addOnDataList = plan.getAddOnData();
            if (addOnDataList == null || addOnDataList.isEmpty()) continue;


            for (AddOn addOnData : addOnDataList) {

                if (!ValidationUtils.isEmpty(addOnData.getTag())) {
                    if (addOnData.getTag().equalsIgnoreCase("content")) {
                        has = true;
                        break;
                    }
                }
            }

            // The inner break only leaves the add-on loop, so this check is needed to stop
            // scanning the remaining plans.
            if (has) {
                break;
            }
        }

        return has;
    }

    private void initProactiveMigration(PlanResponse planResponse) {
        try {
            isSchedule = selectedPlan.getSchedule();
        } catch (Exception e) {

        }

        // The old plan is built from the current-plan header, using the short description,
        // planDesc, the price text and the mpid, which defaults to "NA". The new plan uses the
        // selected plan's fields with "" defaults.
        oldPlan = new ToLPlanData(promoDetailData != null && (promoDetailData.getShortDescription() != null) ? promoDetailData.getShortDescription() : "",
                planDesc == null ? "" : planDesc,
                currentPlanPriceDesc == null ? "" : currentPlanPriceDesc,
                promoDetailData != null && (promoDetailData.getMpid() != null) ? promoDetailData.getMpid() : "NA");
        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId());
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        // The email and mobile values come from the account's stored nominations; this reads
        // through getNominations() without null checks.
        tolAccountDetailsData = new ToLAccountDetailsData(accountDetailsHelper.getEmailComplaintFullName(),
                LoginStatePrefs.getCurrentUserId(),
                accountDetails.getNominations().getEmailNomination().getValue(),
                accountDetails.getNominations().getMobileNomination().getValue(),
                accountDetails.getInstallationAddress());


        newPlan = new ToLPlanData((selectedPlan.getPlanName() != null ? selectedPlan.getPlanName() : ""),
                getPlanDesc(selectedPlan),
                (selectedPlan.getPriceDescription() != null ? selectedPlan.getPriceDescription() : ""),
                (selectedPlan.getMpid() != null ? selectedPlan.getMpid() : ""));

        // Uses the date from the plan response's metadata together with the selected plan's name,
        // description and price.
        scheduleData = new ChooseScheduleForInstallationActivityData(planResponse.getMetaData().getDate(),
                (selectedPlan.getPlanName() != null ? selectedPlan.getPlanName() : ""),
                getPlanDesc(selectedPlan),
                selectedPlan.getPriceDescription() != null ? selectedPlan.getPriceDescription() : "");

        // Each AddOn of the selected plan is copied field by field into an AddOnData. No add-ons
        // gives an empty list, not null.
        List<AddOnData> addOnDataList = new ArrayList<>();

        if (selectedPlan.getAddOnData() != null && selectedPlan.getAddOnData().size() > 0) {
            for (AddOn addOn :  selectedPlan.getAddOnData()){
                addOnDataList.add(new AddOnData(addOn.getTitle(), addOn.getLabel(), addOn.getAsset(),
                        addOn.getFaqLabel(), addOn.getFaqLink(), addOn.getTag()));
            }
        }

        ArrayList<OtherAvailablePlanData> otherAvailablePlanData = new ArrayList<>();
        UpgradePlanData upgradePlanData = new UpgradePlanData(selectedPlan.getMpid(),
                selectedPlan.getLpid(),
                selectedPlan.getGuettaId(),
                selectedPlan.getServiceType(),
                selectedPlan.getPlanName(),
                selectedPlan.getPlanDesc(),
                selectedPlan.getPlanImage(),
                selectedPlan.getPlanType(),
                selectedPlan.getPrice(),
                selectedPlan.getBandwidth(),
                getPlanDesc(selectedPlan),
                selectedPlan.getUom(),
                selectedPlan.getMrf(),
                selectedPlan.getBaseUrl(),
                addOnDataList);

        // This list holds a single entry, the selected plan, with its UpgradePlanData nested
        // inside; it is then wrapped by availablePlanData.
        otherAvailablePlanData.add(new OtherAvailablePlanData(true, selectedPlan.getPlanTitle(),
                selectedPlan.getPlanName(), selectedPlan.getSpeedDescription(),
                selectedPlan.getPriceDescription(), selectedPlan.getSpeed(),
                selectedPlan.getUom(), "", getPlanDesc(selectedPlan),
                selectedPlan.getBolt(), addOnDataList, selectedPlan.getPlanTech(), upgradePlanData));


        // The plan tech comes from the current promo details and is null when those are missing.
        availablePlanData = new ChooseAvailablePlanData(
                planResponse.getMetaData().getDate(), isSchedule, selectedPlan.getPlanTitle(),
                selectedPlan.getPlanName(), getPlanDesc(selectedPlan), selectedPlan.getPriceDescription(),
                "", true, selectedPlan.getSpeedDescription(), selectedPlan.getSpeed(), selectedPlan.getUom(),
                "", null, "", selectedPlan.getPrice(), promoDetailData != null ? promoDetailData.getPlanTech() : null, otherAvailablePlanData);

        // The service ID is always stored as "NA". Each plan id is overwritten with "" when
        // missing, so no id of an earlier pick survives.
        SettingsPrefs.saveServiceID(LoginStatePrefs.getCurrentUserId(), "NA");
        SettingsPrefs.savePlanIds(LoginStatePrefs.getCurrentUserId(), selectedPlan.getMpid(), selectedPlan.getLpid(),
                selectedPlan.getGuettaId());


    }

    /**
     * Switches between the empty-result view and the list, heading and footer. The freebies note
     * and Next are forced off only in the empty case; when the list is not empty, both are left as
     * they were.
     */
    private void isEmpty(boolean isEmpty) {
        llEmptyResult.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        txtAvailablePlans.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rvPlanUpgrade.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvFooter.setVisibility(isEmpty ? View.GONE: View.VISIBLE);
        if (isEmpty) {
            txtFreebiesNote.setVisibility(View.GONE);
            btnNext.setEnabled(false);
        }
    }

    /**
     * One dialog instance is reused across retries and shown again on each request; the success
     * and failure callbacks dismiss it.
     */
    private void onStartGetPlans() {
        if (rippleProgressDialog == null) {
            rippleProgressDialog = new RippleProgressDialog();
        }
        rippleProgressDialog.show(getSupportFragmentManager(), "Plans");

        getPresenter().getPlans(LoginStatePrefs.getCurrentUserId(), module);
    }

    /**
     * Builds the header price from a number-only currency pattern for the default locale. For
     * example, "¤#,##0.00" becomes "#,##0.00", so a price of "1299" formats to "1,299.00" before
     * the separator is stripped.
     */
    private void populateCurrentPromoHeader(PromoDetailData promoDetailData) {
        llCurrentPlanContainer.setVisibility(View.VISIBLE);
        // getPrice and getShortDescription must be non-null here. If either is empty, the whole
        // current-plan section is hidden.
        if (!promoDetailData.getPrice().isEmpty() && !promoDetailData.getShortDescription().isEmpty()) {
            String pattern = ((DecimalFormat) NumberFormat.getCurrencyInstance()).toPattern();
            pattern = pattern.replace("¤", "").trim();
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            String decimalValue = decimalFormat.format(Double.parseDouble(promoDetailData.getPrice()));
            // Remove any grouping separator that sits between two digits, so 1299 formats as
            // "1,299.00" and then becomes "1299.00". Separators next to non-digits are left alone.
            // Callers need getPrice() to be non-empty and parseable as a double, or this throws.
            decimalValue = Pattern.compile("(?<=[\\d])(" + Pattern.quote(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator())) + ")(?=[\\d])").matcher(decimalValue).replaceAll("");

            currentPlanPriceDesc = getString(R.string.monthly_recurring_fee_placeholder, decimalValue);
            txtCurrentPlanRecurringFee.setText(currentPlanPriceDesc);
            txtCurrentPlanName.setVisibility(View.VISIBLE);
            txtCurrentPlanName.setText(promoDetailData.getShortDescription());

            // When no plan description is stored, the text is built from the bandwidth plus either
            // "Unli" or the last word of the short description. For example, bandwidth "100 Mbps"
            // with short description "Plan 50GB" gives "Up to 100 Mbps, 50GB Monthly Internet
            // allowance".
            if (promoDetailData.getPlanDescription().isEmpty()) {
                if (!ValidationUtils.isEmpty(promoDetailData.getBandwidth())) {
                    try {
                        // The regex keeps only the final run of word characters and drops any
                        // trailing punctuation; if this line throws, planDesc keeps its earlier
                        // value.
                        planDesc =  "Up to " + promoDetailData.getBandwidth() + ", " + (promoDetailData.isUnli() ? "Unli" : promoDetailData.getShortDescription().replaceAll("^.*?(\\w+)\\W*$", "$1")) + " Monthly Internet allowance";
                        txtCurrentPlanDesc.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        txtCurrentPlanDesc.setVisibility(View.GONE);
                    }
                } else {
                    txtCurrentPlanDesc.setVisibility(View.GONE);
                }
            } else {
                planDesc = promoDetailData.getPlanDescription();
                txtCurrentPlanDesc.setVisibility(View.VISIBLE);
            }
            // Set even when the view is hidden; planDesc is still "" in that case unless an
            // earlier value was kept.
            txtCurrentPlanDesc.setText(planDesc);
        } else {
            llCurrentPlanContainer.setVisibility(View.GONE);
        }
    }

    private void populatePlans(PlanResponse planResponse) {
        List<PlanData> planDataList = planResponse.getResults();
        if (planDataList != null && !planDataList.isEmpty()) {
            // The adapter's selection callback carries planResponse, so the Next handler can later
            // read its metadata date.
            PlansAdapter plansAdapter = new PlansAdapter(PlanUpgradeActivity.this, planDataList, planData -> onPlanSelected(planResponse, planData));

            // The freebies note is only ever shown here; it is hidden again only by isEmpty(true).
            if (Boolean.TRUE.equals(hasFreebiesContent(planDataList))) {
                txtFreebiesNote.setVisibility(View.VISIBLE);
            }
            rvPlanUpgrade.setAdapter(plansAdapter);
            rvPlanUpgrade.setLayoutManager(new LinearLayoutManager(this));
            isEmpty(false);
        } else {
            isEmpty(true);
        }
    }

    private void proceedToReviewSummary(String email) {
        Intent intent;
        // Three routes are possible: a migration plan that needs scheduling, a migration straight
        // to the request summary with "NA" contact values, or a plain upgrade to
        // PlanUpgradeSummaryActivity carrying the email and the plan.
        if (isProactive) {
            if (isSchedule) {
                intent = ChooseScheduleForInstallationActivity.newIntent(this, scheduleData,
                        tolAccountDetailsData, oldPlan, newPlan, location, "NA", module, availablePlanData);
                intent.putExtra("plan", selectedPlan);
                intent.putExtra("EXTRA_CONTACT_NUMBER", "NA");
                intent.putExtra("EXTRA_CONTACT_PERSON", "NA");
                intent.putExtra("EXTRA_PSGC_CODE", "NA");
                intent.putExtra("EXTRA_IS_HOUSE", true);
                intent.putExtra(PlanUpgradeActivity.EXTRA_BTS, fromBTS);
            } else {
                RequestSummaryActivityData requestSummaryData = new RequestSummaryActivityData(tolAccountDetailsData, oldPlan, newPlan,
                        new ArrayList<>(), location, "NA");
                intent = RequestSummaryActivity.newIntent(this, module, requestSummaryData, "NA", "NA", "NA", true,
                        fromBTS, availablePlanData);
            }
        } else {
            // Only this branch uses the email; both migration routes ignore it.
            intent = new Intent(this, PlanUpgradeSummaryActivity.class);
            intent.putExtra(EMAIL, email);
            intent.putExtra("plan", selectedPlan);
        }
        startActivity(intent);
    }

    private boolean requiresUpdate() {
        boolean requiresUpdate = true;
        if (UpgradePlanEmailPrefs.getLastSuccessfulGetPlanTimestamp(LoginStatePrefs.getCurrentUserId()) != 0) {
            long differenceInMillis = System.currentTimeMillis() - UpgradePlanEmailPrefs.getLastSuccessfulGetPlanTimestamp(LoginStatePrefs.getCurrentUserId());
            long timeValidInHours = TimeUnit.MILLISECONDS.toHours(differenceInMillis);
            if (timeValidInHours < HOURS_VALID) {
                requiresUpdate = false;
            }
        }
        return requiresUpdate;
    }

    private void showEmailPrompt() {
        // A stored temporary email skips the prompt. Otherwise EmailPromptActivity returns the
        // email through onActivityResult under RESULT_EMAIL.
        String prefsEmail = UpgradePlanEmailPrefs.getTempEmailForNumber(LoginStatePrefs.getCurrentUserId());
        if (!prefsEmail.isEmpty()) {
            proceedToReviewSummary(prefsEmail);
        } else {
            startActivityForResult(new Intent(PlanUpgradeActivity.this, EmailPromptActivity.class), RESULT_EMAIL);
            overridePendingTransition(0, 0);
        }
    }

    private void showIneligibleDialog() {
        // The dialog is given an empty callback, so dismissing it triggers nothing further from
        // this screen.
        DialogUtils.showIneligibleDialog(this, getSupportFragmentManager(), () -> {});
    }
}
