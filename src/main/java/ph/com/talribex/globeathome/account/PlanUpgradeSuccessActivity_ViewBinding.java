/*
 * Binds PlanUpgradeSuccessActivity's views and its home-button click by id lookups under a root
 * view, filling the activity's public fields. Construct it after the content view is set, and call
 * unbind once to null those fields and detach the listener.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlanUpgradeSuccessActivity_ViewBinding implements Unbinder {
  private PlanUpgradeSuccessActivity target;

  /**
   * Keeps the home-button view so that unbind can remove its listener.
   */
  private View view7f0902ce;

  public PlanUpgradeSuccessActivity_ViewBinding(PlanUpgradeSuccessActivity target) {
    // Lookups default to the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public PlanUpgradeSuccessActivity_ViewBinding(final PlanUpgradeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.btn_go_to_home, "field 'btnGoToHome' and method 'onClickGoToHome'");
    target.btnGoToHome = Utils.castView(view, R.id.btn_go_to_home, "field 'btnGoToHome'", Button.class);
    view7f0902ce = view;
    // The debouncing listener ignores a click that arrives before the previous one's frame has
    // ended, so a double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoToHome();
      }
    });
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.txtSubmitUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.txt_submit_upgrade_desc, "field 'txtSubmitUpgradeDesc'", TextView.class);
    target.txtRefNum = Utils.findRequiredViewAsType(source, R.id.txt_ref_num, "field 'txtRefNum'", TextView.class);
    target.txtEmailNotif = Utils.findRequiredViewAsType(source, R.id.txt_email_notif, "field 'txtEmailNotif'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvCheckingSpiel = Utils.findRequiredViewAsType(source, R.id.checking_spiel, "field 'tvCheckingSpiel'", TextView.class);
    target.tvNotifySpiel = Utils.findRequiredViewAsType(source, R.id.tv_notify_spiel, "field 'tvNotifySpiel'", TextView.class);
    target.llNotifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_notify_container, "field 'llNotifyContainer'", LinearLayout.class);
    target.tvDeliverySpiel = Utils.findRequiredViewAsType(source, R.id.delivery_spiel, "field 'tvDeliverySpiel'", TextView.class);
    target.llDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'llDeliveryContainer'", LinearLayout.class);
    target.llReference = Utils.findRequiredViewAsType(source, R.id.ll_reference, "field 'llReference'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanUpgradeSuccessActivity target = this.target;
    // The target is nulled first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoToHome = null;
    target.txtSubmitUpgradeDesc = null;
    target.txtRefNum = null;
    target.txtEmailNotif = null;
    target.tvHeader = null;
    target.tvCheckingSpiel = null;
    target.tvNotifySpiel = null;
    target.llNotifyContainer = null;
    target.tvDeliverySpiel = null;
    target.llDeliveryContainer = null;
    target.llReference = null;

    // Detaching the listener keeps the button from retaining the activity through the anonymous
    // listener.
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
