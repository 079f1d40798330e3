/*
 * Binds the seven views of a premium subscription page to the fragment's fields inside the given
 * root view, and nulls them again on unbind. No click listeners are set here, because the fragment
 * wires its own button.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PremiumSubscriptionFragment_ViewBinding implements Unbinder {
  private PremiumSubscriptionFragment target;

  public PremiumSubscriptionFragment_ViewBinding(PremiumSubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the layout lacks the id or the view has
    // another type, so all seven ids must exist, even for sections that stay hidden.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'tvStepTitle'", TextView.class);
    target.tvStepDescription = Utils.findRequiredViewAsType(source, R.id.tv_step_desc, "field 'tvStepDescription'", TextView.class);
    target.tvValidityDetails = Utils.findRequiredViewAsType(source, R.id.tv_validity_details, "field 'tvValidityDetails'", TextView.class);
    target.btnActivateNow = Utils.findRequiredViewAsType(source, R.id.btn_activate_now, "field 'btnActivateNow'", Button.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    PremiumSubscriptionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object itself lives on.
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvStepTitle = null;
    target.tvStepDescription = null;
    target.tvValidityDetails = null;
    target.btnActivateNow = null;
    target.tvNote = null;
  }
}
