/*
 * Shows the logged-in user's overdue balance and offers two paths. Already paid opens
 * ReconnectionFormActivity. Pay now logs an analytics click and runs a PAYBILL maintenance check,
 * with a progress dialog, off the main thread. The result then shows a request error, opens
 * MaintenanceActivity, or asks for confirmation and pays when the network is up. Subscriptions
 * live in compositeDisposable, which onDestroy disposes.
 */
package ph.com.talribex.globeathome.forms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class RequestReconnectionActivity extends AppCompatActivity {

    /**
     * Disposed in onDestroy; with RxJava, anything added after that is disposed at once.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Its visibility also prevents overlapping maintenance checks.
     */
    private ProgressDialogHelper progressDialogHelper;


    @BindView(R.id.overdue_balance_spiel)
    public TextView overdueBalanceSpiel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_reconnection);
        ButterKnife.bind(this);

        // With no stored details or a null balance, the spiel shows a fixed zero amount instead of
        // a formatted one.
        PaymentDetailsData paymentDetails = PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        if (paymentDetails != null && paymentDetails.getOutstandingBalance() != null) {
            double outstandingBalance = PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(LoginStatePrefs.getCurrentUserId()).getOutstandingBalance();
            overdueBalanceSpiel.setText(String.format(getResources().getString(R.string.overdue_balance_spiel),
                    TextUtils.formatAsCurrency(outstandingBalance, "PhP")));
        } else {
            overdueBalanceSpiel.setText(String.format(getResources().getString(R.string.overdue_balance_spiel),
                    "PhP 0.00"));
        }

        // Created here and recreated in checkMaintenance if it is missing.
        this.progressDialogHelper = new ProgressDialogHelper(this);
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        if (this.compositeDisposable != null) {
            // Disposing cancels pending maintenance calls, so their callbacks do not run against a
            // destroyed activity.
            this.compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.already_paid)
    public void onClickAlreadyPaid() {
        final Intent intent = new Intent(this, ReconnectionFormActivity.class);
        startActivity(intent);
    }

    @OnClick(2131297082)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.pay_now)
    public void onClickPayNow() {
        PostAnalyticsManager.INSTANCE.saveBtnClick(AnalyticsDictionary.PAYBILL_PAY_NOW_DISCONNECTED, this);
        checkMaintenance("PAYBILL");
    }

    /**
     * Does nothing while the dialog is showing, so repeated taps start only one request.
     */
    private void checkMaintenance(final String code) {
        if (progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(this);
        }
        if (!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();
            checkMaintenanceCall(code);
        }
    }

    private void checkMaintenanceCall(final String maintenanceType) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .checkFeatureMaintenance(this, maintenanceType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(maintenanceResponse ->
                                onMaintenanceChecked(maintenanceType, maintenanceResponse),
                        throwable ->
                                onMaintenanceCheckError(maintenanceType, throwable)
                ));
    }

    /**
     * Both handlers declare throws Exception to fit the RxJava Consumer lambdas they are called
     * from.
     */
    private void onMaintenanceChecked(String maintenanceType, MaintenanceResponse maintenanceResponse) throws Exception {
        onSuccessMaintenanceCheck(maintenanceResponse.getMaintenanceData(), maintenanceType);
    }

    private void onMaintenanceCheckError(String maintenanceType, Throwable throwable) throws Exception {
        onFailMaintenanceCheck(maintenanceType);
    }

    /**
     * The maintenance type is ignored; every failure hides the dialog and shows the same request
     * error.
     */
    private void onFailMaintenanceCheck(String maintenanceType) {
        progressDialogHelper.hide();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    /**
     * A null maintenanceData only hides the dialog. Otherwise a non-null message leads to the
     * pay-now confirmation for PAYBILL, and other types do nothing. A null message opens
     * MaintenanceActivity with the data as Gson JSON, the type code and a feature flag.
     */
    private void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String maintenanceType) {
        progressDialogHelper.hide();
        if (maintenanceData != null) {
            if (maintenanceData.getMessage() != null) {
                switch (maintenanceType) {
                    case "PAYBILL":
                        clickPayNow();
                        break;
                }
            } else {
                final Intent intent = new Intent(this, MaintenanceActivity.class);
                intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
                intent.putExtra("MAINTENANCE_CODE", maintenanceType);
                intent.putExtra("FEATURE_EXTRA", "YES");
                this.startActivity(intent);
            }
        }
    }

    /**
     * The confirmation has no title; proceed runs payNow, and cancel has no action.
     */
    private void clickPayNow() {
        DialogUtils.showOKCancel(this, getSupportFragmentManager(),
                null,
                getResources().getString(R.string.settle_unpaid_balance_spiel),
                getResources().getString(R.string.proceed),
                () -> payNow(),
                getResources().getString(R.string.cancel),
                null);
    }

    private void payNow() {
        // Connectivity is checked when the user confirms, not when the check started; when
        // offline, a network error is shown instead of paying.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            PaymentDetailsData.Utils.payNow(RequestReconnectionActivity.this);
        } else DialogUtils.showNetworkError(RequestReconnectionActivity.this,
                getSupportFragmentManager());
    }

}
