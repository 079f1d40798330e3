/*
 * Chooses which congrats page to show from the account type and forwards each user action to the
 * attached view as a navigation call. The view is held only between attachView and detachView, and
 * every action method dereferences it directly, so calls must come while a view is attached.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class MothersDayCongratsPresenter implements MvpPresenter<MothersDayCongratsView> {
    private final AccountDetailsHelper accountDetailsHelper;
    private MothersDayCongratsView view;

    public MothersDayCongratsPresenter(AccountDetailsHelper accountDetailsHelper) {
        this.accountDetailsHelper = accountDetailsHelper;
    }

    /**
     * The account helper is built for the current user id, so the account type read later belongs
     * to that user.
     */
    public static MothersDayCongratsPresenter createInstance(Context context) {
        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId());
        return new MothersDayCongratsPresenter(accountDetailsHelper);
    }

    @Override
    public void attachView(MothersDayCongratsView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void detachView(boolean retainInstance) {
        this.view = null;
    }

    public void goToHome() {
        view.onGoToHomePage();
    }

    public void showCongratsPageAndValidations() {
        // Only an exact, case-sensitive "POSTPAID" selects the postpaid page; any other value,
        // null included, falls to prepaid because equals is called on the constant.
        if ("POSTPAID".equals(accountDetailsHelper.getAccountType())) {
            view.onShowPostpaidCongratsPage();
        } else {
            view.onShowPrepaidCongratsPage();
        }
    }

    public void showLearnMore() {
        view.onShowLearnMore("https://www.isp.example/broadband/mothers-day.html");
    }

    public void subscribeToHomeSurf() {
        view.onSubscribeToHomeSurf();
    }

    public void viewMyVoucher() {
        view.onViewMyVouchers();
    }
}
