package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.DeviceReplacementRequest;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DeviceReplacementResponse;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Reads contact details from the local account store and sends the replacement request, reporting
 * both through the attached view.
 */
public class DeviceReplacementPresenter implements MvpPresenter<DeviceReplacementView> {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DeviceReplacementView view;

    /**
     * has_requested drives both the result page and the stored flag for this user and platform.
     * The no-network dialog is never shown on this path.
     */
    private void handleReplacementResponse(String platform, DeviceReplacementResponse response) throws Exception {
        boolean hasRequested = response.getResults().getHas_requested();
        if (view != null) {
            view.goToSuccessPage(hasRequested, false);
        }
        LoginStatePrefs.setHasRequestedReplacement(LoginStatePrefs.getCurrentUserId(), platform, hasRequested);
    }

    /**
     * Any error shows the failure page. The no-network dialog appears only when ResponseUtil
     * classes the error as a network error.
     */
    private void handleReplacementError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Log.e(DeviceReplacementPresenter.class.getSimpleName(), String.valueOf(throwable.getMessage()));
        if (view != null) {
            view.goToSuccessPage(false, ResponseUtil.isNetworkError(throwable));
        }
    }

    public static DeviceReplacementPresenter createInstance() {
        return new DeviceReplacementPresenter();
    }

    @Override
    public void attachView(DeviceReplacementView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * With retainInstance true the view stays attached.
     */
    public void detachView(boolean retainInstance) {
        view = retainInstance ? this.view : null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * platform must not be null, since switching on a null String throws NullPointerException.
     */
    public void executeDeviceReplacement(Context context, String platform) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        // Map the platform to the device type the replacement service expects
        String deviceType;
        switch (platform) {
            case "ANDROID_TV":
                deviceType = "ANDROIDTV";
                break;
            case "WIFI_MESH":
                deviceType = "TPLINK";
                break;
            // Any other platform is sent with an empty device type.
            default:
                deviceType = "";
        }
        DeviceReplacementRequest data = new DeviceReplacementRequest();
        data.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
        data.setDeviceType(deviceType);
        data.setCategory("BOLT");
        // Both handlers update the view only if one is still attached when the reply arrives.
        compositeDisposable.add(accountApiService.requestDeviceReplacement(context, data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> handleReplacementResponse(platform, response), (throwable) -> handleReplacementError(throwable)));
    }

    /**
     * Runs synchronously and pushes the values to the view before returning, so callers can
     * refresh the UI right after.
     */
    public void retrieveAccountDetailsData() {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        Nomination nomination;
        String mobile;
        String email;
        boolean mobileVerified;
        boolean emailVerified;

        // A nomination value of "NONE" falls back to the account's own field. For example,
        // nomination "NONE" with a set account mobile and a verified nomination shows the account
        // mobile as verified.
        nomination = accountDetailsData.getNominations().getMobileNomination();
        mobile = !nomination.getValue().equalsIgnoreCase("NONE") ? nomination.getValue() : accountDetailsData.getMobileNumber();
        mobileVerified = (!nomination.getValue().equalsIgnoreCase("NONE") || !accountDetailsData.getMobileNumber().equalsIgnoreCase("NONE")) && nomination.isVerified();

        nomination = accountDetailsData.getNominations().getEmailNomination();
        email = !nomination.getValue().equalsIgnoreCase("NONE") ? nomination.getValue() : accountDetailsData.getEmailAddress();
        emailVerified = (!nomination.getValue().equalsIgnoreCase("NONE") || !accountDetailsData.getEmailAddress().equalsIgnoreCase("NONE")) && nomination.isVerified();

        view.refreshAccountDetailsData(mobile, email, mobileVerified, emailVerified);
    }
}
