/*
 * Binds a VoucherCodeExpiredHolder to its item view. The constructor finds the ticket image and
 * the header stub by id, then resolves the colors, the placeholder drawable and the expired text
 * from the view's context. unbind drops the holder and its two view fields, and a second unbind
 * throws.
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

public class VoucherCodeExpiredHolder_ViewBinding implements Unbinder {
  private VoucherCodeExpiredHolder target;

  public VoucherCodeExpiredHolder_ViewBinding(VoucherCodeExpiredHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted name appears in that
    // error.
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ivTicket'", ImageView.class);
    target.stubHeader = Utils.findRequiredViewAsType(source, R.id.stubHeader, "field 'stubHeader'", ViewStub.class);

    // Resources come from the item view's context, so they match the theme the row was inflated
    // with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
    target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
    target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.ticket = ContextCompat.getDrawable(context, R.drawable.ticket_placeholder);
    // Only this binding fills spielExpired, from R.string.expired.
    target.spielExpired = res.getString(R.string.expired);
  }

  @Override
  public void unbind() {
    VoucherCodeExpiredHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected above.
    this.target = null;

    // The resource fields are left intact.
    target.ivTicket = null;
    target.stubHeader = null;
  }
}
