/*
 * Implements the shake screen's view side: it fills the thank-you texts and plays the gift
 * animation once. When the animation ends or is cancelled, it holds the last frame and vibrates
 * for 500 ms. After a 400 ms delay it starts ClaimActivity with the voucher response as JSON and
 * finishes the hosting activity.
 */
package ph.com.talribex.globeathome.dior.shake;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.claim.ClaimActivity;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public class ShakeComponentImpl extends AbstractDIComponentImpl<ShakeComponent> implements IShake.View {

    /**
     * Used as the context for the vibrator service and to start the claim screen and finish
     * itself.
     */
    private final AppCompatActivity activity;

    public ShakeComponentImpl(ShakeComponent component, AppCompatActivity activity) {
        super(component);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setPromoData(PromoData promoData, int numOfVoucher) {
        getComponent().tvTitle.setText("Thanks for subscribing to\n" + promoData.getName() + "!");

        // Only an exact count of 1 uses the singular: 1 gives "1 promo code", while 0 or 3 give "0
        // promo codes" and "3 promo codes".
        if (numOfVoucher == 1) {
            getComponent().tvDesc2.setText("Shake your phone to get " + numOfVoucher + " promo code!");
        } else {
            getComponent().tvDesc2.setText("Shake your phone to get " + numOfVoucher + " promo codes!");
        }
    }

    @Override
    public void startLottieAnimation(TagVoucherResponse voucherResponse) {
        // The whole setup runs only when isAnimating() returns false; otherwise this call does
        // nothing.
        if (!getComponent().lottieAnimationView.isAnimating()) {
            // Resets any earlier playback before loading the gift animation. It runs before this
            // call's listener is attached, so this cancel cannot trigger that listener's
            // navigation.
            getComponent().lottieAnimationView.cancelAnimation();
            getComponent().lottieAnimationView.setAnimation(R.raw.gift);
            // Zero repeats means the animation plays once and then fires onAnimationEnd.
            getComponent().lottieAnimationView.setRepeatCount(0);
            // Listeners are added, not replaced, so each call that passes the isAnimating check
            // attaches one more; ShakeActivity's isShake flag limits it to a single call.
            getComponent().lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        // VibrationEffect exists only from API 26 (Android O), so older devices
                        // take the overload that accepts a plain duration.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            v.vibrate(500);
                        }
                    }
                    // Jumps to the final frame so the opened gift stays on screen while the 400 ms
                    // wait runs.
                    getComponent().lottieAnimationView.setProgress(1f);

                    // The 400 ms delay lets the vibration and the last frame show before the
                    // screen changes.
                    new Handler().postDelayed(() -> navigateToClaimOnCancel(voucherResponse), 400);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            v.vibrate(500);
                        }
                    }
                    // Same handling as the cancel case: vibrate, hold the last frame, then
                    // navigate after 400 ms.
                    getComponent().lottieAnimationView.setProgress(1f);

                    new Handler().postDelayed(() -> navigateToClaimOnEnd(voucherResponse), 400);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
            getComponent().lottieAnimationView.playAnimation();
        }

    }

    private void navigateToClaimOnCancel(TagVoucherResponse voucherResponse) {
        Intent i = new Intent(activity, ClaimActivity.class);
        i.putExtra("VOUCHER_DIOR_EXTRA", new Gson().toJson(voucherResponse));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Finishing after starting the claim screen removes the shake screen from the back stack,
        // so pressing back on the claim screen does not return here.
        activity.finish();
    }

    /**
     * Performs the same steps as navigateToClaimOnCancel and is called when the animation ends
     * normally.
     */
    private void navigateToClaimOnEnd(TagVoucherResponse voucherResponse) {
        Intent i = new Intent(activity, ClaimActivity.class);
        i.putExtra("VOUCHER_DIOR_EXTRA", new Gson().toJson(voucherResponse));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        activity.finish();
    }


}
