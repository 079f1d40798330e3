/*
 * Lists the user's purchased devices, read from the locally stored PurchasedDeviceResponse, in a
 * RecyclerView whose height is fixed from the row count. Tapping a device opens
 * DevicePurchaseHistoryActivity with that device as JSON, and the get-add-ons label opens
 * DeviceAddonsActivity. Views are bound in onCreateView and unbound in onDestroyView, and the
 * progress dialog helper is released on each onStop.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.PurchasedDeviceDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.PurchasedDevice;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class PostpaidDeviceFragment extends
        MvpFragment<PurchasedDeviceView, PurchasedDevicePresenter> implements PurchasedDeviceView {

    /**
     * Per-row heights in dp, chosen by getHeightMultiplier from the row count and whether the rows
     * are add-ons or freebies.
     */
    private static final int CONTENT_HEIGHT_MULTIPLIER_ADDON = 80;
    private static final int CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_ADDON = 90;
    private static final int CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_FREEBIE = 100;
    private static final int CONTENT_HEIGHT_MULTIPLIER_FREEBIE = 95;
    @BindView(R.id.tv_get_addons)
    public TextView tvGetDeviceAddons;
    @BindView(R.id.cv_device_container)
    public CardView cvAddonsContainer;
    @BindView(R.id.rv_postpaid_device_addons)
    public RecyclerView rvDeviceAddons;
    @BindView(R.id.tv_device_title)
    public TextView tvAddonsTitle;
    private ProgressDialogHelper progressDialogHelper;
    private boolean shouldShowGetAddons = false;
    private Unbinder unbinder;

    @Override
    public PurchasedDevicePresenter createPresenter() {
        // Mosby calls this to create the presenter, passing the fragment's current context.
        return new PurchasedDevicePresenter(getContext());
    }

    @OnClick(R.id.tv_get_addons)
    public void onClickGetDeviceAddons() {
        startActivity(new Intent(getContext(), DeviceAddonsActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_device_content, container, false);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, mView);
        progressDialogHelper = new ProgressDialogHelper(getContext());

        PurchasedDeviceResponse mPurchasedDeviceResponse = PurchasedDeviceDao.createPurchasedDeviceDaoInstance().getPurchasedDeviceResponse(LoginStatePrefs.getCurrentUserId());
        // Each level of the stored response may be null. The list is built only when the device
        // list exists and has at least one entry.
        if (mPurchasedDeviceResponse != null
                && mPurchasedDeviceResponse.getPurchasedDeviceBase() != null
                && mPurchasedDeviceResponse.getPurchasedDeviceBase().getPurchasedDevices() != null
                && !mPurchasedDeviceResponse.getPurchasedDeviceBase().getPurchasedDevices().isEmpty()) {
            List<PurchasedDevice> mPurchasedDeviceList = mPurchasedDeviceResponse.getPurchasedDeviceBase().getPurchasedDevices();
            rvDeviceAddons.setVisibility(View.VISIBLE);
            PurchasedDeviceAdapter mPurchasedDeviceAdapter = new PurchasedDeviceAdapter(
                    mPurchasedDeviceList, this::handleDeviceClick, getContext());
            // Height equals the row count times the per-row value passed through
            // MiscUtils.getPixelFromDp. This call always passes isAddon as true, so 1 device gives
            // 1 × getPixelFromDp(80) and 3 devices give 3 × getPixelFromDp(90).
            int currentContentHeight = mPurchasedDeviceList.size() * MiscUtils.getPixelFromDp(getContext(), getHeightMultiplier(mPurchasedDeviceList.size(), true));
            // Replaces the list's layout params with full width and the computed fixed height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, currentContentHeight);
            rvDeviceAddons.setLayoutParams(params);
            rvDeviceAddons.setAdapter(mPurchasedDeviceAdapter);
            rvDeviceAddons.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            rvDeviceAddons.setVisibility(View.GONE);
        }
        return mView;
    }

    private void handleDeviceClick(PurchasedDevice mAddonEntitlement) {
        onClickContentCallToAction(mAddonEntitlement);
    }

    private int getHeightMultiplier(int addonsSize, boolean isAddon) {
        if (isAddon) {
            // A count above 1 picks the "multiple" value, and 0 or 1 picks the single value; for
            // example, 2 add-ons give 90 and 1 add-on gives 80.
            return addonsSize > 1 ? CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_ADDON : CONTENT_HEIGHT_MULTIPLIER_ADDON;
        } else
            return addonsSize > 1 ? CONTENT_HEIGHT_MULTIPLIER_MULTIPLE_FREEBIE : CONTENT_HEIGHT_MULTIPLIER_FREEBIE;
    }

    private void onClickContentCallToAction(PurchasedDevice selectedDevice) {
        Intent i = new Intent(getContext(), DevicePurchaseHistoryActivity.class);
        // The device is sent as JSON under the key that DevicePurchaseHistoryActivity reads in
        // onCreate.
        i.putExtra(DevicePurchaseHistoryActivity.EXTRA_PURCHASED_DEVICE, new Gson().toJson(selectedDevice));
        startActivity(i);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The helper is released after the superclass stop, the reverse of the order
        // DevicePurchaseHistoryActivity uses.
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null guard plus reset keep unbind from running twice, which the binding classes
        // reject with "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Only stores the flag in shouldShowGetAddons.
     */
    public void shouldShowGetAddons(boolean showGetAddons) {
        shouldShowGetAddons = showGetAddons;
    }
}
