/*
 * Shows the cart summary for a device purchase and runs the checkout flow from it. The cart and
 * device catalogue arrive as JSON intent extras, and account details come from the local DAO.
 * Confirming the order first opens transaction verification. On an OK result the activity asks the
 * presenter to check out. Success then triggers an internal email and, whatever that outcome, a
 * customer email, and either outcome of the customer email opens the success page. A credit-limit
 * response ends the flow with a dialog instead. mDeviceCheckoutResponse, set on success, feeds
 * every later step.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.TransactionOtpDao;
import ph.com.talribex.globeathome.dashboard.content.TransactionVerificationActivity;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCheckoutResponse;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailData;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailRequest;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailTemplate;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DeviceCartSummaryActivity extends MvpActivity<DeviceCartSummaryView, DeviceCartSummaryPresenter> implements
        DeviceCartSummaryView {

    @BindView(R.id.rv_cart_items)
    public RecyclerView rvCartItems;

    @BindView(R.id.tv_shipping_address)
    public TextView tvShippingAddress;

    @BindView(R.id.tv_account_number)
    public TextView tvAcountNumber;

    @BindView(R.id.tv_montly_total)
    public TextView tvMonthlyTotal;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so only the
     * verification screen's result can start checkout.
     */
    private static final int REQUEST_VERIFY_TRANSACTION = 1001;

    /**
     * Sent to the verification screen and reused as the key for the stored OTP lookup in
     * onStartCheckout, so both sides must agree on it.
     */
    public static final String CATEGORY_IDENTIFIER = "DEVICE_PURCHASE";

    /**
     * Passed to the verification screen as its extra_category.
     */
    private static final String CATEGORY = "shop";
    /**
     * Intent extra keys; the caller supplies the device catalogue JSON, the cart JSON and the
     * landmark text under these names.
     */
    public static final String EXTRA_DEVICES = "extra_devices";
    public static final String EXTRA_CART = "extra_cart";
    public static final String EXTRA_LANDMARK = "extra_landmark";

    private ProgressDialogHelper mProgressDialogHelper;
    private AccountDetailsData mAccountDetailsData;
    private DeviceCartResponse mDeviceCartResponse;
    private PostpaidDeviceResponse mPostpaidDeviceResponse;
    /**
     * Kept from onSuccessCheckout because the email callbacks and showSuccessPage read its
     * reference number and messages after the checkout call has returned.
     */
    private DeviceCheckoutResponse mDeviceCheckoutResponse;
    private String mLandmark = "";

    @OnClick(R.id.tv_globe_terms_and_condition)
    public void onClickTermsAndCondition() {
        // Shows the DialogUtils.showNonZeroRatedDialog dialog and hands it openTermsAndConditions
        // as the button callback, so the browser only opens from that dialog.
        DialogUtils.showNonZeroRatedDialog(this,this::openTermsAndConditions);
    }

    private void openTermsAndConditions(SimpleBtn btn) {
        // Opens the fixed terms page in the app's own browser screen, titled through the key_title
        // extra.
        Intent intent = new Intent(getBaseContext(), InAppBrowserActivity.class);
        intent.putExtra("key_url","https://www.provider.example/website-terms-conditions.html");
        intent.putExtra("key_title","Terms and Conditions");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_cart_summary);
        ButterKnife.bind(this);

        mProgressDialogHelper = new ProgressDialogHelper(this);

        // Both payloads are Gson-serialised models from the previous screen and are parsed back
        // into the same model classes below.
        String cartJson = getIntent().getStringExtra(EXTRA_CART);
        String devicesJson = getIntent().getStringExtra(EXTRA_DEVICES);
        mLandmark = getIntent().getStringExtra(EXTRA_LANDMARK);

        if (!ValidationUtils.isEmpty(cartJson)) {
            mDeviceCartResponse = new Gson().fromJson(cartJson, DeviceCartResponse.class);
            // Formats the cart total to two decimals, e.g. a total of 1299.5 is shown as "Php
            // 1299.50 monthly".
            tvMonthlyTotal.setText(String.format("Php %.2f monthly",
                    mDeviceCartResponse.getDeviceCartData().getTotalAmount()));
        }

        if (!ValidationUtils.isEmpty(cartJson)) {
            mPostpaidDeviceResponse = new Gson().fromJson(devicesJson, PostpaidDeviceResponse.class);
        }

        //Load account Details
        mAccountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());

        tvAcountNumber.setText(AccountDetailsHelper.createInstance(this,
                LoginStatePrefs.getCurrentUserId()).getDisplayFormattedAccountNumber());

        // The cart extra must be present, because the adapter reads the item list from
        // mDeviceCartResponse. The adapter also needs the parsed catalogue to resolve each item's
        // device.
        DeviceCartSummaryAdapter adapter = new DeviceCartSummaryAdapter(mDeviceCartResponse.getDeviceCartData().getDeviceCartItems(),
                mPostpaidDeviceResponse, this);

        this.rvCartItems.setAdapter(adapter);
        this.rvCartItems.setLayoutManager(new LinearLayoutManager(this));
        this.tvShippingAddress.setText(mAccountDetailsData.getInstallationAddress());
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public DeviceCartSummaryPresenter createPresenter() {
        return new DeviceCartSummaryPresenter(this);
    }

    @OnClick(R.id.btn_confirm_order)
    public void onClickConfirmOrder() {
        // Logs the click before verification starts, so the event is recorded even if verification
        // is cancelled.
        PostAnalyticsManager.INSTANCE.logEventForDeviceUpsell(AnalyticsDictionary.UPSELL_CONFIRM_ORDER_CLICK,
                this,
                ActionEvent.BTN_CLICK.getAction(),
                "payment_confirm");
        onRequestTransactionVerification();
    }

    private void onRequestTransactionVerification() {
        // Verification is done by email OTP. The screen receives the account email, a masked form
        // of it for the subheader text, and the category identifier that the checkout later uses
        // to find the stored OTP result.
        Intent verifyUserActivity = new Intent(this, TransactionVerificationActivity.class);
        verifyUserActivity.putExtra("extra_email", mAccountDetailsData.getEmailAddress());
        verifyUserActivity.putExtra("extra_category", CATEGORY);
        verifyUserActivity.putExtra("extra_title", "Account Verification");
        verifyUserActivity.putExtra("extra_category_identifier", CATEGORY_IDENTIFIER);
        verifyUserActivity.putExtra("extra_otp_subheader", getString(R.string.verify_transaction_email_subheader,
                TextUtils.getMaskedEmail(mAccountDetailsData.getEmailAddress())));
        startActivityForResult(verifyUserActivity, REQUEST_VERIFY_TRANSACTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed verification, or any other request code, leaves the screen as it
        // was with no checkout started.
        if (requestCode == REQUEST_VERIFY_TRANSACTION && resultCode == RESULT_OK) {
            onStartCheckout();
        }
    }

    private void onStartCheckout() {
        // The progress dialog stays up through the checkout call and is hidden in whichever
        // checkout callback fires.
        mProgressDialogHelper.show();

        TransactionOtpDao transactionOtpDao = TransactionOtpDao.createtransactionOtpDaoInstance();
        // Reads the stored OTP response for this user under the same CATEGORY_IDENTIFIER sent to
        // verification, and takes its transaction id for the checkout request.
        String transactionId = transactionOtpDao.getTransactionOtpReponse(
                LoginStatePrefs.getCurrentUserId(), CATEGORY_IDENTIFIER).getResult().getTransactionId();

        // The request carries the user id, the landmark from the extras, the unchanged cart items
        // and the transaction id.
        DeviceCartRequest request = new DeviceCartRequest(LoginStatePrefs.getCurrentUserId(),
                mLandmark, mDeviceCartResponse.getDeviceCartData().getDeviceCartItems(), transactionId);

        getPresenter().checkout(request);
    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(),getClass().getSimpleName(),
                EventCategory.UPSELL);
    }

    @Override
    public void onStop() {
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }

    @Override
    public void onSuccessCheckout(DeviceCheckoutResponse mDeviceCheckoutResponse) {
        mProgressDialogHelper.hide();
        this.mDeviceCheckoutResponse = mDeviceCheckoutResponse;

        // The internal email is sent first. Both of its callbacks go on to the customer email, so
        // its failure never blocks the customer.
        onStartSendEmailToUpsellTeam(mDeviceCheckoutResponse.getResults().getReferenceNumber());
    }

    @Override
    public void onReachedCreditLimit(String message, String displayMessage) {
        mProgressDialogHelper.hide();
        // The displayMessage from the response is shown as HTML in the dialog. The flow stops here
        // with no email and no success page.
        DialogUtils.showCreditLimitErrorHTML("",displayMessage, getString(R.string.ok),
                getSupportFragmentManager());
    }

    @Override
    public void onFailedCheckout(Throwable e) {
        mProgressDialogHelper.hide();
        // Network errors and all other errors show different dialogs. In both cases the user stays
        // on the summary and can confirm again.
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    private void onStartSendEmailToUpsellTeam(String referenceCode) {
        DeviceOrderEmailRequest stfEmailRequest = composeDeviceOrderEmailRequest(referenceCode,
                "upsell-device-internal", null);

        getPresenter().sendEmailToUpsellTeam(stfEmailRequest);
    }

    @Override
    public void onSuccessSendInternalEmail(Object response) {
        onStartSendEmailToCustomer(mDeviceCheckoutResponse.getResults().getReferenceNumber());
    }

    @Override
    public void onFailedSendInternalEmail(Throwable e) {
        onStartSendEmailToCustomer(mDeviceCheckoutResponse.getResults().getReferenceNumber());
    }

    private void onStartSendEmailToCustomer(String referenceCode) {
        DeviceOrderEmailRequest customerEmailRequest = composeDeviceOrderEmailRequest(referenceCode,
                "upsell-device-external", mAccountDetailsData.getEmailAddress());

        getPresenter().sendEmailToCustomer(customerEmailRequest);
    }

    @Override
    public void onSuccessSendExternalEmail(Object response) {
        // Both the success and the failure callback show the success page, because the order has
        // already been placed by this point.
        mProgressDialogHelper.hide();
        showSuccessPage();
    }

    @Override
    public void onFailedSendExternalEmail(Throwable e) {
        mProgressDialogHelper.hide();
        showSuccessPage();
    }

    private void showSuccessPage() {
        Intent intent = new Intent(this, UpsellSuccessActivity.class);
        // The success page title and message come from the checkout response, not from the email
        // results.
        intent.putExtra("extra_title", mDeviceCheckoutResponse.getResults().getDisplayMessage());
        intent.putExtra("extra_message", mDeviceCheckoutResponse.getResults().getMessage());
        startActivity(intent);
    }

    /**
     * Builds the email payload as key/value pairs under the given template category. The order has
     * fixed fields, then exactly four item/qty slot pairs, so every request has 15 entries.
     */
    private DeviceOrderEmailRequest composeDeviceOrderEmailRequest(String referenceCode,
                                                                   String category,
                                                                   String recipients) {
        DeviceOrderEmailRequest stfEmailRequest = new DeviceOrderEmailRequest();
        stfEmailRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
        stfEmailRequest.setRecipients(recipients);

        List<DeviceOrderEmailData> data = new ArrayList<>();

        data.add(new DeviceOrderEmailData("reference_number", referenceCode));
        data.add(new DeviceOrderEmailData("customer_id", LoginStatePrefs.getCurrentAccountId()));
        // The full name is first and last name joined by one space.
        String name = mAccountDetailsData.getFirstName() + " " + mAccountDetailsData.getLastName();
        data.add(new DeviceOrderEmailData("account_name", name));
        data.add(new DeviceOrderEmailData("email_address", mAccountDetailsData.getEmailAddress()));
        data.add(new DeviceOrderEmailData("mobile_number", mAccountDetailsData.getMobileNumber()));
        data.add(new DeviceOrderEmailData("address", mAccountDetailsData.getInstallationAddress()));
        data.add(new DeviceOrderEmailData("landmark", mLandmark));

        // Slots run from item0/qty0 to item3/qty3. With a 2-item cart, slots 0 and 1 are filled
        // and slots 2 and 3 get empty strings. Items past the fourth are not included.
        for (int i = 0; i < 4; i++) {
            if (mDeviceCartResponse.getDeviceCartData().getDeviceCartItems().size() > i) {
                DeviceCartItem item = mDeviceCartResponse.getDeviceCartData()
                        .getDeviceCartItems().get(i);

                // Each cart item is matched to its catalogue device by lpid to get the name and id
                // for the line.
                PostpaidDevice device = mPostpaidDeviceResponse.getDevice().getPostpaidDevice(item.getLpid());
                // Labels are numbered from 1 while keys count from 0, e.g. slot 0 reads "Chosen
                // Device #1: <name> (<id>)".
                String device_item = "Chosen Device #" + (i + 1) + ": " + device.getName() +
                        " (" + device.getId() + ")";

                data.add(new DeviceOrderEmailData("item" + i, device_item));

                String qty_item = "Quantity: " + item.getQuantity();
                data.add(new DeviceOrderEmailData("qty" + i, qty_item));
            } else {
                data.add(new DeviceOrderEmailData("item" + i, ""));
                data.add(new DeviceOrderEmailData("qty" + i, ""));
            }
        }

        DeviceOrderEmailTemplate template = new DeviceOrderEmailTemplate();
        template.setCategory(category);
        template.setDeviceOrderEmailData(data);

        stfEmailRequest.setDeviceOrderEmailTemplate(template);

        return stfEmailRequest;
    }
}
