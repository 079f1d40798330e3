/*
 * Binds the three text views and the dismiss button of a KwiksetCarouselItemView and routes
 * dismiss clicks to onClickDismissBtn. Unbind nulls the fields and detaches the click listener.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class KwiksetCarouselItemView_ViewBinding implements Unbinder {
  private KwiksetCarouselItemView target;

  private View btnDismissView;

  public KwiksetCarouselItemView_ViewBinding(KwiksetCarouselItemView target) {
    this(target, target);
  }

  public KwiksetCarouselItemView_ViewBinding(final KwiksetCarouselItemView target, View source) {
    this.target = target;

    View view;
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnPos = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'btnPos'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both.
    // castView then checks that the found view is a LinearLayout and throws if it is of another
    // type.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onClickDismissBtn'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", LinearLayout.class);
    btnDismissView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a fast
    // double tap calls onClickDismissBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDismissBtn();
      }
    });
  }

  @Override
  public void unbind() {
    KwiksetCarouselItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvMessage = null;
    target.btnPos = null;
    target.btnDismiss = null;

    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
