/*
 * Gates the app behind a PIN screen and then routes the user to the landing or notification screen
 * for the account named in the launching intent. onCreate places a PinFragment. If the app is
 * already unlocked, it goes straight to the account check. Otherwise a submitted PIN is salted,
 * hashed and compared with the stored hash. SwitchAccountHelper then calls back to show a
 * confirmation dialog, and the user's answer either saves a new current user or keeps the current
 * one. Both answers forward the intent extras and close this activity. Utils lets other activities
 * send the user to the PIN code screen while the app is locked.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.SwitchAccountHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.pin.PinForgotAccountEntryActivity;
import ph.com.talribex.globeathome.login.pin.PinFragment;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.push.fcm.BBAppMessagingService;
import ph.com.talribex.globeathome.utils.CryptoUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements PinFragment.PinSubmitListener,
        PinFragment.ForgotPinListener, SwitchAccountHelper.OnSwitchAccountListener, LoginView {
    /**
     * Extra key set on the outgoing intent's extras before they are forwarded, so the next screen
     * can tell it was reached through this flow.
     */
    public static final String HAS_SWITCHED_ACCOUNT = "HAS_SWITCHED_ACCOUNT";

    private PinFragment pinFragment;
    private Vibrator vibrator;
    private SwitchAccountHelper switchAccountHelper;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClickForgotPIN() {
        Intent intent = new Intent(this, PinForgotAccountEntryActivity.class);
        intent.putExtra("from_forgotpin", true);
        startActivity(intent);
    }

    @Override
    public void onCancelSwitchAccount() {
        // Written into this activity's own intent first so that the copy of its extras made below
        // carries the flag.
        getIntent().putExtra(HAS_SWITCHED_ACCOUNT, true);
        Intent landing = new Intent(this, LandingActivity.class);
        if (getIntent().getExtras() != null) {
            landing.putExtras(getIntent().getExtras());
        }
        // Clearing the task leaves this activity out of the back stack, so back from the landing
        // screen does not return to the PIN.
        landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(landing);
        finish();
    }

    @Override
    public void onShowSwitchAccntConfirmationDialog(String message, AccountDetailsHelper selectedAccountDetailsHelper,
                                                    String defaultCustomerId) {
        // Confirming saves defaultCustomerId as the current user. Declining still leads to the
        // landing screen, through onCancelSwitchAccount.
        DialogUtils.verifySwitchAccount(
                this,
                getSupportFragmentManager(),
                () -> proceedWithSwitchAccount(defaultCustomerId),
                this::declineSwitchAccount,
                message,
                selectedAccountDetailsHelper.getDisplayName(),
                selectedAccountDetailsHelper.getDisplayFormattedAccountNumber(),
                getResources().getString(R.string.switch_are_you_sure),
                getResources().getString(R.string.proceed));
    }

    /**
     * Proceed with account switch
     *
     * @param defaultCustomerId - default customer id
     */
    private void proceedWithSwitchAccount(String defaultCustomerId) {
        onSwitchAccountAndRefreshPage(defaultCustomerId);
    }

    /**
     * Declined attempt to switch account
     */
    private void declineSwitchAccount() {
        this.onCancelSwitchAccount();
    }

    @Override
    public void onSubmitPin(String pin) {
        onPinValidation(pin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        pinFragment = new PinFragment();

        Bundle bundle = new Bundle();
        // Arguments read by PinFragment: "show_submit" is false and "show_forgot_pin" is true.
        bundle.putBoolean("show_submit", false);
        bundle.putBoolean("show_forgot_pin", true);
        pinFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_login_container, pinFragment, "PIN");
        fragmentTransaction.commit();

        // When already unlocked, the PIN is skipped and the account check runs at once; the
        // fragment is still added.
        if (!LoginStatePrefs.isLocked()) {
            gotoLandingPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only below Android O (API 26) is a nonzero stored badge count reset to 0 and the
        // launcher badge cleared with ShortcutBadger.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (BBAppMessagingService.getBadgeCount() != 0) {
                BBAppMessagingService.setBadgeCount(0);
                ShortcutBadger.applyCount(this, 0);
            }
        }
    }


    @OnClick(R.id.ll_login_back)
    public void onClickBack() {
        onBackPressed();
    }

    private void gotoLandingPage() {
        String customerId = null;
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_identifier");
        }

        String accountName = LoginStatePrefs.getCurrentUserId();
        // True only when the intent named a non-empty customer id that has no stored user. In that
        // case the current user id is passed instead. For example, an extra "X" with no match in
        // AccountDao gives the current user id; a null or empty extra is passed through as it is.
        boolean isApplicable = isAccountDeleted(customerId);

        switchAccountHelper = SwitchAccountHelper.createInstance(this,
                accountName,
                isApplicable ? accountName : customerId,
                this);

        switchAccountHelper.showSwitchAccntConfirmationDialogAndValidations();
    }

    private boolean isAccountDeleted(String customerId) {
        return !ValidationUtils.isEmpty(customerId) &&
                AccountDao.createInstance().getUserByCustumerId(customerId) == null;
    }

    /**
     * A correct PIN clears the lock before routing, so a later onCreate skips the PIN.
     */
    public void onPinValidation(String pin) {
        if (isPinValid(pin)) {
            LoginStatePrefs.setIsLocked(false);
            gotoLandingPage();
        } else {
            // Pattern in milliseconds: wait 0, vibrate 150, pause 25. The -1 means the pattern
            // plays once without repeating. The fragment is then shaken and cleared for the next
            // attempt.
            vibrator.vibrate(new long[]{0, 150, 25}, -1);
            pinFragment.triggerShake();
            pinFragment.triggerClear();
        }
    }

    /**
     * Hashes the entered PIN with SHA-256 and the stored salt, then compares the result as a
     * string with the hash kept in LoginStatePrefs.
     */
    private boolean isPinValid(String pin) {
        String nip = pin;
        String hashedPin = CryptoUtils.getSHA256Hash(nip,
                LoginStatePrefs.getSalt());
        String keystoreHashedNip = LoginStatePrefs.getNipHash();
        return keystoreHashedNip.equals(hashedPin);
    }

    private void onSwitchAccountAndRefreshPage(String customerId) {
        // Flags the landing fragment to reload, since the current user id changes on the next
        // line.
        LandingFragment.setNeedsRefresh(true);
        LoginStatePrefs.saveCurrentUserId(customerId);
        String notificationType = null;
        boolean fromCMS = false;

        if (getIntent().getExtras() != null) {
            notificationType = getIntent().getExtras().getString("notification_type");
            if (getIntent().getExtras() != null) {
                fromCMS = getIntent().getExtras().getBoolean("from_cms");
            }
        }

        // Opens notification details only for CMS-originated launches whose type is neither
        // "Campaign" nor "My Offers". For example, from_cms true with type "Campaign" falls to the
        // landing screen instead. fromCMS can be true only when extras exist, so the copy below
        // has a source.
        if (fromCMS && (!"Campaign".equals(notificationType)
                && !"My Offers".equals(notificationType))) {
            getIntent().putExtra(HAS_SWITCHED_ACCOUNT, true);
            Intent intent = new Intent(getApplicationContext(), NotificationsInboxDetailsActivity.class);
            intent.putExtras(getIntent().getExtras());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            onCancelSwitchAccount();
        }
    }

    /**
     * Static helpers that other activities call to apply the PIN lock.
     */
    public static class Utils {
        /**
         * When locked, starts PinCodeBaseActivity with the LOGIN origin and the PIN_LOGIN state,
         * then finishes the calling activity. When unlocked it does nothing.
         */
        public static void lockSreenAndValidations(Activity activity, Bundle savedInstanceState) {
            if (LoginStatePrefs.isLocked()) {
                Intent pinCodeIntent = new Intent(activity, PinCodeBaseActivity.class);
                String state = Constants.BbappState.PIN_LOGIN.getState();
                pinCodeIntent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
                pinCodeIntent.putExtra("state", state);
                activity.startActivity(pinCodeIntent);
                activity.finish();
            }
        }
    }
}
