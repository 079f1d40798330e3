/*
 * Backs a bill details screen by turning a BillDetailsViewModel snapshot (name, account number,
 * avatar, amount due) into LiveData the view observes, and by validating a typed "other amount".
 * Companion.create builds the first snapshot from locally stored account and payment data and
 * prepares two network observables. The constructor publishes the snapshot at once through
 * updateScreen. refreshScreen works only between onAttachedView and onDettachedView: it fetches
 * both responses together, stores them and hands them to the view through onUpdateScreen.
 * addMissingDetails rebuilds the snapshot from such data and republishes everything. All writes
 * use LiveData.setValue, so the update methods must run on the main thread.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Locale;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.base.kt.BBAppPresenter;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.http.model.PaymentDetailsResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment.BillDetailsViewModel;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.BillDetailsView;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public final class BillDetailsPresenter implements BBAppPresenter<BillDetailsView> {
    /**
     * Replaced, never mutated, by addMissingDetails; every update method reads the current
     * instance.
     */
    private BillDetailsViewModel billDetailsViewModel;

    /**
     * Null when no account details are stored. While it is null, enableBtnNext and verifyUserInput
     * keep the Next button off and checkMissingDetails raises the error flag.
     */
    private AccountDetailsData accountDetailsData;

    /**
     * Built by Companion.create and subscribed only inside refreshScreen, where it is zipped with
     * paymentDetailsObservable.
     */
    private final Observable<AccountDetailsResponse> accountDetailsObservable;

    private final Observable<PaymentDetailsResponse> paymentDetailsObservable;

    private final MutableLiveData<String> _username;

    private final MutableLiveData<String> _accountNum;

    private final MutableLiveData<String> _amountDue;

    private final MutableLiveData<String> _amountDueDate;

    /**
     * What the view shows for the typed amount, whereas otherAmountDue below holds the last
     * accepted formatted value.
     */
    private final MutableLiveData<String>  _otherAmountDue;

    private final MutableLiveData<Boolean> _isBtnNextEnabled;

    private final MutableLiveData<String> _avatarPath;

    private final MutableLiveData<Drawable> _avatarDrawable;

    /**
     * Written by both parseOtherAmount (amount under 100) and checkMissingDetails (data missing),
     * so whichever ran last decides what the view sees.
     */
    private final MutableLiveData<Boolean> _showErrorMessage;

    private final MutableLiveData<Boolean> _showMinPaymentMessage;

    /**
     * Starts at "0.0" and changes only when parseOtherAmount accepts input of 1 to 9 digits.
     */
    private String otherAmountDue;

    private BillDetailsView view;

    /**
     * Created in onAttachedView and disposed in onDettachedView; before the first attach it is
     * null and refreshScreen does nothing.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Reads the due date from the payment details stored for the current user, not from the view
     * model. The stored ISO-style UTC timestamp is reparsed and written as abbreviated month, day
     * and year with an "Amount due on" prefix. With no stored details or no due date, the text is
     * "NOT YET AVAILABLE".
     */
    private final void updateAmountDueOn() {

        String date = "NOT YET AVAILABLE";

        MutableLiveData<String> _amountDueDate;
        PaymentDetailsData paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        if (paymentDetailsData  != null) {

            String unFormattedDueDate = paymentDetailsData.getDueDate();
            final String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            final String outputPattern = "MMM. d, yyyy";

            long epochTime = DateUtils.getEpochTime(unFormattedDueDate, inputPattern);

            date = DateUtils.getDate(epochTime, outputPattern);
            _amountDueDate = this._amountDueDate;
            if (paymentDetailsData.getDueDate() != null) {
                date = "Amount due on " + date;
            }
            else {
                date = "NOT YET AVAILABLE";
            }
        }
        else {
            _amountDueDate = this._amountDueDate;
        }
        _amountDueDate.setValue(date);
    }

    public final void updateAccountDetailsData(AccountDetailsData accountDetailsData) {

        this.accountDetailsData = accountDetailsData;
    }

    /**
     * Recomputes every LiveData from the current view model and accountDetailsData. It runs from
     * the constructor and again after addMissingDetails swaps in a new view model.
     */
    private final void updateScreen() {
        updateUsername();
        updateAccountNum();
        updateAvatar();
        updateAmountDue();
        updateAmountDueOn();
        enableBtnNext();
        checkMissingDetails();
    }

    public final LiveData<String> getUsername() {
        return this._username;
    }

    public final LiveData<String> getAccountNum() {
        return this._accountNum;
    }

    /**
     * Returned as MutableLiveData, unlike most getters here, so callers can also write to it.
     */
    public final MutableLiveData<String> getAmountDue() {
        return this._amountDue;
    }

    public final LiveData<String> getAmountDueDate() {
        return this._amountDueDate;
    }

    public final LiveData<String> getAvatarPath() {
        return this._avatarPath;
    }

    public final LiveData<Drawable> getAvatarDrawable() {
        return this._avatarDrawable;
    }

    public final MutableLiveData<String> getOtherAmountDue() {
        return this._otherAmountDue;
    }

    public final LiveData<Boolean> isBtnNextEnabled() {
        return this._isBtnNextEnabled;
    }

    public final LiveData<Boolean> showErrorMessage() {
        return this._showErrorMessage;
    }

    public final LiveData<Boolean> showMinPaymentMessage() {
        return this._showMinPaymentMessage;
    }

    public final void updateUsername() {
        this._username.setValue(this.billDetailsViewModel.getUsername());
    }

    public final void updateAccountNum() {
        this._accountNum.setValue(this.billDetailsViewModel.getAccountNumber());
    }

    public final void updateAmountDue() {
        // The amount due is formatted by TextUtils with the peso sign.
        this._amountDue.setValue(TextUtils.formatAsCurrency(billDetailsViewModel.getAmountDue(), "₱"));
    }

    /**
     * Sets only one of the two avatar LiveData: the drawable when the path is null or empty, the
     * path otherwise. The other one keeps its previous value.
     */
    public final void updateAvatar() {

        if(this.billDetailsViewModel.getAvatarPath() == null || billDetailsViewModel.getAvatarPath().length() == 0) {

            this._avatarDrawable.setValue(billDetailsViewModel.getAvatarDrawable());
        }

        else {

            this._avatarPath.setValue(billDetailsViewModel.getAvatarPath());
        }
    }

    /**
     * Strips commas and dots so the remaining digits are read as cents. For example, "1,234.56"
     * becomes "123456", then 123456 / 100 = 1234.56, formatted as "$1,234.56" and stored as
     * "1,234.56"; because 1234.56 is not under 100, the error flag is cleared. Typing "50" gives
     * 0.50, stored as "0.50", and raises the error.
     */
    public final void parseOtherAmount(final String amount) {
        // Keep the digits only; the last two are treated as cents
        String stringWithoutSpecialChars = (new Regex("[,.]")).replace(amount, "");
        // 1 to 9 digits allows amounts up to 9,999,999.99. Empty or longer input skips parsing and
        // leaves otherAmountDue and the error flag as they were.
        boolean isAmountInRange = stringWithoutSpecialChars.length() >= 1
                                  && stringWithoutSpecialChars.length() <= 9;
        if (isAmountInRange) {
            double parsedValue = Double.parseDouble(stringWithoutSpecialChars);

            // Locale.US yields comma grouping, two decimals and a leading dollar sign, which the
            // next step removes.
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            final String stringFormat = currencyFormat.format(parsedValue / 100);


            otherAmountDue = (new Regex("[$]")).replace(stringFormat, "");
            // The minimum other amount is 100 in whole currency units, compared after dividing the
            // cents back out.
            boolean isLessThanMinimum = (parsedValue / 100) < 100;

            _showErrorMessage.setValue(isLessThanMinimum);

        }
        // Published even when the input was rejected, so the view falls back to the last accepted
        // value, e.g. after a tenth digit is typed.
        _otherAmountDue.setValue(otherAmountDue);

    }

    /**
     * Re-reads the stored formatted amount without grouping commas, so "1,234.56" parses as
     * 1234.56 and passes the 100 minimum. The initial "0.0" keeps the button off. The button also
     * needs accountDetailsData present.
     */
    public final void verifyUserInput() {

        String amount = this.otherAmountDue;
        amount = (new Regex("[,]")).replace(amount, "");

        boolean isAmountValid = Double.parseDouble(amount) >= 100;

        this._isBtnNextEnabled.setValue(isAmountValid && accountDetailsData != null);

    }

    /**
     * Routes Next: when the stored account details call for email verification, the view opens
     * that page with the nominated email. Otherwise it opens payment options. Either call is
     * skipped when no view is attached.
     */
    public final void choosePaymentOption() {

        if (accountDetailsData != null && AccountUtils.shouldShowVerifyEmail(accountDetailsData)) {

            String email = accountDetailsData.getNominations().getEmailNomination().getValue();

            if (this.view != null) {
                this.view.onShowEmailVerificationPage(email);
            }
        }
        else if(this.view != null) {


            // String.valueOf renders the double amount due as, e.g., "1500.0". The other amount is
            // sent without grouping commas, e.g. "1234.56".
            this.view.onShowPaymentOptions(String.valueOf(billDetailsViewModel.getAmountDue()),
                                           (new Regex("[,]")).replace(otherAmountDue, ""));
        }
    }

    public final void enableBtnNext() {
        // Companion.create clamps a negative balance to 0, so an account with credit also leaves
        // the button off here.
        this._isBtnNextEnabled.setValue(this.billDetailsViewModel.getAmountDue() > 0 && accountDetailsData != null);
    }

    /**
     * Rebuilds the snapshot from freshly fetched data. It keeps the current name, account number
     * and avatar and replaces only the amount due and the due-date text, then republishes every
     * field.
     */
    public final void addMissingDetails(final Context context,
                                        AccountDetailsData accountDetailsData,
                                        PaymentDetailsData paymentDetailsData) {
        this.accountDetailsData = accountDetailsData;
        String username = this.billDetailsViewModel.getUsername();
        String accountNum = this.billDetailsViewModel.getAccountNumber();
        String avatarPath = this.billDetailsViewModel.getAvatarPath();
        Drawable avatarDrawable = this.billDetailsViewModel.getAvatarDrawable();

        // A missing payment record or a missing outstanding balance both count as 0.0.
        double amountDue = paymentDetailsData != null
                ? (paymentDetailsData.getOutstandingBalance() != null
                ? (double) paymentDetailsData.getOutstandingBalance()
                : 0.0)
                : 0.0;

        String amountDueDate = paymentDetailsData != null
                ? paymentDetailsData.getDueDate() != null ? paymentDetailsData.getDueDate() : ""
                : "";

        // A non-empty due date is converted by toDueDateFormat into the amount_due_on_x string;
        // otherwise the text is "Not yet available.".
        String amountDueDateStrInvoice = amountDueDate.length() > 0
                ? context.getResources().getString(R.string.amount_due_on_x,
                BillDetailsPresenterKt.toDueDateFormat(amountDueDate))
                : "Not yet available.";

        // The rebuilt view model requires an avatar drawable; without one this throws and the
        // screen is not updated.
        if(avatarDrawable !=  null) {

            this.billDetailsViewModel = new BillDetailsViewModel(
                username,
                accountNum,
                avatarPath,
                avatarDrawable,
                amountDue,
                amountDueDateStrInvoice
            );
        } else {
            throw new NullPointerException();
        }


        // updateAmountDueOn, called from here, still shows the date read from PaymentDetailsDao
        // rather than the invoice text just built.
        updateScreen();
    }

    public final void checkMissingDetails() {
        // True when any of these is missing: a name, an account number, a positive amount due, or
        // account details.
        _showErrorMessage.setValue(
                billDetailsViewModel.getUsername() == null
                || billDetailsViewModel.getUsername().length() == 0
                || billDetailsViewModel.getAccountNumber() == null
                || billDetailsViewModel.getAccountNumber().length() == 0
                || billDetailsViewModel.getAmountDue() <= 0 || accountDetailsData == null);
    }

    /**
     * Fetches account and payment details together and, on success, saves both under the current
     * user id and passes them to the view. Errors become either a custom error or a generic one.
     */
    public final void refreshScreen() {

        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable
                    .add(Observable.just(this.billDetailsViewModel.getAccountNumber())
                            .subscribeOn(Schedulers.io())
                            .flatMap(it -> {
                                // zip pairs the first response of each observable, so the result
                                // waits for both. An error from either one skips straight to the
                                // error consumer below.
                                return Observable.zip(accountDetailsObservable,
                                        paymentDetailsObservable,
                                        new BiFunction<AccountDetailsResponse, PaymentDetailsResponse, BillDetailsData>() {
                                            @Override
                                            public final BillDetailsData apply(AccountDetailsResponse accountDetailsResponse,
                                                                               PaymentDetailsResponse paymentDetailsResponse) {
                                                return new BillDetailsData(accountDetailsResponse, paymentDetailsResponse);
                                            }
                                        });
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BillDetailsData>() {
                                @Override
                                public final void accept(BillDetailsData billDetailsData) {
                                    // Both responses are saved under the current user id before the
                                    // view is told, so the stored copies match what the view
                                    // shows.
                                    AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), billDetailsData.getAccountDetailsResponse().getResults());
                                    PaymentDetailsDao.createPaymentDetailsDaoInstance().savePaymentDetails(LoginStatePrefs.getCurrentUserId(), billDetailsData.getPaymentDetailsResponse().getPaymentDetailsData());

                                    if(view != null) {
                                        AccountDetailsData accountDetailsData = billDetailsData.getAccountDetailsResponse().getResults();
                                        PaymentDetailsData paymentDetailsData = billDetailsData.getPaymentDetailsResponse().getPaymentDetailsData();
                                        view.onUpdateScreen(accountDetailsData, paymentDetailsData);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(it);

                                    // Any response lacking a structured error with both a custom
                                    // code and a custom message gets the generic error.
                                    if(baseResponse == null || baseResponse.getError() == null || baseResponse.getError().getCustomCode() == null || baseResponse.getError().getCustomMessage() == null) {

                                        if(view == null) return;
                                        view.onShowErrorMessage();
                                    }
                                    else {

                                        switch (baseResponse.getError().getCustomCode()) {
                                            // Only BILL_UNAVAILABLE passes the full response to
                                            // the view; every other custom code gets the generic
                                            // error.
                                            case "BILL_UNAVAILABLE":
                                                if(view != null) view.onShowCustomError(baseResponse);
                                                break;
                                            default:
                                                if(view != null) view.onShowErrorMessage();
                                                break;
                                        }
                                    }
                                }
                            }));
        }
    }

    @Override
    public void onAttachedView(BillDetailsView view) {
        this.view = view;
        // A fresh container on each attach makes refreshScreen usable again after a previous
        // detach disposed the old one.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDettachedView() {
        this.view = null;
        // Disposing stops any refresh still in flight. Until the next attach, the disposed
        // container also disposes anything refreshScreen adds at once.
        if(compositeDisposable != null) compositeDisposable.dispose();
    }

    public BillDetailsPresenter(BillDetailsViewModel billDetailsViewModel,
                                AccountDetailsData accountDetailsData,
                                Observable<AccountDetailsResponse> accountDetailsObservable,
                                Observable<PaymentDetailsResponse> paymentDetailsObservable) {
        this.billDetailsViewModel = billDetailsViewModel;
        this.accountDetailsData = accountDetailsData;

        this.accountDetailsObservable = accountDetailsObservable;
        this.paymentDetailsObservable = paymentDetailsObservable;

        this._username = new MutableLiveData<String>();
        this._accountNum = new MutableLiveData<String>();
        this._amountDue = new MutableLiveData<String>();
        this._amountDueDate = new MutableLiveData<String>();
        this._otherAmountDue = new MutableLiveData<String>();
        this._isBtnNextEnabled = new MutableLiveData<Boolean>();
        this._avatarPath = new MutableLiveData<String>();
        this._avatarDrawable = new MutableLiveData<Drawable>();
        this._showErrorMessage = new MutableLiveData<Boolean>();
        this._showMinPaymentMessage = new MutableLiveData<Boolean>();
        // Starts as a parseable number so verifyUserInput works before any input arrives.
        this.otherAmountDue = "0.0";



        // Publishing here gives the LiveData values before the view begins observing.
        this.updateScreen();
    }

    /**
     * The static create method delegates to this instance, which is built with a null marker.
     */
    public static final BillDetailsPresenter.Companion Companion = new BillDetailsPresenter.Companion(null);

    public static BillDetailsPresenter create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Assembles everything for the current user from local storage first, then prepares the
         * network observables. Nothing is fetched until refreshScreen subscribes.
         */
        public final BillDetailsPresenter create(Context context) {
            String accountId = LoginStatePrefs.getCurrentUserId();
            Account account = AccountDao.getUserById(accountId);
            AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId());
            PaymentDetailsData paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(accountId);

            // No stored photo gives an empty path, which makes updateAvatar show the default
            // drawable instead.
            String avatarPath = account != null && account.getPhotoPath() != null ? account.getPhotoPath() : "";

            Drawable avatarDrawable = ContextCompat.getDrawable( context, R.drawable.sun_add);

            double amountDue = paymentDetailsData != null
                    ? (paymentDetailsData.getOutstandingBalance() != null
                    ? paymentDetailsData.getOutstandingBalance()
                    : 0.0)
                    : 0.0;

            // A negative balance, e.g. -250.0, is shown as 0.0.
            amountDue = amountDue < 0 ? 0.0 : amountDue;

            String amountDueDate = paymentDetailsData != null
                    ? paymentDetailsData.getDueDate() != null ? paymentDetailsData.getDueDate() : ""
                    : "";

            String amountDueDateStrInvoice = amountDueDate.length() > 0
                    ? context.getResources().getString(R.string.amount_due_on_x, BillDetailsPresenterKt.toDueDateFormat(amountDueDate))
                    : "Not yet available.";

            // The default avatar drawable is required; if it cannot be loaded, creation throws.
            if(avatarDrawable == null) {

                throw new NullPointerException();
            }

            else {

                BillDetailsViewModel billDetailsViewModel = new BillDetailsViewModel(
                        accountDetailsHelper.getDisplayName(),
                        accountDetailsHelper.getDisplayFormattedAccountNumber(),
                        avatarPath,
                        avatarDrawable,
                        amountDue,
                        amountDueDateStrInvoice
                );

                // May be null when nothing is stored yet, which keeps Next disabled until
                // addMissingDetails supplies fetched details.
                AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(accountId);

                Observable<PaymentDetailsResponse> paymentDetailsObservable =
                        AccountApiService.createAccountApiServiceInstance().getPaymentDetails(context, accountId, AppUtils.getDeviceID(context));

                Observable<AccountDetailsResponse> accountDetailsObservable =
                        AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, accountId);

                return new BillDetailsPresenter(billDetailsViewModel, accountDetailsData, accountDetailsObservable, paymentDetailsObservable);
            }
        }
    }
}
