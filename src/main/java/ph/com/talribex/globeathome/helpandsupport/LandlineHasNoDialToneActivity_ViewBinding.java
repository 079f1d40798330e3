/*
 * Connects LandlineHasNoDialToneActivity to its layout. The constructor looks up the title view
 * into tvTitle and wires the back view to onClickBack through a debounced listener, and unbind
 * clears both. The back view is kept in a field only so unbind can remove its listener.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class LandlineHasNoDialToneActivity_ViewBinding implements Unbinder {
  private LandlineHasNoDialToneActivity target;

  private View view7f090061;

  public LandlineHasNoDialToneActivity_ViewBinding(LandlineHasNoDialToneActivity target) {
    // Uses the window's decor view as the lookup root, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LandlineHasNoDialToneActivity_ViewBinding(final LandlineHasNoDialToneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    LandlineHasNoDialToneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
