/*
 * Checks the confirmation PIN against the salted hash stored on IntermediaryData. On a match it
 * saves the login state locally, then decides whether to fetch an access token. onPinValidation is
 * the entry point: it copies the salt and hash into LoginStatePrefs and writes the account and its
 * default usage alerts through saveAccount. It then either calls accessToken or tells the view to
 * proceed. accessToken and register run their network calls on RxJava's computation scheduler and
 * deliver results on the Android main thread through PinReEnterView. Every subscription goes into
 * one CompositeDisposable, which detachView clears.
 */
package ph.com.talribex.globeathome.login.pin;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert;
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert_Table;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert_Table;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.RegisterApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RegisterResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.CryptoUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class PinReEnterPresenter implements MvpPresenter<PinReEnterView> {

    /**
     * Number of remaining-data alert rows created for each account.
     */
    private static final int MAX_ALERT = 3;
    /**
     * Usage thresholds: one percent alert is saved for each of 50, 80 and 100.
     */
    private static final int PERCENT_100 = 100;
    private static final int PERCENT_80 = 80;
    private static final int PERCENT_50 = 50;

    private PinReEnterView view;
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so accessToken
     * and register still work after detachView.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final Context context;

    public PinReEnterPresenter(final Context context, boolean isFromUpdateAccount){
        this.context = context;
    }

    @Override
    public void attachView(final PinReEnterView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(compositeDisposable != null)
            compositeDisposable.clear();
    }

    public void detachView(boolean clearAllSubscription) {
        if(compositeDisposable != null)
            compositeDisposable.clear();
    }

    @Override
    public void destroy() {

    }

    /**
     * Hashes the second entry with the salt saved by PinNominationActivity. Example: if the first
     * entry was 1234, a second entry of 1234 gives the same hash and matches, while 1243 gives a
     * different hash.
     */
    private boolean isPinValid(String nip) {
        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        String hashedNip = CryptoUtils.getSHA256Hash(nip, data.getSalt());
        return data.getHashedNip().equals(hashedNip);
    }

    private void saveAccount(IntermediaryData data) {
        // Looks up the account by number. If a row is found it is updated in place; otherwise a
        // new Account is filled in.
        Account account = AccountDao.getUserById(data.getAccountNum());

        if (account == null) {
            account = new Account();
        }

        account.setAccountNum(data.getAccountNum());

        // A null field in IntermediaryData leaves the stored account's existing value untouched.
        if (data.getAccountType() != null) {
            account.setAccountType(data.getAccountType());
        }

        if (data.getEmail() != null) {
            account.setEmail(data.getEmail());
        }

        if (data.getMobileNumber() != null) {
            account.setMobileNum(data.getMobileNumber());
        }

        if (data.getIdentifier() != null) {
            account.setIdentifier(data.getIdentifier());
        }

        account.setVerified(data.isVerified());
        // Set unconditionally, since this point is reached only after the PIN has been confirmed.
        account.setSecurityVerified(true);
        account.save();

        // Existing percent alerts for the account are deleted before the defaults are added. After
        // any number of logins the account holds exactly three: 50, 80 and 100.
        List<UsagePercentAlert> percentAlertList = new Select().from(UsagePercentAlert.class)
                .where(UsagePercentAlert_Table.accountNum.eq(data.getAccountNum()))
                .queryList();

        for (int x = 0; x < percentAlertList.size(); x++) {
            percentAlertList.get(x).delete();
        }

        UsagePercentAlert percentAlert = new UsagePercentAlert();
        percentAlert.setAccount(account);
        percentAlert.setPercent(PERCENT_50);
        percentAlert.save();

        percentAlert = new UsagePercentAlert();
        percentAlert.setAccount(account);
        percentAlert.setPercent(PERCENT_80);
        percentAlert.save();

        percentAlert = new UsagePercentAlert();
        percentAlert.setAccount(account);
        percentAlert.setPercent(PERCENT_100);
        percentAlert.save();

        // Existing remaining-data alerts for this account are removed first as well.
        List<UsageRemainingAlert> remainingAlertList = new Select().from(UsageRemainingAlert.class)
                .where(UsageRemainingAlert_Table.accountNum.eq(data.getAccountNum()))
                .queryList();

        for (int x = 0; x < remainingAlertList.size(); x++) {
            remainingAlertList.get(x).delete();
        }

        // Adds MAX_ALERT placeholder alerts, each at 0 in GB units.
        for (int i = 0; i < MAX_ALERT; i++) {
            UsageRemainingAlert alert = new UsageRemainingAlert();
            alert.setUom("GB");
            alert.setValueByMb(0);
            alert.setAccount(account);
            alert.save();
        }

        // The current user id must be saved first, because the next two lines key their values on
        // getCurrentUserId().
        LoginStatePrefs.saveCurrentUserId(data.getAccountNum());
        LoginStatePrefs.setTempToken(LoginStatePrefs.getCurrentUserId(), data.getTempAccessToken());
        // Resets the free-10GB flag to false for this user.
        LoginStatePrefs.setFree10GbAvailed(LoginStatePrefs.getCurrentUserId(), false);
    }

    public void onPinValidation(String nip) {
        if (isPinValid(nip)) {
            IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();

            // Copies the confirmed salt and hash from IntermediaryData into LoginStatePrefs.
            LoginStatePrefs.setSalt(data.getSalt());
            LoginStatePrefs.setNipHash(data.getHashedNip());

            saveAccount(data);

            String accountNumber = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
            // A token is requested only when both a device id and a client id are stored for the
            // account. Otherwise the view proceeds straight to the profile step.
            if(UserPrefs.hasDevIDAndClientID(accountNumber)){
                accessToken(accountNumber, UserPrefs.getDevIdByCustomerID(accountNumber),
                        UserPrefs.getClientIdByCustomerID(accountNumber));
            }else{
                view.proceedToCustomizeProfile();
            }
        } else {
            // On a mismatch nothing is saved, and the view shows the error.
            view.pinInvalid();
        }
    }

    public void accessToken(String customerID, String devID, String clientID){
        // doOnNext stores the token before the success callback runs, so it is already in prefs
        // when onSuccessAccessToken fires. An exception thrown inside doOnNext goes to the error
        // consumer and reaches onFailAccessToken.
        compositeDisposable.add(AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getAccessToken(context, customerID, devID, clientID)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(AccessTokenResponse response) throws Exception {
                        AccessTokenPrefs.saveAccessToken(response.getResults().getAccessToken(), response.getResults().getExpiresIn());
                    }
                }).subscribe(new io.reactivex.functions.Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(AccessTokenResponse response) throws Exception {
                        view.onSuccessAccessToken(response);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailAccessToken(throwable);
                    }
                }));
    }

    public void register(String json){
        // Sends the given JSON to the register service. doOnNext stores the client key and secret
        // before onSuccessRegister runs, and errors from either step go to onFailRegister.
        compositeDisposable.add(RegisterApiService.createRegisterApiServiceInstance()
                .register(json)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<RegisterResponse>() {
                    @Override
                    public void accept(final RegisterResponse response) throws Exception {
                        AccessTokenPrefs.saveClientId(response.getResults().getClientKey());
                        AccessTokenPrefs.saveClientSecret(response.getResults().getClientSecret());
                    }
                }).subscribe(new io.reactivex.functions.Consumer<RegisterResponse>() {
                    @Override
                    public void accept(final RegisterResponse response) throws Exception {
                        view.onSuccessRegister(response);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailRegister(throwable);
                    }
                }));

    }
}
