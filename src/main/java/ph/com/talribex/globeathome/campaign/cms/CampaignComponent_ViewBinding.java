/*
 * Binds CampaignComponent's nine view fields from a root view by id and clears them again,
 * implementing butterknife's Unbinder. The constructor fills every field at once with
 * Utils.findRequiredViewAsType, which checks that each view exists and has the expected type. A
 * layout lacking any of these ids therefore fails at binding instead of leaving a field null.
 * unbind nulls every field and the stored target, and any later call to it throws
 * IllegalStateException.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.widget.CampaignViewPager;

public class CampaignComponent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still in
   * place.
   */
  private CampaignComponent target;

  public CampaignComponent_ViewBinding(CampaignComponent target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CampaignViewPager.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.viewNoInternet = Utils.findRequiredViewAsType(source, R.id.view_no_internet, "field 'viewNoInternet'", FrameLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CampaignComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the guard above trips on
    // any later call.
    this.target = null;

    target.viewPager = null;
    target.toolbarContainer = null;
    target.toolbar = null;
    target.fragmentContainer = null;
    target.viewNoInternet = null;
    target.btnHome = null;
    target.tvTitle = null;
    target.tvError = null;
    target.tvErrorDesc = null;
  }
}
