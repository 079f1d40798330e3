/*
 * Defines the shake screen's three roles. The view shows the promo text and plays the gift
 * animation, the event side receives shake counts from ShakeDetector, and the presenter runs a
 * timer that the caller can cancel.
 */
package ph.com.talribex.globeathome.dior.shake;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.helper.ShakeDetector;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public interface IShake {
    interface View {
        void setPromoData(PromoData promoData, int numberOfVoucher);

        void startLottieAnimation(TagVoucherResponse voucherDiorResponse);
    }

    interface Event extends ShakeDetector.OnShakeListener {
    }

    interface Presenter {
        Disposable startTimer(Runnable onTimerDone);
    }
}
