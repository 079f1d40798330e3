/*
 * Settings screen with a version label, a change-PIN entry and a data-usage-settings entry.
 * ButterKnife binds the views and click handlers in onCreateView and releases them in
 * onDestroyView. onViewCreated then hides the data usage row unless the stored account qualifies,
 * which it decides from the account, account-details and promo-details DAOs for the current user.
 * Each click is logged to analytics before the next screen opens.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.sylvester.SylvesterDataAlertSettings;
import ph.com.talribex.globeathome.utils.AppUtils;

public class SettingsFragment extends Fragment {

    @BindView(R.id.version)
    public TextView tvVersionName;

    @BindView(R.id.data_usage_settings)
    public RelativeLayout dataUsageSettings;

    private Unbinder unbinder;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SettingsFragment() {
        // Empty constructor
    }

    /**
     * Opens the PIN screen in the existing-PIN state with the change-PIN origin, so it asks for
     * the current PIN before setting a new one.
     */
    @OnClick(R.id.change_pin)
    public void onClickChangePIN(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, this.getContext(), this.getClass().getSimpleName());
        Intent intent = new Intent(getContext(), PinCodeBaseActivity.class);
        String bbappState = Constants.BbappState.PIN_EXISTING.getState();
        intent.putExtra("origin", Constants.BbappOrigin.CHANGE_PIN.getOrigin());
        intent.putExtra("state", bbappState);
        startActivity(intent);
    }

    @OnClick(R.id.data_usage_settings)
    public void onClickDataUsageSettings(final View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
        startActivity(SylvesterDataAlertSettings.newIntent(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before tvVersionName is used, since the field stays null until bind
        // runs.
        View view = inflater.inflate(R.layout.content_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The version code is turned into a string by appending "" and passed together with the
        // version name to the version_x format string.
        tvVersionName.setText(String.format(getString(R.string.version_x), AppUtils.getVersionName(getActivity()), AppUtils.getVersionCode(getActivity()) + ""));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, hence the null guard.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the screen on every start, including when the user comes back from the PIN or data
        // usage screens.
        PostAnalyticsManager.INSTANCE.logScreen(getContext(), this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        // The account type must equal "POSTPAID" or "PREPAID" exactly, with the case matching.
        boolean isPostPaid =  AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID");
        boolean isPrepaid =  AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID");
        PromoDetailData promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());

        boolean isConsumablePromo = promoDetailData != null && "CONSUMABLE".equalsIgnoreCase(promoDetailData.getPlanType());
        // Requires account details to exist, a postpaid account, a status of exactly "ACTIVE" and
        // no 5G line.
        boolean isActiveNon5G = accountDetails != null && isPostPaid && "ACTIVE".equals(accountDetails.getStatus()) && !AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());

        // The row stays visible for any prepaid account, or for an active non-5G postpaid account
        // on a CONSUMABLE plan. For example, a postpaid active account on any other plan type has
        // the row hidden.
        if ((isPrepaid || (isActiveNon5G && isConsumablePromo)) == false) {
            dataUsageSettings.setVisibility(View.GONE);
        }
    }
}
