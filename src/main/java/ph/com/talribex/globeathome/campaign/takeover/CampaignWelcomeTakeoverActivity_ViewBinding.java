/*
 * Binds the welcome takeover activity's layout view by id and clears it on unbind.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;

public class CampaignWelcomeTakeoverActivity_ViewBinding implements Unbinder {
  private CampaignWelcomeTakeoverActivity target;

  public CampaignWelcomeTakeoverActivity_ViewBinding(CampaignWelcomeTakeoverActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignWelcomeTakeoverActivity_ViewBinding(CampaignWelcomeTakeoverActivity target,
      View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is missing or the view is not a
    // GradTakeoverLayout.
    target.viewGradTakeover = Utils.findRequiredViewAsType(source, R.id.view_grad_takeover, "field 'viewGradTakeover'", GradTakeoverLayout.class);
  }

  @Override
  public void unbind() {
    CampaignWelcomeTakeoverActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGradTakeover = null;
  }
}
