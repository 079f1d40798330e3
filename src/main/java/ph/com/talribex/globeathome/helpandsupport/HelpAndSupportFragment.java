/*
 * Runs the help-and-support screen as a Mosby MVP fragment. onCreateView inflates the layout,
 * binds views through ButterKnife, builds the blocking outage-check dialog and greets the user by
 * nickname or first name. The HelpAndSupportView methods it implements fill the FAQ list and chat
 * panel and route the user. Most of those routing methods start another activity with string
 * extras or show a dialog, and several first dismiss the ripple progress dialog. The
 * troubleshooting and tech-tracker listener interfaces let list items and dialogs reach the same
 * routing methods. Click tracking starts in each onResume, and bindings, tracking and the dialog
 * are released in onDestroyView.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.base.userinteractionawareactivity.UserClickTracker;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.CustomDividerDecoration;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV4;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.emailcomplaint.presentation.fragment.AntiSpamDialog;
import ph.com.talribex.globeathome.formbuilder.SimpleFormActivity;
import ph.com.talribex.globeathome.helpandsupport.helphub.OnTrackerClickListener;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnPerformBTSListener;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;
import ph.com.talribex.globeathome.repairbooking.takeover.RepairBookingTakeOverActivity;
import ph.com.talribex.globeathome.utils.AppUtils;

/**
 * Acts as the screen's view contract and as both listener types, so createPresenter hands this
 * same instance to the presenter twice.
 */
