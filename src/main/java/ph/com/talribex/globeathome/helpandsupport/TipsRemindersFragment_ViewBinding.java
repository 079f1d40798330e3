/*
 * Binds TipsRemindersFragment to an inflated view. It stores layout_tips in the fragment's layout
 * field and attaches debouncing click listeners: btn_fixed calls onClickFixed and btn_next calls
 * onClickedNext. Every lookup is required, so a layout missing any of the three ids fails at bind
 * time. unbind nulls the field, detaches both listeners, and throws if called twice.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TipsRemindersFragment_ViewBinding implements Unbinder {
  private TipsRemindersFragment target;

  private View fixedButton;

  private View nextButton;

  /**
   * source is the fragment's root view, which onCreateView passes to ButterKnife.bind.
   */
  public TipsRemindersFragment_ViewBinding(final TipsRemindersFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fixed, "method 'onClickFixed'");
    fixedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFixed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickedNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedNext();
      }
    });
  }

  @Override
  public void unbind() {
    TipsRemindersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;

    // Removing the listeners means these views no longer refer to the fragment after its view is
    // destroyed.
    fixedButton.setOnClickListener(null);
    fixedButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
