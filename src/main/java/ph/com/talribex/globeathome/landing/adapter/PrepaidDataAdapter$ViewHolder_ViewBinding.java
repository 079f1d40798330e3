/*
 * Binds every view field of a PrepaidDataAdapter.ViewHolder to its view in the inflated item
 * layout, and clears those fields again on unbind. The constructor stores the holder and fills
 * fourteen fields by id. unbind nulls the same fields and works once only: a second call finds the
 * stored holder already null and throws.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.ParallelogramTextView;

public class PrepaidDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as cleared.
   */
  private PrepaidDataAdapter.ViewHolder target;

  public PrepaidDataAdapter$ViewHolder_ViewBinding(PrepaidDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing from the
    // layout or the view is not of the given class; the quoted text names the field in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_price2, "field 'tvPrice2'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_size, "field 'tvSize'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_validity, "field 'tvValidity'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_desc, "field 'tvDesc'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_data_note, "field 'tvNote'", TextView.class);
    target.parallelogramTextView = Utils.findRequiredViewAsType(source, R.id.parallelogram_status, "field 'parallelogramTextView'", ParallelogramTextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", AppCompatImageView.class);
    target.ivYoutubeTop = Utils.findRequiredViewAsType(source, R.id.iv_youtube_top, "field 'ivYoutubeTop'", AppCompatImageView.class);
    target.ivRewardsPoints = Utils.findRequiredViewAsType(source, R.id.iv_rewards_points, "field 'ivRewardsPoints'", AppCompatImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnShareAPromo = Utils.findRequiredViewAsType(source, R.id.btn_prepaid_data, "field 'btnShareAPromo'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.rvPartnersIcon = Utils.findRequiredViewAsType(source, R.id.rv_partners_icon, "field 'rvPartnersIcon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrepaidDataAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call to unbind hits the
    // guard above.
    this.target = null;

    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvSize = null;
    target.tvValidity = null;
    target.tvDesc = null;
    target.tvNote = null;
    target.parallelogramTextView = null;
    target.ivGift = null;
    target.ivYoutubeTop = null;
    target.ivRewardsPoints = null;
    target.tvStatus = null;
    target.btnShareAPromo = null;
    target.container = null;
    target.rvPartnersIcon = null;
  }
}
