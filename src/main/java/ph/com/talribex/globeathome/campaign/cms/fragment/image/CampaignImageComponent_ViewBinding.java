/*
 * Finds each CampaignImageComponent view in the root and assigns it to the matching field, then
 * clears them all on unbind. Continue and the image view are looked up as required, so a layout
 * without them fails when binding. The other five are optional and stay null when absent, which is
 * why the component checks them.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.image;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CampaignImageComponent_ViewBinding implements Unbinder {
  private CampaignImageComponent target;

  public CampaignImageComponent_ViewBinding(CampaignImageComponent target, View source) {
    this.target = target;

    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btnOpt = Utils.findOptionalViewAsType(source, R.id.btn_opt, "field 'btnOpt'", Button.class);
    target.btnSave = Utils.findOptionalViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnFacebook = Utils.findOptionalViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", Button.class);
    target.imageBackground = Utils.findOptionalViewAsType(source, R.id.imageBackground, "field 'imageBackground'", LinearLayout.class);
    target.lottieAnimationView = Utils.findOptionalViewAsType(source, R.id.lottieView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CampaignImageComponent target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.imageView = null;
    target.btnOpt = null;
    target.btnSave = null;
    target.btnFacebook = null;
    target.imageBackground = null;
    target.lottieAnimationView = null;
  }
}
