/*
 * Fetches force-update settings on an IO thread and reports to the splash view on the main thread.
 * A result is cached in preferences and compared with this build's version code. A forced, newer,
 * non-excluded release shows the update dialog and enables the burger-menu notice, and anything
 * else proceeds. Request errors proceed when no accounts are stored and show a retry error
 * otherwise.
 */
package ph.com.talribex.globeathome;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONArray;
import org.json.JSONException;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.forceUpdate.ForceUpdateApiService;
import ph.com.talribex.globeathome.forceUpdate.PlatformData;
import ph.com.talribex.globeathome.prefs.ForceUpdateDataSharedPref;
import ph.com.talribex.globeathome.prefs.ForceUpdatePrefs;

public class SplashScreenPresenter implements MvpPresenter<SplashScreenView> {
    private SplashScreenView view;
    /**
     * Holds the running fetch. It is disposed only in detachView(boolean); destroy and the plain
     * detachView do nothing.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(SplashScreenView view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    public void detachView(boolean retainInstance) {
        if(compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void checkForceUpdateV3(Context context) {
        // Reset before each request, so the notice stays off unless this response turns it on
        // again.
        ForceUpdatePrefs.setNotifyViaBurgerMenu(false);
        compositeDisposable.add(ForceUpdateApiService.createForceUpdateApiService().getForceUpdateDetails()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(forceUpdateData -> handleForceUpdateData(context, forceUpdateData), throwable -> handleForceUpdateError(throwable)));
    }

    /**
     * Linear scan that returns true on the first entry whose integer value equals VERSION_CODE. An
     * empty list returns false, and a non-numeric entry throws NumberFormatException.
     */
    private boolean isExcludedVersion(List <String> EXCLUDEDVersionCode){
        int vc;
        vc = BuildConfig.VERSION_CODE;

        for(int i=0; i < EXCLUDEDVersionCode.size(); i++ ){

            if(vc == Integer.parseInt(EXCLUDEDVersionCode.get(i))){
                return true;
            }
        }
        return false;
    }

    private boolean isExcludedVersion(JSONArray EXCLUDEDVersionCode) throws JSONException {
        int vc;
        vc = BuildConfig.VERSION_CODE;

        for(int i=0; i < EXCLUDEDVersionCode.length(); i++ ){

            if(vc == Integer.parseInt(EXCLUDEDVersionCode.getString(i))){
                return true;
            }
        }

        return false;
    }

    private void handleForceUpdateData(Context context, PlatformData forceUpdateData) throws Exception {
        new ForceUpdateDataSharedPref(context).set(forceUpdateData);
        // Example: VERSION_CODE 120, build_version "125", force_update "1" and excluded versions
        // ["120"] still proceeds, because 120 is excluded. A non-numeric build_version throws
        // here, and RxJava passes that exception to handleForceUpdateError.
        int buildVersion = Integer.parseInt(forceUpdateData.getANDROID().getBuild_version());

        if (forceUpdateData.getANDROID().getForce_update().equalsIgnoreCase("1")  && BuildConfig.VERSION_CODE < buildVersion && !isExcludedVersion(forceUpdateData.getANDROID().getExcluded_versions())) {
            view.showForceUpdateDialogV3(forceUpdateData.getANDROID());
            ForceUpdatePrefs.setNotifyViaBurgerMenu(true);
            ForceUpdatePrefs.setUpdateURL(forceUpdateData.getANDROID().getForce_update_url());
        } else {
            view.proceed();
        }
    }

    private void handleForceUpdateError(Throwable throwable) throws Exception {
        // A failed check never blocks a user with no stored accounts.
        if(AccountDao.getAllUsers().isEmpty()){
            view.proceed();
        }else{
            view.showForceUpdateError();
        }
    }
}
