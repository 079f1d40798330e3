/*
 * Binds LearnMoreActivity's views through ButterKnife. The constructor finds tv_title and btn_back
 * in the given root view, assigns tvTitle and routes back-button clicks to onClickBack; unbind
 * undoes all of this.
 */
package ph.com.talribex.globeathome.dior.learnmore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class LearnMoreActivity_ViewBinding implements Unbinder {
  private LearnMoreActivity target;

  private View backButton;

  public LearnMoreActivity_ViewBinding(LearnMoreActivity target) {
    // Uses the window's decor view as the root for lookups, so it must run after setContentView,
    // or the required views are missing and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LearnMoreActivity_ViewBinding(final LearnMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backButton = view;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    LearnMoreActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
