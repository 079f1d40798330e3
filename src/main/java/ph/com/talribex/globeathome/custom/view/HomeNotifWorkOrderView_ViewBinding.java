/*
 * Binds the text field of a HomeNotifWorkOrderView and routes clicks on its tracker link to
 * onClickLocateTechTracker. It keeps the link view so that unbind can detach that listener and
 * drop every reference.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HomeNotifWorkOrderView_ViewBinding implements Unbinder {
  private HomeNotifWorkOrderView target;

  private View techTrackerLinkView;

  public HomeNotifWorkOrderView_ViewBinding(HomeNotifWorkOrderView target) {
    this(target, target);
  }

  public HomeNotifWorkOrderView_ViewBinding(final HomeNotifWorkOrderView target, View source) {
    this.target = target;

    View view;
    target.mTechNameSpiel = Utils.findRequiredViewAsType(source, R.id.techtracker_display_name, "field 'mTechNameSpiel'", TextView.class);
    // The link is needed only as a click source, so it is looked up without a cast and kept in
    // techTrackerLinkView rather than in a target field.
    view = Utils.findRequiredView(source, R.id.techtracker_link, "method 'onClickLocateTechTracker'");
    techTrackerLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocateTechTracker();
      }
    });
  }

  @Override
  public void unbind() {
    HomeNotifWorkOrderView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTechNameSpiel = null;

    techTrackerLinkView.setOnClickListener(null);
    techTrackerLinkView = null;
  }
}
