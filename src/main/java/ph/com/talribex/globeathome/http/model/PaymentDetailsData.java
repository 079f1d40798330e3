/*
 * Models an account's bill and payment figures as Gson reads them from JSON. Its nested Utils
 * holds the entry points for paying. The older payNow builds a pay-bill web URL from locally
 * stored account, payment and bill data, then opens it in an in-app browser after a dialog. The
 * newer payNow opens the pay-your-bill screen after the same dialog. payWithCard and payWithGCash
 * each chain two gateway calls: they request a payment id, add it to the locally stored ids, then
 * fetch that id's payment session, retrying on error.
 */
package ph.com.talribex.globeathome.http.model;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.amounttopay.BillingDetailsResult;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountBillDetailsDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentGatewayPaymentIdsDao;
import ph.com.talribex.globeathome.http.PaymentGatewayApiService;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayBrowserInfo;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayEnvironmentInformation;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayNotificationUrls;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayOrder;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayOrderTitle;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdRequest;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIds;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentInfo;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentType;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySessionResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySettlementInfo;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayTransactionType;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.PayYourBillActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Gson fills this from the results object of PaymentDetailsResponse. Missing keys leave the
 * primitive fields at 0 or false and the Double and String fields at null.
 */
public class PaymentDetailsData {

    /**
     * A primitive int, so a missing or null bill_number reads as 0, never as null.
     */
    @SerializedName("bill_number")
    private int billNumber;

    @SerializedName("bill_url")
    private String billUrl;

    @SerializedName("current_bill_charges")
    private Double currentBillCharges;

    @SerializedName("current_bill_due_date")
    private String currentBillDueDate;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("last_payment_date")
    private String lastPaymentDate;

    @SerializedName("last_bill_payment_amt")
    private Double lastBillPaymentAmount;

    @SerializedName("outstanding_balance")
    private Double outstandingBalance;

    @SerializedName("previous_balance")
    private Double previousBalance;

    /**
     * Reads false when the key is absent.
     */
    @SerializedName("has_latest_bill")
    private boolean hasLatestBill;

    private long responseDate;

