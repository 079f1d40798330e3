/*
 * Shows the customer's contact mobile number and email, each with a verified or unverified pill,
 * and lets them request a device replacement for the issue passed in under "currentIssue". When
 * the view is created it binds views, reads that issue, has the presenter push account details
 * back through refreshAccountDetailsData, and then draws them with refreshAccountDetailsUI. The
 * two edit buttons open SupplyMissingDetailsActivity, and on return the same fetch-then-draw pair
 * runs again. Send opens a terms dialog; agreeing asks the presenter to submit, and its outcome
 * comes back through goToSuccessPage, which passes a result bundle to the navigation listener.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.OnBTSFragmentNavigationListener;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs.TermsAndConditionsDialog;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.utils.TextUtils;

public class DeviceReplacementFragment extends MvpFragment<DeviceReplacementView, DeviceReplacementPresenter>
        implements DeviceReplacementView, TermsAndConditionsDialog.OnTermsAndConditionsInteractionListener {
    public static final String IDENTIFIER = "DEVICE_REPLACEMENT";

    @BindView(R.id.btn_edit_email)
    public AppCompatButton btnEditEmail;
    @BindView(R.id.btn_edit_mobile)
    public AppCompatButton btnEditMobile;
    @BindView(R.id.btn_request_for_replacement)
    public AppCompatButton btnRequestForReplacement;
    @BindView(R.id.tv_contact_number)
    public AppCompatTextView tvContactNumber;
    @BindView(R.id.tv_contact_number_verified_pill)
    public AppCompatTextView tvContactNumberVerifiedPill;
    @BindView(R.id.tv_email_address)
    public AppCompatTextView tvEmailAddress;
    @BindView(R.id.tv_email_address_verified_pill)
    public AppCompatTextView tvEmailAddressVerifiedPill;

    /**
     * Filled in setData and used for analytics and drawables, so it is null until onViewCreated
     * has run.
     */
    private Context context;
    private OnBTSFragmentNavigationListener listener;
    /**
     * This and the next three fields are set only by refreshAccountDetailsData; the booleans start
     * false, which keeps the request button disabled until details arrive.
     */
    private String currentMobile;
    private String currentEmail;
    private boolean isMobileVerified;
    private boolean isEmailVerified;
    /**
     * Read from arguments or saved state; its platform is what gets submitted on agree.
     */
    private IssuesModel selectedIssue;
    /**
     * Created by the bind call in setData and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * setData posts this through a Handler instead of calling it directly, so the listener runs on
     * a later turn of the main loop, after onViewCreated has returned.
     */
    private void exitFragment() {
        listener.onBTSFragmentExit();
    }
    /**
     * The bundle is expected to carry a parcelable under "currentIssue"; the listener is stored in
     * a field and handles both leaving and navigating.
     */
    public static DeviceReplacementFragment newInstance(Bundle bundle, OnBTSFragmentNavigationListener listener) {
        DeviceReplacementFragment fragment = new DeviceReplacementFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * With no arguments, setData can only find the issue in saved state; on a first creation there
     * is none, so the screen leaves at once.
     */
    public static DeviceReplacementFragment newInstance(OnBTSFragmentNavigationListener listener) {
        return newInstance(null, listener);
    }

    /**
     * Records one view-load analytics event each time setData gets as far as the layout.
     */
    private void onInitialize() {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement", ActionEvent.VIEW_LOAD);
    }

    /**
     * Binding comes first so the view fields exist before refreshAccountDetailsUI touches them.
     * Arguments take priority: if a bundle was given, saved state is never consulted. With
     * newInstance(listener) the first creation has neither and exits, while after recreation the
     * issue saved by onSaveInstanceState is found.
     */
    private void setData(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null)
            selectedIssue = bundle.getParcelable("currentIssue");
        else if (savedInstanceState != null && !savedInstanceState.isEmpty())
            selectedIssue = savedInstanceState.getParcelable("currentIssue");
        else {
            // Without an issue to work on there is nothing to show, so leave the flow.
            new Handler().post(this::exitFragment);
            return;
        }
        // The presenter calls refreshAccountDetailsData before this returns, so the fields are
        // already filled when setLayout draws them.
        presenter.retrieveAccountDetailsData();
        setLayout();
    }

    private void setLayout() {
        refreshAccountDetailsUI();
        setListeners();
    }

    /**
     * Only logs the view event; click handling is attached by the binding class.
     */
    private void setListeners() {
        onInitialize();
    }

    @Override
    public DeviceReplacementPresenter createPresenter() {
        return DeviceReplacementPresenter.createInstance();
    }

    public OnBTSFragmentNavigationListener getListener() {
        return listener;
    }

    /**
     * Builds the argument bundle for the result screen, choosing the title, body and analytics
     * element by isSuccess. For a network failure, isSuccess is false and
     * shouldShowNoNetworkDialog is true, which gives the error texts and
     * "bolt_device_replacement_failure". The flow then moves to "SUCCESS" with request code 1059
     * in either case.
     */
    @Override
    public void goToSuccessPage(boolean isSuccess, boolean shouldShowNoNetworkDialog) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_IS_SUCCESS", isSuccess);
        bundle.putBoolean("PARAM_SHOW_NO_NETWORK_DIALOG", shouldShowNoNetworkDialog);
        bundle.putString("PARAM_BUTTON_TEXT", "Go to home");
        bundle.putInt("PARAM_REDIRECT_LOCATION", 0);

        String analyticsElementId = isSuccess ? "bolt_device_replacement_success" : "bolt_device_replacement_failure";
        if (isSuccess) {
            bundle.putString("PARAM_TITLE_TEXT", "Your request has been successfully submitted!");

            String bodyText = "We will deliver your device within 5-7 working days. Please expect a call before we visit you for the replacement of your device.";
            bundle.putString("PARAM_BODY_TEXT", bodyText);
        } else {
            bundle.putString("PARAM_TITLE_TEXT", "Oops! There was an error.");

            String bodyText = "Something went wrong which made us unable to submit the request. Please try again later.";
            bundle.putString("PARAM_BODY_TEXT", bodyText);
        }
        bundle.putString("PARAM_ANALYTICS_ELEMENT_ID", analyticsElementId);

        listener.onBTSFragmentNavigate("SUCCESS", "", bundle, 1059);
    }

    /**
     * Both edit codes re-read and redraw whatever resultCode is, so a cancelled edit also reloads
     * the stored details; any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL:
                presenter.retrieveAccountDetailsData();
                refreshAccountDetailsUI();
                Log.d(DeviceReplacementFragment.class.getSimpleName(), "REQUEST_EDIT_EMAIL");
                break;
            case SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE:
                presenter.retrieveAccountDetailsData();
                refreshAccountDetailsUI();
                Log.d(DeviceReplacementFragment.class.getSimpleName(), "REQUEST_EDIT_MOBILE");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_replacement, container, false);
    }

    /**
     * Unbinding nulls the bound view fields and removes their click listeners; a second unbind on
     * the same binding throws IllegalStateException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Called by the terms dialog when it loads; only logs analytics.
     */
    @Override
    public void onDialogLoad() {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_terms_of_service", ActionEvent.VIEW_LOAD);
    }

    /**
     * Opens the edit screen with the current email prefilled and verification requested; the
     * action extra equals the request code, so onActivityResult can tell which field was edited.
     */
    @OnClick(R.id.btn_edit_email)
    public void onEmailEdit() {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement", "_edit_email_address", ActionEvent.BTN_CLICK);
        Intent intent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("default_email", currentEmail);
        intent.putExtra("extra_module", ServiceModule.BOLT.name());
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);
        startActivityForResult(intent, SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);
    }

    /**
     * Same as onEmailEdit but for the mobile number, using its own request code and default extra.
     */
    @OnClick(R.id.btn_edit_mobile)
    public void onMobileNumberEdit() {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement", "_edit_contact_number", ActionEvent.BTN_CLICK);
        Intent intent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("default_mobile", currentMobile);
        intent.putExtra("extra_module", ServiceModule.BOLT.name());
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE);
        startActivityForResult(intent, SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE);
    }

    @Override
    public void onPrivacyPolicyClick(Button button) {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_terms_of_service", "_privacy_policy", ActionEvent.BTN_CLICK);
    }

    /**
     * Stores the issue under the same key setData reads back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("currentIssue", selectedIssue);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reachable only while the button is enabled, meaning both contacts are verified; nothing is
     * submitted here, only the dialog is shown, with this fragment as its callback.
     */
    @OnClick(R.id.btn_request_for_replacement)
    public void onSend() {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement", "_send", ActionEvent.BTN_CLICK);
        TermsAndConditionsDialog termsAndConditionsDialog = new TermsAndConditionsDialog(context, 0, this);
        termsAndConditionsDialog.show();
    }

    /**
     * The issue's platform is passed on; the presenter maps it to the device type sent to the
     * service.
     */
    @Override
    public void onTermsAndConditionsAgree(Button button) {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_terms_of_service", "_lets_go", ActionEvent.BTN_CLICK);
        presenter.executeDeviceReplacement(context, selectedIssue.getPlatform());
    }

    /**
     * Only logs the click; no request is sent.
     */
    @Override
    public void onTermsAndConditionsDisagree(Button button) {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_terms_of_service", "_go_back", ActionEvent.BTN_CLICK);
    }

    @Override
    public void onTermsOfServiceClick(Button button) {
        Utilities.executeBoltPostAnalytics(context, "bolt_device_replacement_terms_of_service", "_terms_of_service", ActionEvent.BTN_CLICK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(view, savedInstanceState);
    }

    /**
     * Only stores the values without redrawing; callers follow it with refreshAccountDetailsUI.
     */
    @Override
    public void refreshAccountDetailsData(String mobile, String email, boolean mobileVerified, boolean emailVerified) {
        currentMobile = mobile;
        currentEmail = email;
        isMobileVerified = mobileVerified;
        isEmailVerified = emailVerified;
    }

    /**
     * The mobile number is formatted through TextUtils while the email is shown as is. The request
     * button is enabled only when both flags are true: with the mobile verified but the email not,
     * it stays disabled.
     */
    @Override
    public void refreshAccountDetailsUI() {
        tvContactNumber.setText(TextUtils.getFormattedMobileNumber(currentMobile));
        if (isMobileVerified) {
            tvContactNumberVerifiedPill.setText(getString(R.string.verified));
            tvContactNumberVerifiedPill.setBackground(ContextCompat.getDrawable(context, R.drawable.bolt_verified_pill));
        } else {
            tvContactNumberVerifiedPill.setText(getString(R.string.unverified));
            tvContactNumberVerifiedPill.setBackground(ContextCompat.getDrawable(context, R.drawable.bolt_unverified_pill));
        }

        tvEmailAddress.setText(currentEmail);
        if (isEmailVerified) {
            tvEmailAddressVerifiedPill.setText(getString(R.string.verified));
            tvEmailAddressVerifiedPill.setBackground(ContextCompat.getDrawable(context, R.drawable.bolt_verified_pill));
        } else {
            tvEmailAddressVerifiedPill.setText(getString(R.string.unverified));
            tvEmailAddressVerifiedPill.setBackground(ContextCompat.getDrawable(context, R.drawable.bolt_unverified_pill));
        }

        btnRequestForReplacement.setEnabled(isMobileVerified && isEmailVerified);
    }

    public void setListener(OnBTSFragmentNavigationListener listener) {
        this.listener = listener;
    }
}
