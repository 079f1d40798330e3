/*
 * Connects ShareAPromoTransactionActivity to its layout. The constructor looks up five views and
 * stores them in the activity's fields, then wires the subscribe button to onSubscribeNowListener.
 * unbind reverses this once, clearing those fields and the click listener so the views can be
 * released.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ShareAPromoTransactionActivity_ViewBinding implements Unbinder {
  private ShareAPromoTransactionActivity target;

  private View viewSubscribeNow;

  public ShareAPromoTransactionActivity_ViewBinding(ShareAPromoTransactionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAPromoTransactionActivity_ViewBinding(final ShareAPromoTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_promo_name, "field 'mTvPromoName'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_tr_validity, "field 'mTvValidity'", TextView.class);
    target.mTvPrepaidWifiNumber = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_wifi_number, "field 'mTvPrepaidWifiNumber'", TextView.class);
    target.mTvPromoPrice = Utils.findRequiredViewAsType(source, R.id.tv_promo_price, "field 'mTvPromoPrice'", TextView.class);
    target.mTransactionSummary = Utils.findRequiredViewAsType(source, R.id.transaction_summary, "field 'mTransactionSummary'", LinearLayout.class);
    // The button itself is not stored on the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_subscribe_now, "method 'onSubscribeNowListener'");
    viewSubscribeNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeNowListener();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAPromoTransactionActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPromoName = null;
    target.mTvValidity = null;
    target.mTvPrepaidWifiNumber = null;
    target.mTvPromoPrice = null;
    target.mTransactionSummary = null;

    viewSubscribeNow.setOnClickListener(null);
    viewSubscribeNow = null;
  }
}
