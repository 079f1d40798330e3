/*
 * Shows the troubleshooting fixes for one selected issue as a grouped list that stays fully
 * expanded, and handles the user's verdict on them. Once the view exists, setData binds the views,
 * reads the issue from arguments or saved state and builds the adapter. setLayout and setListeners
 * then ask the presenter to parse two raw JSON resources, and the presenter hands the filtered
 * groups back through onRefreshFixesList. The Yes, No and Done buttons post analytics, then either
 * navigate or pass the issue to the presenter for a replacement-eligibility decision, which
 * returns as a dialog, a screen change or a repair-booking intent. Every navigation goes through
 * the OnBTSFragmentNavigationListener, so it must be set before any of these paths run.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.commonfixes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.OnBTSFragmentNavigationListener;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters.CommonFixesAdapter;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs.BoltAlertDialog;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesChildModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesParentModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity;

public class CommonFixesFragment extends MvpFragment<CommonFixesView, CommonFixesPresenter> implements CommonFixesView {

    public static final String IDENTIFIER = "COMMON_FIXES";

    @BindView(R.id.elv_common_fixes)
    public ExpandableListView elvCommonFixes;

    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;

    @BindView(R.id.btn_no)
    public AppCompatButton btnNo;

    @BindView(R.id.btn_done)
    public AppCompatButton btnDone;

    @BindView(R.id.tv_footer)
    public AppCompatTextView tvFooter;

    /**
     * Visible only when the issue is for device replacement, in place of btnDone; setLayout keeps
     * exactly one of the two visible.
     */
    @BindView(R.id.ll_device_replacement_button_bar)
    public LinearLayout llDeviceReplacementButtonBar;

    /**
     * Set in setData by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The same list objects are passed to the adapter constructor, and onRefreshFixesList refills
     * them in place rather than reassigning these fields; entry i of commonFixesChildList holds
     * the children of group i.
     */
    private List<CommonFixesParentModel> commonFixesParentList = new ArrayList<>();
    private List<List<CommonFixesChildModel>> commonFixesChildList = new ArrayList<>();
    private CommonFixesAdapter commonFixesAdapter;
    /**
     * Issue whose fixes are shown; read under the key "currentIssue" from arguments, else from
     * saved state, and written back under that key in onSaveInstanceState.
     */
    private IssuesModel selectedIssue;
    /**
     * Host callback for navigation, activity redirects and exit; assigned only through
     * setListener, which newInstance calls.
     */
    private OnBTSFragmentNavigationListener listener;
    /**
     * Captured from getContext() in setData and used afterwards for intents, dialogs, analytics
     * and resources.
     */
    private Context context;

    public CommonFixesFragment() {
        //blank constructor
    }

    /**
     * Static facory method to instantiate {@link CommonFixesFragment}
     *
     * @param bundle is the bundle that will be {@code setArguments()} into {@link CommonFixesFragment}
     * @param listener is the listener for {@link CommonFixesFragment}
     * @return a {@link CommonFixesFragment} instance
     **/
    public static CommonFixesFragment newInstance(Bundle bundle, OnBTSFragmentNavigationListener listener) {
        CommonFixesFragment fragment = new CommonFixesFragment();
        // A null bundle is allowed; setData then falls back to saved state, or exits if that is
        // empty too.
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Static facory method to instantiate {@link CommonFixesFragment}
     *
     * @param listener is the listener for {@link CommonFixesFragment}
     * @return a {@link CommonFixesFragment} instance
     **/
    public static CommonFixesFragment newInstance(OnBTSFragmentNavigationListener listener) {
        // With no arguments the issue must come from saved state; otherwise the fragment exits
        // right after its view is created.
        return newInstance(null, listener);
    }

    @Override
    public CommonFixesPresenter createPresenter() {
        // Mosby calls this to create the object held in the inherited presenter field.
        return CommonFixesPresenter.createInstance();
    }

    public OnBTSFragmentNavigationListener getListener() {
        return listener;
    }

    /**
     * Starts loading the fixes; the presenter reads both streams synchronously and on success
     * calls onRefreshFixesList, which needs the adapter built in setData. The view-load analytics
     * are posted even when there is no activity.
     */
    private void onInitialize() {
        Activity activity = getActivity();
        if (activity != null) {
            // The first stream feeds the parent groups, the second the child fixes filtered per
            // group.
            presenter.getCommonFixes(selectedIssue.getIssueName(),
                    activity.getApplicationContext().getResources().openRawResource(R.raw.bts_fixes_parent_list),
                    activity.getApplicationContext().getResources().openRawResource(R.raw.bts_fixes_child_list));
        }
        Utilities.executeBoltPostAnalytics(context, selectedIssue.getIssueName(), ActionEvent.VIEW_LOAD);
    }

    @Override
    public void navigateToFragment(String fragmentIdentifier, String title) {
        // Used by the presenter for the service-center route, so no data bundle is passed.
        listener.onBTSFragmentNavigate(fragmentIdentifier, title, null);
    }

    @Override
    public void navigateToFragment(String fragmentIdentifier, String title, Bundle data) {
        // Used by the presenter to open the device replacement screen with the issue in the
        // bundle.
        listener.onBTSFragmentNavigate(fragmentIdentifier, title, data);
    }

    @Override
    public void navigateToRepairBooking() {
        // Reached when a WIFI_MESH issue has no replacement warranty; the mesh extra uses its own
        // key string as the value, and false is passed to the listener where the Done and landing
        // redirects pass true.
        Intent intent = new Intent(context, RepairBookingActivity.class);
        intent.putExtra(RepairBookingActivity.Companion.getEXTRA_MESH(),
                RepairBookingActivity.Companion.getEXTRA_MESH());
        intent.putExtra(RepairBookingActivity.Companion.getEXTRA_ORIGIN(), "FROM_BTS");
        listener.onBTSActivityRedirect(intent, false);
    }

    @OnClick(R.id.btn_done)
    public void onBtnDoneClick() {
        // Done is shown only for issues not meant for device replacement.
        Utilities.executeBoltPostAnalytics(context, selectedIssue.getIssueName(), "_done", ActionEvent.BTN_CLICK);
        Intent intent = new Intent(context, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back cannot return
        // to the troubleshooting flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.onBTSActivityRedirect(intent, true);
    }

    @OnClick(R.id.btn_no)
    public void onBtnNoClick() {
        Utilities.executeBoltPostAnalytics(context, selectedIssue.getIssueName(), "_did_not_work",
                ActionEvent.BTN_CLICK);
        // A failed fix starts the replacement check: the presenter inspects the account source and
        // either asks the warranty question or decides eligibility from stored prefs.
        presenter.checkForBSSEligibility(selectedIssue, context.getResources());
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClick() {
        Utilities.executeBoltPostAnalytics(context, selectedIssue.getIssueName(), "_did_work", ActionEvent.BTN_CLICK);

        // The bundle supplies the SUCCESS screen's texts, redirect setting and analytics id; the
        // title passed to the listener is empty.
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_IS_SUCCESS", true);
        bundle.putString("PARAM_TITLE_TEXT", "Great! Glad you're issue has been resolved.");
        bundle.putString("PARAM_BODY_TEXT",
                "For further assistance, you may go back to the options in the menu anytime. Have a wonderful day!");
        bundle.putString("PARAM_BUTTON_TEXT", "Go to dashboard");
        bundle.putInt("PARAM_REDIRECT_LOCATION", 1);
        bundle.putString("PARAM_ANALYTICS_ELEMENT_ID", "bolt_troubleshooting_success");

        listener.onBTSFragmentNavigate("SUCCESS", "", bundle, 1059);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound later, in onViewCreated, not here.
        return inflater.inflate(R.layout.fragment_common_fixes, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in setData; the binding's unbind throws if it is called
        // twice.
        unbinder.unbind();
    }

    @Override
    public void onRefreshFixesList(List<CommonFixesParentModel> commonFixesParentModels,
                                   List<List<CommonFixesChildModel>> commonFixesChildModels) {
        // Contents are replaced in place, then every group is expanded so all fixes are visible
        // without taps.
        commonFixesParentList.clear();
        commonFixesParentList.addAll(commonFixesParentModels);
        commonFixesChildList.clear();
        commonFixesChildList.addAll(commonFixesChildModels);
        commonFixesAdapter.notifyDataSetChanged();
        expandList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key setData reads when the fragment has no arguments.
        outState.putParcelable("currentIssue", selectedIssue);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup after inflation happens here: binding, reading the issue, building the adapter
        // and starting the load.
        setData(view, savedInstanceState);
    }

    public void setListener(OnBTSFragmentNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public void showHasRequestedDeviceReplacementDialog() {
        // Shown when the user confirms warranty but a replacement request is already recorded for
        // this account and platform; its only button leads home.
        BoltAlertDialog dialog = new BoltAlertDialog.Builder().setTitle(
                "You still have a pending device replacement request. Please wait for us to process your request. Thank you!")
                .setNegativeButtonText("Go to home")
                .setAnalyticsElementId("bolt_device_replacement_pending_request")
                .build(context);
        dialog.setNegativeOnClickListener(view -> redirectToLandingFromDialog(dialog, view));
        dialog.show();
    }

    private void redirectToLandingFromDialog(BoltAlertDialog dialog, View view) {
        // Posts analytics, clears the task and opens the landing screen, then dismisses the
        // dialog.
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_pending_request",
                "_to_home", ActionEvent.BTN_CLICK);
        Intent intent = new Intent(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.onBTSActivityRedirect(intent, true);
        dialog.dismiss();
    }

    @Override
    public void showWarrantyDialog(boolean isAndroidTv) {
        // Asked only for accounts whose source is "BSS"; the answer reaches the presenter as
        // hasDeviceWarranty.
        BoltAlertDialog dialog = new BoltAlertDialog.Builder().setTitle(
                "Has it been less than 7 days since you received the device?")
                .setPositiveButtonText("Yes")
                .setNegativeButtonText("No")
                .setAnalyticsElementId("bolt_troubleshooting_bss_account")
                .build(context);
        dialog.setPositiveOnClickListener(view -> onWarrantyYesClick(dialog, view));
        dialog.setNegativeOnClickListener(view -> onWarrantyNoClick(dialog, view));
        dialog.show();
    }

    private void onWarrantyYesClick(BoltAlertDialog dialog, View view) {
        // Yes: the presenter checks for an existing request and shows the pending dialog or opens
        // DEVICE_REPLACEMENT.
        Utilities.executeBoltPostAnalytics(context, "bolt_troubleshooting_bss_account", "_yes",
                ActionEvent.BTN_CLICK);
        presenter.checkDeviceReplacementEligibility(context.getResources(), selectedIssue, true);
        dialog.dismiss();
    }

    private void onWarrantyNoClick(BoltAlertDialog dialog, View view) {
        // No: the presenter routes by platform, sending mesh to repair booking and TV to the
        // service-center screen.
        Utilities.executeBoltPostAnalytics(context, "bolt_troubleshooting_bss_account", "_no",
                ActionEvent.BTN_CLICK);
        presenter.checkDeviceReplacementEligibility(context.getResources(), selectedIssue, false);
        dialog.dismiss();
    }

    /**
     * Private helper functions
     **/

    private void setData(View view, Bundle savedInstanceState) {
        // Binding comes first because setLayout uses the bound views; without an issue, exit is
        // posted to a Handler so it runs after the current lifecycle callback, and the adapter is
        // never built.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedIssue = arguments.getParcelable("currentIssue");
        } else if (savedInstanceState != null
                && !savedInstanceState.isEmpty()) {
            selectedIssue = savedInstanceState.getParcelable("currentIssue");
        } else {
            // No issue to show, so leave this screen
            new Handler().post(this::exitFragment);
            return;
        }
        commonFixesAdapter = new CommonFixesAdapter(context, commonFixesParentList, commonFixesChildList);
        setLayout();
    }

    private void setLayout() {
        elvCommonFixes.setAdapter(commonFixesAdapter);
        // The footer is hidden when its text equals the empty string; whitespace-only text is
        // still shown.
        tvFooter.setVisibility("".equals(selectedIssue.getFooterText()) ? View.GONE : View.VISIBLE);
        tvFooter.setText(selectedIssue.getFooterText());
        // isForDeviceReplacement chooses between the button bar and btnDone.
        llDeviceReplacementButtonBar.setVisibility(selectedIssue.isForDeviceReplacement() ? View.VISIBLE : View.GONE);
        btnDone.setVisibility(!selectedIssue.isForDeviceReplacement() ? View.VISIBLE : View.GONE);
        setListeners();
    }

    private void setListeners() {
        // Returning true consumes group clicks, so tapping a header cannot collapse it and groups
        // stay as expandList left them.
        elvCommonFixes.setOnGroupClickListener((parent, view, groupPosition, id) -> true);
        // Loading starts last, once the adapter and listeners are in place.
        onInitialize();
    }

    private void expandList() {
        // Expands indices 0 to size-1; with 3 groups it expands 0, 1 and 2, and it runs after
        // notifyDataSetChanged so those groups exist.
        for (int i = 0; i < commonFixesParentList.size(); i++) {
            elvCommonFixes.expandGroup(i);
        }
    }

    private void exitFragment() {
        // Asks the host to leave this screen; posted from setData when no issue is available.
        listener.onBTSFragmentExit();
    }
}
