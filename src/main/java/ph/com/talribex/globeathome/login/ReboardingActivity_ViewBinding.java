/*
 * Binds ReboardingActivity's view pager field and routes taps on the next button to
 * onClickGetStarted through a debouncing listener. unbind clears the pager field, detaches that
 * listener, and throws if called a second time.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ReboardingActivity_ViewBinding implements Unbinder {
  private ReboardingActivity target;

  /**
   * Kept so that unbind can detach the listener, since the activity has no field for this button.
   */
  private View nextButtonView;

  public ReboardingActivity_ViewBinding(ReboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReboardingActivity_ViewBinding(final ReboardingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id or the view is not a
    // ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_reboarding_next, "method 'onClickGetStarted'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetStarted();
      }
    });
  }

  @Override
  public void unbind() {
    ReboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
