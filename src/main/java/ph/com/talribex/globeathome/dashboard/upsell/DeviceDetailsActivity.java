/*
 * Shows one postpaid device with its images, descriptions and a quantity picker, and adds the
 * picked quantity to the user's device cart. onCreate decodes the device, cart and item from JSON
 * intent extras, and reloadUI fills in a missing cart or item and decides whether more can be
 * added. The plus and minus buttons move the pending quantity through onChangeQuantity. The add
 * button merges that quantity into the local cart list, sends the whole list through the presenter
 * and shows a progress dialog. The presenter's callbacks hide the dialog, then either keep the new
 * total or put back the quantity saved before the update.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rd.PageIndicatorView;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.ArrayList;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.DeviceCartData;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.HtmlCompat;

public class DeviceDetailsActivity extends MvpActivity<DeviceDetailsView, DeviceDetailsPresenter> implements DeviceDetailsView{
    /**
     * Intent extra keys; each value is a JSON string that onCreate decodes with Gson.
     */
    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_DEVICE_LIST = "extra_device_list";
    public static final String EXTRA_CART = "extra_cart";
    public static final String EXTRA_ITEM = "extra_item";
    /**
     * An item whose lpid contains this value counts as the starter kit when deciding whether to
     * show the homeset dialog.
     */
    public static final String REQUIRED_HOMESET_LPID = "LPB822";

    @BindView(R.id.vp_devices)
    public ViewPager mVpDevices;

    @BindView(R.id.tv_device_title)
    public TextView mTvDeviceTitle;

    @BindView(R.id.tv_pricing_desc)
    public TextView mTvPricingDesc;

    @BindView(R.id.tv_device_desc)
    public TextView mTvDeviceDesc;

    @BindView(R.id.pageIndicatorView)
    public PageIndicatorView mpIvIndicator;

    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;

    @BindView(R.id.btn_add_to_cart)
    public Button btnAddToCard;

    @BindView(R.id.tv_device_details_quantity)
    public TextView tvQuantity;

    private DeviceCartRequest mDeviceCartRequest;
    private DeviceCartResponse mDeviceCartResponse;
    private DeviceCartItem mDeviceCartItem;
    private PostpaidDevice mPostpaidDevice;
    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Quantity to add on top of what the cart already holds: reloadUI sets it to 0 when the cart
     * is at the device max, otherwise to 1.
     */
    private int mTempQuantity = 0;
    /**
     * Cart quantity plus the pending quantity; onClickCheckout writes it into the cart and
     * onSuccessUpdateDeviceCart applies it again after the server accepts.
     */
    private int mComputedTotalQuantity = 0;
    /**
     * Cart quantity saved just before onClickCheckout overwrites it, so the failure and credit
     * limit callbacks can put it back; if no item matched, it keeps its earlier value.
     */
    private int mTotalQuantityBeforeUpdate = 0 ;
    /**
     * Set true in onClickCheckout when any cart item's lpid contains REQUIRED_HOMESET_LPID, and
     * never set back to false.
     */
    public boolean isHasStarterKit= false;
    /**
     * Set true when a fetched cart has an item found by REQUIRED_HOMESET_LPID; together with
     * isHasStarterKit it stops the homeset dialog.
     */
    public boolean isNohomesetRequired = false;

    public DeviceDetailsActivity() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);
        ButterKnife.bind(this);

        mProgressDialogHelper = new ProgressDialogHelper(this);
        // The device extra must be present, since reloadUI and onStart dereference
        // mPostpaidDevice; a missing cart or item extra decodes to null, and reloadUI replaces it.
        mPostpaidDevice = new Gson().fromJson(getIntent().getStringExtra(EXTRA_DEVICE), PostpaidDevice.class);
        mDeviceCartResponse = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CART), DeviceCartResponse.class);
        mDeviceCartItem = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ITEM), DeviceCartItem.class);

        reloadUI();
    }

    /**
     * Shows the server's display message with a single OK button; the homeset dialog runs it once
     * that dialog is dismissed.
     */
    private void showDisplayMessageDialog(DeviceCartStatusReponse reponse) {
        SimpleDialogV2.newInstance(getSupportFragmentManager())
                .showDialog(reponse.getResults().getDisplayMessage(),
                        null, getString(R.string.ok)
                        , null, null, null, false);
    }

    /**
     * i is the candidate pending quantity and operation only gives the direction by its sign.
     * Example: the cart holds 2, min is 1, max is 5 and 3 are pending; plus gives i = 4 and a
     * total of 6, which is rejected, while minus gives i = 2 and is accepted. The total computed
     * here is overwritten again in onClickCheckout, so a rejected step leaves no trace.
     */
    private void onChangeQuantity(int i, int operation){
        mComputedTotalQuantity = (i + mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).getQuantity());
        // Decreasing is always allowed; increasing must stay within the device's min/max
        if ( (mComputedTotalQuantity >= mPostpaidDevice.getMin() && mComputedTotalQuantity <= mPostpaidDevice.getMax()) ||  operation < 0)
        {
            // The label is updated only when the change is accepted, so what the user sees always
            // matches mTempQuantity.
            mTempQuantity = i;
            tvQuantity.setText(Integer.toString(mTempQuantity));
        }
    }

    /**
     * The local cart list changes before the server answers; the failure and credit limit
     * callbacks undo the change for this device's item.
     */
    @OnClick(R.id.btn_add_to_cart)
    public void onClickCheckout(){
        PostAnalyticsManager.INSTANCE.logEventForDeviceUpsell(AnalyticsDictionary.UPSELL_ADD_TO_CART_CLICK,DeviceDetailsActivity.this, ActionEvent.BTN_CLICK.getAction(), "know_more_add");
        mProgressDialogHelper.show();
        // Example: the cart has 2 of this device and 3 are pending, giving a total of 5.
        mComputedTotalQuantity = (mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).getQuantity() + mTempQuantity);
        boolean hasLpid = false;
        // A single pass both merges the quantity into the matching item and checks every item for
        // the starter kit.
        for (int i = 0; i < mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().size(); i++) {
            DeviceCartItem item = mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(i);
            if (item.getLpid().equalsIgnoreCase(mDeviceCartItem.getLpid())) {
                // In the example, 2 is saved for rollback and the item is set to 5.
                mTotalQuantityBeforeUpdate = mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(i).getQuantity();
                mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().get(i).setQuantity(mComputedTotalQuantity);
                hasLpid = true;
            }

            if (item.getLpid().contains(REQUIRED_HOMESET_LPID)) {
                isHasStarterKit = true;
            }
        }
        // With no matching item, the device is appended as a new item carrying the full total.
        if (!hasLpid) {
            DeviceCartItem item = new DeviceCartItem();
            item.setQuantity(mComputedTotalQuantity);
            item.setLpid(mPostpaidDevice.getId());
            item.setId(mPostpaidDevice.get_id());
            item.setPrice(mPostpaidDevice.getPrice());
            item.setName(mPostpaidDevice.getName());
            item.setHomesetRequired(mPostpaidDevice.getHomesetRequired());
            mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().add(item);
        }
        // Must run after the list has been updated, because the request is built from the current
        // cart items.
        updateDeviceRequest();
        // The get and update calls are started back to back; the fetched cart only sets
        // isNohomesetRequired, which onSuccessUpdateDeviceCart reads when choosing a dialog.
        getPresenter().getDeviceCart(LoginStatePrefs.getCurrentUserId());
        getPresenter().updateDeviceCart(LoginStatePrefs.getCurrentUserId(), mDeviceCartRequest);
    }

    /**
     * The details spiel is rendered as HTML and the price spiel as plain text; the page indicator
     * count is taken from the adapter so it matches the number of image pages.
     */
    private void populateDeviceDetails(PostpaidDevice device) {
        mTvToolbarTitle.setText(device.getName());
        mTvDeviceTitle.setText(device.getName());
        mTvDeviceDesc.setText(HtmlCompat.fromHtml(device.getSpiels().getDetails()));
        mTvPricingDesc.setText(device.getSpiels().getPrice());
        DeviceImagesAdapter adapter = new DeviceImagesAdapter(this,device.getAssets().getDeviceImages());
        mVpDevices.setAdapter(adapter);
        mpIvIndicator.setCount(adapter.getCount());
        tvQuantity.setText(Integer.toString(mTempQuantity));

    }

    /**
     * Runs from onCreate and again after each successful update, and brings the pending quantity
     * and the add button in line with the cart.
     */
    private void reloadUI() {

        // Without a cart extra, it starts with an empty item list, so the list lookups and appends
        // below have a list to work on.
        if (null == mDeviceCartResponse) {
            mDeviceCartResponse = new DeviceCartResponse();
            DeviceCartData data = new DeviceCartData();
            data.setDeviceCartItems(new ArrayList<>());
            mDeviceCartResponse.setDeviceCartData(data);
        }

        // Without an item extra, an item is built from the device and added to the cart; from
        // onCreate its quantity is 0, because mTempQuantity is still at its initial value.
        if (mDeviceCartItem == null) {
            mDeviceCartItem = new DeviceCartItem();
            mDeviceCartItem.setId(mPostpaidDevice.get_id());
            mDeviceCartItem.setLpid(mPostpaidDevice.getId());
            mDeviceCartItem.setPrice(mPostpaidDevice.getPrice());
            mDeviceCartItem.setQuantity(mTempQuantity);
            mDeviceCartItem.setName(mPostpaidDevice.getName());
            mDeviceCartItem.setHomesetRequired(mPostpaidDevice.getHomesetRequired());
            mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().add(mDeviceCartItem);

        }
        // When the cart already holds the device max, the pending quantity becomes 0 and the add
        // button is disabled and dimmed; a later plus then gives a total of max + 1, which
        // onChangeQuantity rejects.
        if (mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()) != null && mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).getQuantity() == mPostpaidDevice.getMax()) {
            mTempQuantity = 0;
            btnAddToCard.setEnabled(false);
            btnAddToCard.setAlpha(0.5f);
        } else {
            mTempQuantity = 1;
        }
        populateDeviceDetails(mPostpaidDevice);

    }

    /**
     * Only ever turns the flag on; a cart without that item leaves it as it was.
     */
    @Override
    public void onSuccessGetDeviceCart(DeviceCartResponse response) {
        if (response.getDeviceCartData().getDeviceCartItem(REQUIRED_HOMESET_LPID) != null) {
            isNohomesetRequired = true;
        }
    }

    /**
     * Shows a network or generic error. The quantity and progress dialog are left to the update
     * callbacks.
     */
    @Override
    public void onFailedGetDeviceCart(Throwable e) {
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Order matters: the confirmed total is written into the cart first, so that reloadUI checks
     * the max against the new quantity and resets the pending quantity to 1 or 0.
     */
    @Override
    public void onSuccessUpdateDeviceCart(DeviceCartStatusReponse reponse) {
        mProgressDialogHelper.hide();
        mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).setQuantity(mComputedTotalQuantity);
        getPresenter().getDeviceCart(LoginStatePrefs.getCurrentUserId());
        reloadUI();

        // The homeset dialog appears only when the device requires a homeset and neither the
        // fetched cart nor the local cart showed the starter kit; its OK action then shows the
        // server message.
        if (mPostpaidDevice.getHomesetRequired() && !isNohomesetRequired && !isHasStarterKit) {
            DialogUtils.showHomeSetRequiredDialog(this, getSupportFragmentManager(),
                    "Hey, we've added this to your cart too!",
                    getString(R.string.iot_name) + " x1 " + getString(R.string.iot_price_spiel) +
                            "\n \n This is required to use the accessory you have in your cart.",
                    getString(R.string.ok),() -> showDisplayMessageDialog(reponse));

        } else {
            SimpleDialogV2.newInstance(getSupportFragmentManager())
                    .showDialog(reponse.getResults().getDisplayMessage(),
                            null, getString(R.string.ok)
                            , null, null, null, false);
        }
    }

    /**
     * Carries the user id and every cart item, not only this device, so the server receives the
     * whole cart.
     */
    private void updateDeviceRequest() {
        mDeviceCartRequest = new DeviceCartRequest(LoginStatePrefs.getCurrentUserId(), null, mDeviceCartResponse.getDeviceCartData().getDeviceCartItems(),"");
    }

    /**
     * Puts back this device's quantity as it was before the click, then picks the network or
     * generic error dialog.
     */
    @Override
    public void onFailedUpdateDeviceCart(Throwable e) {
        mProgressDialogHelper.hide();
        mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).setQuantity(mTotalQuantityBeforeUpdate);
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Rolls back the same way as a failed update, then shows only the display message as HTML.
     */
    @Override
    public void onReachedCreditLimit(String message, String displayMessage) {
        mProgressDialogHelper.hide();
        mDeviceCartResponse.getDeviceCartData().getDeviceCartItem(mPostpaidDevice.getId()).setQuantity(mTotalQuantityBeforeUpdate);
        DialogUtils.showCreditLimitErrorHTML("", displayMessage,getString(R.string.ok), getSupportFragmentManager());
    }

    /**
     * Logs the view event with a label made from "DEVICE_" and the device id, upper-cased in the
     * default locale.
     */
    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logEventForDeviceUpsell(AnalyticsDictionary.UPSELL_KNOW_MORE_VIEW,DeviceDetailsActivity.this, ActionEvent.BTN_CLICK.getAction(), ("DEVICE_" + mPostpaidDevice.getId()).toUpperCase(Locale.getDefault()));
    }




    /**
     * The progress helper is released in onStop rather than onDestroy.
     */
    @Override
    public void onStop() {
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }

    @Override
    public DeviceDetailsPresenter createPresenter() {
        // The activity itself is passed in as the Context used for the API calls.
        return new DeviceDetailsPresenter(this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(){
        onBackPressed();
    }

    /**
     * Minus acts only above 1, so the pending quantity can't go below 1 this way.
     */
    @OnClick(R.id.iv_minus)
    public void onClickMinus(){
        if(mTempQuantity>1)
            onChangeQuantity(mTempQuantity - 1,-1);
    }

    /**
     * Every plus goes through the min and max check in onChangeQuantity.
     */
    @OnClick(R.id.iv_plus)
    public void onClickPlus(){
        onChangeQuantity(mTempQuantity + 1, 1);
    }
}
