/*
 * Connects PlanListFailedActivity's reload and back views to onClickReload and onClickBack through
 * debouncing click listeners, and removes those listeners in unbind. The activity has no bound
 * fields, so the two view references are kept only for unbinding.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlanListFailedActivity_ViewBinding implements Unbinder {
  private PlanListFailedActivity target;

  private View view7f090526;

  private View view7f09033a;

  /**
   * Binds against the window's decor view, so the content view must already be set, as it is in
   * onCreate after setContentView.
   */
  public PlanListFailedActivity_ViewBinding(PlanListFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanListFailedActivity_ViewBinding(final PlanListFailedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reload, "method 'onClickReload'");
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
