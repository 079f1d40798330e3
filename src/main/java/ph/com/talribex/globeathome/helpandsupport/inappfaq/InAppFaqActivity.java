package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.btsprepaid.BTSPrepaidSendReportActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

/**
 * The in-app FAQ screen: one accordion of questions in fl_container. Opened from the basic
 * troubleshooting prepaid flow with "isPrepaidInApp", which shows the BTS prepaid entries; from
 * everywhere else the presenter picks the entries by account type.
 */
public class InAppFaqActivity extends MvpActivity<InAppFaqView, InAppFaqPresenter> implements InAppFaqView, OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener {
    /**
     * Used as the screen title for every entry set.
     */
    private static final String TITLE = "FAQs";

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private RippleProgressDialog rippleProgressDialog;

    @Override
    public InAppFaqPresenter createPresenter() {
        return InAppFaqPresenter.createInstance(this, this);
    }

    /**
     * The layout must be set before ButterKnife.bind, and the presenter is attached by the time
     * super.onCreate returns, so getInAppFaqAndValidations may call back at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_faq);
        ButterKnife.bind(this);
        rippleProgressDialog = new RippleProgressDialog();
        tvTitle.setText(TITLE);

        if (getIntent().getBooleanExtra("isPrepaidInApp", false)) {
            showContents(new BTSPrepaidInAppContentStrategy(this));
        } else {
            getPresenter().getInAppFaqAndValidations();
        }
    }

    /**
     * A new AccordionFragment holds every entry of the strategy, in array order.
     */
    private void showContents(InAppFaqContentStrategy contentStrategy) {
        AccordionFragment accordionFragment = AccordionFragment.createInstance();
        for (AccordionContentView content : contentStrategy.getContents()) {
            accordionFragment.addContent(content);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, accordionFragment);
        ft.commit();
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * 5G accounts are postpaid accounts and get the postpaid entries.
     */
    @Override
    public void onShow5GInAppFaq() {
        showContents(new PostpaidInAppContentStrategy(this));
    }

    @Override
    public void onShowPostpaidInAppFaq() {
        showContents(new PostpaidInAppContentStrategy(this));
    }

    @Override
    public void onShowPrepaidpaidInAppFaq() {
        showContents(new PrepaidInAppContentStrategy(this));
    }

    @Override
    public void onShowProgressDialog() {
        onShowRippleProgressDialog();
    }

    /**
     * Any exception while showing the dialog is swallowed, so the screen stays up without a
     * progress indicator.
     */
    @Override
    public void onShowRippleProgressDialog() {
        try {
            rippleProgressDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowErrorDialog(Throwable throwable) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();

        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onShowSendUsAnEmailPage() {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();
        startActivity(new Intent(this, BTSPrepaidSendReportActivity.class));
    }

    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> list) {
        onShowSendUsAnEmailPage();
    }

    @Override
    public void onShowInvalidToSend(String message) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();
    }

    /**
     * The dialog's action opens the landing screen and clears the task.
     */
    @Override
    public void onShowSendReportDialog(String title, String message) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();
        DialogUtils.showBTSSendReport(this, getSupportFragmentManager(), title, message, "", () -> goToLanding());
    }

    private void goToLanding() {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailMaintenanceCheck(String message) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData data, String context) {
        if (rippleProgressDialog.isShowing()) rippleProgressDialog.dismiss();

        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(data));
        intent.putExtra("MAINTENANCE_CODE", context);
        intent.putExtra("FEATURE_EXTRA", "YES");
        startActivity(intent);
    }
}
