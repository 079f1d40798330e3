/*
 * Binds a VoucherCodeUsedHolder to its item view. The constructor looks up the ticket image and
 * the header stub by id, then resolves the colors, the placeholder drawable and the used text from
 * the view's context. unbind drops the holder reference and both view fields, and it throws if it
 * is called twice.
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

public class VoucherCodeUsedHolder_ViewBinding implements Unbinder {
  private VoucherCodeUsedHolder target;

  public VoucherCodeUsedHolder_ViewBinding(VoucherCodeUsedHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has the wrong type. The quoted name is used only
    // in that error.
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ivTicket'", ImageView.class);
    target.stubHeader = Utils.findRequiredViewAsType(source, R.id.stubHeader, "field 'stubHeader'", ViewStub.class);

    Context context = source.getContext();
    // res is used only for the string below.
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
    target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
    target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.ticket = ContextCompat.getDrawable(context, R.drawable.ticket_placeholder);
    target.spielUsed = res.getString(R.string.used);
  }

  @Override
  public void unbind() {
    VoucherCodeUsedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    // The resource fields are not cleared.
    target.ivTicket = null;
    target.stubHeader = null;
  }
}
