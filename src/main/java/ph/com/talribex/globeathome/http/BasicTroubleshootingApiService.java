/*
 * Runs the repair-booking precheck for one account as a chain of asynchronous server calls. Each
 * handler either ends the chain on a listener page or starts the next call. For non-prepaid
 * accounts the order is feature maintenance, account details, technician work order, migration
 * status, outage, promo details and data usage, followed by a local check of the stored outage
 * record for line and modem state. Prepaid accounts go straight to data usage. Every failed call
 * except the maintenance check continues the chain instead of stopping it, and the shared
 * isFirstTry and fromMigration flags change the modem and migration branches.
 */
package ph.com.talribex.globeathome.http;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.OutageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.ServiceInfoDao;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.helpandsupport.NeedAnExpertToAssistActivity;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnPerformBTSListener;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResponse;
import ph.com.talribex.globeathome.http.model.MigrationResponse;
import ph.com.talribex.globeathome.http.model.OutageResults;
import ph.com.talribex.globeathome.http.model.OuttageResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.http.model.ServiceInfoData;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class BasicTroubleshootingApiService {

    /**
     * Receives every page or dialog decision; the server handlers below that call it run on an
     * RxJava new-thread scheduler, not the Android main thread.
     */
    private final OnPerformBTSListener.OnPerformBasicTroubleShootingListener listener;
    private final TestableAccountApiService accountApiService;

    private PromoDetailsDao promoDetailsDao;
    private final AccountDetailsDao accountDetailsDao;
    private final DataUsageDao dataUsageDao;
    /**
     * Shown by performBasicTroubleshooting and retryOutageCheck, and dismissed on whichever branch
     * ends the chain.
     */
    private final Dialog progressDialog;
    private final String accountNum;
    /**
     * Cleared by retryOutageCheck, so a second pass through the modem check shows the online
     * dialog or the plain troubleshooting page instead of another retry prompt.
     */
    private boolean isFirstTry = true;
    private final Context context;
    private final OutageDao outageDao;
    /**
     * When true, a migration status of 1 no longer opens the migration page and the chain
     * continues to the outage check; status 2 is unaffected.
     */
    private boolean fromMigration = false;
    private BasicTroubleshootingApiService service;

    public BasicTroubleshootingApiService(TestableAccountApiService accountApiService,
                                          OnPerformBTSListener.OnPerformBasicTroubleShootingListener listener, PromoDetailsDao promoDetailsDao,
                                          AccountDetailsDao accountDetailsDao, DataUsageDao dataUsageDao, Dialog progressDialog, String accountNum,
                                          Context context, OutageDao outageDao) {
        this.accountApiService = accountApiService;
        this.listener = listener;
        this.promoDetailsDao = promoDetailsDao;
        this.accountDetailsDao = accountDetailsDao;
        this.dataUsageDao = dataUsageDao;
        this.progressDialog = progressDialog;
        this.accountNum = accountNum;
        this.context = context;
        this.outageDao = outageDao;
    }

    /**
     * A failed work-order lookup does not stop the chain: it continues with the migration check as
     * if no open order existed.
     */
    private void onTechWorkOrderError(Throwable e) throws Exception {
        getMigrationStatus();
    }

    /**
     * Run from the retry dialog's click. It logs the retry, shows the progress dialog again and
     * repeats the chain from the outage check onward, with isFirstTry now false so the
     * modem-offline branch will not offer a second retry.
     */
    private void retryOutageCheck() {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_OFFLINE_RETRY, ActionEvent.BTN_CLICK, context);
        progressDialog.show();
        isFirstTry = false;
        getOutage();
    }

    /**
     * A non-empty maintenance message continues to account details; otherwise the dialog is
     * dismissed and the listener receives the maintenance data for this feature, with no further
     * server call from here.
     */
    private void handleMaintenanceResponse(String featureName, MaintenanceResponse response) throws Exception {
        if (response != null && response.getMaintenanceData() != null
                && !ValidationUtils.isEmpty(response.getMaintenanceData().getMessage())) {
            getAccountDetails();
        } else {
            progressDialog.dismiss();
            listener.onSuccessMaintenanceCheck(response.getMaintenanceData(), featureName);
        }
    }

    /**
     * Any failure of the maintenance request stops the chain here and reports the feature name to
     * the listener.
     */
    private void handleMaintenanceError(String featureName, Throwable e) throws Exception {
        progressDialog.dismiss();
        listener.onFailMaintenanceCheck(featureName);
    }

    /**
     * Looks up the stored outage record for the current user instead of calling the server; with
     * no record the basic troubleshooting page is shown, and the dialog is dismissed after
     * whichever branch runs.
     */
    private void checkHandyman() {
        OutageResults outageResults = outageDao.getOutageResult(LoginStatePrefs.getCurrentUserId());

        if (outageResults != null) {
            //outage checking
            lineChecking(outageResults);
        } else {
            listener.onShowBasicTroubleShootingPage();
        }

        progressDialog.dismiss();
    }

    @SuppressLint("CheckResult")
    private void checkMaintenance(String featureName) {
        // A new maintenance client is created here rather than using the injected
        // accountApiService; the Disposable returned by subscribe is not kept, which is what the
        // suppressed CheckResult lint check flags.
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        accountApiService.checkFeatureMaintenance(context, featureName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handleMaintenanceResponse(featureName, response), e -> handleMaintenanceError(featureName, e));
    }


    /**
     * Creates a new instance of this service on every call.
     */
    public static BasicTroubleshootingApiService createServiceInstance(Context context,
                                                                       String accountNumber, OnPerformBTSListener.OnPerformBasicTroubleShootingListener listener,
                                                                       Dialog progressDialog) {
        // The account client is bound to this context and account number, so the returned instance
        // serves that one account.
        TestableAccountApiService accountApiService = TestableAccountApiService.createInstanceWithContextAndAccntNum(context, accountNumber);

        PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        DataUsageDao dataUsageDao = DataUsageDao.createDataUsageDaoInstance();

        OutageDao outageDao = OutageDao.createOutageDaoInstance();

        return new BasicTroubleshootingApiService(accountApiService, listener, promoDetailsDao, accountDetailsDao, dataUsageDao, progressDialog, accountNumber, context, outageDao);
    }

    private void handleAccountDetailsResponse(AccountDetailsResponse response) throws Exception {
        //save the retrieve data from server to the phone
        AccountDetailsData accountDetails = response.getResults();
        // Stored under accountNum; syncServiceInfo may then store the same object again under the
        // current user id with cached service info attached.
        accountDetailsDao.saveAccountDetails(accountNum, accountDetails);
        // The date from the response meta is recorded as the server time for this account.
        LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());

        syncServiceInfo(accountDetails);

        //validate retrieve data
        if (isAccountActive(accountDetails.getStatus())) {
            getTechWorkOrder();
        } else if (isAccountDisconnected(accountDetails.getStatus())) {
            PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_TD_VIEW, ActionEvent.VIEW_LOAD, context);
            progressDialog.dismiss();
            listener.onShowDisconnectedAccountPage();
        }
    }

    /**
     * Failure to fetch account details still proceeds to the work-order check.
     */
    private void onAccountDetailsError(Throwable e) throws Exception {
        getTechWorkOrder();
    }

    @SuppressLint("CheckResult")
    private void getAccountDetails() {
        // Results are delivered on a thread from Schedulers.newThread, so each handler, and every
        // listener callback it makes, runs off the main thread.
        accountApiService.getAccountDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handleAccountDetailsResponse(response), e -> onAccountDetailsError(e));
    }

    @SuppressLint("CheckResult")
    private void getDataUsage() {
        accountApiService.getDataUsage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handleDataUsageResponse(response), e -> onDataUsageError(e));
    }

    @SuppressLint("CheckResult")
    private void getMigrationStatus() {
        // The current user id and the fixed "PROACTIVE_MIGRATION" argument are sent; the handler
        // reads isMigratable from the result.
        accountApiService.getMigrationStatus(context, LoginStatePrefs.getCurrentUserId(), "PROACTIVE_MIGRATION")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handleMigrationResponse(response), e -> onMigrationError(e));
    }

    @SuppressLint("CheckResult")
    private void getPromoDetails() {
        accountApiService.getPromoDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handlePromoDetailsResponse(response), e -> onPromoDetailsError(e));
    }

    @SuppressLint("CheckResult")
    private void getTechWorkOrder() {
        TechTrackerApiService techTrackerApiService = TechTrackerApiService.createTechTrackerApiServiceInstance();
        // Queries the work order for the current user with the fixed "repair" and "precheck"
        // arguments through a new tracker client.
        techTrackerApiService.getTechWorkOrder(context, LoginStatePrefs.getCurrentUserId(),
                "repair", "precheck")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(response -> handleTechWorkOrderResponse(response), e -> onTechWorkOrderError(e));
    }

    /**
     * The server result is saved and then read back through the dao for the current user, so the
     * decisions below use the stored copy.
     */
    private void handleDataUsageResponse(DataUsageResponse response) throws Exception {
        //save the retrieve data from server to the phone
        dataUsageDao.saveDataUsageResult(accountNum, response.getResults());

        if(response.getMeta() != null) {
            LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());
        }

        // Postpaid accounts go on to the line and modem check when data remains, when no promo
        // details are stored, or when the plan is TRUE UNLI; otherwise they see the no-data page.
        // For example, remaining 0 on a DAILY RESET plan shows the no-data page, while remaining
        // 1.5 continues.
        if (AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
            //validate retrieve data
            DataUsageData dataUsage = dataUsageDao.getDataUsageResult(LoginStatePrefs.getCurrentUserId()).getTotal();
            if (!isRemainingDataUsageIsZero(dataUsage) || promoDetailsDao.getPromoDetails(LoginStatePrefs.getCurrentUserId()) == null
                    || promoDetailsDao.getPromoDetails(LoginStatePrefs.getCurrentUserId()).getPlanType().equalsIgnoreCase("TRUE UNLI")) {
                checkHandyman();
            } else {
                PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_NO_DATA_VIEW, ActionEvent.VIEW_LOAD, context);
                progressDialog.dismiss();
                listener.onShowNoDataUsagePage();
            }
        } else {
            //validate retrieve data
            DataUsageData dataUsage = dataUsageDao.getDataUsageResult(LoginStatePrefs.getCurrentUserId()).getTotal();
            // Any other account type, prepaid included, never reaches the line or modem checks: it
            // ends on the troubleshooting page if data remains and on the no-data page if none
            // does.
            if (!isRemainingDataUsageIsZero(dataUsage)) {
                progressDialog.dismiss();
                listener.onShowBasicTroubleShootingPage();
            } else {
                progressDialog.dismiss();
                listener.onShowNoDataUsagePage();
            }
        }
    }

    /**
     * Exact, case-sensitive match on the status text.
     */
    private boolean isAccountActive(String status) {
        return status.equals("ACTIVE");
    }

    /**
     * The four statuses that route to the disconnected page, matched exactly and case-sensitively.
     */
    private boolean isAccountDisconnected(String status) {
        return status.equals("AUTOMATICALLY DISCONNECTED")
                || status.equals("PENDING AUTOMATIC RECONNECTION")
                || status.equals("VOLUNTARY DISCONNECTED")
                || status.equals("PENDING VOLUNTARY RECONNECTION");
    }

    /**
     * Only these two plan types lead from the promo check to the data usage check.
     */
    private boolean isPlanTypeConsumable(String planType) {
        return planType.equals("CONSUMABLE")
                || planType.equals("DAILY RESET");
    }

    private boolean isPlanTypeNotConsumable(String planType) {
        return planType.equals("TRUE UNLI")
                || planType.equals("DAILY RESET");
    }

    /**
     * True only for a remaining value of exactly 0.0; a remaining value of 0.001 counts as data
     * left.
     */
    private boolean isRemainingDataUsageIsZero(DataUsageData dataUsageData) {
        return dataUsageData.getRemaining() == 0d;
    }

    /**
     * A failed data usage fetch falls back to the line and modem check.
     */
    private void onDataUsageError(Throwable e) throws Exception {
        checkHandyman();
    }

    /**
     * A line status of "Degraded", in any letter case, goes straight to booking an appointment; a
     * null or other status moves on to the modem check.
     */
    private void lineChecking(OutageResults outageResult) {
        if(outageResult.getLineStatus() != null && outageResult.getLineStatus().equalsIgnoreCase("Degraded")) {
            PostAnalyticsManager.logAnalytics(AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_LINE_DEGRADED.eventName(), EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_LINE_DEGRADED, ActionEvent.VIEW_LOAD, context);
            listener.onShowBookAnAppointmentPage();
        } else {
            modemStatusChecking(outageResult);
        }
    }

    /**
     * isMigratable 2 always opens migration page 2, and 1 opens page 1 unless fromMigration is
     * set. Anything else, including a null result or null value, continues to the outage check.
     */
    private void handleMigrationResponse(MigrationResponse response) throws Exception {
        if(response.getMeta() != null) {
            LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());
        }

        if (response.getResults() != null
                && response.getResults().isMigratable() != null
                && response.getResults().isMigratable().intValue() == 2) {
            PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HAS_MIGRATION_BOOKING_VIEW, ActionEvent.VIEW_LOAD, context);
            progressDialog.dismiss();
            listener.onMigrationPage(2);
        } else if (response.getResults() != null
                && response.getResults().isMigratable() != null
                && response.getResults().isMigratable().intValue() == 1
                && !fromMigration) {
            PostAnalyticsManager.logAnalytics("", EventCategory.RENAISSANCE, AnalyticsDictionary.REPAIR_BOOKING_MIGRATION_VIEW, ActionEvent.VIEW_LOAD, context);
            progressDialog.dismiss();
            listener.onMigrationPage(1);
        } else {
            getOutage();
        }
    }

    /**
     * An "Active" modem, in any letter case, gives the troubleshooting page on the first pass and
     * the online dialog after a retry; any other or null modem status goes to the offline
     * handling.
     */
    private void modemStatusChecking(OutageResults outageResult) {
        if (outageResult.getModemStatus() != null && outageResult.getModemStatus().equalsIgnoreCase("Active")) {
            if (isFirstTry) {
                //basic troubleshooting
                listener.onShowBasicTroubleShootingPage();
            } else {
                listener.showOnlineDialog();
            }
        } else {
            showModemOfflineDialog();
        }
    }


    /**
     * A failed migration lookup continues to the outage check.
     */
    private void onMigrationError(Throwable e) throws Exception {
        getOutage();
    }

    private void handleOutageResponse(OuttageResponse response) throws Exception {
        if(response.getMeta() != null) {
            LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());
        }

        // The results are saved before hasOutage is tested, so checkHandyman can read them later;
        // an active outage ends the chain on the outage page, otherwise promo details come next.
        if (response != null && response.getResults() != null) {
            outageDao.saveOutageResult(accountNum, response.getResults());

            if (response.getResults().getHasOutage()) {
                progressDialog.dismiss();
                PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_OUTAGE_VIEW, ActionEvent.VIEW_LOAD, context);
                listener.onShowOuttagePage();
                return;
            }
        }

        getPromoDetails();
    }

    /**
     * A failed outage lookup goes on to promo details without saving a new outage record.
     */
    private void onOutageError(Throwable e) throws Exception {
        getPromoDetails();
    }

    /**
     * The first offline detection offers a retry dialog whose click re-runs the chain from the
     * outage check; a second detection is logged and falls back to the troubleshooting page.
     */
    private void showModemOfflineDialog() {
        if (isFirstTry) {
            DialogOnClickListener onClickListener = () -> retryOutageCheck();
            listener.showRetryDialog(onClickListener);
        } else {
            PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_OFFLINE_SECOND_DETECTION_VIEW, ActionEvent.VIEW_LOAD, context);
            listener.onShowBasicTroubleShootingPage();
        }
    }

    /**
     * The promo detail is saved before branching so that handleDataUsageResponse can read it back
     * for postpaid accounts.
     */
    private void handlePromoDetailsResponse(PromoDetailsResponse response) throws Exception {
        //saved the data from server
        if(response.getMeta() != null) {
            LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());
        }

        promoDetailsDao.savePromoDetails(accountNum, response.getPromoDetail());

        // CONSUMABLE and DAILY RESET plans need the data usage check; any other plan type, such as
        // TRUE UNLI, goes straight to the line and modem check.
        if (isPlanTypeConsumable(response.getPromoDetail().getPlanType())) {
            getDataUsage();
        } else {
            checkHandyman();
        }
    }

    /**
     * A failed promo lookup skips data usage and goes to the line and modem check.
     */
    private void onPromoDetailsError(Throwable e) throws Exception {
        checkHandyman();
    }

    private void handleTechWorkOrderResponse(WorkOrderResponse response) throws Exception {
        LoginStatePrefs.setServerTime(accountNum, response.getMeta().getDate());
        Results result = response.getResults();

        // Only a result with a non-empty status code is inspected further. The result is saved
        // either way, even when null, and the chain goes on to the migration check unless one of
        // the two branches below returns.
        if (result != null && !ValidationUtils.isEmpty(result.getStatusCode())) {
            TechWorkOrderDao.createTechWorkOrderDaoInstance()
                    .saveTechWorkOrder(LoginStatePrefs.getCurrentUserId(), result);

            if (result.isRecurring() != null) {
                // Sets the static isRecurring flag on NeedAnExpertToAssistActivity; a null value
                // is stored as false.
                NeedAnExpertToAssistActivity.isRecurring = result.isRecurring();
            } else {
                NeedAnExpertToAssistActivity.isRecurring = false;
            }

            // Status "20" shows the existing schedule page with false, and a non-null type with
            // any status other than "0" shows it with true. For example, status "15" with a type
            // set opens the tracker view, while status "0" falls through to the migration check.
            if (result.getStatusCode().equals("20")) {
                PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_REQUEST_SUBMISSION, ActionEvent.VIEW_LOAD, context);
                progressDialog.dismiss();
                listener.onShowExistingRepairSchedulePage(false);
                return;
            } else if (result.getType() != null && !result.getStatusCode().equals("0")) {
                PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_TRACKER_VIEW, ActionEvent.VIEW_LOAD, context);
                progressDialog.dismiss();
                listener.onShowExistingRepairSchedulePage(true);
                return;
            }
        } else {
            TechWorkOrderDao.createTechWorkOrderDaoInstance().saveTechWorkOrder(LoginStatePrefs.getCurrentUserId(),
                    result);
        }

        getMigrationStatus();
    }

    @SuppressLint("CheckResult")
    public void getOutage() {
        // Public, so callers can restart the chain at the outage step.
        accountApiService.getOuttage(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(res -> handleOutageResponse(res),
                        e -> onOutageError(e));
    }

    /**
     * Entry point. With no connection only onShowNoInternetConnection is called and no dialog
     * appears; otherwise prepaid accounts start at data usage and all others at the REPAIR
     * maintenance check.
     */
    public void performBasicTroubleshooting() {
        PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_PERFORM_BASIC_TROUBLE_SHOOTING, context);
        if (NetworkUtils.isNetworkConnectedOrConnecting(context)) {
            progressDialog.show();

            if (AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
                getDataUsage();
            } else {
                checkMaintenance("REPAIR");
            }
        } else {
            listener.onShowNoInternetConnection();
        }
    }

    public void setFromMigration(boolean fromMigration) {
        this.fromMigration = fromMigration;
    }

    /**
     * Holds two flags set through its constructor and setters; because it is an inner, non-static
     * class, an instance can only be created from an enclosing service instance.
     */
    public class CombinedResponse {
        private boolean hasNoData = false;
        private boolean hasOuttage = false;

        public CombinedResponse(boolean hasNoData, boolean hasOuttage) {
            this.hasOuttage = hasOuttage;
            this.hasNoData = hasNoData;
        }

        public boolean isHasNoData() {
            return hasNoData;
        }

        public boolean isHasOuttage() {
            return hasOuttage;
        }

        public void setHasNoData(boolean hasNoData) {
            this.hasNoData = hasNoData;
        }

        public void setHasOuttage(boolean hasOuttage) {
            this.hasOuttage = hasOuttage;
        }
    }

    /**
     * Attaches the service info stored for the current user to the given account details and saves
     * them again under the current user id; with no stored service info nothing changes and only a
     * log line is written.
     */
    public void syncServiceInfo(AccountDetailsData accountData) {
        String log = "";
        ServiceInfoDao serviceInfoDao = ServiceInfoDao.createServiceInfoDaoInstance();
        ServiceInfoData serviceInfoData = serviceInfoDao.getServiceInfo(LoginStatePrefs.getCurrentUserId());
        if(serviceInfoData != null) {
            accountData.setServiceInfoData(serviceInfoData);
            AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
            accountDetailsDao.saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountData);
            log = "Successfully synced serviceinfo to account details";
        } else {
            log = "No existing serviceinfo to sync to account details";
        }

        Log.i("BBAPP", log);
    }
}
