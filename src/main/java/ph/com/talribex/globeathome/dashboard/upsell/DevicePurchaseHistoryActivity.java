/*
 * Shows the purchase log of one purchased device, which another screen sends here as JSON in an
 * intent extra. onCreate binds the views and parses the extra with Gson. If the device has at
 * least one log entry, it fills the RecyclerView through PurchaseHistoryListAdapter; otherwise it
 * hides the list. Each onStart logs the screen view, and each onStop releases the progress dialog
 * helper.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.PurchasedDevice;

public class DevicePurchaseHistoryActivity extends AppCompatActivity {

    /**
     * Intent key the caller must use for the JSON form of a PurchasedDevice, as
     * PostpaidDeviceFragment does.
     */
    public static final String EXTRA_PURCHASED_DEVICE = "extra_purchased_device";

    @BindView(R.id.ll_failed_to_load)
    public LinearLayout llFailedToLoad;
    @BindView(R.id.rv_purchase_list)
    public RecyclerView rvPurchaseList;
    public ProgressDialogHelper mProgressDialogHelper;
    private PurchasedDevice mPurchasedDevice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_purchase_history);

        ButterKnife.bind(this);
        // Gson returns null for a null string, so a missing extra leaves mPurchasedDevice null,
        // and the check below sends it to the else branch.
        mPurchasedDevice = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PURCHASED_DEVICE), PurchasedDevice.class);
        mProgressDialogHelper = new ProgressDialogHelper(this);
        // The list appears only when a device was parsed and its log list holds at least one
        // entry.
        if (mPurchasedDevice != null && !mPurchasedDevice.getDevicePurchaseLogList().isEmpty()) {
            // show list of purchases
            llFailedToLoad.setVisibility(View.GONE);
            rvPurchaseList.setVisibility(View.VISIBLE);
            populatePurchaseList();

        } else {
            // Only the list is hidden here; the failure layout keeps whatever visibility the
            // layout file gives it.
            rvPurchaseList.setVisibility(View.GONE);
        }

    }

    private void populatePurchaseList() {
        // The adapter gets the whole device object, not just its log list.
        PurchaseHistoryListAdapter mPurchaseHistoryListAdapter = new PurchaseHistoryListAdapter(this, mPurchasedDevice);
        rvPurchaseList.setAdapter(mPurchaseHistoryListAdapter);
        rvPurchaseList.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.v_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onStop() {
        // Releases the helper before the superclass stop runs.
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs on every start, so coming back from another screen logs the screen again under the
        // class's simple name.
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), getClass().getSimpleName(), EventCategory.UPSELL);
    }
}
