/*
 * Screen that shows the user's purchasable postpaid device add-ons in a two-column grid, with a
 * cart icon and item-count badge. On each resume it shows a progress dialog and asks the presenter
 * for the cart first. Both cart callbacks then request the add-on list, so the add-on load always
 * follows the cart load. The add-on result goes through updateUi, which shows either the grid or
 * the failed panel. A failed add-on request falls back to the list cached by the DAO. Tapping a
 * device opens its details with JSON extras, and tapping the cart loads promo details and then
 * opens the cart screen.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.PostpaidDeviceDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * MVP activity whose presenter reports every load result back through the PostpaidDeviceAddonsView
 * callbacks below.
 */
public class DeviceAddonsActivity
        extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PostpaidDeviceAddonsView, PostpaidDevicePresenter>
        implements PostpaidDeviceAddonsView {

    @BindView(R.id.rv_paid_add_ons)
    public RecyclerView rvAddons;
    @BindView(R.id.ll_failed_to_load)
    public LinearLayout llFailedToLoad;
    @BindView(R.id.iv_cart)
    public ImageView ivCart;
    @BindView(R.id.tv_cart_count)
    public TextView tvCartCount;
    /**
     * Set only by a successful add-on load, so it stays null when the cached fallback is shown;
     * the cart screen then gets a serialized null and shows its failed panel.
     */
    private PostpaidDeviceResponse mPostpaidDeviceResponse;
    /**
     * Last cart received; a later failed cart fetch leaves the previous value in place, and while
     * it is null openDeviceDetails builds an empty cart item instead.
     */
    private DeviceCartResponse mDeviceCartResponse;

    /**
     * Shown at the start of the cart-then-add-ons chain and hidden only by the add-on and promo
     * callbacks, because the cart callbacks hand straight on to the add-on request.
     */
    private ProgressDialogHelper progressDialogHelper;

    @Override
    public PostpaidDevicePresenter createPresenter() {
        // The presenter holds this activity as its view so it can call the callbacks below.
        return new PostpaidDevicePresenter(this);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_cart)
    public void onClickCart() {
        progressDialogHelper.show();
        // The promo result itself is not read here: both promo callbacks hide the dialog and open
        // the cart page.
        getPresenter().getPromoDetails(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_addons);
        ButterKnife.bind(this);
        // Created in onCreate so it exists before onResume first shows it.
        progressDialogHelper = new ProgressDialogHelper(this);
    }

    @Override
    public void onFailedGetDeviceAddons(Throwable e) {
        progressDialogHelper.hide();

        // Fall back to the cached device list when the request fails
        PostpaidDeviceDao postpaidDeviceDao = PostpaidDeviceDao.createPostpaidDeviceDaoInstance();
        // Cached list for the current user; a null response, or an empty device list, leads to the
        // failed panel instead of a grid.
        PostpaidDeviceResponse postpaidDeviceResponse = postpaidDeviceDao.getPospaidDeviceResponse(LoginStatePrefs.getCurrentUserId());
        if (postpaidDeviceResponse == null || postpaidDeviceResponse.getDevice().getPostpaidDevices().isEmpty()) {
            rvAddons.setVisibility(View.GONE);
            llFailedToLoad.setVisibility(View.VISIBLE);
            tvCartCount.setVisibility(View.GONE);
        } else {
            updateUi(postpaidDeviceResponse.getDevice().getPostpaidDevices());
        }
        // The error dialog appears even when cached devices were drawn, so the user knows the list
        // may be stale.
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onFailedGetDeviceCart(Throwable e) {
        // Without a cart the count is unknown, so the badge is hidden, but the add-on load still
        // runs so the grid can appear.
        tvCartCount.setVisibility(View.GONE);
        getPresenter().getDeviceAddons(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onSuccessGetDeviceCart(DeviceCartResponse response) {
        mDeviceCartResponse = response;
        // The badge text is the response's total count, not the number of item entries in the
        // list.
        if (!response.getDeviceCartData().getDeviceCartItems().isEmpty()) {
            // The cart icon is only ever made visible here; no path in this class hides it again.
            ivCart.setVisibility(View.VISIBLE);
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(Integer.toString(response.getDeviceCartData().getTotalCount()));
        } else {
            tvCartCount.setVisibility(View.GONE);
        }
        // Second step of the chain started in onStartFetchCartAndDeviceAddons.
        getPresenter().getDeviceAddons(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onSuccessGetDeviceAddons(PostpaidDeviceResponse response) {
        progressDialogHelper.hide();
        mPostpaidDeviceResponse = response;
        updateUi(response.getDevice().getPostpaidDevices());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the details or cart screen redraws the grid and
        // badge with fresh data.
        onStartFetchCartAndDeviceAddons();
    }

    private void onStartFetchCartAndDeviceAddons() {
        progressDialogHelper.show();
        getPresenter().getDeviceCart(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onStart() {
        super.onStart();

        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(),
                this.getClass().getSimpleName(), EventCategory.UPSELL);
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialogHelper.onDestroy();
    }

    /**
     * A null or empty list shows the failed panel and hides the badge. Otherwise a new adapter and
     * a two-column grid replace whatever was there. Each click handler captures the same list, so
     * the details screen receives the full set of devices.
     */
    private void updateUi(List<PostpaidDevice> devices) {
        if (devices == null || devices.isEmpty()) {
            rvAddons.setVisibility(View.GONE);
            llFailedToLoad.setVisibility(View.VISIBLE);
            tvCartCount.setVisibility(View.GONE);
            return;
        }

        PostpaidDeviceAdapter adapter = new PostpaidDeviceAdapter(devices, data -> openDeviceDetails(devices, data),this);
        rvAddons.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvAddons.setLayoutManager(layoutManager);
    }

    private void onClickContentCallToAction(PostpaidDevice data) {
    }

    /**
     * Passes four JSON string extras. The cart extra is the serialized cart, or "null" if none was
     * loaded. The item extra is the cart's entry for this device's id. With no cart, it is a new
     * item with quantity 0 and the device's name, price and homeset flag. Its id comes from
     * get_id() and its lpid from getId(), two separate device identifiers.
     */
    private void openDeviceDetails(List<PostpaidDevice> devices, PostpaidDevice device) {
        Intent goTextIntent = new Intent(getBaseContext(), DeviceDetailsActivity.class);
        goTextIntent.putExtra("extra_device", new Gson().toJson(device));
        goTextIntent.putExtra("extra_cart", new Gson().toJson(mDeviceCartResponse));
        goTextIntent.putExtra("extra_device_list", new Gson().toJson(devices));
        String deviceCartItem;
        if (mDeviceCartResponse != null) {
            deviceCartItem = new Gson().toJson(mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(device.getId()));
        } else {
            // No cart yet: pass an empty cart item for this device
            DeviceCartItem item = new DeviceCartItem();
            item.setQuantity(0);
            item.setId(device.get_id());
            item.setName(device.getName());
            item.setLpid(device.getId());
            item.setPrice(device.getPrice());
            item.setHomesetRequired(device.getHomesetRequired());
            deviceCartItem = new Gson().toJson(item);
        }
        goTextIntent.putExtra("extra_item", deviceCartItem);
        startActivity(goTextIntent);
    }

    private void gotoDeviceCartPage() {
        Intent intent = new Intent(this, DeviceCartActivity.class);
        // DeviceCartActivity reads this key in onCreate to get the device list it matches cart
        // items against.
        intent.putExtra(DeviceCartActivity.EXTRA_DEVICES, new Gson().toJson(mPostpaidDeviceResponse));
        startActivity(intent);
    }

    @Override
    public void onSuccessGetPromoDetails(PromoDetailsResponse response) {
        progressDialogHelper.hide();
        gotoDeviceCartPage();
    }

    @Override
    public void onFailedGetPromoDetails(Throwable e) {
        progressDialogHelper.hide();
        gotoDeviceCartPage();
    }
}
