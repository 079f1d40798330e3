/*
 * Shows a list of troubleshooting choices read from a JSON asset picked from the stored account
 * details, and sends each tapped choice into its own flow. The adapter calls back into
 * onChooseConnectToInternet, onChooseSlowInternetConnection or onChooseNoDialTone. For slow
 * internet, a KQI request runs through RxJava, and handleKqiResponse then opens the repair booking
 * takeover screen, the connected-devices dialog or the near-modem dialog. The remaining public
 * callbacks serve the presenter for maintenance checks, error dialogs and report screens. onCreate
 * must run first because it creates the API service, progress helpers and disposable container
 * that the other methods use, and onDestroy disposes pending requests.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.ProductCategory;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.btsprepaid.BTSPrepaidNoInternetConnectionModemAcitivty;
import ph.com.talribex.globeathome.btsprepaid.BTSPrepaidSendReportActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShapeV2;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.OutageDao;
import ph.com.talribex.globeathome.dao.PrepaidKycAccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.model.WhatSeemsToBeTheTroubleData;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.TestableAccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.MigrationResponse;
import ph.com.talribex.globeathome.http.model.OutageResults;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.activity.KycActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.repairbooking.takeover.RepairBookingTakeOverActivity;
import ph.com.talribex.globeathome.utils.TextUtils;

public class WhatSeemsToBeTheTroubleActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<WhatSeemsToBeTheTroubleView, WhatSeemsToBeTheTroublePresenter> implements WhatSeemsToBeTheTroubleView, WhatSeemsToBeTheTroubleAdapter.OnChooseOptionListener, OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener {

    @BindView(R.id.rv_troubles)
    public RecyclerView rvTrouble;
    @BindView(R.id.hi_tv)
    public TextView hiTv;
    @BindView(R.id.tvHeader)
    public TextView tvHeader;
    /**
     * The ripple dialog, progress helper, API service and disposable container are all created in
     * onCreate and stay null until then.
     */
    private RippleProgressDialog rippleProgressDialog;
    private ProgressDialogHelper progressDialogHelper;
    private TestableAccountApiService accountApiService;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @Override
    public WhatSeemsToBeTheTroublePresenter createPresenter() {
        // Mosby calls this once to build the presenter, and the activity is passed as both
        // arguments.
        return WhatSeemsToBeTheTroublePresenter.createInstance(this, this);
    }

    @Override
    public void onChooseConnectToInternet() {
        // Prepaid accounts go straight to the modem screen. Every other account first sees the
        // near-modem dialog, whose button opens CannotConnectToInternetActivity.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            Intent intent = new Intent(this, BTSPrepaidNoInternetConnectionModemAcitivty.class);
            startActivity(intent);
        } else {
            showNearModemDialog(this::startCannotConnectToInternet);
        }
    }

    @Override
    public void onChooseNoDialTone() {
        Intent intent = new Intent(this, LandlineHasNoDialToneActivity.class);
        startActivity(intent);
    }

    @Override
    public void onChooseSlowInternetConnection() {
        // The progress dialog shown here is hidden again by handleKqiResponse or handleKqiError,
        // whichever the request ends in.
        progressDialogHelper.show();

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // may touch views. Adding it to compositeDisposable lets onDestroy cancel it if the screen
        // closes first.
        compositeDisposable.add(accountApiService.getKQI(this)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleKqiResponse,
                        this::handleKqiError));

        // This check runs right after subscribing and does not wait for the KQI result.
        // handleKqiResponse only acts on POSTPAID accounts, so for prepaid this branch decides
        // what happens: KycActivity opens when no KYC results are stored, and otherwise the
        // presenter fetches the prepaid email complaints.
        if (AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")){
            if (PrepaidKycAccountDetailsDao.createAccountDetailsDaoInstance()
                    .getPrepaidAccountDetails(LoginStatePrefs.getCurrentUserId()).getResults() == null){
                startActivity(new Intent(this, KycActivity.class));
            }else {
                presenter.getPrepaidEmailComplaints();
            }
        }
    }

    @OnClick(2131296353)
    public void onClickBack() {
        // Behaves exactly like the system back action.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(WhatSeemsToBeTheTroubleActivity.class.getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the
        // rv_troubles, hi_tv and tvHeader views in it.
        setContentView(R.layout.activity_what_seems_to_be_trouble);
        ButterKnife.bind(this);

        // The service is scoped to the current user id, and the KQI request in
        // onChooseSlowInternetConnection depends on it.
        accountApiService = TestableAccountApiService
                .createInstanceWithContextAndAccntNum(this, LoginStatePrefs.getCurrentUserId());
        progressDialogHelper = new ProgressDialogHelper(this);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        rippleProgressDialog = new RippleProgressDialog();

        Gson gson = new Gson();
        // getWhatSeemsTheTroubleFile chooses the asset name, and Gson parses that JSON array into
        // trouble entries.
        WhatSeemsToBeTheTroubleData[] list = gson.fromJson(TextUtils.loadJSONFromAsset(this, getWhatSeemsTheTroubleFile()), WhatSeemsToBeTheTroubleData[].class);
        // check for projectSimone Trouble Shooting
        list = isProjectSimone(list);
        // The activity is passed as the listener, so row taps come back to the onChoose methods.
        WhatSeemsToBeTheTroubleAdapter whatSeemsToBeTheTroubleAdapter = new WhatSeemsToBeTheTroubleAdapter(this, list, this);
        rvTrouble.setAdapter(whatSeemsToBeTheTroubleAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTrouble.setLayoutManager(linearLayoutManager);

        // Rows are separated by the list_divider drawable, drawn along the layout manager's
        // vertical orientation.
        Drawable ourdrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.list_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ourdrawable);
        rvTrouble.addItemDecoration(dividerItemDecoration);

        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId());
        // This greeting with the display name is replaced by a plain prompt for prepaid accounts
        // just below.
        hiTv.setText(getString(R.string.hi_x_lets_get_you_back_online, accountDetailsHelper.getDisplayName()));

        // Prepaid accounts get the DIY troubleshooting texts
        if (accountDetailsHelper.getAccountType().equals("PREPAID")){
            // The header text follows the account type: DIY troubleshooting for prepaid, basic
            // troubleshooting for all others.
            tvHeader.setText(getString(R.string.diy_troubleshooting));

            hiTv.setText("Please select your concern from the list below");

        } else {
            tvHeader.setText(getString(R.string.perform_basic_troubleshooting));

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover an onCreate that threw before these fields were assigned.
        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * This runs on "yes" in the connected-devices dialog: it logs the event and moves on to the
     * success screen.
     */
    private void onDeviceCountYes() {
        PostAnalyticsManager.logAnalytics(AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_YES.eventName(),
                EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_YES, ActionEvent.BTN_CLICK, this);
        onShowGladYoureBackOnlinePage();
    }

    /**
     * These three starters accept the tapped SimpleBtn only so they match the button listener
     * type; the button itself is not used.
     */
    private void startCannotConnectToInternet(SimpleBtn simpleBtn) {
        startActivity(new Intent(this, CannotConnectToInternetActivity.class));
    }

    private void startSlowInternetFromModemCheck(SimpleBtn simpleBtn) {
        startActivity(new Intent(this, ExperiencingSlowInternetActivity.class));
    }

    private void startSlowInternetFromDeviceCheck(SimpleBtn simpleBtn) {
        startActivity(new Intent(this, ExperiencingSlowInternetActivity.class));
    }

    @Override
    public void onShowRippleProgressDialog() {
        // Any exception from showing the dialog is swallowed, so the caller continues without a
        // dialog.
        try {
            rippleProgressDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowProgressDialog() {
        try {
            progressDialogHelper.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowSendReportDialog(String title, String message) {
        // The dialog text comes from string resources, and confirming it sends the user to the
        // landing screen.
        DialogUtils.showBTSSendReport(FlowManager.getContext(), getSupportFragmentManager(),
                FlowManager.getContext().getString(R.string.bts_send_report_spiel_title),
                FlowManager.getContext().getString(R.string.bts_send_report_spiel_sub), "", () -> goToLanding());
    }

    private void goToLanding() {
        Intent intent = new Intent(this, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack so landing becomes the only screen, and
        // finish() closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailMaintenanceCheck(String ticketId) {
        // The ripple dialog is dismissed only when showing, before the generic request error
        // appears.
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onShowErrorDialog(Throwable e) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();

        // Only network errors open a dialog. Other errors just close the ripple dialog and show
        // nothing.
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(FlowManager.getContext(), getSupportFragmentManager());
        }
    }

    @Override
    public void onShowInvalidToSend(String invalidToSend) {

    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String ticketId) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();

        Intent i = new Intent(this, MaintenanceActivity.class);
        // The maintenance data travels as a JSON string in the extra, alongside the ticket id as
        // the code.
        i.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
        i.putExtra("MAINTENANCE_CODE", ticketId);
        i.putExtra("FEATURE_EXTRA", "YES");
        startActivity(i);
    }



    /**
     * This runs on "no" in the connected-devices dialog: after logging, the user is asked to stand
     * by the modem, then sent to the slow-internet screen.
     */
    private void onDeviceCountNo() {
        AnalyticsDictionary dictionary = AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_DEVICE_COUNT_NO;
        PostAnalyticsManager.logAnalytics(dictionary.eventName(),
                EventCategory.REPAIR_BOOKING, dictionary, ActionEvent.VIEW_LOAD, this);

        showNearModemDialog(this::startSlowInternetFromDeviceCheck);
    }

    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> formSubjectData) {

    }
    @Override
    public void onShowSendUsAnEmailPage() {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();

        Intent intent = new Intent(this, BTSPrepaidSendReportActivity.class);

        Bundle bundle = new Bundle();
        // The report screen opens with its subject preset to "Slow Internet".
        bundle.putString("KEY_SUBJECT", "Slow Internet");

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Shows a yes/no dialog that states how many devices are active. "Yes" leads to
     * onDeviceCountYes and "no" leads to onDeviceCountNo.
     */
    private void showConnectedDevicesDialog(Integer activeDevices) {
        PostAnalyticsManager.logAnalytics("",
                EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_CONNECTED_DEVICES_VIEW, ActionEvent.VIEW_LOAD, this);

        DialogOnClickListener onPositiveClickListener = this::onDeviceCountYes;
        DialogOnClickListener onNegativeClickListener = this::onDeviceCountNo;

        SimpleDialogV2 dialog = SimpleDialogV2.newInstance(getSupportFragmentManager(),
                getString(R.string.handyman_connected_devices, String.valueOf(activeDevices)),
                getString(R.string.handyman_did_it_work),
                getString(R.string.yes), onPositiveClickListener,
                getString(R.string.no), onNegativeClickListener,
                0, true);
        dialog.show();
    }

    private void onShowGladYoureBackOnlinePage() {
        //Log Analytics
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS, ActionEvent.BTN_CLICK, this);

        Intent intent = new Intent(this, GladYoureBackOnlineActivity.class);
        intent.putExtra("title", "Great! Glad you're back online!");
        startActivity(intent);
        // finish() removes this screen, so going back from the success screen skips the trouble
        // list.
        finish();
    }

    /**
     * Builds a one-button dialog asking the user to stand near the modem. The given listener runs
     * when that button is tapped, which is how each caller picks the next screen.
     */
    private void showNearModemDialog(SimpleBtn.OnClickSimpleBtnListener listener) {
        SimpleBtn alreadyBesideModemBtn = new SimpleBtn(this, false);
        alreadyBesideModemBtn.setBtnText(getString(R.string.already_beside_the_modem));
        alreadyBesideModemBtn.setListener(listener);

        new DialogCustomShapeV2.Builder()
                .setImageDrawable(R.drawable.img_bts_near_modem)
                .setTitle(getString(R.string.before_we_begin))
                .setMessage(getString(R.string.device_is_near_the_modem_warning))
                .setIsMessageTextBold(false)
                .addBtn(alreadyBesideModemBtn)
                .build()
                .show(getSupportFragmentManager(), null);
    }


    private void handleKqiError(Throwable throwable) throws Exception {
        // Hides the progress dialog, then shows a network error for connectivity failures and a
        // generic request error for anything else.
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Only POSTPAID accounts act on the result; for others the method just hides the progress
     * dialog. A null KQI flag counts as false. When KQI is false, the cached outage result decides
     * the next step: for example, activeDevices 3 shows the connected-devices dialog with "3",
     * while 1, null or no outage record shows the near-modem dialog.
     */
    private void handleKqiResponse(MigrationResponse accountDetailsData) throws Exception {
        progressDialogHelper.hide();

        if (AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
            if (accountDetailsData.getResults() != null && accountDetailsData.getResults().isKQI() != null && accountDetailsData.getResults().isKQI()) {
                PostAnalyticsManager.logAnalytics("",
                        EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_KQI_VIEW, ActionEvent.VIEW_LOAD, this);

                onShowKQIPage();
            } else {
                OutageResults outageResult = OutageDao.createOutageDaoInstance().getOutageResult(LoginStatePrefs.getCurrentUserId());
                if (outageResult != null && outageResult.getActiveDevices() != null && outageResult.getActiveDevices() > 1) {
                    showConnectedDevicesDialog(outageResult.getActiveDevices());
                } else {
                    showNearModemDialog(this::startSlowInternetFromModemCheck);
                }
            }
        }


    }

    private void onShowKQIPage() {
        Intent intent = new Intent(this, RepairBookingTakeOverActivity.class);
        // The takeover screen receives the "unidentified_issue" type.
        intent.putExtra("EXTRA_TYPE", "unidentified_issue");
        startActivity(intent);
    }


    /**
     * For Project Simone NGS promos, returns the list without its third entry, cut to three
     * entries; other users get the list unchanged. Example: entries A,B,C,D,E become A,B,D,E after
     * remove(2). toArray copies these back into the passed array (A,B,D,E,null), and copyOf keeps
     * A,B,D. remove(2) throws when the list has fewer than three entries, and the passed array is
     * overwritten in place.
     */
    private WhatSeemsToBeTheTroubleData[] isProjectSimone(WhatSeemsToBeTheTroubleData[] list) {
        PromoDetailData promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
        if (promoDetailData != null &&
                promoDetailData.getProductCategory() != null &&
                promoDetailData.isProjectSimone(ProductCategory.NGS)) {
            // drop the third entry and keep three entries for project simone users
            List<WhatSeemsToBeTheTroubleData> list_new = new ArrayList<WhatSeemsToBeTheTroubleData>(Arrays.asList(list));
            list_new.remove(2);
            list_new.toArray(list);
            list = Arrays.copyOf(list, 3);
        }
        return list;
    }

    // get corresponding file for content of 'what seems to be the trouble'
    private String getWhatSeemsTheTroubleFile() {
        // Picks the asset name from the account details. A non-BSS bundled account gets
        // what_seems_to_be_the_trouble.json, and a non-BSS, unbundled prepaid account gets the
        // prepaid_v2 file. A BSS account whose bb type is "dsl", in any case, gets the base file.
        // Everything else gets the v2 file, including missing details, for example a BSS account
        // with bb type "FIBER".
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        AccountDetailsDao accountDetailsDaoInstance = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDaoInstance.getAccountDetails(currentUserId);
        if (accountDetailsData != null) {
            String accountSource = accountDetailsData.getSource();
            // check account source
            if (!"BSS".equals(accountSource)) {
                if (accountDetailsData.isBundled()) {
                    return "what_seems_to_be_the_trouble.json";
                } else {
                    if (AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")){
                        return "what_seems_to_be_the_trouble_prepaid_v2.json";
                    }
                }
            } else {
                String bb_type = accountDetailsData.getBbType();
                // check bb type
                if (bb_type != null && !bb_type.isEmpty()) {
                    if (bb_type.equalsIgnoreCase("dsl")) {
                        return "what_seems_to_be_the_trouble.json";
                    }
                }
            }
        }
        return "what_seems_to_be_the_trouble_v2.json";
    }
}
