/*
 * Binds the welcome component's view fields from a root view and clears them again. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * unbind nulls every field, so code that touches these fields later must check for null.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CampaignWelcomeComponent_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds it null and throws.
     */
    private CampaignWelcomeComponent target;

    public CampaignWelcomeComponent_ViewBinding(CampaignWelcomeComponent target, View source) {
        this.target = target;

        // The quoted field name goes into the error Butter Knife raises when the id is missing or
        // the view is of another type.
        target.btnOpt = Utils.findRequiredViewAsType(source, R.id.btn_opt, "field 'btnOpt'", Button.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
        target.containerCustom = Utils.findRequiredViewAsType(source, R.id.containerCustom, "field 'containerCustom'", RelativeLayout.class);
        target.imageSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'imageSound'", ImageView.class);
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'imageClose'", ImageView.class);
        target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'imageBackground'", RelativeLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before nulling each view field, so the
        // component no longer holds any of the views.
        CampaignWelcomeComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpt = null;
        target.btnContinue = null;
        target.btnDismiss = null;
        target.containerCustom = null;
        target.imageSound = null;
        target.imageClose = null;
        target.imageBackground = null;
        target.lottieAnimationView = null;
        target.imageView = null;
    }
}
