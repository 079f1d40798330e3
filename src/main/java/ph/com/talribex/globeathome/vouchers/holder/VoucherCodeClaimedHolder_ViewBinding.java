/*
 * Fills the view and resource fields of a VoucherCodeClaimedHolder from its item view, and clears
 * the view fields again on unbind. The constructor looks up four required child views by id and
 * resolves three colors, one drawable and one string from the item view's context. Because unbind
 * nulls the holder reference, it can run only once per binding.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherCodeClaimedHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private VoucherCodeClaimedHolder target;

  public VoucherCodeClaimedHolder_ViewBinding(VoucherCodeClaimedHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name is used only in that error message.
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ivTicket'", ImageView.class);
    target.stubHeader = Utils.findRequiredViewAsType(source, R.id.stubHeader, "field 'stubHeader'", ViewStub.class);
    target.flUpperTicket = Utils.findRequiredViewAsType(source, R.id.flUpperTicket, "field 'flUpperTicket'", FrameLayout.class);
    // The id R.id.btnHowToUseVoucher feeds the field btnHowToUserVoucher.
    target.btnHowToUserVoucher = Utils.findRequiredViewAsType(source, R.id.btnHowToUseVoucher, "field 'btnHowToUserVoucher'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
    target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
    target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.ticket = ContextCompat.getDrawable(context, R.drawable.ticket_placeholder);
    target.spielClaimed = res.getString(R.string.claimed);
  }

  @Override
  public void unbind() {
    VoucherCodeClaimedHolder target = this.target;
    // A second unbind call ends up here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The colors, the ticket drawable and spielClaimed keep
    // their values.
    target.ivTicket = null;
    target.stubHeader = null;
    target.flUpperTicket = null;
    target.btnHowToUserVoucher = null;
  }
}
