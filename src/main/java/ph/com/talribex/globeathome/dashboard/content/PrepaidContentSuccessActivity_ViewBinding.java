/*
 * Binds the views and click handlers of PrepaidContentSuccessActivity. The constructor looks up
 * three text views by id and wires the activate and back views to the activity's click methods,
 * and unbind reverses all of it. The one-argument constructor uses the window's decor view as the
 * lookup root.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidContentSuccessActivity_ViewBinding implements Unbinder {
  private PrepaidContentSuccessActivity target;

  private View viewActivateNow;

  private View viewBack;

  public PrepaidContentSuccessActivity_ViewBinding(PrepaidContentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrepaidContentSuccessActivity_ViewBinding(final PrepaidContentSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.tvPartnerDesc = Utils.findRequiredViewAsType(source, R.id.tv_partner_desc, "field 'tvPartnerDesc'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.tvSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_sub_message, "field 'tvSubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_activate_now, "method 'onClickActivateNow'");
    viewActivateNow = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap starts one activation,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivateNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidContentSuccessActivity target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartnerDesc = null;
    target.tvPartnerName = null;
    target.tvSubMessage = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    viewActivateNow.setOnClickListener(null);
    viewActivateNow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
