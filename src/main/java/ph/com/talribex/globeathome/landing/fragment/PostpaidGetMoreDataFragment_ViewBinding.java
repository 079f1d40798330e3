/*
 * Finds the required pager view and stores it in viewPager, so onCreateView can set its adapter
 * straight after binding. unbind sets the field to null, and a second call throws.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PostpaidGetMoreDataFragment_ViewBinding implements Unbinder {
  private PostpaidGetMoreDataFragment target;

  public PostpaidGetMoreDataFragment_ViewBinding(PostpaidGetMoreDataFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PostpaidGetMoreDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
