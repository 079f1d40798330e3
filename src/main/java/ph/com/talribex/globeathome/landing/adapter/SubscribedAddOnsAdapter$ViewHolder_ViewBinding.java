/*
 * Connects a SubscribedAddOnsAdapter.ViewHolder to its row view. The constructor finds the icon,
 * name and expiration views by id in source and stores them in the holder's fields. It also routes
 * clicks on the learn-more view to the holder's onClickLearnMore through a debouncing listener.
 * unbind undoes both steps and can succeed only once.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mikhaellopez.circularimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SubscribedAddOnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribedAddOnsAdapter.ViewHolder target;

  /**
   * Keeps the learn-more view so that unbind can remove its click listener.
   */
  private View view7f0907ab;

  public SubscribedAddOnsAdapter$ViewHolder_ViewBinding(final SubscribedAddOnsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_exipration, "field 'tvExpiration'", TextView.class);
    // findRequiredView fails if the id is missing from source. The description string names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_learnmore, "method 'onClickLearnMore'");
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLearnMore();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribedAddOnsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civIcon = null;
    target.tvName = null;
    target.tvExpiration = null;

    // Removing the listener drops the anonymous class's hold on the old target, so the holder can
    // be freed after unbinding.
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
  }
}
