/*
 * Lists the paid add-ons for the logged-in account and routes a purchase by account type. onCreate
 * loads the account from AccountDao, then asks the presenter for the list, which fills a
 * RecyclerView. If the fetch fails, the list stored in PaidAddonsDao is shown, or a failed-to-load
 * view if that list is empty. Tapping a call to action opens the summary screen for postpaid
 * accounts. Prepaid accounts first pass a balance check: success opens payment options, and
 * failure shows an insufficient-balance dialog. The tapped partner is kept in a field between the
 * check and its callback.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.PaidAddonsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.PaidAddonsResponse;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;

public class PaidAddonsActivity extends MvpActivity<PaidAddonsView, PaidAddonsPresenter> implements PaidAddonsView {

    @BindView(R.id.rv_paid_add_ons)
    public RecyclerView rvAddons;

    @BindView(R.id.v_failed_to_load)
    public FailedLoadView failedLoadView;

    /**
     * Loaded once in onCreate; the click handler and updateUi read its account type, so an account
     * must exist for the current user id.
     */
    private Account account;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Remembers the last tapped partner so onSuccessRefreshBalance knows which one to pass on.
     */
    private ContentPartner mContentPartner;

    @Override
    public PaidAddonsPresenter createPresenter() {
        return new PaidAddonsPresenter(this);
    }

    private void onClickContentCallToAction(ContentPartner partner) {
        mContentPartner = partner;
        // The comparison ignores case. An account type that is neither postpaid nor prepaid makes
        // the tap do nothing.
        if (account.getAccountType().equalsIgnoreCase("POSTPAID")) {
            Intent intent = new Intent(PaidAddonsActivity.this, PaidAddonsSummaryActivity.class);
            intent.putExtra("extra_partner", new Gson().toJson(partner));
            startActivity(intent);
        } else if (account.getAccountType().equalsIgnoreCase("PREPAID")) {
            // Both balance callbacks hide this dialog; success redirects, and failure shows the
            // insufficient-balance dialog.
            progressDialogHelper.show();
            getPresenter().checkBalanceEligibility(LoginStatePrefs.getCurrentUserId(),
                    AppUtils.getDeviceID(this),
                    partner.getSubscriptionPrice());
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_addons);
        ButterKnife.bind(this);

        progressDialogHelper = new ProgressDialogHelper(this);

        // Must run before the fetch, because the fetch callbacks end in updateUi, which reads the
        // account type.
        account = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());

        onStartFetchPaidAddons();
    }

    @Override
    public void onFailedGetPaidAddons(Throwable throwable) {
        // The dialog shown in onStartFetchPaidAddons is hidden before falling back.
        progressDialogHelper.hide();

        // Fall back to the locally stored add-ons
        List<ContentPartner> contentPartners = PaidAddonsDao.createPaidAddonsDaoInstance()
                .getPaidAddons(LoginStatePrefs.getCurrentUserId());

        // A null or empty stored list counts as nothing to show.
        if (contentPartners != null && !contentPartners.isEmpty())
            updateUi(contentPartners);
        else {
            // The list is hidden and the failure view shown in its place.
            rvAddons.setVisibility(View.GONE);
            failedLoadView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailedRefreshBalance() {
        progressDialogHelper.hide();
        // A failed balance refresh is reported to the user as insufficient balance.
        showInsufficientBalanceDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logScreen(
                getApplicationContext(),
                getClass().getSimpleName(),
                EventCategory.CONTENT
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onSuccessGetPaidAddons(PaidAddonsResponse paidAddonsResponse) {
        progressDialogHelper.hide();
        updateUi(paidAddonsResponse.getResults());
    }

    @Override
    public void onSuccessRefreshBalance() {
        progressDialogHelper.hide();
        // Uses the partner stored by the earlier tap, since the callback carries no partner.
        redirectToChoosePaymentOptionsSummary(mContentPartner);
    }

    private void onStartFetchPaidAddons() {
        progressDialogHelper.show();
        getPresenter().getPaidAddons(LoginStatePrefs.getCurrentUserId());
    }

    private void redirectToChoosePaymentOptionsSummary(ContentPartner mContentPartner) {
        Intent intent = new Intent(this, ChoosePaymentOptionActivity.class);
        // This screen reads the partner under the key CONTENT_PARTNER, while the postpaid summary
        // receives it under extra_partner.
        intent.putExtra("CONTENT_PARTNER", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    private void showInsufficientBalanceDialog() {
        DialogUtils.showOK(this, getSupportFragmentManager(), getString(R.string.no_enough_load_title),
                getString(R.string.load_up_your_prepaid_wifi_load),
                getString(R.string.ok), null);
    }

    /**
     * Each call builds a new adapter and layout manager, replacing whatever list was shown.
     */
    private void updateUi(List<ContentPartner> contentPartners) {
        PaidAddonsAdapter paidAddonsAdapter = new PaidAddonsAdapter(contentPartners, new PostpaidPartnerListener() {
            @Override
            public void onClickCta(ContentPartner contentPartner) {
                onClickContentCallToAction(contentPartner);
            }

            @Override
            public void onClickKnowMore(ContentPartner contentPartner) {
                // Opens the detail screen with the partner as JSON and its name as the header.
                Intent intent = new Intent(getBaseContext(), KnowMoreActivity.class);
                intent.putExtra("param_addon_partner", new Gson().toJson(contentPartner));
                intent.putExtra("param_header", contentPartner.getPartnerName());
                intent.putExtra("param_globe_logo", "");
                intent.putExtra("param_addons_page", true);
                startActivity(intent);
            }
        }, account.getAccountType(), this);
        rvAddons.setAdapter(paidAddonsAdapter);
        rvAddons.setLayoutManager(new LinearLayoutManager(this));
    }
}
