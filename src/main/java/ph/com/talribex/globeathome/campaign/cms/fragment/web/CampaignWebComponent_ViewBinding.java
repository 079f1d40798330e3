/*
 * Binds the component's four view fields by id from the root view, and clears them again on
 * unbind. Each lookup throws if the view is missing or has another type, and the message names the
 * field.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CampaignWebComponent_ViewBinding implements Unbinder {
  private CampaignWebComponent target;

  /**
   * Writes straight into the target's fields, so those fields cannot be private.
   */
  public CampaignWebComponent_ViewBinding(CampaignWebComponent target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.sudo_ab, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.imgbtn_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_back, "field 'imgbtn_back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CampaignWebComponent target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.relativeLayout = null;
    target.tv_title = null;
    target.imgbtn_back = null;
  }
}
