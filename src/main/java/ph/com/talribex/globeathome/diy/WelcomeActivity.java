/*
 * Welcome screen that greets the user by name and, on the start button, runs a chain of three
 * requests through WelcomePresenter before opening the onboarding tour. The chain goes data usage,
 * then account details, then promo details. The presenter starts the second request itself, this
 * activity starts the third in onSuccessAccountDetails, and onSuccessPlanDetails opens
 * OnBoardingActivity. A progress dialog stays up from the tap until the promo request succeeds or
 * the account or promo request fails.
 */
package ph.com.talribex.globeathome.diy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.verify.hack.InstructionsPageActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class WelcomeActivity extends MvpActivity<WelcomeView, WelcomePresenter> implements WelcomeView {
    public static final String EXTRA_NAME = "extra_name";

    /**
     * Created in onCreate, shown on the start tap and hidden only in the final success and the two
     * failure callbacks.
     */
    private ProgressDialogHelper progressDialogHelper;

    @BindView(R.id.tv_welcome)
    public TextView tvWelcome;

    @OnClick(R.id.btn_lets_started)
    public void onClickLetsGetStarted() {
        progressDialogHelper.show();
        // The current user id is passed as the subscription id here, and the same id is used again
        // for the later requests.
        getPresenter().getDataUsage(LoginStatePrefs.getCurrentUserId());
    }

    @OnClick(R.id.btn_teach_me)
    public void onClickShowMe() {
        Intent i = new Intent(this, InstructionsPageActivity.class);
        // Opens the modem instructions with the Huawei model preselected and the extra_diy flag
        // set, unlike the same button on WelcomeConnModemActivty.
        i.putExtra("extra_diy", true);
        i.putExtra("extra_selected_modem", "Huawei");
        startActivity(i);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ButterKnife.bind(this);

        progressDialogHelper = new ProgressDialogHelper(this);

        // Without EXTRA_NAME the layout's own text stays; otherwise the name fills the placeholder
        // in welcome_msg.
        if (getIntent().hasExtra(EXTRA_NAME)) {
            String name = getIntent().getStringExtra(EXTRA_NAME);
            tvWelcome.setText(String.format(getString(R.string.welcome_msg), name));
        }
    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void onSuccessPlanDetails(PromoDetailData promoDetail) {
        progressDialogHelper.hide();
        startActivity(new Intent(this, OnBoardingActivity.class));
    }

    @Override
    public void onFailAccountDetails(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onFailPlanDetails(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessAccountDetails(AccountDetailsData results) {
        // The progress dialog is not hidden here; it stays up while the promo request runs.
        getPresenter().getPromoDetails(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
