/*
 * Wires a VoucherActivity to its layout. It looks up the voucher code and terms text views into
 * the activity's fields, and attaches debounced click listeners that forward the home and
 * download-copy buttons to onClickHome and onClickDownloadCopy. Both button views are held so that
 * unbind can detach their listeners; unbind clears everything once and throws
 * IllegalStateException if it is called again.
 */
package ph.com.talribex.globeathome.galaxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  /**
   * Home button view, held so that unbind can remove its listener.
   */
  private View view7f0900d9;

  private View view7f0900cd;

  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // Without an explicit source view, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.tvVoucherCode = Utils.findRequiredViewAsType(source, R.id.tv_voucher_code, "field 'tvVoucherCode'", TextView.class);
    target.tvVoucherTerms = Utils.findRequiredViewAsType(source, R.id.tv_voucher_terms, "field 'tvVoucherTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClickHome'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_downloadcopy, "method 'onClickDownloadCopy'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadCopy();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoucherCode = null;
    target.tvVoucherTerms = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