    public int getBillNumber() {
        return billNumber;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public Double getCurrentBillCharges() {
        return currentBillCharges;
    }

    public String getCurrentBillDueDate() {
        return currentBillDueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Double getLastBillPaymentAmount() {
        return lastBillPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public Double getOutstandingBalance() {
        return outstandingBalance;
    }

    public Double getPreviousBalance() {
        return previousBalance;
    }

    public long getResponseDate() {
        return responseDate;
    }

    public boolean isHasLatestBill() {
        return hasLatestBill;
    }

    public void setBillNumber(int billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public void setCurrentBillCharges(Double currentBillCharges) {
        this.currentBillCharges = currentBillCharges;
    }

    public void setCurrentBillDueDate(String currentBillDueDate) {
        this.currentBillDueDate = currentBillDueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setHasLatestBill(boolean hasLatestBill) {
        this.hasLatestBill = hasLatestBill;
    }

    /**
     * Takes a primitive double, which is boxed into the Double field, so this setter can't put the
     * amount back to null.
     */
    public void setLastBillPaymentAmount(double lastBillPaymentAmount) {
        this.lastBillPaymentAmount = lastBillPaymentAmount;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public void setOutstandingBalance(Double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public void setPreviousBalance(Double previousBalance) {
        this.previousBalance = previousBalance;
    }

    public void setResponseDate(long responseDate) {
        this.responseDate = responseDate;
    }

    /**
     * Static helpers that keep no state of their own and take the current user from
     * LoginStatePrefs.
     */
    public static class Utils {

        /**
         * Reads the current user's email nomination and bill details, and the payment details
         * stored for accountNo, through the DAOs. It then builds the pay-bill URL, but the browser
         * opens only when the dialog's button callback runs.
         */
        @Deprecated
        public static void payNow(Context context, String accountNo) {
            // Needs the current user's account details and their nominations to be stored already,
            // since the chain calls through each step without a null check.
            Nomination nomination =
                    AccountDetailsDao.createAccountDetailsDaoInstance().
                            getAccountDetails(LoginStatePrefs.getCurrentUserId())
                            .getNominations().getEmailNomination();

            PaymentDetailsData paymentDetailsData =
                    PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(accountNo);

            BillingDetailsResult accountBillDetails =
                    AccountBillDetailsDao.createAccountBillDetailsDaoInstance().getBillDetails(LoginStatePrefs.getCurrentUserId());

            Map<String, String> map = new HashMap<>();
            map.put("accountNo", accountNo);

            double amountDue;
            // The ternary covers the whole && expression, so the test reads as: payment details
            // missing, or bill total due below 0. The payment details only gate the amount, which
            // itself comes from the bill details. For example, a total due of -150.0 gives 0,
            // while 1250.5 is kept.
            if (paymentDetailsData == null || (paymentDetailsData != null &&
                    (accountBillDetails.getTotalAmountDue() < 0) ? true : false)) {
                amountDue = 0;
            } else {
                amountDue = accountBillDetails.getTotalAmountDue();
            }

            // Only a non-zero amount goes into the URL, in Double's string form: 1250.5 becomes
            // "1250.5" and 1000 becomes "1000.0". A zero amount sends no amount parameter at all.
            if (amountDue != 0) {
                map.put("amount", amountDue + "");
            }

            // The email is sent only when the nomination is verified; otherwise the map holds just
            // the account number and maybe the amount.
            if (nomination.isVerified()) {
                map.put("email", nomination.getValue());
            }

            String pbUrl = InAppBrowserActivity.Utils.generateUrl("https://www.provider.example/paybill", map);

            DialogUtils.showNonZeroRatedDialog(context, btn -> {
                // The intent carries the fixed title and the generated URL under key_title and
                // key_url.
                Intent intent = new Intent(context, InAppBrowserActivity.class);
                intent.putExtra("key_title", "Pay Now");
                intent.putExtra("key_url", pbUrl);
                context.startActivity(intent);
            });
        }

        /**
         * Shows the same dialog and, on its button, starts PayYourBillActivity through its Utils
         * helper. It passes no account or amount.
         */
        public static void payNow(AppCompatActivity context) {
            DialogUtils.showNonZeroRatedDialog(context, (simpleBtn) ->
                    PayYourBillActivity.Utils.startActivity(context));
        }

        /**
         * Requests a payment id for a card payment of type ADYEN using the given token, then emits
         * the session responses for that id. The amount and currency go into the settlement info.
         */
        public static Observable<PaymentGatewaySessionResponse> payWithCard(String accountNumber, String bambooToken, String amountValue,
                                                                     String amountCurrency, Context context) {
            // Allows only visa and mc, with channel android, country PH and locale en_US. The
            // currency here is always PHP, whatever amountCurrency holds.
            PaymentGatewayPaymentInfo paymentIdRequestPaymentInfo = new PaymentGatewayPaymentInfo
                    .Builder()
                    .allowedPaymentMethods(Arrays.asList(new String[]{"visa", "mc"}))
                    .channel("android")
                    .countryCode("PH")
                    .token(bambooToken)
                    .amountCurrency("PHP")
                    .returnUrl("bbapp://adyen.verifyotp.result")
                    .origin("https://paybillprod.provider.example/consumer")
                    .shopperLocale("en_US")
                    .browserInfo(new PaymentGatewayBrowserInfo())
                    .build();
            // Ties the charge to accountNumber with the caller's amount, currency and transaction
            // type G.
            PaymentGatewaySettlementInfo paymentIdRequestSettlementInfo = new PaymentGatewaySettlementInfo(accountNumber, amountValue, amountCurrency, PaymentGatewayTransactionType.G.getValue());
            PaymentGatewayPaymentIdRequest paymentIdRequest =
                    new PaymentGatewayPaymentIdRequest(LoginStatePrefs.getCurrentUserId(), PaymentGatewayPaymentType.ADYEN,
                            paymentIdRequestPaymentInfo, paymentIdRequestSettlementInfo);
            // Inside the flatMap, retryWhen resubscribes to the session call only on error,
            // zipping each error with attempts 1 to 4. Attempts 1, 2 and 3 wait 2, 4 and 8 seconds
            // before retrying, and the fourth error is passed on and ends the stream. takeUntil
            // emits each response and completes after the first one with a non-empty payment
            // session.
            return PaymentGatewayApiService
                    .Factory
                    .create(context, accountNumber)
                    .getPaymentId(paymentIdRequest)
                    .flatMap(paymentIdResponse -> {
                        String paymentId = paymentIdResponse.getResults().getPaymentId();

                        // The new id is added to a copy of the stored list, with no duplicate
                        // check. The copy is saved before the session is requested, so the id
                        // stays recorded even if the session call then fails.
                        PaymentGatewayPaymentIdsDao paymentGatewayPaymentIdsDao = PaymentGatewayPaymentIdsDao.INSTANCE;
                        List<String> fromLocal = paymentGatewayPaymentIdsDao.getPaymentIds().getPaymentIds();
                        ArrayList<String> savedPaymentIds = new ArrayList<>();
                        savedPaymentIds.addAll(fromLocal);
                        savedPaymentIds.add(paymentId);
                        paymentGatewayPaymentIdsDao.savePaymentIds(new PaymentGatewayPaymentIds(savedPaymentIds));

                        // Retry the session request up to three times with an exponential delay,
                        // until a payment session is returned.
                        return PaymentGatewayApiService
                                .Factory
                                .create(context, accountNumber)
                                .getPaymentSession(paymentId)
                                .retryWhen(errors -> errors
                                        .zipWith(Observable.range(1, 4), (error, attempt) -> attempt.intValue() < 4
                                                ? Observable.timer((long) Math.pow(2.0, attempt.intValue()), TimeUnit.SECONDS)
                                                : Observable.<Long>error(error))
                                        .flatMap(delay -> delay))
                                .takeUntil(sessionResponse -> !ValidationUtils.isEmpty(sessionResponse.getResults().getPaymentSession()));
                    });
        }

        /**
         * Returns its second argument and ignores the first, so only the attempt number of a pair
         * is kept.
         */
        public static Integer identityInteger(Object anObject, Integer integer) throws Exception {
            return integer;
        }

        /**
         * Same behaviour as identityInteger.
         */
        public static Integer identityIntegerChecked(Object o, Integer attempt) throws Exception {
            return attempt;
        }

        /**
         * Same two-step flow as payWithCard, but with payment type GCASH and no token. It stops on
         * the first response that carries a non-empty checkout URL.
         */
        public static Observable<PaymentGatewaySessionResponse> payWithGCash(String accountNumber, String amountValue, String amountCurrency, Context context) {
            // Sends notification URLs, environment information and an order titled BILLS instead
            // of the card fields.
            PaymentGatewayPaymentInfo paymentIdRequestPaymentInfo = new PaymentGatewayPaymentInfo
                    .Builder()
                    .notificationUrls(new PaymentGatewayNotificationUrls())
                    .environmentInformation(new PaymentGatewayEnvironmentInformation())
                    .order(new PaymentGatewayOrder(PaymentGatewayOrderTitle.BILLS.getValue()))
                    .build();
            PaymentGatewaySettlementInfo paymentIdRequestSettlementInfo = new PaymentGatewaySettlementInfo(accountNumber, amountValue, amountCurrency, PaymentGatewayTransactionType.G.getValue());
            PaymentGatewayPaymentIdRequest paymentIdRequest =
                    new PaymentGatewayPaymentIdRequest(LoginStatePrefs.getCurrentUserId(), PaymentGatewayPaymentType.GCASH,
                            paymentIdRequestPaymentInfo, paymentIdRequestSettlementInfo);
            // Retries the session call with the same 2, 4 and 8 second waits, and passes on the
            // fourth error.
            return PaymentGatewayApiService
                    .Factory
                    .create(context, accountNumber)
                    .getPaymentId(paymentIdRequest)
                    .flatMap(paymentIdResponse -> {
                        String paymentId = paymentIdResponse.getResults().getPaymentId();

                        // Records the payment id locally before its session is fetched, exactly as
                        // the card flow does.
                        PaymentGatewayPaymentIdsDao paymentGatewayPaymentIdsDao = PaymentGatewayPaymentIdsDao.INSTANCE;
                        List<String> fromLocal = paymentGatewayPaymentIdsDao.getPaymentIds().getPaymentIds();
                        ArrayList<String> savedPaymentIds = new ArrayList<>();
                        savedPaymentIds.addAll(fromLocal);
                        savedPaymentIds.add(paymentId);
                        paymentGatewayPaymentIdsDao.savePaymentIds(new PaymentGatewayPaymentIds(savedPaymentIds));

                        // Retry the session request up to three times with an exponential delay,
                        // until a checkout URL is returned.
                        return PaymentGatewayApiService
                                .Factory
                                .create(context, accountNumber)
                                .getPaymentSession(paymentIdResponse.getResults().getPaymentId())
                                .retryWhen(errors -> errors
                                        .zipWith(Observable.range(1, 4), (error, attempt) -> attempt.intValue() < 4
                                                ? Observable.timer((long) Math.pow(2.0, attempt.intValue()), TimeUnit.SECONDS)
                                                : Observable.<Long>error(error))
                                        .flatMap(delay -> delay))
                                .takeUntil(sessionResponse -> !ValidationUtils.isEmpty(sessionResponse.getResults().getCheckoutUrl()));
                    });
        }

    }
}
