/*
 * Shows a post-subscription screen that plays a gift animation when the user shakes the phone or a
 * five-second timer fires, whichever happens first. onInject builds the shake detector, view and
 * presenter and parses the promo and voucher JSON from the intent. afterInject then fills in the
 * texts and starts the timer. The isShake flag is shared by both triggers, so only the first one
 * starts the animation, and the view then moves on to the claim screen.
 */
package ph.com.talribex.globeathome.dior.shake;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.helper.ShakeDetector;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public class ShakeActivity extends AbstractDIActivity<IShake.View, IShake.Presenter> implements IShake.Event {


    /**
     * Both the timer path and the shake path check this flag before setting it, so whichever
     * trigger comes second does nothing.
     */
    private boolean isShake = false;

    private PromoData promoData;
    private ShakeDetector shakeDetector;
    private TagVoucherResponse voucherResponse;

    private void playGiftAnimation() {
        if (!isShake) {
            isShake = true;
            getViewMethod().startLottieAnimation(voucherResponse);
        }
    }

    @Override
    public void afterInject() {
        // This reads voucherResponse, so it depends on onInject having already parsed the intent
        // extras; a missing extra leaves the field null and this call throws.
        getViewMethod()
                .setPromoData(promoData, voucherResponse.getVouchers().size());

        // The returned Disposable goes into subscription so the pending timer can be cancelled
        // along with the activity's other subscriptions.
        subscription.add(getPresenter().startTimer(() -> playGiftAnimation()));
    }

    /**
     * Left empty with no super call, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the detector that onInject registered, so shake callbacks stop once the
        // activity is destroyed.
        shakeDetector.unRegister();
    }

    @Override
    public void onInject(android.view.View rootView) {
        setContentView(rootView);

        shakeDetector = new ShakeDetector(this);
        shakeDetector.setOnShakeListener(this);
        shakeDetector.register();

        ShakeComponent component = new ShakeComponent(rootView);
        setViewMethod(new ShakeComponentImpl(component, this));
        setPresenter(new ShakeImpl(getViewMethod()));

        // Both extras arrive as JSON strings; the voucher response parsed here is serialized again
        // under the same key when the view opens the claim screen.
        promoData =new Gson().fromJson(getIntent().getStringExtra("PROMO_DATA"),PromoData.class);
        voucherResponse = new Gson().fromJson(getIntent().getStringExtra("VOUCHER_DIOR_EXTRA"), TagVoucherResponse.class);
    }

    @Override
    @SuppressLint("InflateParams")
    public android.view.View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_dior_shake, null);
    }

    @Override
    public void onShake(int shakeCount) {
        Log.e("shake", String.valueOf(shakeCount));
        // Only the first counted shake (count 1) can start the animation; higher counts, and any
        // shake after the timer has fired, are ignored.
        if(!isShake && shakeCount ==1 ) {
            isShake = true;
            getViewMethod().startLottieAnimation(voucherResponse);
        }
    }
}
