/*
 * Binds MigrationLearnMoreActivity's tvTitle field and its back-button click when constructed, and
 * clears both in unbind. The one-argument constructor uses the window's decor view as the lookup
 * root, so setContentView must have run first.
 */
package ph.com.talribex.globeathome.migration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MigrationLearnMoreActivity_ViewBinding implements Unbinder {
  private MigrationLearnMoreActivity target;

  private View backView;

  public MigrationLearnMoreActivity_ViewBinding(MigrationLearnMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MigrationLearnMoreActivity_ViewBinding(final MigrationLearnMoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298376, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131296353, "method 'onClickBack'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MigrationLearnMoreActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
