/*
 * Binds a VoucherAdapter.ViewHolder to one row view and also loads the row's color and placeholder
 * drawable. Every view lookup is optional, because header rows and item rows use different layouts
 * and a view the layout lacks simply leaves that field null. unbind clears only the view fields.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.ViewHolder target;

  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSectionHeader = Utils.findOptionalViewAsType(source, R.id.tv_section_header, "field 'tvSectionHeader'", TextView.class);
    target.tvSponsorDetails = Utils.findOptionalViewAsType(source, R.id.tv_sponsor_details, "field 'tvSponsorDetails'", TextView.class);
    target.tvVouchersCount = Utils.findOptionalViewAsType(source, R.id.tv_voucher_count, "field 'tvVouchersCount'", TextView.class);
    target.viewClickable = Utils.findOptionalViewAsType(source, R.id.view_clickable, "field 'viewClickable'", LinearLayout.class);
    target.ivSponsor = Utils.findOptionalViewAsType(source, R.id.iv_sponsor, "field 'ivSponsor'", ImageView.class);
    // The color and drawable are resolved from the row's own context, so they follow that
    // context's resources and theme.
    Context context = source.getContext();
    target.colorSolidBlack = ContextCompat.getColor(context, R.color.solid_black);
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.img_voucher_placeholder);
  }

  @Override
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // colorSolidBlack and placeholder keep their values after unbind; only the view references are
    // dropped.
    target.tvSectionHeader = null;
    target.tvSponsorDetails = null;
    target.tvVouchersCount = null;
    target.viewClickable = null;
    target.ivSponsor = null;
  }
}