public class HelpAndSupportFragment extends MvpFragment<HelpAndSupportView, HelpAndSupportPresenter>
        implements
        HelpAndSupportView,
        OnPerformBTSListener.OnPerformBasicTroubleShootingListener,
        OnTrackerClickListener.OnPerformTechTrackerListener {

    /**
     * These public fields are assigned directly by HelpAndSupportFragment_ViewBinding when
     * onCreateView binds, and are set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.hi_tv)
    public TextView hiTv;
    @BindView(R.id.faq_list_rv)
    public RecyclerView faqRv;
    @BindView(R.id.additional_icon)
    public ImageView additionalIv;
    @BindView(R.id.additional_title)
    public TextView additionalTitleTv;
    @BindView(R.id.additional_note)
    public TextView additionalNoteTv;
    @BindView(R.id.messenger_btn)
    public Button messengerBtn;
    @BindView(R.id.container_need_further_assistance)
    public LinearLayout containerNeedFurtherAssistance;

    /**
     * Created by displayFaqs, so it is null until the first FAQ list arrives;
     * clickConnectivityIssuesFaq reads its list.
     */
    private HelpAndSupportAdapter helpAndSupportAdapter;
    /**
     * Assigned only in displayMessengerDetails when the chat setting is on; openMessengerApp
     * parses it.
     */
    private String messengerUrl;
    /**
     * A non-cancelable dialog showing the outage-check layout. It is shown by
     * onShowProgressDialog, hidden by hideLoader and onShowErrorDialog, and dismissed in
     * onDestroyView.
     */
    private Dialog progressDialogHelper;
    /**
     * Created in onCreateView; callers check isShowing before dismissing, so they can run whether
     * or not it was shown.
     */
    private RippleProgressDialog rippleProgressDialog;
    private Unbinder unbinder;
    /**
     * Attached to the root view in onCreateView, started in onResume and stopped in onDestroyView.
     */
    private UserClickTracker tracker;

    /**
     * Runs as the callback of the non-zero-rated notice from onClickMessenger; the SimpleBtn
     * argument is not used.
     */
    private void openMessengerApp(SimpleBtn sb) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);

        // Open Messenger when installed, otherwise its Play Store page
        if (AppUtils.isAppInstalled(getContext(), "com.facebook.orca"))
            intent.setData(Uri.parse(messengerUrl));
        else
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca"));

        startActivity(intent);
    }

    /**
     * Runs the connectivity FAQ as if the user tapped it, used by the "run systems check" action
     * of the no-technician dialog.
     */
    private void clickConnectivityIssuesFaq() {
        RecyclerView.ViewHolder faq = faqRv.findViewHolderForAdapterPosition(0);
        View itemView = faq == null ? null : ((RecyclerView.ViewHolder) faq).itemView;
        // All three checks must pass: position 0 has a laid-out holder, the list is not empty, and
        // the first title equals the connectivity-issues string, ignoring case. The isEmpty check
        // guards get(0). If row 0 is not bound, for example after scrolling away, the holder is
        // null and nothing happens.
        if (itemView != null && !helpAndSupportAdapter.getFaqDataList().isEmpty() && ((FAQData) helpAndSupportAdapter.getFaqDataList()
                .get(0)).getTitle().equalsIgnoreCase(getString(R.string.connectivity_issues))) {
            itemView.performClick();
        }
    }

    /**
     * Shows the power-check steps in a SimpleDialogV4 with the restart-modem image and
     * start-aligned text.
     */
    private void showCheckPowerDialog() {
        SimpleDialogV4.newInstance(getFragmentManager(), "", "", getString(R.string.handyman_check_power),
                getString(R.string.handyman_check_power_steps),
                getString(R.string.ok_got_it_caps),
                null, "", null, R.drawable.img_bts_restart,
                R.color.solid_black, Gravity.START).show();
    }

    /**
     * Yes answer of the online-detection dialog: logs the click, then opens the back-online page,
     * which also finishes the host activity.
     */
    private void handleModemOnlineYes() {
        PostAnalyticsManager.logAnalytics(AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_YES.eventName(),
                EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_YES,
                ActionEvent.BTN_CLICK, getContext());
        onShowGladYoureBackOnlinePage();
    }

    /**
     * No answer: logs the click and opens the basic troubleshooting page instead.
     */
    private void handleModemOnlineNo() {
        PostAnalyticsManager.logAnalytics(AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_NO.eventName(),
                EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_MODEM_ONLINE_NO,
                ActionEvent.BTN_CLICK, getContext());
        onShowBasicTroubleShootingPage();
    }

    /**
     * The view event is logged when the retry dialog is built, not when the button is tapped,
     * because the log call runs before the listener is returned.
     */
    private DialogOnClickListener restartModemGuideListener() {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_HOW_TO_RESTART_MODEM_VIEW,
                ActionEvent.VIEW_LOAD, getContext());
        return () -> showCheckPowerDialog();
    }

    /**
     * Builds the outage-check dialog first when the field is null, because the presenter receives
     * the dialog when it is constructed.
     */
    @Override
    public HelpAndSupportPresenter createPresenter() {
        if (this.progressDialogHelper == null) {
            this.progressDialogHelper = new Dialog(getContext());
            this.progressDialogHelper.setContentView(R.layout.dialog_outtage_check);
            this.progressDialogHelper.setCancelable(false);
        }

        return HelpAndSupportPresenter.newInstance(getActivity(), this, this, this.progressDialogHelper);
    }

    @Override
    public void displayFaqs(FAQData[] faqTitles) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Each call replaces the adapter with a fresh one over the given array.
        this.helpAndSupportAdapter = new HelpAndSupportAdapter(getActivity(), Arrays.asList(faqTitles));
        this.faqRv.setAdapter(this.helpAndSupportAdapter);
        this.faqRv.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration;
        // Postpaid accounts with loaded details use CustomDividerDecoration, whose second argument
        // is 1 when isHasBolt is false and 0 when it is true. Every other case uses a standard
        // divider in the list's vertical orientation with the same drawable.
        if (getPresenter().isAccountTypePostpaid() && getPresenter().getAccountDetailsData() != null) {
            dividerItemDecoration = new CustomDividerDecoration(
                    ContextCompat.getDrawable(getContext(), R.drawable.list_divider),
                    !getPresenter().getAccountDetailsData().isHasBolt() ? 1 : 0
            );
        } else {
            dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
            ((DividerItemDecoration) dividerItemDecoration).setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
        }
        this.faqRv.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void displayMessengerDetails(FAQData messengerDetails) {
        // When the chat setting is off, the whole further-assistance container is hidden and
        // messengerUrl stays unset.
        if (Settings.CHAT_WITH_GIE_HELP_AND_SUPPORT) {
            // Looks up the icon by its drawable resource name at runtime; getIdentifier returns 0
            // when no drawable has that name.
            int resID = getContext().getResources().getIdentifier(
                    messengerDetails.getIcon(),
                    "drawable",
                    getContext().getPackageName());
            this.additionalIv.setImageResource(resID);
            this.additionalTitleTv.setText(messengerDetails.getTitle());
            this.additionalNoteTv.setText(messengerDetails.getNote());
            this.messengerBtn.setText(messengerDetails.getBtnTitle());
            this.messengerUrl = messengerDetails.getmUrl();
        } else {
            this.containerNeedFurtherAssistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoader() {
        // hide keeps the dialog for reuse; it is dismissed only in onDestroyView.
        this.progressDialogHelper.hide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Logs the chat tap, then shows the non-zero-rated notice; Messenger or its store page opens
     * only through that notice's callback.
     */
    @OnClick(R.id.messenger_btn)
    public void onClickMessenger() {
        PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_CHAT_WITH_GIE, getContext());
        DialogUtils.showNonZeroRatedDialog(getContext(), sb -> openMessengerApp(sb));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(HelpAndSupportFragment.class.getSimpleName(), "onCreateView");
        View v = inflater.inflate(R.layout.fragment_help_and_support, container, false);
        this.unbinder = ButterKnife.bind(this, v);

        // The dialog is rebuilt on every view creation, so each new view has a dialog tied to the
        // current context.
        this.progressDialogHelper = new Dialog(getContext());
        this.progressDialogHelper.setContentView(R.layout.dialog_outtage_check);
        this.progressDialogHelper.setCancelable(false);

        this.rippleProgressDialog = new RippleProgressDialog();

        // Opening the screen clears the help-and-support new-badge flag.
        EmailComplaintSharedPrefs.Companion.create().setHelpAndSupportNewBadgeVisible(false);

        // The greeting name is chosen in order: the account nickname if it is not null, even if
        // empty; otherwise a non-empty first name from stored account details; otherwise the
        // default display name.
        String firstName = getString(R.string.default_display_name);

        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        if (account.getNickname() != null) {
            firstName = account.getNickname();
        } else if (accountDetailsData != null) {
            if (accountDetailsData.getFirstName() != null && !accountDetailsData.getFirstName().isEmpty()) {
                firstName = accountDetailsData.getFirstName();
            }
        }
        hiTv.setText(getString(R.string.hi_x_how_can_we_help, firstName));

        // Built over the inflated root; onResume calls track on it, so the fragment needs a view
        // before it resumes.
        tracker = UserClickTracker.createInstanceFromFragment((ViewGroup) v, this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings, stops click tracking and dismisses the outage dialog, so none of
        // them outlives this view.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        if (tracker != null)
            tracker.unTrack();
        if (progressDialogHelper != null)
            progressDialogHelper.dismiss();
    }

    @Override
    public void onDismissRippleProgressDialog() {
        if (rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }
    }

    @Override
    public void onFailMaintenanceCheck(String message) {
        if (rippleProgressDialog != null && rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }
        DialogUtils.showRequestError(requireActivity(), requireActivity().getSupportFragmentManager());
    }

    @Override
    public void onMigrationPage(int reWorkType) {
        Intent intent = new Intent(getActivity(), RepairBookingTakeOverActivity.class);
        if (reWorkType == 1) {
            intent.putExtra("EXTRA_TYPE", "MIGRATION");
        } else if (reWorkType == 2) {
            intent.putExtra("EXTRA_TYPE", "MIGRATION_BOOKED");
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.track();
    }

    @Override
    public void onShowBasicTroubleShootingPage() {
        PostAnalyticsManager.INSTANCE.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_VIEW,
                ActionEvent.VIEW_LOAD, getContext());
        Intent intent = new Intent(getActivity(), WhatSeemsToBeTheTroubleActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Stores "line_degraded" in the static concern field of NeedAnExpertToAssistActivity, shared
     * with that screen, and passes the same value as EXTRA_CONCERN to location confirmation.
     */
    @Override
    public void onShowBookAnAppointmentPage() {
        NeedAnExpertToAssistActivity.concern = "line_degraded";
        Intent intent = new Intent(getActivity(), ConfirmLocationActivity.class);
        intent.putExtra("EXTRA_CONCERN", NeedAnExpertToAssistActivity.concern);
        startActivity(intent);
    }

    @Override
    public void onShowDisconnectedAccountPage() {
        Intent intent = new Intent(getActivity(), TemporarilyDisconnectedAccountsActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onShowErrorDialog(Throwable throwable) {
        progressDialogHelper.hide();
        if (rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }

        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    @Override
    public void onShowExistingRepairSchedulePage(boolean isRepair) {
        Intent intent = new Intent(getActivity(), RepairBookingTakeOverActivity.class);
        intent.putExtra("EXTRA_TYPE", isRepair ? "REPAIR" : "BOOKED");
        getActivity().startActivity(intent);
    }

    @Override
    public void onShowExistingRepairStatusPage() {
        TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
        Results results = techWorkOrderDao.getTechWorkOrder(LoginStatePrefs.getCurrentUserId());
        if (results != null) {
            Intent intent = new Intent(getActivity(), InstallTrackerStatusActivity.class);

            Gson gson = new Gson();
            String jsonInString = gson.toJson(results);

            intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_DATA(), jsonInString);
            intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_VALUE(), "work_order_number");
            intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_TYPE(), results.getType());
            startActivity(intent);
        } else {
            onShowExistingRepairSchedulePage(true);
        }
    }

    @Override
    public void onShowFUPedPage() {
        getActivity().startActivity(new Intent(getActivity(), FupedActivity.class));
    }

    @Override
    public void onShowGladYoureBackOnlinePage() {
        PostAnalyticsManager.INSTANCE.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS,
                ActionEvent.BTN_CLICK, getContext());
        Intent intent = new Intent(getActivity(), GladYoureBackOnlineActivity.class);
        intent.putExtra("title", "Great! Glad you're back online!");
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onShowInvalidToSend(String message) {
        if (rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }

        AntiSpamDialog dialogFragment = new AntiSpamDialog();

        Bundle bundle = new Bundle();
        bundle.putString("ANTI_SPAM", message);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);

        dialogFragment.show(getChildFragmentManager(), "ANTI_SPAM");
    }

    @Override
    public void onShowKQIPage() {
        Intent intent = new Intent(getActivity(), RepairBookingTakeOverActivity.class);
        intent.putExtra("EXTRA_TYPE", "unidentified_issue");
        getActivity().startActivity(intent);
    }

    @Override
    public void onShowNoActiveTechnicianVisit() {
        SimpleDialogV2.newInstance(getFragmentManager(), getString(R.string.techtracker_no_active_technician),
                getString(R.string.techtracker_having_connectivity_issues),
                getString(R.string.techtracker_run_systems_check), this::clickConnectivityIssuesFaq,
                getString(R.string.cancel_caps), () -> {
                }, 0, true).show();
    }

    @Override
    public void onShowNoDataUsagePage() {
        Intent intent = new Intent(getActivity(), RepairBookingTakeOverActivity.class);
        intent.putExtra("EXTRA_TYPE", "ZERO_DATA");
        getActivity().startActivity(intent);
    }

    @Override
    public void onShowNoInternetConnection() {
        DialogUtils.showNetworkError(getActivity(), getChildFragmentManager());
    }

    @Override
    public void onShowOuttagePage() {
        Intent intent = new Intent(getActivity(), RepairBookingTakeOverActivity.class);
        intent.putExtra("EXTRA_TYPE", "OUTTAGE");
        getActivity().startActivity(intent);
    }

    @Override
    public void onShowProgressDialog() {
        try {
            progressDialogHelper.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowRippleProgressDialog() {
        try {
            rippleProgressDialog.show(getActivity().getSupportFragmentManager());
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> formSubjectDataList) {
        if (rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), SimpleFormActivity.class);
        intent.putExtra("EXTRAS_ORIGIN", "ORIGIN_FAQ");
        intent.putExtra("EXTRAS_SUBJECTS", new Gson().toJson(formSubjectDataList));
        startActivity(intent);
    }

    @Override
    public void onShowWithActiveWorkOrder(Results results) {

        AbstractDIActivity activity = new InstallTrackerInfoActivity();

        if (results.getStatusCode() != null && (results.getStatusCode().equals("8")
                || results.getStatusCode().equals("10")
                || results.getStatusCode().equals("9")
                || results.getStatusCode().equals("7")
        )) {
            activity = new InstallTrackerStatusActivity();
        }

        Intent intent = new Intent(getActivity(), activity.getClass());

        Gson gson = new Gson();
        String jsonInString = gson.toJson(results);

        intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_DATA(), jsonInString);
        intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_VALUE(), "work_order_number");
        intent.putExtra(InstallTrackerStatusActivity.Companion.getEXTRA_REQUEST_TYPE(), results.getType());
        startActivity(intent);

    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logScreen(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String maintenanceCode) {
        if (rippleProgressDialog != null && rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
        }

        Intent intent = new Intent(getContext(), MaintenanceActivity.class);
        intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
        intent.putExtra("MAINTENANCE_CODE", maintenanceCode);
        intent.putExtra("FEATURE_EXTRA", "YES");
        startActivity(intent);
    }

    @Override
    public void showOnlineDialog() {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_ONLINE_DETECTION_VIEW,
                ActionEvent.VIEW_LOAD, getContext());
        SimpleDialogV2.newInstance(getFragmentManager(),
                getString(R.string.handyman_modem_online), getString(R.string.handyman_have_we_resolve), getString(R.string.yes),
                () -> handleModemOnlineYes(),
                getString(R.string.no),
                () -> handleModemOnlineNo(), 0, true).show();
    }

    @Override
    public void showRetryDialog(DialogOnClickListener negativeBtnListener) {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
                AnalyticsDictionary.REPAIR_BOOKING_HANDYMAN_OFFLINE_DETECTION_VIEW,
                ActionEvent.VIEW_LOAD, getContext());
        SimpleDialogV2.newInstance(getFragmentManager(),
                getString(R.string.handyman_modem_offline), getString(R.string.handyman_retry_once_restarted), getString(R.string.retry),
                negativeBtnListener, getString(R.string.handyman_how_to_restart), restartModemGuideListener(), 0, true, false).show();
    }
}
