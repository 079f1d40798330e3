/*
 * ButterKnife binding for ViuFragment. The constructor fills viewPager from the inflated view and
 * throws if view_pager is missing. unbind clears the binding once; a second call throws, because
 * target is already null.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ViuFragment_ViewBinding
  implements Unbinder
{
  private ViuFragment target;
  
  public ViuFragment_ViewBinding(ViuFragment target, View view)
  {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }
  
  @Override
  public void unbind()
  {
    ViuFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.viewPager = null;
  }
}
