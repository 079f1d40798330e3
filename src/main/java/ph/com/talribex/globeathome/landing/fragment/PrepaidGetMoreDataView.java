/*
 * Callbacks that the prepaid promo screen implements for its presenter. The fetch results from the
 * presenter's Rx chains arrive on the main thread; the header, learn-more, dialog and My Offer
 * methods drive the rest of the screen.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.landing.adapter.PrepaidPromoDataAdapter;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel;
import ph.com.talribex.globeathome.landing.util.PromoListener;

public interface PrepaidGetMoreDataView extends MvpView {

    /**
     * Receives only non-empty buckets, in the fixed order SURF4ALL, HOMESURF+, HOMESURF, Other.
     */
    void displayPromoData(List<PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet> promoDataList);

    void displayPromoDataError();

    void updateHeaderSpiel(String spiel);

    void updateMainHeaderSpiel(String spiel);

    /**
     * Despite its parameter name, this receives the learn-more URL, which can be an empty string.
     */
    void updateLearnMoreLink(String spiel);

    void showLearnMore(boolean hasLearnMore);

    void onSuccessCheckPromo();

    void onFailCheckPromo();

    /**
     * Called when a promo fetch or check fails and no usable cache exists.
     */
    void showErrorDialog(Throwable throwable);

    void showHomeNightDialog(String action, String categoryIdentifier, String productCategoryCode);

    void showOnDemandDialog();

    void showProgressDialogHelper();

    void hideProgressDialogHelper();

    void hideHomeNightLayout();

    void showMyOfferExistDialog(PromoListener action, MyOffersModel offersModel);

    void setMyOffer();

    void showMyOfferDialog();

    void onSuccessRefreshSubscription();

    void onFailedRefreshSubscription();

    void onSuccessRefreshBalance();

    void onFailedRefreshBalance();

    void hideMyOfferLayout();
}
