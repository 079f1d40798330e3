/*
 * Wires the activity's three click handlers to their views on construction and removes them on
 * unbind. Each listener is a DebouncingOnClickListener, which ignores further clicks until the
 * main thread re-enables it, so rapid taps run a handler once.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradCongratsActivity_ViewBinding implements Unbinder {
  private GradCongratsActivity target;

  private View viewGotoHome;

  private View viewMyVouchers;

  private View viewLearnMore;

  public GradCongratsActivity_ViewBinding(GradCongratsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GradCongratsActivity_ViewBinding(final GradCongratsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the bound method
    // in that error message.
    view = Utils.findRequiredView(source, 2131296473, "method 'onClickGotoHome'");
    viewGotoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_vouchers, "method 'onClickViewVouchers'");
    viewMyVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewVouchers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onClickLearnMore'");
    viewLearnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLearnMore();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Clears each listener and drops each view reference so the views no longer hold the activity.
    viewGotoHome.setOnClickListener(null);
    viewGotoHome = null;
    viewMyVouchers.setOnClickListener(null);
    viewMyVouchers = null;
    viewLearnMore.setOnClickListener(null);
    viewLearnMore = null;
  }
}
