/*
 * Binds PaidAddonsActivity's list and failed-to-load view and its back click, and releases them in
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set. unbind nulls the activity's fields and removes the back view's listener.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;

public class PaidAddonsActivity_ViewBinding implements Unbinder {
  private PaidAddonsActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewBack;

  public PaidAddonsActivity_ViewBinding(PaidAddonsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaidAddonsActivity_ViewBinding(final PaidAddonsActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the type differs, naming the field in the
    // message.
    target.rvAddons = Utils.findRequiredViewAsType(source, R.id.rv_paid_add_ons, "field 'rvAddons'", RecyclerView.class);
    target.failedLoadView = Utils.findRequiredViewAsType(source, R.id.v_failed_to_load, "field 'failedLoadView'", FailedLoadView.class);
    View view;
    // The back click goes to onClickBack on the view with id iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PaidAddonsActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddons = null;
    target.failedLoadView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
