/*
 * Binds the activity's four labels and its subscribe button by view id, and routes button clicks
 * to onSubscribeNowListener through a debouncing listener. The one-argument constructor looks the
 * views up under the window's decor view. unbind clears every bound field and the click listener,
 * and can run only once.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidWifiLoadTransactionActivity_ViewBinding implements Unbinder {
  private PrepaidWifiLoadTransactionActivity target;

  /**
   * Kept so unbind can detach the click listener after the target reference is cleared.
   */
  private View view7f090121;

  public PrepaidWifiLoadTransactionActivity_ViewBinding(PrepaidWifiLoadTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrepaidWifiLoadTransactionActivity_ViewBinding(
      final PrepaidWifiLoadTransactionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.mTvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_promo_name, "field 'mTvPromoName'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_valid_until, "field 'mTvValidity'", TextView.class);
    target.mTvPrepaidWifiNumber = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_wifi_number, "field 'mTvPrepaidWifiNumber'", TextView.class);
    target.mTvPromoPrice = Utils.findRequiredViewAsType(source, R.id.tv_promo_price, "field 'mTvPromoPrice'", TextView.class);
    // The button is found once as a plain View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_subscribe_now, "field 'btnSubscribeNow' and method 'onSubscribeNowListener'");
    target.btnSubscribeNow = Utils.castView(view, R.id.btn_subscribe_now, "field 'btnSubscribeNow'", Button.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubscribeNowListener();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidWifiLoadTransactionActivity target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPromoName = null;
    target.mTvValidity = null;
    target.mTvPrepaidWifiNumber = null;
    target.mTvPromoPrice = null;
    target.btnSubscribeNow = null;

    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
