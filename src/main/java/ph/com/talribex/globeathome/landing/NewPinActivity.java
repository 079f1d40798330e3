/*
 * Lets the user enter a new PIN in an embedded PinFragment, which reports the entered PIN through
 * onSubmitPin. The PIN is hashed with the stored salt via CryptoUtils.getSHA256Hash, saved, and
 * SuccessActivity is shown. When that screen returns, this activity finishes and restarts
 * LandingActivity in a fresh task.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.SuccessActivity;
import ph.com.talribex.globeathome.login.pin.PinFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.CryptoUtils;

public class NewPinActivity extends AppCompatActivity implements PinFragment.PinSubmitListener, PinFragment.ForgotPinListener {

    /**
     * Used both for the SuccessActivity launch and for the LandingActivity launch.
     */
    private static final int REQUEST_CODE = 1000;
    private PinFragment pinFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pin);
        ButterKnife.bind(this);
        pinFragment = new PinFragment();
        Bundle bundle = new Bundle();
        // The fragment is created with show_submit set to false in its arguments and is added
        // under the tag PIN.
        bundle.putBoolean("show_submit", false);
        pinFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_login_container, pinFragment, "PIN");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.toolbar_image_icon)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only the request code is checked. The clear-task flags drop
        // the existing task, so LandingActivity starts as the only screen.
        if (requestCode == REQUEST_CODE) {
            finish();
            Intent intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    @Override
    public void onClickForgotPIN() {

    }

    @Override
    public void onSubmitPin(String pin) {
        onPinValidation(pin);
    }

    public void onPinValidation(String pin) {
        // Only the salted hash is saved, never the PIN itself, and it is written before
        // SuccessActivity starts.
        String hashedPin = CryptoUtils.getSHA256Hash(pin, LoginStatePrefs.getSalt());
        LoginStatePrefs.setNipHash(hashedPin);
        gotoSuccessPage();
    }

    private void gotoSuccessPage() {
        Intent intent = new Intent(NewPinActivity.this, SuccessActivity.class);
        intent.putExtra("extra_message", getString(R.string.change_pin_success_message));
        startActivityForResult(intent, REQUEST_CODE);
    }
}
