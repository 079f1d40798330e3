/*
 * Cart screen that edits the user's device cart in memory and saves it to the server when the user
 * leaves or checks out. The device list arrives as JSON in EXTRA_DEVICES. The cached promo data
 * supplies the credit-limit text, and a cached purchase record sets hasPurchased. Each resume
 * refetches the cart through the presenter. Adapter callbacks change quantities, or delete items
 * after a confirmation dialog, directly in mDeviceCartResponse's item list. Back and checkout both
 * record their button id in mAction before sending the full item list, and the update callbacks
 * read mAction to decide whether to finish or continue to the shipping-address step.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Iterator;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.PurchasedDeviceDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * MVP activity whose presenter reports cart loads, cart saves and credit-limit rejections through
 * the DeviceCartView callbacks below.
 */
public class DeviceCartActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<DeviceCartView, DeviceCartPresenter> implements DeviceCartView {

    /**
     * Key for the device-list JSON; read in onCreate and reused when forwarding the list to the
     * shipping-address screen.
     */
    public static final String EXTRA_DEVICES = "extra_devices";
    @BindView(R.id.ll_failed_to_load)
    public LinearLayout llFailedToLoad;
    @BindView(R.id.rv_device_cart)
    public RecyclerView rvDeviceCart;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.ll_cart_container)
    public LinearLayout llCartContainer;
    @BindView(R.id.tv_credit_limit)
    public TextView tvCreditLimit;
    private PostpaidDeviceResponse mPostpaidDeviceResponse;
    private DeviceCartResponse mDeviceCartResponse;
    /**
     * Rebuilt on every populateDeviceCart call; removeDeviceItems calls it directly for homeset
     * removals.
     */
    public DeviceCartAdapter adapter;
    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Rebuilt from the current in-memory items just before each save, so local quantity edits and
     * deletions are included.
     */
    private DeviceCartRequest mDeviceCartRequest;
    // Id of the button whose action triggered the pending cart update
    private int mAction;
    /**
     * True only when the cached purchase record holds a non-empty device list; it changes which
     * items a remove-all deletes.
     */
    private Boolean hasPurchased = false;
    private PromoDetailData mPromoDetailsData;

    @Override
    public DeviceCartPresenter createPresenter() {
        return new DeviceCartPresenter(this);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_checkout)
    public void onClickCheckout() {
        PostAnalyticsManager.INSTANCE.logEventForDeviceUpsell(
                AnalyticsDictionary.UPSELL_CHECKOUT_CLICK, this, ActionEvent.BTN_CLICK.getAction(), "cart_checkout");

        // Set before the request so the update callbacks route to checkout rather than finishing
        // the screen.
        mAction = R.id.btn_checkout;
        mProgressDialogHelper.show();
        updateDeviceRequest();
        getPresenter().updateDeviceCart(LoginStatePrefs.getCurrentUserId(), mDeviceCartRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cart);
        ButterKnife.bind(this);
        // With no extra, Gson returns null here, and onSuccessGetDeviceCart then shows the failed
        // panel instead of the cart.
        mPostpaidDeviceResponse = new Gson().fromJson(getIntent().getStringExtra(EXTRA_DEVICES), PostpaidDeviceResponse.class);
        mProgressDialogHelper = new ProgressDialogHelper(this);

        PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();
        PromoDetailData data = promoDetailsDao.getPromoDetails(LoginStatePrefs.getCurrentUserId());

        mPromoDetailsData = data;
        if (data != null) {
            // Two decimal places, so a remaining limit of 1500 shows as "Php 1500.00 monthly";
            // with no cached promo data the label keeps its layout text.
            tvCreditLimit.setText(String.format("Php %.2f monthly", data.getRemainingCreditLimit()));
        }

        checkPurchasedDevices();
    }

    /**
     * Reads only the local cache for the current user; a missing response or a null or empty list
     * leaves hasPurchased false.
     */
    private void checkPurchasedDevices() {
        PurchasedDeviceDao purchasedDeviceDao = PurchasedDeviceDao.createPurchasedDeviceDaoInstance();
        PurchasedDeviceResponse response = purchasedDeviceDao.getPurchasedDeviceResponse(LoginStatePrefs.getCurrentUserId());
        if (response != null) {
            if (response.getPurchasedDeviceBase().getPurchasedDevices() != null && !response.getPurchasedDeviceBase().getPurchasedDevices().isEmpty()) {
                hasPurchased = true;
            }
        }
    }

    @Override
    public void onFailedGetDeviceCart(Throwable e) {
        mProgressDialogHelper.hide();
        showFailedDeviceCart();
    }

    @Override
    public void onFailedUpdateDeviceCart(Throwable e) {
        mProgressDialogHelper.hide();

        // Even when the save fails, back still leaves the screen and checkout still proceeds. The
        // shipping screen then receives the unsaved in-memory cart as JSON.
        if (mAction == R.id.btn_back) {
            // super is called to skip this class's override, which would otherwise start another
            // save.
            super.onBackPressed();
        } else if (mAction == R.id.btn_checkout) {
            onProceedToCheckout();
        }
    }

    @Override
    public void onReachedCreditLimit(String title, String message) {
        mProgressDialogHelper.hide();

        // At the credit limit, checkout stops on an error dialog and the user stays on the cart,
        // while back leaves anyway.
        if (mAction == R.id.btn_checkout) {
            DialogUtils.showCreditLimitErrorHTML("", message, getString(R.string.ok), getSupportFragmentManager());
        } else if (mAction == R.id.btn_back) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Reached both from the back button and from the system back action, so both paths save
        // first.
        mAction = R.id.btn_back;
        // Before a cart has loaded there is nothing to save, so the screen closes at once.
        if (mDeviceCartResponse != null) {
            // Save the cart before leaving
            mProgressDialogHelper.show();
            updateDeviceRequest();
            getPresenter().updateDeviceCart(LoginStatePrefs.getCurrentUserId(), mDeviceCartRequest);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Refetching replaces mDeviceCartResponse, so any unsaved local edits are replaced by the
        // server's copy whenever the screen resumes.
        onStartFetchCart();
        super.onResume();
    }

    private void onStartFetchCart() {
        mProgressDialogHelper.show();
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
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }

    @Override
    public void onSuccessGetDeviceCart(DeviceCartResponse response) {
        mProgressDialogHelper.hide();
        mDeviceCartResponse = response;
        // The cart is drawn only when the device list from the intent is present and non-empty;
        // otherwise the failed panel shows even if the cart has items.
        if (mPostpaidDeviceResponse != null && !mPostpaidDeviceResponse.getDevice().getPostpaidDevices().isEmpty()) {
            populateDeviceCart();
        } else {
            showFailedDeviceCart();
        }
    }

    @Override
    public void onSuccessUpdateDeviceCart(DeviceCartStatusReponse deviceCartStatusReponse) {
        mProgressDialogHelper.hide();
        if (mAction == R.id.btn_back) {
            DeviceCartActivity.super.onBackPressed();
        } else if (mAction == R.id.btn_checkout) {
            onProceedToCheckout();
        }
    }

    private void onProceedToCheckout() {
        Intent purchaseIntent = new Intent(this, DeviceShippingAddressActivity.class);
        purchaseIntent.putExtra(EXTRA_DEVICES, new Gson().toJson(mPostpaidDeviceResponse));
        purchaseIntent.putExtra("extra_cart", new Gson().toJson(mDeviceCartResponse));
        startActivity(purchaseIntent);
    }

    private void showFailedDeviceCart() {
        llFailedToLoad.setVisibility(View.VISIBLE);
        llCartContainer.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter over the live item list each time, so every deletion redraws the
     * whole list. An empty item list shows the failed panel in place of the cart container.
     */
    private void populateDeviceCart() {
        llFailedToLoad.setVisibility(View.GONE);
        rvDeviceCart.setVisibility(View.VISIBLE);
        // The adapter reports removals to requestRemoveCartItem and quantity changes to
        // updateItemQuantity, and both of those edit mDeviceCartResponse in place.
        adapter = new DeviceCartAdapter(this, mDeviceCartResponse.getDeviceCartData().getDeviceCartItems(), mPostpaidDeviceResponse,
                (device, isRemoveAll) -> requestRemoveCartItem(device, isRemoveAll), (lpid, qty) -> updateItemQuantity(lpid, qty));
        rvDeviceCart.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDeviceCart.setLayoutManager(manager);
        if (mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().isEmpty()) {
            llFailedToLoad.setVisibility(View.VISIBLE);
            llCartContainer.setVisibility(View.GONE);
        } else {
            llCartContainer.setVisibility(View.VISIBLE);
            llFailedToLoad.setVisibility(View.GONE);
        }
        updateTotal();
    }

    private void updateItemQuantity(String lpid, int quantity) {
        onUpdateQuantity(lpid, quantity);
    }

    private void requestRemoveCartItem(PostpaidDevice lpid, boolean isRemoveAll) {
        onPreDeleteCartItem(lpid, isRemoveAll);
    }

    /**
     * The removal runs only when OK is pressed; cancel has no action.
     */
    private void onPreDeleteCartItem(PostpaidDevice device, Boolean isRemoveAll) {
        SimpleDialogV2 dialog = SimpleDialogV2.newInstance(getSupportFragmentManager());
        dialog.showDialog("Are you sure you want to remove this item?", device.getName(), getString(R.string.ok), () -> removeDeviceItems(isRemoveAll, device), getString(R.string.cancel), null, true);
    }

    /**
     * For remove-all, each cart item picks a path. A homeset-required item, or a non-required item
     * when hasPurchased is false, makes the adapter remove all homeset-required items. A null
     * flag, or false with hasPurchased true, deletes every entry with the tapped device's lpid. An
     * exception on one item is logged and the loop moves on. A single removal deletes only that
     * device's entries.
     */
    private void removeDeviceItems(Boolean isRemoveAll, PostpaidDevice device) {
        if (isRemoveAll) {
            for (int x = 0; x < mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().size(); x++) {
                DeviceCartItem cartItem = mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(x);
                try {
                    if (cartItem.getHomesetRequired() != null) {
                        if (cartItem.getHomesetRequired()) {
                            adapter.removeAllHomeSetRequiredCartItem();
                        } else {
                            if (!hasPurchased) {
                                adapter.removeAllHomeSetRequiredCartItem();
                            } else {
                                deleteCartItem(device.getId());
                            }
                        }
                    } else {
                        deleteCartItem(device.getId());
                    }
                } catch (Exception e) {
                    Log.e("BBAPP", e.toString());
                }

            }
            populateDeviceCart();
        } else {
            deleteCartItem(device.getId());
        }
    }

    /**
     * Matches lpid ignoring case, so entries "ab1" and "AB1" are both removed. The iterator's
     * remove is used so the list can shrink while it is being walked, and the list is then
     * redrawn.
     */
    private void deleteCartItem(String id) {
        Iterator<DeviceCartItem> iterator = mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().iterator();
        while (iterator.hasNext()) {
            DeviceCartItem item = iterator.next();
            if (item.getLpid().equalsIgnoreCase(id)) {
                iterator.remove();
            }
        }
        populateDeviceCart();
    }

    private void updateDeviceRequest() {
        mDeviceCartRequest = new DeviceCartRequest(LoginStatePrefs.getCurrentUserId(), null, mDeviceCartResponse.getDeviceCartData().getDeviceCartItems(), "");
    }

    /**
     * Sets the quantity on every item whose lpid matches ignoring case, then refreshes only the
     * total text; the list itself is not redrawn.
     */
    public void onUpdateQuantity(String lpid, int quantity) {
        for (int x = 0; x < mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().size(); x++) {
            if (mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(x).getLpid().equalsIgnoreCase(lpid)) {
                mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(x).setQuantity(quantity);
            }
        }
        updateTotal();
    }

    private void updateTotal() {
        // Formats the cart data's total amount to two decimals, for example 2499.5 becomes "Php
        // 2499.50 monthly".
        String amountText = String.format("Php %.2f monthly", mDeviceCartResponse.getDeviceCartData().getTotalAmount());
        tvTotalAmount.setText(amountText);
    }
}
