/*
 * Connects GCashPromoPaymentDialog to its inflated layout. The constructor looks up each view by
 * id, stores it in the dialog's public fields and sends button taps to onClickGotoHome. unbind
 * reverses this by clearing those fields and the button's listener, and can run only once per
 * binding.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GCashPromoPaymentDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills; unbind sets this to null to mark the binding as
   * cleared.
   */
  private GCashPromoPaymentDialog target;

  /**
   * Held so that unbind can remove the click listener from the button it was attached to.
   */
  private View view7f0900d9;

  @UiThread
  public GCashPromoPaymentDialog_ViewBinding(GCashPromoPaymentDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and names the field in the message.
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_sucess, "field 'ivSuccess'", ImageView.class);
    target.ivProvisionFail = Utils.findRequiredViewAsType(source, R.id.iv_provision_fail, "field 'ivProvisionFail'", ImageView.class);
    target.ivPending = Utils.findRequiredViewAsType(source, R.id.iv_pending, "field 'ivPending'", ImageView.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPromoContainer = Utils.findRequiredViewAsType(source, R.id.ll_promo_container, "field 'llPromoContainer'", LinearLayout.class);
    target.tvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_promo_name, "field 'tvPromoName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_promo_desc, "field 'tvDesc'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_promo_validity, "field 'tvValidity'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClickGotoHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    view7f0900d9 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so
    // onClickGotoHome runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GCashPromoPaymentDialog target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuccess = null;
    target.ivProvisionFail = null;
    target.ivPending = null;
    target.ivFail = null;
    target.tvTitle = null;
    target.llPromoContainer = null;
    target.tvPromoName = null;
    target.tvNotes = null;
    target.tvDesc = null;
    target.tvValidity = null;
    target.btnHome = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
