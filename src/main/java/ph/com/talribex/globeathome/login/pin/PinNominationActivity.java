/*
 * Takes the first entry of a new app PIN, hashes it with a fresh salt and hands off to
 * PinReEnterActivity to confirm it. onCreate reads the intent extras and shows the back button if
 * asked. It swaps the title text when the shared IntermediaryData marks a forgot-PIN flow, then
 * places a PinFragment in the container. The fragment calls back into onSubmitPin through
 * PinSubmitListener. The salt and hash are saved on IntermediaryData before the next screen
 * starts, so that screen can hash its entry with the same salt and compare the results.
 */
package ph.com.talribex.globeathome.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.CryptoUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class PinNominationActivity extends AppCompatActivity implements PinFragment.PinSubmitListener, PinFragment.ForgotPinListener {

    /**
     * Intent extra key. When true, the back button is shown and back presses are honoured. It
     * defaults to false when absent.
     */
    public static final String EXTRA_SHOWBACK = "extra_showback";
    @BindView(R.id.tv_secure_app_title)
    public TextView tvSecureAppTitle;
    @BindView(R.id.tv_secure_app_description)
    public TextView tvSecureAppDescription;
    @BindView(R.id.img_back)
    public ImageButton imgBack;
    private boolean showBack;
    private String TAG = PinNominationActivity.class.getSimpleName();
    private String fromUpdateAccount;

    @Override
    public void onBackPressed() {
        // Back presses are swallowed unless showBack is true, so the system back key does nothing
        // on screens that did not ask for it.
        if (showBack)
            super.onBackPressed();
    }
    @OnClick(R.id.img_back)
    public void onClickBack() {
        // Routed through onBackPressed so the on-screen button obeys the same showBack rule as the
        // system back key.
        onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secure_app);

        ButterKnife.bind(this);
        Log.d(TAG, "onCreate: LoginStatePref.currentUserId=" + LoginStatePrefs.getCurrentUserId());

        // Extras can be null when the activity is started without any. In that case
        // fromUpdateAccount stays null and showBack stays false.
        if(getIntent().getExtras() != null){
            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
        }

        if(getIntent().getExtras() != null){
            showBack = getIntent().getExtras().getBoolean(EXTRA_SHOWBACK, false);
        }

        if(showBack)
            imgBack.setVisibility(View.VISIBLE);

        // In the forgot-PIN flow the layout's title and description are replaced in code so they
        // ask for a new PIN.
        if(IntermediaryDataUtil.getIntermediaryData().isFromForgotPin()) {
            tvSecureAppTitle.setText("Enter new 4-digit app PIN");
            tvSecureAppDescription.setText("Please enter your new 4-digit app PIN");
        }

        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        PinFragment pinFragment = new PinFragment();

        // replace discards any fragment already in the container, including one restored after
        // recreation, so exactly one PinFragment is shown.
        fragTransaction.replace(R.id.fl_pin_container, pinFragment);
        fragTransaction.commit();
    }

    @Override
    public void onSubmitPin(final String nip) {

        // A new salt is made on every submission, so a later submission overwrites the earlier
        // salt and hash.
        String salt = CryptoUtils.generateStrSalt();
        String hashedNip = CryptoUtils.getSHA256Hash(nip, salt);

        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        data.setHashedNip(hashedNip);
        data.setSalt(salt);
        // Saved before PinReEnterActivity starts, because its presenter reads the salt and hash
        // back from IntermediaryData to check the second entry.
        data.save();

        Intent intent = new Intent(this, PinReEnterActivity.class);


        if(fromUpdateAccount != null && !fromUpdateAccount.isEmpty())
            intent.putExtra("from_update_accnt", fromUpdateAccount);

        // All incoming extras are copied onto the next intent. PinReEnterActivity treats the
        // presence of any extras as an update-account flow, so what is passed here changes its
        // behaviour.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onClickForgotPIN() {

    }
}
