/*
 * Binds the fragment's RecyclerView field to the view with that id inside the given root, and
 * clears it again on unbind.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HowToRedeemVoucherFragment_ViewBinding implements Unbinder {
  private HowToRedeemVoucherFragment target;

  public HowToRedeemVoucherFragment_ViewBinding(HowToRedeemVoucherFragment target, View source) {
    this.target = target;

    // Fails at once if the inflated layout lacks this id or the view is not a RecyclerView.
    target.rvHowToRedeem = Utils.findRequiredViewAsType(source, R.id.rv_how_to_redeem, "field 'rvHowToRedeem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HowToRedeemVoucherFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHowToRedeem = null;
  }
}
