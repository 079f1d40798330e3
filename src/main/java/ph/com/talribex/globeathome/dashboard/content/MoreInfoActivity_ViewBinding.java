/*
 * Binds MoreInfoActivity's text views and expiry container to their ids and sends taps on the back
 * control, through a debounced listener, to onClickBack. The one-argument constructor searches the
 * activity's decor view, so it has to run after setContentView, as onCreate does. unbind nulls the
 * fields, detaches the back listener and throws if called a second time.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  /**
   * Kept only to detach the back listener in unbind; the activity has no field for this view.
   */
  private View backView;

  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreInfoActivity_ViewBinding(final MoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccessLeft = Utils.findRequiredViewAsType(source, R.id.tv_access_left, "field 'tvAccessLeft'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNo'", TextView.class);
    target.tvEntitlement = Utils.findRequiredViewAsType(source, R.id.tv_entitlement, "field 'tvEntitlement'", TextView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tv_expiry, "field 'tvExpiry'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvLblEntOtNextBill = Utils.findRequiredViewAsType(source, R.id.tv_lbl_ent_or_nextbill, "field 'tvLblEntOtNextBill'", TextView.class);
    target.llExpiryContainer = Utils.findRequiredViewAsType(source, R.id.ll_expiry_container, "field 'llExpiryContainer'", LinearLayout.class);
    // A missing back view fails the binding with a message naming onClickBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccessLeft = null;
    target.tvAccountNo = null;
    target.tvEntitlement = null;
    target.tvExpiry = null;
    target.tvHeader = null;
    target.tvLblEntOtNextBill = null;
    target.llExpiryContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
