/*
 * Connects PostpaidContentSuccessActivity's message and logo fields, and its call-to-action click,
 * to the inflated layout. The constructor finds each view by id through ButterKnife's
 * required-view helpers and throws if one is absent. The call-to-action view gets a debouncing
 * listener that forwards to onClickCallToAction and is kept in a field. unbind clears both fields,
 * removes the listener and may run only once; a second call throws.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PostpaidContentSuccessActivity_ViewBinding implements Unbinder {
  private PostpaidContentSuccessActivity target;

  /**
   * Holds the call_to_action view so unbind can remove its listener.
   */
  private View view7f090150;

  public PostpaidContentSuccessActivity_ViewBinding(PostpaidContentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostpaidContentSuccessActivity_ViewBinding(final PostpaidContentSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tv_success_message, "field 'tvSuccessMessage'", TextView.class);
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    // call_to_action is bound only for its click method, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.call_to_action, "method 'onClickCallToAction'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallToAction();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidContentSuccessActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMessage = null;
    target.ivPartnerLogo = null;

    view7f090150.setOnClickListener(null);
    view7f090150 = null;
  }
}
