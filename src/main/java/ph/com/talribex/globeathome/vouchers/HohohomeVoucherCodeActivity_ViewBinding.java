/*
 * Connects HohohomeVoucherCodeActivity's five view fields to views in a root view by id, and
 * disconnects them again. Each lookup is required, so a missing id or a view of the wrong type
 * fails at bind time. unbind sets the stored target and every bound field back to null.
 */
package ph.com.talribex.globeathome.vouchers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HohohomeVoucherCodeActivity_ViewBinding implements Unbinder {
  private HohohomeVoucherCodeActivity target;

  public HohohomeVoucherCodeActivity_ViewBinding(HohohomeVoucherCodeActivity target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HohohomeVoucherCodeActivity_ViewBinding(HohohomeVoucherCodeActivity target, View source) {
    this.target = target;

    target.tvAccessDetails = Utils.findRequiredViewAsType(source, R.id.tv_access_details, "field 'tvAccessDetails'", TextView.class);
    target.tvFreeDLifeValidity = Utils.findRequiredViewAsType(source, R.id.tv_voucher_validity, "field 'tvFreeDLifeValidity'", TextView.class);
    target.tvSubDLifeValidity = Utils.findRequiredViewAsType(source, R.id.tv_existing_dlife_note, "field 'tvSubDLifeValidity'", TextView.class);
    target.btnActivateDLife = Utils.findRequiredViewAsType(source, R.id.btn_activate_dlife, "field 'btnActivateDLife'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HohohomeVoucherCodeActivity target = this.target;
    // The target is nulled before the fields are cleared, so only the first unbind succeeds and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccessDetails = null;
    target.tvFreeDLifeValidity = null;
    target.tvSubDLifeValidity = null;
    target.btnActivateDLife = null;
    target.btnBack = null;
  }
}
