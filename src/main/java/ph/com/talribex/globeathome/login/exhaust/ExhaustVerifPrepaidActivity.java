/*
 * Shows a screen telling the user that an account, formatted as a mobile number, cannot be used,
 * with wording chosen by a feature key. It then routes the user away when they press OK, the back
 * arrow or the system back button. onCreate reads the feature key, the account and the
 * verification type from the launching intent. initSpiels builds a map from feature key to a
 * screen-updating listener, and onCreate runs the listener for the chosen key. Each listener
 * writes its own greeting, message and button visibility into the bound views, and onBackPressed
 * picks the next activity from verifType and the feature key.
 */
package ph.com.talribex.globeathome.login.exhaust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.prepaidwifi.PrepaidWifiFeatures;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ExhaustVerifPrepaidActivity extends AppCompatActivity {

    @BindView(R.id.btn_arrow_back)
    public ImageView btnArrowBack;
    @BindView(R.id.tv_greeting)
    public TextView tvGreeting;
    @BindView(R.id.sptxt_exhaustion_prepaid_placeholder)
    public TextView sptxtExhaustAcct;
    @BindView(R.id.pb_ok)
    public Button btnOk;

    /**
     * prepaidWifiFeature selects both the screen listener and the back route, verifType holds the
     * extra_verify_account value or an empty string, and acct is the raw account number before
     * formatting.
     */
    private String prepaidWifiFeature, verifType, acct;

    /**
     * Created lazily by getOnUpdateScreenMap and filled by initSpiels during onCreate; the keys
     * are the feature strings from PrepaidWifiFeatures.
     */
    private Map<String, OnUpdateScreenListener> mOnUpdateScreenMap;

    private Map<String, OnUpdateScreenListener> getOnUpdateScreenMap() {
        if (mOnUpdateScreenMap == null) {
            mOnUpdateScreenMap = new HashMap<>();
        }
        return mOnUpdateScreenMap;
    }

    private void initSpiels() {
        // The number is formatted once so every listener shows the same text; this local shadows
        // the field, which stays raw for the extra passed in onBackPressed.
        String acct = TextUtils.getFormattedMobileNumber(this.acct);
        getOnUpdateScreenMap().put(PrepaidWifiFeatures.NONE.getFeature(), new OnUpdateExhaustVerifPrepaidScreen(acct));
        getOnUpdateScreenMap().put(PrepaidWifiFeatures.VIU.getFeature(), new OnUpdateViuScreen(acct));
        getOnUpdateScreenMap().put(PrepaidWifiFeatures.LOAD_ACTIVATION.getFeature(), new OnUpdateLoadActivationScreen(acct));
        getOnUpdateScreenMap().put(PrepaidWifiFeatures.GCASH_ACTIVATION.getFeature(), new OnUpdateGCashActivationScreen(acct));
    }

    /**
     * The map has to be filled by initSpiels before this runs, and the key is expected to be one
     * of the four feature strings registered there.
     */
    private void updateScreenWithCorrectSpiel(String prepaidWifiFeature) {
        getOnUpdateScreenMap().get(prepaidWifiFeature).onUpdateScreen();
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // The literal is on the left, so a verifType left null (intent without extras) simply
        // fails the check instead of throwing.
        if ("free10gb".equals(verifType)) {
            intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (prepaidWifiFeature.equals(PrepaidWifiFeatures.GCASH_ACTIVATION.getFeature()) ||
                prepaidWifiFeature.equals(PrepaidWifiFeatures.LOAD_ACTIVATION.getFeature())) {
            // Load and GCash activation screens first hand the user to the get-more-data deep
            // link, then clear the task and open the landing screen.
            DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.GET_MORE_DATA.getValue());
            intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            //Return to nominate account
            intent = new Intent(this, NominateAccountActivity.class);
            // Brings an existing NominateAccountActivity forward instead of stacking a new one and
            // passes the raw account number back; this branch returns before finish(), so this
            // screen stays on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("exhauseted_num", this.acct);
            startActivity(intent);
            return;

        }
        startActivity(intent);

        // Reached only by the two landing routes, which clear the task; finish() also ends this
        // activity.
        finish();
    }

    @OnClick({R.id.btn_arrow_back, R.id.pb_ok})
    public void onClickOk() {
        // The back arrow and the OK button both take the same route as the system back button.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhausted_prepaid_verification);
        ButterKnife.bind(this);

        // Defaults to NONE; gcash_feature is read after prepaid_wifi_feature, so when both extras
        // are present the GCash value wins.
        prepaidWifiFeature = PrepaidWifiFeatures.NONE.getFeature();
        if (getIntent().getStringExtra("prepaid_wifi_feature") != null) {
            prepaidWifiFeature = getIntent().getStringExtra("prepaid_wifi_feature");
        }
        if (getIntent().getStringExtra("gcash_feature") != null) {
            prepaidWifiFeature = getIntent().getStringExtra("gcash_feature");
        }
        acct = getIntent().getStringExtra("extra_acct");

        // Falls back to the account number kept in the shared intermediary data when the intent
        // carries none.
        if (acct == null) {
            acct = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
        }

        if (getIntent().getExtras() != null) {
            // A null or empty extra, as judged by ValidationUtils.isEmpty, becomes an empty
            // string.
            verifType = ValidationUtils.isEmpty(getIntent().getStringExtra("extra_verify_account")) ? "" : getIntent().getStringExtra("extra_verify_account");
        }
        // Order matters: the map must be filled before the listener lookup.
        initSpiels();
        updateScreenWithCorrectSpiel(prepaidWifiFeature);
    }


    /**
     * Default exhaustion screen: hides the back arrow so OK is the only visible action, and
     * relabels OK as go-to-home whenever the activity's current feature key is not NONE.
     */
    public class OnUpdateExhaustVerifPrepaidScreen implements OnUpdateScreenListener {
        private final String accountNumber;

        public OnUpdateExhaustVerifPrepaidScreen(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        @Override
        public void onUpdateScreen() {
            btnArrowBack.setVisibility(View.GONE);
            tvGreeting.setText(getString(R.string.oh_no));
            sptxtExhaustAcct.setText(getString(R.string.exhaust_all_spiel, accountNumber));
            btnOk.setVisibility(View.VISIBLE);
            if (!prepaidWifiFeature.equals(PrepaidWifiFeatures.NONE.getFeature()))
                btnOk.setText(getString(R.string.go_to_home));

        }
    }


    /**
     * Viu error layout: shows the back arrow and hides OK, so the arrow or the system back button
     * is the only way out.
     */
    public class OnUpdateViuScreen implements OnUpdateScreenListener {
        private final String accountNumber;

        public OnUpdateViuScreen(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        @Override
        public void onUpdateScreen() {
            btnArrowBack.setVisibility(View.VISIBLE);
            tvGreeting.setText(getString(R.string.uh_oh_2));
            sptxtExhaustAcct.setText(getString(R.string.feat_viu_error, accountNumber));
            btnOk.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the Viu visibility and greeting from super.onUpdateScreen and then overwrites only the
     * message, so the super call has to come first.
     */
    public class OnUpdateLoadActivationScreen extends OnUpdateViuScreen {
        private final String accountNumber;

        public OnUpdateLoadActivationScreen(String accountNumber) {
            super(accountNumber);
            this.accountNumber = accountNumber;
        }

        @Override
        public void onUpdateScreen() {
            super.onUpdateScreen();
            sptxtExhaustAcct.setText(getString(R.string.feat_load_activation_error, accountNumber));

        }
    }

    /**
     * Same pattern as the load activation screen: the Viu layout, with the message replaced by the
     * GCash activation error.
     */
    public class OnUpdateGCashActivationScreen extends OnUpdateViuScreen {
        private final String accountNumber;

        public OnUpdateGCashActivationScreen(String accountNumber) {
            super(accountNumber);
            this.accountNumber = accountNumber;
        }

        @Override
        public void onUpdateScreen() {
            super.onUpdateScreen();
            sptxtExhaustAcct.setText(getString(R.string.feat_gcash_activation_error, accountNumber));

        }
    }

    public class OnUpdateNewFeature implements OnUpdateScreenListener {
        @Override
        public void onUpdateScreen() {

        }
    }

    /**
     * Each implementation is called once, from onCreate, after the views have been bound.
     */
    public interface OnUpdateScreenListener {
        void onUpdateScreen();
    }


}
