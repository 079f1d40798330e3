/*
 * Verifies the user's current PIN before letting them set a new one. It hosts a PinFragment and
 * receives the entered PIN through the PinSubmitListener callback. It hashes that PIN with the
 * stored salt and compares the result with the stored hash in LoginStatePrefs. A match clears the
 * error and opens NewPinActivity, while a mismatch clears the input and shows the error. The
 * toolbar icon logs an analytics event and goes back, and each start logs a screen view.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.login.pin.PinFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.CryptoUtils;

public class ChangePinActivity extends AppCompatActivity implements PinFragment.PinSubmitListener,
        PinFragment.ForgotPinListener {
    private PinFragment pinFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // After a configuration change the fragment manager restores the tagged fragment, so it is
        // reused here and no second copy is added.
        pinFragment = (PinFragment) getSupportFragmentManager().findFragmentByTag("PIN");
        if (pinFragment != null) {
            return;
        }
        pinFragment = new PinFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("show_submit", false);
        pinFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_pin_container, pinFragment, "PIN");
        fragmentTransaction.commit();
    }

    @Override
    public void onSubmitPin(String pin) {
        onPinValidation(pin);
    }

    /**
     * Required by ForgotPinListener; tapping forgot PIN has no effect on this screen.
     */
    @Override
    public void onClickForgotPIN() {
    }

    @OnClick(R.id.toolbar_image_icon)
    public void onClickBack(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view,getApplicationContext(), getClass().getSimpleName());
        onBackPressed();
    }

    public void onPinValidation(String pin) {
        if (isPinValid(pin)) {
            pinFragment.triggerErrorSpiel(false);
            gotoNewPinPage();
        } else {
            pinFragment.triggerClear();
            pinFragment.triggerErrorSpiel(true);
        }
    }

    private boolean isPinValid(String pin) {
        // Only digests are compared, so the stored hash must have been produced by the same
        // CryptoUtils method with this same salt.
        String computedNipHash = CryptoUtils.getSHA256Hash(pin, LoginStatePrefs.getSalt());
        return LoginStatePrefs.getNipHash().equals(computedNipHash);
    }

    private void gotoNewPinPage() {
        startActivity(new Intent(this, NewPinActivity.class));
    }
 @Override
    public void onStart() {
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(),getClass().getSimpleName());
    super.onStart();
 }
}
