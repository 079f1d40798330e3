/*
 * Shows the account service entries (plan upgrade, free tech upgrade, transfer of location) and
 * runs each one as a chain of RxJava network calls. Every tap first asks the server whether the
 * feature is under maintenance. onSuccessMaintenanceCheck then starts the feature's own steps, and
 * their handlers end by showing a dialog or starting an activity. The steps share
 * accountDetailsData, the progress dialog (shown when a chain starts and hidden by whichever
 * handler ends it) and the triggerPrecheck and isEligibleUpgrade flags, which pick the next
 * branch. All subscriptions go into compositeDisposable, and fragment arguments can start the
 * upgrade or migration flow as soon as the view is created.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.OuttageResponse;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanData;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse;
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetTransactionRequestUseCase;
import ph.com.talribex.globeathome.serviceability.domain.usecase.NoPendingTransferRequestException;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ToLIntroductionActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;

public class AccountServicesFragment extends Fragment {

    /**
     * Argument keys read in onCreateView; a true value starts the upgrade precheck or the
     * migration flow without a tap, and the arguments are then cleared.
     */
    public static final String TRIGGER_PRECHECKS = "TRIGGER_PRECHECKS";
    public static final String TRIGGER_MIGRATION = "TRIGGER_MIGRATION";
    private ProgressDialogHelper progressDialogHelper;
    private AccountDetailsDao accountDetailsDao;
    /**
     * hasOutage is assigned only when an outage response carries results, so otherwise it keeps
     * the value from an earlier check within the fragment's lifetime.
     */
    private Boolean hasOutage = Boolean.FALSE,
            triggerPrecheck = Boolean.FALSE,
            triggerMigration = Boolean.FALSE;
    /**
     * Set true by startMigrationMaintenanceCheck so that the next MIGRATION maintenance success
     * goes straight to the serviceability check instead of querying pending migrations again;
     * cleared by a migration tap and by startMigrationWithServiceability.
     */
    private boolean isEligibleUpgrade = false;
    /**
     * Overdue balance with thousands separators removed, e.g. "1,250.50" becomes "1250.50"; an
     * absent or empty value becomes "0.00" so that Double.parseDouble always gets a number.
     */
    private String overdue = "";
    /**
     * Loaded from the local DAO in onCreate and may stay null if that read throws; replaced by
     * server results in handleAccountDetailsResponse and loadDetailsForMigration. It drives the
     * ToL button, the precheck shortcut, the overdue test and the migration rules.
     */
    private AccountDetailsData accountDetailsData;
    @BindView(R.id.free_tech_upgrade)
    public RelativeLayout btnMigration;
    @BindView(R.id.transfer_of_location)
    public RelativeLayout btnToL;
    private CompositeDisposable compositeDisposable;

    public static AccountServicesFragment newInstance() {
        return new AccountServicesFragment();
    }


    @OnClick(R.id.upgrade_plan)
    public void onClickUpgradePlan() {
        // A manual tap clears the flag so the UPGRADE branch always fetches fresh account details
        // instead of taking the precheck shortcut.
        triggerPrecheck = Boolean.FALSE;
        checkMaintenance("UPGRADE");
    }

    @OnClick(R.id.free_tech_upgrade)
    public void onClickMigration() { isEligibleUpgrade = false; checkMaintenance("MIGRATION"); }

    @OnClick(R.id.transfer_of_location)
    public void onClickRequestTransferOfLocation() {
        // After the maintenance check succeeds, this leads to getTransferRequest.
        checkMaintenance("TOL");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before any request is made, since every request method adds its subscription
        // here.
        compositeDisposable = new CompositeDisposable();

        progressDialogHelper = new ProgressDialogHelper(getActivity());
        accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();

        try {
            // A failed read is swallowed: accountDetailsData stays null, the ToL button is hidden
            // and the upgrade flow cannot take the precheck shortcut.
            accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        } catch(Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_services, container, false);
        ButterKnife.bind(this, view);

        boolean isPostpaidAccount = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID");
        // The ToL entry needs locally stored details, a POSTPAID account and an "ACTIVE" status;
        // together with the feature flag below, all four must hold for the button to show.
        boolean isAccountDetailsAndActiveCabAccount = accountDetailsData != null &&
                isPostpaidAccount &&
                "ACTIVE".equals(accountDetailsData.getStatus());

        if(BBAppFeatureManager.INSTANCE.isTransferOfLocationOn() && isAccountDetailsAndActiveCabAccount) {
            btnToL.setVisibility(View.VISIBLE);
        } else {
            btnToL.setVisibility(View.GONE);
        }

        // Both flags start false each time the view is created, so only arguments present now can
        // trigger a flow.
        triggerPrecheck = Boolean.FALSE;
        triggerMigration = Boolean.FALSE;
        if (getArguments() != null) {
            if (getArguments().containsKey(TRIGGER_PRECHECKS)) {
                triggerPrecheck = getArguments().getBoolean(TRIGGER_PRECHECKS, false);
            }

            if (getArguments().containsKey(TRIGGER_MIGRATION)) {
                triggerMigration = getArguments().getBoolean(TRIGGER_MIGRATION, false);
            }
        }

        // Arguments are cleared after use so the keys are not found on a later onCreateView. Both
        // fields are reset on each onCreateView.
        if(triggerPrecheck) {
            // checkMaintenance is called directly rather than through onClickUpgradePlan, because
            // that method would clear triggerPrecheck, which onSuccessMaintenanceCheck reads to
            // skip the account-details fetch.
            checkMaintenance("UPGRADE");
            getArguments().clear();
        }

        if (triggerMigration) {
            // Goes through the tap handler so that isEligibleUpgrade is reset before the MIGRATION
            // maintenance check.
            onClickMigration();
            getArguments().clear();
        }

        return view;
    }

    /**
     * Starts the upsell prechecks with the outage lookup. It does not show the progress dialog
     * itself, so callers show it first.
     */
    public void startUpSellPreChecks() {
        checkOutages();
    }

    private void checkOutages() {
        // Work runs on the computation scheduler and results come back on the main thread, as in
        // the other requests here. Results go to handleOutageResponse and errors to
        // handleOutageError.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
            .getOuttageForUpsellPrechecks(requireContext())
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::handleOutageResponse, this::handleOutageError));
    }

    private void handleMaintenanceResponse(String feature, MaintenanceResponse response) throws Exception {
        onSuccessMaintenanceCheck(response.getMaintenanceData(), feature);
    }

    /**
     * The helper is recreated if it is null so that a check can still start.
     */
    private void checkMaintenance(String feature) {
        if (progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(getActivity());
        }
        // While the helper reports the dialog as visible, another feature request is dropped, so a
        // repeated tap does not start a second check.
        if (!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();
            checkMaintenanceCall(feature);
        }
    }

    private void checkMaintenanceCall(String feature) {
        // Any failure of this call goes to onFailMaintenanceCheck, which shows the generic request
        // error whatever the feature was.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
            .checkFeatureMaintenance(getContext() , feature)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(maintenanceResponse -> handleMaintenanceResponse(feature, maintenanceResponse) , throwable -> handleMaintenanceError(feature, throwable)));
    }

    private void handleMaintenanceError(String feature, Throwable throwable) throws Exception {
        onFailMaintenanceCheck(feature);
    }

    /**
     * Fetches fresh account details under the progress dialog; handleAccountDetailsResponse
     * decides the next step and keeps the dialog open if more requests follow.
     */
    private void getUpgradeDetails() {
        progressDialogHelper.show();
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(requireContext(), LoginStatePrefs.getCurrentUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleAccountDetailsResponse, this::handleAccountDetailsError));
    }

    /**
     * isUpsellCheck is true when reached from the upgrade prechecks and false from the migration
     * flow. It picks the branch taken in handlePendingMigrationResponse and the error code: 1
     * shows the pending upgrade dialog, 10 the generic request error.
     */
    private void getPendingMigrationDetails(boolean isUpsellCheck) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
            .pendingUpgradePlan(requireContext(), "MIGRATIONS")
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(pendingUpgradePlanResponse -> handlePendingMigrationResponse(isUpsellCheck, pendingUpgradePlanResponse) , throwable -> handlePendingMigrationError(isUpsellCheck, throwable)));
    }

    private void handlePendingMigrationError(boolean isUpsellCheck, Throwable throwable) throws Exception {
        onPopupUpgradePlan(throwable, isUpsellCheck ? 1 : 10);
    }

    /**
     * Asks for a pending "UPSC" request; it is reached only when the account has upgraded but is
     * not upgradeable.
     */
    private void getPendingUpgradeDetails() {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .pendingUpgradePlan(requireContext(), "UPSC")
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handlePendingUpgradeResponse, this::handlePendingUpgradeError));
    }

    private void getTransferRequest() {
        AccountDetailsHelper.createInstance(requireActivity(), LoginStatePrefs.getCurrentUserId());
        GetTransactionRequestUseCase gtruc = GetTransactionRequestUseCase.create(getActivity());
        // Starts from the cached accountDetailsData. Without both email and mobile nominations the
        // chain fails with a plain Throwable, which handleTransferRequestError treats as a request
        // or network error, not as "no pending request".
        compositeDisposable.add(io.reactivex.Observable
                .just(accountDetailsData)
                .flatMap(data -> {
                    if (
                        data.getNominations() != null &&
                                data.getNominations().getEmailNomination() != null &&
                                data.getNominations().getMobileNomination() != null
                    ) {
                        return gtruc.getTransactionRequest(LoginStatePrefs.getCurrentUserId());
                    }
                    return io.reactivex.Observable.error(new Throwable("Error Getting Nominated Email/AccountNumber"));
                })
                .doOnSubscribe(this::showProgressOnSubscribe)
                .doFinally(this::hideProgressOnFinally)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleTransferRequestResponse, this::handleTransferRequestError));
    }

    private void handleAccountDetailsError(Throwable error) throws Exception {
        // Code 0 shows the ineligible dialog unless the failure is a network error.
        onPopupUpgradePlan(error, 0);
    }

    /**
     * Checks run in a fixed order: outage, then overdue balance, then pending migrations. Example:
     * overdue "1,250.00" gives 1250.0 > 0, so the overdue prompt shows. A null balance gives
     * "0.00", which is not > 0, so getPendingMigrationDetails(true) runs with the progress dialog
     * still open; handlePendingMigrationResponse hides it.
     */
    private void handleOutageResponse(OuttageResponse outageResponse) throws Exception {
        // Any exception while reading the response is ignored and hasOutage keeps its earlier
        // value.
        try {
            if (outageResponse != null && outageResponse.getResults() != null) {
                hasOutage = outageResponse.getResults().getHasOutage();
            }
        } catch (Exception e) {
            //Do nothing
        }
        // Both in-file callers of startUpSellPreChecks reach here only with accountDetailsData
        // non-null: the precheck shortcut tests it, and handleAccountDetailsResponse calls it
        // inside its null check.
        overdue = (accountDetailsData.getOverdueBalance() != null) ? accountDetailsData.getOverdueBalance().replaceAll(",", "") : "";
        if (ValidationUtils.isEmpty(overdue)) {
            overdue = "0.00";
        }

        if (hasOutage) {
            progressDialogHelper.hide();
            showOutagePrompt();
        } else if (Double.parseDouble(overdue) > 0) {
            progressDialogHelper.hide();
            showOverdueBalancePrompt();
        } else {
            getPendingMigrationDetails(true);
        }
    }

    private void handleOutageError(Throwable throwable) throws Exception {
        // A failed outage lookup gives the network error or the generic request error (code 10).
        onPopupUpgradePlan(throwable, 10);
    }

    /**
     * A pending upgrade needs an upgrade plan and a status of "pending", in any case. That case
     * shows the detailed pending dialog; anything else, including a null response, goes through
     * code 1 and shows the same dialog without the request details.
     */
    private void handlePendingUpgradeResponse(PendingUpgradePlanResponse pendingUpgradePlanResponse) throws Exception {
        PendingUpgradePlanData pendingUpgradePlanData = pendingUpgradePlanResponse != null
            ? pendingUpgradePlanResponse.getResults()
            : null;

        boolean isPendingUpgrade = pendingUpgradePlanData != null &&
                pendingUpgradePlanData.getUpgradePlan() != null &&
                pendingUpgradePlanData.getStatus() != null &&
                pendingUpgradePlanData.getStatus().equalsIgnoreCase("pending");

        if (isPendingUpgrade) {
            progressDialogHelper.hide();
            showPendingWithServiceabilityDialog(pendingUpgradePlanResponse.getResults());
        } else {
            onPopupUpgradePlan(null, 1);
        }
    }

    private void handlePendingUpgradeError(Throwable throwable) throws Exception {
        onPopupUpgradePlan(throwable, 1);
    }

    private void handlePendingMigrationResponse(boolean isUpsellCheck, PendingUpgradePlanResponse pendingUpgradePlanResponse) throws Exception {
        // The progress dialog is hidden first because every branch below ends the chain. A null
        // response shows nothing more.
        progressDialogHelper.hide();
        if (pendingUpgradePlanResponse != null) {
            PendingUpgradePlanData pendingUpgradePlanData = pendingUpgradePlanResponse.getResults();
            if (pendingUpgradePlanData != null) {
                // The pending-migration modal needs a pending status and a category that contains
                // "MIGRATION" after upper-casing, e.g. "Tech Migration" matches but a pending
                // "UPSC" request does not.
                boolean isVisibleMigrationPromt = pendingUpgradePlanData.getUpgradePlan() != null
                        && pendingUpgradePlanData.getStatus() != null
                        && pendingUpgradePlanData.getStatus().equalsIgnoreCase("pending")
                        && pendingUpgradePlanData.getCategory() != null
                        && pendingUpgradePlanData.getCategory().toUpperCase(Locale.getDefault()).contains("MIGRATION");

                if (isVisibleMigrationPromt) {
                     displayPendingModal(pendingUpgradePlanData.getReferenceNumber());
                } else {
                    // From the upsell prechecks, a migratable account is told to use the free tech
                    // upgrade and any other goes to account verification for UPGRADE_PLAN. From
                    // the migration flow, the maintenance check is run again with
                    // isEligibleUpgrade set.
                    if (isUpsellCheck) {
                        if (accountDetailsData.isMigratable()) {
                            showUnderMigrationPrompt();
                        } else {
                            startUpgradePlanWithServiceability();
                        }
                    } else {
                        startMigrationMaintenanceCheck();
                    }
                }
            } else {
                onPopupUpgradePlan(null, isUpsellCheck ? 1 : 10);
            }
        }
    }

    private void displayPendingModal(String referenceNumber) {
        Dialog alert = new Dialog(requireContext());
        alert.setContentView(R.layout.dialog_pending_migration);
        // Touching outside does not close the modal; the OK button dismisses it.
        alert.setCanceledOnTouchOutside(false);

        Window window = alert.getWindow();
        window.setBackgroundDrawableResource(R.drawable.rectangle_rounded_white);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final TextView refNumber = (TextView) alert.findViewById(R.id.tv_ref_number);
        final Button okBtn = (Button) alert.findViewById(R.id.btn_ok);
        refNumber.setText(referenceNumber);
        okBtn.setOnClickListener(view -> alert.dismiss());

        alert.show();
        postAnalytics("upsell_precheck_pending_migration");
    }

    private void handleAccountDetailsResponse(AccountDetailsResponse accountDetailsResponse) throws Exception {
        // The field is overwritten even with null, so later flows in this fragment also see the
        // missing details.
        accountDetailsData = accountDetailsResponse.getResults();
        if (accountDetailsData != null) {

            // Decision table: upgraded and upgradeable shows the pending dialog (code 1); upgraded
            // and not upgradeable asks for a pending UPSC request; not upgraded and upgradeable
            // opens PlanUpgradeActivity; neither runs the upsell prechecks with the progress
            // dialog still shown.
            if(accountDetailsData.isHasUpgraded()) {
                if (accountDetailsData.isUpgradeable()) {
                    onPopupUpgradePlan(null, 1);
                } else {
                    getPendingUpgradeDetails();
                }
            } else {
                if(accountDetailsData.isUpgradeable()) {
                    progressDialogHelper.hide();
                    startActivity(new Intent(getContext(), PlanUpgradeActivity.class));
                } else {
                    startUpSellPreChecks();
                }
            }
            // The details are saved only after the next step has been started, and only when they
            // are non-null.
            accountDetailsDao.saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
        } else {
            onPopupUpgradePlan(null, 0);
        }
    }

    /**
     * Show modal depends on the error type that must display
     *
     * @param throwable
     * @param errorType do not confuse this with the maintenance feature codes
     */
    private void onPopupUpgradePlan(Throwable throwable, int errorType) {
        // Hiding first means every error path ends the progress dialog; a network error overrides
        // errorType.
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), requireActivity().getSupportFragmentManager());
        } else {
            // 0 shows the ineligible dialog, 1 the pending upgrade dialog, 3 the ineligible form
            // dialog that links to the homepage, and 10 or any other value the generic request
            // error.
            switch (errorType) {
                case 0:
                    showIneligibleDialog();
                    break;
                case 1:
                    showPendingWithServiceabilityDialog();
                    break;
                case 3:
                    showIneligibleFormDialog();
                    break;
                case 10:
                default:
                    DialogUtils.showRequestError(getContext(), requireActivity().getSupportFragmentManager());
            }
        }
    }

    private void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String feature) {
        // The dialog is hidden before dispatch; the branches that start more requests show it
        // again themselves. A null maintenanceData ends the flow with nothing shown.
        progressDialogHelper.hide();
        if (maintenanceData != null) {
            // A non-null message lets the feature proceed, while a null message opens
            // MaintenanceActivity. A feature string with no matching case does nothing.
            if(maintenanceData.getMessage() != null) {
                switch (feature) {
                    case "UPGRADE":
                        // When started from the precheck argument with details loaded, the
                        // account-details step is skipped. The progress dialog that was just
                        // hidden is shown again, because checkOutages does not show one itself.
                        if (triggerPrecheck && accountDetailsData != null) {
                            triggerPrecheck = Boolean.FALSE;
                            progressDialogHelper.show();
                            startUpSellPreChecks();
                        } else {
                            getUpgradeDetails();
                        }
                        break;
                    case "MIGRATION":
                        // When isEligibleUpgrade is true, the pending-migration query already ran,
                        // so the serviceability decision follows directly.
                        if (isEligibleUpgrade) {
                            startMigrationWithServiceability();
                        } else {
                            getPendingMigrationDetails(false);
                        }
                        break;
                    case "TOL":
                        getTransferRequest();
                        break;
                }
            } else {
                Intent intent = new Intent(getContext(), MaintenanceActivity.class);
                // The maintenance data is passed as JSON together with the feature code, so the
                // activity can tell which feature is down.
                intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
                intent.putExtra("MAINTENANCE_CODE", feature);
                intent.putExtra("FEATURE_EXTRA", "YES");

                startActivity(intent);
            }
        }
    }

    private void onFailMaintenanceCheck(String feature) {
        // Network failures are not told apart here, unlike onPopupUpgradePlan and showErrorDialog.
        progressDialogHelper.hide();
        DialogUtils.showRequestError(getContext(), requireActivity().getSupportFragmentManager());
    }

    private void pendingPostAnalytics() {
        // Needs accountDetailsData non-null; whitelisted accounts log under UPGRADE_PLAN_BAU,
        // others under UPGRADE_PLAN.
        PostAnalyticsManager.logAnalytics("",
                accountDetailsData.isWhitelisted() ? EventCategory.UPGRADE_PLAN_BAU : EventCategory.UPGRADE_PLAN,
                AnalyticsDictionary.UPGRADE_PLAN_PENDING_REQUEST,
                ActionEvent.VIEW_LOAD, requireContext());
    }

    /**
     * Uses the child fragment manager, while the other dialogs here use the activity's manager.
     */
    private void showErrorDialog(Throwable throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    private void startUpgradePlanWithServiceability() {
        startActivity(VerifyYourAccountActivity.newIntent(requireContext(), ServiceModule.UPGRADE_PLAN.name()));
    }

    private void showToLIntroPage() {
        startActivity(ToLIntroductionActivity.newIntent(requireActivity()));
    }

    /**
     * Adapters whose signatures match RxJava's Consumer and Action for doOnSubscribe and doFinally
     * in getTransferRequest.
     */
    private void showProgressOnSubscribe(Disposable disposable) throws Exception {
        progressDialogHelper.show();
    }

    private void hideProgressOnFinally() throws Exception {
        progressDialogHelper.hide();
    }

    private void handleTransferRequestResponse(ToLGetTransferRequestResponse getToLResponse) throws Exception {
        // An existing request is shown in the pending dialog; a null response or null results show
        // nothing.
        if (getToLResponse != null && getToLResponse.getResults() != null) {
            showTransferRequestDialog(getToLResponse.getResults());
        }
    }

    private void handleTransferRequestError(Throwable error) throws Exception {
        // NoPendingTransferRequestException means no request exists yet, so the user is taken to
        // the introduction screen to start one.
        if (error instanceof NoPendingTransferRequestException)
            showToLIntroPage();
        else
            showErrorDialog(error);
    }

    private void showOutagePrompt() {
        // The progress dialog is already hidden by handleOutageResponse; OK calls
        // hideOutageProgress in case it shows again.
        DialogUtils.showStaticErrorDialog(
            getContext(),
            requireActivity().getSupportFragmentManager(),
            "Outage",
            "There is an ongoing outage in your area that is affecting our services. Please try again later.",
            "OK",
            this::hideOutageProgress,
            null,
            null,
            R.drawable.outage_duck
        );
        postAnalytics("upsell_precheck_outage");
    }

    private void showOverdueBalancePrompt() {
        DialogUtils.showStaticErrorDialog(
            getContext(),
            requireActivity().getSupportFragmentManager(),
            "Overdue Balance",
            "Please settle your balance then try again.",
            "OK",
            this::hideOverdueProgress,
            null,
            null,
            R.drawable.overdue_balance_duck
        );
        postAnalytics("upsell_precheck_overdue_balance");
    }

    private void showUnderMigrationPrompt() {
        // "UPGRADE NOW" starts the migration maintenance check with isEligibleUpgrade set,
        // skipping the second pending-migration query.
        DialogUtils.showStaticErrorDialog(
            getContext(),
            requireActivity().getSupportFragmentManager(),
            "Eligible for FREE upgrade",
            "Please visit FREE Tech Upgrade under Account services to upgrade your plan.",
            "UPGRADE NOW",
            this::startMigrationMaintenanceCheck,
            null,
            null,
            R.drawable.free_upgrade_duck
        );
        postAnalytics("upsell_precheck_under_migration");
    }

    private void showPendingDialog() {
        DialogUtils.showPendingUpgradeDialog(getActivity(), requireActivity().getSupportFragmentManager(), () -> {
        });
    }

    private void showPendingTransferOfLocationDialog() {
        DialogUtils.showPendingTransferOfLocationDialog(getActivity(), requireActivity().getSupportFragmentManager(), () -> {

        });
    }

    private void showIneligibleDialog() {
        DialogUtils.showIneligibleDialog(getActivity(), requireActivity().getSupportFragmentManager(), () -> {
        });
    }

    private void showIneligibleFormDialog() {
        // The dialog's action opens the homepage deep link.
        DialogUtils.showIneligibleFormDialog(getActivity(), requireActivity().getSupportFragmentManager(), this::openHomepage);
    }

    private void showPendingWithServiceabilityDialog() {
        pendingPostAnalytics();
        DialogUtils.showPendingServiceableUpgradeDialog(getActivity(), requireActivity().getSupportFragmentManager(), () -> {
        });
    }

    private void showPendingWithServiceabilityDialog(PendingUpgradePlanData pendingUpgradePlanData) {
        // Same as the overload above, but passes the pending request so the dialog can show its
        // details.
        pendingPostAnalytics();
        DialogUtils.showPendingServiceableUpgradeDialog(getActivity(), requireActivity().getSupportFragmentManager(), pendingUpgradePlanData, () -> {
        });
    }

    private void openHomepage() {
        DeepLinkHelper.createInstance(getContext()).showDeepLink(DeepLink.HOMEPAGE.getValue());
    }

    private void showTransferRequestDialog(ToLGetTransferRequestData toLData) {
        // Any exception while reading the data or showing the dialog is swallowed, so the transfer
        // flow ends with no dialog.
        try {
            String address = toLData.getAddress();
            String newPlan = toLData.getNew_Plan();
            String schedules = toLData.getSchedules();
            ToLRequestPendingDialog
                    .newInstance(address,newPlan, schedules)
                    .show(requireActivity().getSupportFragmentManager(), "ToLRequestPendingDialog");

        } catch (Exception e) {
            // Safeguard for exception when showing dialog
        }
    }

    private void hideOutageProgress() {
        try {
            if (progressDialogHelper.isVisible()) {
                progressDialogHelper.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideOverdueProgress() {
        try {
            if (progressDialogHelper.isVisible()) {
                progressDialogHelper.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUpgradeUpSell() {
        // Chosen from the upsell dialog; runs the UPGRADE maintenance check as a new upgrade flow.
        checkMaintenance("UPGRADE");
    }

    private void showUpSellDialog() {
        // Shown to ICCBS accounts whose stored plan is already GPON or fiber; "yes" switches to
        // the upgrade flow.
        SimpleDialogV2.newInstance(requireActivity().getSupportFragmentManager())
                .showDialog("You already have Fiber connection.", "Would you like to upgrade to higher speeds?", getString(R.string.yes), AccountServicesFragment.this::getUpgradeUpSell,
                        getString(R.string.no), null, true);

    }

    private void showIneligibleTechDialog() {
        SimpleDialogV2.newInstance(requireActivity().getSupportFragmentManager())
                .showDialog("Uh oh! Looks like you are not eligible for the Tech Upgrade!", "", getString(R.string.ok_got_it_caps), () -> {
                }, null, null, false);
    }

    private void startMigration() {
        startActivity(VerifyYourAccountActivity.newIntent(requireContext(), ServiceModule.MIGRATION.name()));
    }

    private void startMigrationMaintenanceCheck() {
        // The flag must be set before the check, because onSuccessMaintenanceCheck reads it to
        // choose startMigrationWithServiceability.
        isEligibleUpgrade = true;
        checkMaintenance("MIGRATION");
    }

    private void startMigrationWithServiceability() {
        // The flag is cleared first so that a later migration tap starts from the
        // pending-migration query.
        isEligibleUpgrade = false;
        if (accountDetailsData == null) {
            // Without details they are fetched, and this method runs again once they arrive.
            loadDetailsForMigration();
            return;
        }
        boolean isServiceable = false;
        PromoDetailData promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
        // A migratable account is serviceable only if promo details are stored. A non-migratable
        // account counts only when its source is "ICCBS", compared in any case. Example: planTech
        // "Fiber 100" upper-cases to "FIBER 100", which contains "FIBER", so the upsell dialog
        // shows. A plan with neither word is serviceable. Any other source shows the ineligible
        // dialog.
        if (accountDetailsData.isMigratable()) {
            isServiceable = promoDetailData != null ? true : false;
        } else {
            if (accountDetailsData.getSource() != null && accountDetailsData.getSource().equalsIgnoreCase("ICCBS")) {
                if (promoDetailData != null &&
                        promoDetailData.getPlanTech() != null &&
                        (promoDetailData.getPlanTech().toUpperCase(Locale.getDefault()).contains("GPON") || promoDetailData.getPlanTech().toUpperCase(Locale.getDefault()).contains("FIBER"))) {
                    showUpSellDialog();
                    return;
                } else {
                    isServiceable = true;
                }
            }
        }

        if (isServiceable) {
            startMigration();
        } else {
            showIneligibleTechDialog();
        }
    }

    /**
     * Re-entry into startMigrationWithServiceability happens only when results are non-null, so it
     * cannot loop on the null branch. These details are not saved to the DAO, unlike in
     * handleAccountDetailsResponse.
     */
    private void loadDetailsForMigration() {
        progressDialogHelper.show();
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(requireContext(), LoginStatePrefs.getCurrentUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialogHelper.hide();
                    if (response != null && response.getResults() != null) {
                        accountDetailsData = response.getResults();
                        startMigrationWithServiceability();
                    } else {
                        onPopupUpgradePlan(null, 10);
                    }
                }, throwable -> onPopupUpgradePlan(throwable, 10)));
    }

    public void postAnalytics(String eventCode) {
        // The timestamp pattern puts a literal 'Z' after the time; every event here is sent with
        // category "up_sell" and action "btn_click".
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(LoginStatePrefs.getCurrentUserId(), "up_sell", eventCode, "btn_click", DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), requireActivity().getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Disposing the subscriptions stops any handler from running after the fragment is
        // destroyed, when the context and the activity's fragment manager are gone.
        super.onDestroy();
        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
