/*
 * Connects WalkthroughActivity to its layout. The constructor assigns the ViewPager field and
 * routes clicks on btn_walkthrough_start to onClickGetStarted. unbind clears the field and the
 * listener, and throws if it is called twice.
 */
package ph.com.talribex.globeathome.walkthrough;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  private View startButtonView;

  public WalkthroughActivity_ViewBinding(WalkthroughActivity target) {
    // Lookup under the window decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public WalkthroughActivity_ViewBinding(final WalkthroughActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The button view is kept because unbind needs it to remove the listener, while the pager only
    // needs its field cleared.
    view = Utils.findRequiredView(source, R.id.btn_walkthrough_start, "method 'onClickGetStarted'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGetStarted();
      }
    });
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mViewPager = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
