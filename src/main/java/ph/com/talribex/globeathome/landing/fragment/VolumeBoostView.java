/*
 * Callbacks the volume boost presenter invokes on the main thread to report the promo list,
 * eligibility and purchase outcomes. Each failure flag is true only for the retry error code, and
 * isPendingOrder only for the pending order code.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;

public interface VolumeBoostView extends MvpView {

    void onSuccessPostpaidPromoList(PostpaidPromoResponse spinnerPromotionList);

    void onFailedPostpaidPromoList(Throwable e);

    void onSuccessVolumeBoost(VolumeBoostData volumeBoostData);

    void onFailVolumeBoost(Throwable e, boolean shouldDisplayCanRetryText);

    void onFailVolumeBoostWithMessage(String title, String message, boolean isPendingOrder);

    void onSuccessGetVolumeboostEligibiltity(String message, String note);

    void onFailedGetVolumeboostEligibiltity(Throwable e, boolean shouldDisplayCanRetryText);

}
