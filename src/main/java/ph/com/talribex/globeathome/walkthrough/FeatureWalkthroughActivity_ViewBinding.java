/*
 * Connects FeatureWalkthroughActivity to its layout. The constructor finds the required image
 * view, stores it in the activity field and routes its clicks to onClickFeatureImage. unbind
 * undoes both and can run only once.
 */
package ph.com.talribex.globeathome.walkthrough;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FeatureWalkthroughActivity_ViewBinding implements Unbinder {
  private FeatureWalkthroughActivity target;

  private View featureImageView;

  public FeatureWalkthroughActivity_ViewBinding(FeatureWalkthroughActivity target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FeatureWalkthroughActivity_ViewBinding(final FeatureWalkthroughActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_feature_walkthrough, "field 'ivFeatureWalkthrough' and method 'onClickFeatureImage'");
    target.ivFeatureWalkthrough = Utils.castView(view, R.id.iv_feature_walkthrough, "field 'ivFeatureWalkthrough'", ImageView.class);
    featureImageView = view;
    // The debouncing listener drops rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFeatureImage();
      }
    });
  }

  @Override
  public void unbind() {
    FeatureWalkthroughActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeatureWalkthrough = null;

    // Removing the listener releases the reference to the activity that the anonymous listener
    // holds.
    featureImageView.setOnClickListener(null);
    featureImageView = null;
  }
}
