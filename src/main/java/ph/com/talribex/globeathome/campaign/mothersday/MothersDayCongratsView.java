/*
 * Navigation and page-switch callbacks that the presenter calls on its screen, one per user action
 * or account type.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MothersDayCongratsView extends MvpView {
    void onGoToHomePage();

    void onShowLearnMore(String url);

    void onShowPostpaidCongratsPage();

    void onShowPrepaidCongratsPage();

    void onSubscribeToHomeSurf();

    void onViewMyVouchers();
}
