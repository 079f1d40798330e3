/*
 * Binds a VoucherCodeDataHolder to its item view. The constructor finds the ticket image and the
 * header stub by id, then resolves three colors, the placeholder drawable and the claimed text
 * from the view's context. unbind releases the two views. Each binding can be unbound once, and a
 * second call throws.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherCodeDataHolder_ViewBinding implements Unbinder {
  private VoucherCodeDataHolder target;

  public VoucherCodeDataHolder_ViewBinding(VoucherCodeDataHolder target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the given type. The quoted label names
    // the field in that message.
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ivTicket'", ImageView.class);
    target.stubHeader = Utils.findRequiredViewAsType(source, R.id.stubHeader, "field 'stubHeader'", ViewStub.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
    target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
    target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.ticket = ContextCompat.getDrawable(context, R.drawable.ticket_placeholder);
    // res serves only this string lookup, while colors and the drawable go through ContextCompat.
    target.spielClaimed = res.getString(R.string.claimed);
  }

  @Override
  public void unbind() {
    VoucherCodeDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The resource fields keep their values; only the view references are dropped.
    target.ivTicket = null;
    target.stubHeader = null;
  }
}
