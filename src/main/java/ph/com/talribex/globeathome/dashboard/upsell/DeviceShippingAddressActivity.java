/*
 * Shows the account's installation address and collects a nearest landmark before checkout. The
 * cart and the device list arrive as JSON intent extras. Each is parsed only when its extra is not
 * empty, and both are written back to JSON and passed to DeviceCartSummaryActivity together with
 * the landmark. The address comes from the locally stored account details of the current user.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DeviceShippingAddressActivity extends AppCompatActivity {

    /**
     * Intent keys shared with the next screen, which receives the same keys from onClickContinue.
     */
    public static final String EXTRA_CART = "extra_cart";
    public static final String EXTRA_DEVICES = "extra_devices";
    @BindView(R.id.et_nearest_landmark)
    public EditText etNearestLandmark;
    @BindView(R.id.tv_installation_address)
    public TextView tvInstallAddress;
    private DeviceCartResponse mDeviceCartResponse;
    private PostpaidDeviceResponse mPostpaidDeviceResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_shipping_address);
        ButterKnife.bind(this);

        String cart = getIntent().getStringExtra(EXTRA_CART);
        String devices = getIntent().getStringExtra(EXTRA_DEVICES);

        // An empty or absent extra skips parsing and leaves the field null.
        if (!ValidationUtils.isEmpty(cart)) {
            mDeviceCartResponse = new Gson().fromJson(cart, DeviceCartResponse.class);
        }

        if (!ValidationUtils.isEmpty(devices)) {
            mPostpaidDeviceResponse = new Gson().fromJson(devices, PostpaidDeviceResponse.class);
        }

        // The address is read from local storage, keyed by the logged-in user's id, not from the
        // intent.
        AccountDetailsData mAccountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (mAccountDetailsData != null)
            tvInstallAddress.setText(mAccountDetailsData.getInstallationAddress());
        else
            tvInstallAddress.setText(" ");

        // Removes focus from the landmark field once setup is done.
        etNearestLandmark.clearFocus();

    }

    @OnClick(R.id.v_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_continue)
    public void onClickContinue() {
        // The click is logged before navigation, under the label "address_continue".
        PostAnalyticsManager.INSTANCE.logEventForDeviceUpsell(AnalyticsDictionary.UPSELL_CONTINUE_CLICK, this, ActionEvent.BTN_CLICK.getAction(),
                "address_continue");
        // Appending "" turns the Editable into a String, so an empty field sends "".
        String landmark = etNearestLandmark.getText() + "";
        Intent i = new Intent(this, DeviceCartSummaryActivity.class);
        // Gson writes a null object as the text "null", so an extra that was skipped in onCreate
        // reaches the next screen as that text.
        i.putExtra(EXTRA_DEVICES, new Gson().toJson(mPostpaidDeviceResponse));
        i.putExtra(EXTRA_CART, new Gson().toJson(mDeviceCartResponse));
        // This key is a literal, not one of the constants above, so the receiving screen must read
        // exactly "extra_landmark".
        i.putExtra("extra_landmark", landmark);
        startActivity(i);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on each start under the class's simple name, with the UPSELL category.
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), getClass().getSimpleName(), EventCategory.UPSELL);
    }
}
