/*
 * Connects ExperiencingSlowInternetActivity to its layout. The constructor fills tvTitle and
 * routes btnBack clicks to onClickBack, and unbind undoes both. The one-argument constructor
 * searches the window's decor view.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ExperiencingSlowInternetActivity_ViewBinding implements Unbinder {
  private ExperiencingSlowInternetActivity target;

  private View backView;

  public ExperiencingSlowInternetActivity_ViewBinding(ExperiencingSlowInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperiencingSlowInternetActivity_ViewBinding(final ExperiencingSlowInternetActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if tv_title is absent or is not a TextView, because the view is required.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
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
    ExperiencingSlowInternetActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
