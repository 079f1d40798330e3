/*
 * Binds the thank-you activity's toolbar and takeover layout by view id and clears them again on
 * unbind.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;

public class CampaignThankYouTakeoverActivity_ViewBinding implements Unbinder {
  private CampaignThankYouTakeoverActivity target;

  public CampaignThankYouTakeoverActivity_ViewBinding(CampaignThankYouTakeoverActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignThankYouTakeoverActivity_ViewBinding(CampaignThankYouTakeoverActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view is of
    // another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.tb_grad_survey, "field 'actionBar'", Toolbar.class);
    target.viewGradTakeover = Utils.findRequiredViewAsType(source, R.id.view_grad_takeover, "field 'viewGradTakeover'", GradTakeoverLayout.class);
  }

  @Override
  public void unbind() {
    CampaignThankYouTakeoverActivity target = this.target;
    // unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.viewGradTakeover = null;
  }
}
