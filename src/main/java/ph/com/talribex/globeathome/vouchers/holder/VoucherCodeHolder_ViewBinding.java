/*
 * Binds a VoucherCodeHolder to its item view. The constructor finds five required views by id: the
 * ticket image, the header stub, two buttons and the upper frame. It then resolves three colors,
 * the placeholder drawable and the used text from the view's context. unbind nulls the holder
 * reference and all five view fields, and calling it again throws.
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

public class VoucherCodeHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as cleared.
   */
  private VoucherCodeHolder target;

  public VoucherCodeHolder_ViewBinding(VoucherCodeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type. The quoted label
    // names the field in that message.
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ivTicket'", ImageView.class);
    target.stubHeader = Utils.findRequiredViewAsType(source, R.id.stubHeader, "field 'stubHeader'", ViewStub.class);
    // The id R.id.btnHowToUseVoucher is stored in the field btnHowToUserVoucher.
    target.btnHowToUserVoucher = Utils.findRequiredViewAsType(source, R.id.btnHowToUseVoucher, "field 'btnHowToUserVoucher'", Button.class);
    target.btnAppLinkVoucher = Utils.findRequiredViewAsType(source, R.id.btnAppLinkVoucher, "field 'btnAppLinkVoucher'", Button.class);
    target.flUpperTicket = Utils.findRequiredViewAsType(source, R.id.flUpperTicket, "field 'flUpperTicket'", FrameLayout.class);

    // Colors and the drawable resolve against the item view's context, so they follow its theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
    target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
    target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.ticket = ContextCompat.getDrawable(context, R.drawable.ticket_placeholder);
    // res is used only for this string.
    target.spielUsed = res.getString(R.string.used);
  }

  @Override
  public void unbind() {
    VoucherCodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color, drawable and string fields keep their values after unbind.
    target.ivTicket = null;
    target.stubHeader = null;
    target.btnHowToUserVoucher = null;
    target.btnAppLinkVoucher = null;
    target.flUpperTicket = null;
  }
}
