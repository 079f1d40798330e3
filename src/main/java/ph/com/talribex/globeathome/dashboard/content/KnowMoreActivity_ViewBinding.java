/*
 * Wires a KnowMoreActivity to its layout: each field gets the view with the matching id, checked
 * against the expected type. The call-to-action button, the more-info text and the back control
 * get click listeners that forward to the activity's handlers. The views carrying listeners are
 * kept here so unbind can detach them after nulling the activity's fields. unbind may run only
 * once per binding.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class KnowMoreActivity_ViewBinding implements Unbinder {
  private KnowMoreActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's btnCallToAction field is
   * nulled separately.
   */
  private View callToActionView;

  private View moreInfoView;

  private View backView;

  public KnowMoreActivity_ViewBinding(KnowMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public KnowMoreActivity_ViewBinding(final KnowMoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvRemainingAccess = Utils.findRequiredViewAsType(source, R.id.tv_remaining_access, "field 'tvRemainingAccess'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvAccessDetails = Utils.findRequiredViewAsType(source, R.id.tv_access_details, "field 'tvAccessDetails'", TextView.class);
    target.tvPartnerDescription = Utils.findRequiredViewAsType(source, R.id.tv_partner_description, "field 'tvPartnerDescription'", TextView.class);
    target.tvLearnMore = Utils.findRequiredViewAsType(source, R.id.tv_learn_more, "field 'tvLearnMore'", TextView.class);
    target.ivPartnerBanner = Utils.findRequiredViewAsType(source, R.id.iv_partner_banner, "field 'ivPartnerBanner'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    // The view is looked up once as a plain View, then cast for the field and reused for the
    // listener; the description names both the field and the handler, so a missing id reports each
    // of them.
    view = Utils.findRequiredView(source, R.id.btn_call_to_action, "field 'btnCallToAction' and method 'onClickCallToAction'");
    target.btnCallToAction = Utils.castView(view, R.id.btn_call_to_action, "field 'btnCallToAction'", Button.class);
    callToActionView = view;
    // Debounced listener: repeat taps that land before the listener re-enables itself on the main
    // thread are ignored, so a quick double tap does not run onClickCallToAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallToAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_info, "field 'tvMoreInfo' and method 'onClickMoreInfo'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo();
      }
    });
    target.tvSubscriptionType = Utils.findRequiredViewAsType(source, R.id.tv_label_subscription_type, "field 'tvSubscriptionType'", TextView.class);
    target.llRedemptionInstructions = Utils.findRequiredViewAsType(source, R.id.ll_redemption_instructions, "field 'llRedemptionInstructions'", LinearLayout.class);
    target.tvInstruc1 = Utils.findRequiredViewAsType(source, R.id.tv_partner_instruc_1, "field 'tvInstruc1'", TextView.class);
    target.tvInstruc2 = Utils.findRequiredViewAsType(source, R.id.tv_partner_instruc_2, "field 'tvInstruc2'", TextView.class);
    target.tvInstruc3 = Utils.findRequiredViewAsType(source, R.id.tv_partner_instruc_3, "field 'tvInstruc3'", TextView.class);
    target.tvRedeemInstructionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_redeem_instructions_title, "field 'tvRedeemInstructionsTitle'", TextView.class);
    // The back control binds only a method, so no field on the activity is set; backView keeps it
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    KnowMoreActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.tvRemainingAccess = null;
    target.tvNote = null;
    target.tvAccessDetails = null;
    target.tvPartnerDescription = null;
    target.tvLearnMore = null;
    target.ivPartnerBanner = null;
    target.tvHeader = null;
    target.btnCallToAction = null;
    target.tvMoreInfo = null;
    target.tvSubscriptionType = null;
    target.llRedemptionInstructions = null;
    target.tvInstruc1 = null;
    target.tvInstruc2 = null;
    target.tvInstruc3 = null;
    target.tvRedeemInstructionsTitle = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners that capture it.
    callToActionView.setOnClickListener(null);
    callToActionView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
