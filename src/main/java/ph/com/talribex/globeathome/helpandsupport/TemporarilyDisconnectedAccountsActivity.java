/*
 * Shows a screen for an account whose service is cut off. onCreate reads the logged-in user's
 * account status from AccountDetailsDao and hands it to a TemporaryDisconnectView placed in the
 * flcontent frame. The view's reconnect action branches on that status: a voluntary disconnection
 * opens a confirm dialog, and any other status opens RequestReconnectionActivity. Confirming the
 * dialog sends a VOLUNTARY reconnect request and, on success, redraws the view in a pending state.
 * Requests are held in compositeDisposable, which onStop clears, so a response that arrives after
 * the screen stops is dropped.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.TemporaryDisconnectView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.listener.TemporaryDisconnectListener;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.forms.RequestReconnectionActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class TemporarilyDisconnectedAccountsActivity extends AppCompatActivity {

    @BindView(R.id.flcontent)
    public FrameLayout flcontent;
    /**
     * Holds reconnect subscriptions so onStop can cancel them together; it is created in onCreate
     * before any request can be added.
     */
    private CompositeDisposable compositeDisposable;
    private ProgressDialogHelper progressDialog;
    private TemporaryDisconnectView temporaryDisconnectView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporarily_disconnected_accounts);
        ButterKnife.bind(this);

        // Status bar colouring needs API 21. The translucent flag is cleared and bar-background
        // drawing is turned on, otherwise setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_solid));
        }

        compositeDisposable = new CompositeDisposable();
        progressDialog = new ProgressDialogHelper(this);

        // The view is built in code and added to the frame, so flcontent must already be bound;
        // ButterKnife.bind above sets it.
        temporaryDisconnectView = new TemporaryDisconnectView(this);
        flcontent.addView(temporaryDisconnectView);

        // The status is read from stored account details for the current user id. It decides both
        // the reconnect branch and whether the pay-bill message is shown.
        String status = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId()).getStatus();
        diplayTempDisconnect(status);
    }

    /**
     * Called again with a new status after a voluntary reconnect succeeds. Each call sets a fresh
     * listener that captures the status passed in, so after "PENDING VOLUNTARY RECONNECTION" the
     * button opens RequestReconnectionActivity instead of the dialog.
     */
    private void diplayTempDisconnect(String status) {
        temporaryDisconnectView.setVisibility(View.VISIBLE);
        temporaryDisconnectView.setStatus(status);
        temporaryDisconnectView.setDisplayTextColor(Color.BLACK);
        temporaryDisconnectView.setTemporaryDisconnectListener(new TemporaryDisconnectListener() {
            @Override
            public void onClickReconnect() {
                // This is an exact, case-sensitive match, and every other status goes to the
                // reconnection form.
                if (status.equals("VOLUNTARY DISCONNECTED"))
                    displayTDVoluntaryDialogView();
                else
                    startActivity(new Intent(TemporarilyDisconnectedAccountsActivity.this, RequestReconnectionActivity.class));
            }
        });

        // Automatic disconnection hides the reconnect button. It then shows a message in which the
        // word "now" is clickable and opens the pay-bill address.
        if (status.equals("AUTOMATICALLY DISCONNECTED")) {
            temporaryDisconnectView.setTdBtnVisibility(View.GONE);
            // The string id is looked up by name at run time; getIdentifier returns 0 when no such
            // resource exists, and getString then throws.
            int id = getResources().getIdentifier("view_pay_your_bill_now", "string", getPackageName());
            String spiel = getString(id);
            temporaryDisconnectView.setClickableMessageText(this, spiel, "now", "https://www.telco.example/paybill");
        }
        // Applied on every call, whether or not the button was hidden above.
        temporaryDisconnectView.setTdBtnTextColor(ContextCompat.getColor(this, R.color.button_cta_pressed));
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        // Sets LandingFragment's static data-refreshed flag before launching. The new-task and
        // clear-task flags leave LandingActivity alone in a fresh task, so nothing behind it
        // remains on the back stack.
        LandingFragment.setDataHasRefreshed(true);
        Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void displayTDVoluntaryDialogView() {
        // The current user id, formatted by TextUtils, is put into the spiel's format string to
        // show the account number in the dialog.
        String acctNumberHyphen = TextUtils.getFormattedAcctNumber(LoginStatePrefs.getCurrentUserId());
        String spiel = getResources().getString(R.string.request_reconnection_spiel);
        DialogUtils.showOKCancel(this, getSupportFragmentManager(), null, String.format(spiel, acctNumberHyphen), getResources().getString(R.string.proceed), new DialogOnClickListener() {
            @Override
            public void onClick() {
                // The request runs on an io thread and its result arrives on the main thread. Only
                // the user id and "VOLUNTARY" are given; the other five arguments are null.
                compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().reconnect(TemporarilyDisconnectedAccountsActivity.this, LoginStatePrefs.getCurrentUserId(), "VOLUNTARY", null, null, null, null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReconnectionResponse>() {
                    @Override
                    public void accept(ReconnectionResponse reconnectionResponse) throws Exception {
                        // On success, LandingFragment is marked to refresh and the view is redrawn
                        // in the pending state.
                        LandingFragment.setNeedsRefresh(true);
                        progressDialog.hide();
                        diplayTempDisconnect("PENDING VOLUNTARY RECONNECTION");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, only the progress dialog is hidden; the view keeps its current
                        // status and no message is shown.
                        progressDialog.hide();
                    }
                }));
            }
        }, getResources().getString(R.string.cancel), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This work happens on stop rather than on destroy, so leaving the screen mid-request
        // discards the result. clear, unlike dispose, leaves the container usable for later adds.
        if (progressDialog != null)
            progressDialog.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
