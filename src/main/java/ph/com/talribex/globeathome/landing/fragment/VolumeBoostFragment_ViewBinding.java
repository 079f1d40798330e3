/*
 * Fills VolumeBoostFragment's three bound view fields by resource id when constructed and nulls
 * them on unbind; it is the Unbinder that ButterKnife.bind returns in onCreateView.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;

public class VolumeBoostFragment_ViewBinding implements Unbinder {
  private VolumeBoostFragment target;

  public VolumeBoostFragment_ViewBinding(VolumeBoostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.rvVolumenBoost = Utils.findRequiredViewAsType(source, R.id.rv_volume_boost, "field 'rvVolumenBoost'", RecyclerView.class);
    target.failedLoadView = Utils.findRequiredViewAsType(source, R.id.flv_failed_to_load, "field 'failedLoadView'", FailedLoadView.class);
    target.mPostpaid = Utils.findRequiredViewAsType(source, R.id.get_more_data_postpaid, "field 'mPostpaid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VolumeBoostFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVolumenBoost = null;
    target.failedLoadView = null;
    target.mPostpaid = null;
  }
}
