/*
 * Connects a VolumeBoostAdapter.ViewHolder to its row. The constructor finds the price, size and
 * validity text views, the boost button and the gift image by id in source and assigns them to the
 * holder's public fields. Each lookup fails if the view is missing or has the wrong type. unbind
 * clears those fields and the stored target, and a second call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VolumeBoostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VolumeBoostAdapter.ViewHolder target;

  public VolumeBoostAdapter$ViewHolder_ViewBinding(VolumeBoostAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sptxtPrice = Utils.findRequiredViewAsType(source, R.id.sptxt_volume_boost_price, "field 'sptxtPrice'", TextView.class);
    target.sptxtSize = Utils.findRequiredViewAsType(source, R.id.sptxt_volume_boost_size, "field 'sptxtSize'", TextView.class);
    target.sptxValidity = Utils.findRequiredViewAsType(source, R.id.sptxt_volume_boost_validity, "field 'sptxValidity'", TextView.class);
    target.btnVolumeBoost = Utils.findRequiredViewAsType(source, R.id.btn_volume_boost, "field 'btnVolumeBoost'", Button.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'imgGift'", ImageView.class);
  }

  @Override
  public void unbind() {
    VolumeBoostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.sptxtPrice = null;
    target.sptxtSize = null;
    target.sptxValidity = null;
    target.btnVolumeBoost = null;
    target.imgGift = null;
  }
}
