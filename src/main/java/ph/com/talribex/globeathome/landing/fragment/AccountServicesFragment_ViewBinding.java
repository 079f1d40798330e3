/*
 * Wires three required views of the account-services layout to an AccountServicesFragment. Two of
 * them are stored in the fragment's btnToL and btnMigration fields, and all three get click
 * listeners that call the fragment's matching handler. The constructor needs the fragment's
 * inflated root view, and unbind undoes the work once: it clears the fields and detaches every
 * listener.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import ph.com.talribex.globeathome.R;

public class AccountServicesFragment_ViewBinding implements Unbinder {
  private AccountServicesFragment target;

  /**
   * These are kept so unbind can detach each listener; upgrade_plan has no fragment field, so
   * upgradePlanView is its only reference here.
   */
  private View transferOfLocationView;
  private View freeTechUpgradeView;
  private View upgradePlanView;

  public AccountServicesFragment_ViewBinding(final AccountServicesFragment target,
                                             View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.transfer_of_location, "field 'btnToL' and method 'onClickRequestTransferOfLocation'");
    target.btnToL = Utils.castView(view, R.id.transfer_of_location, "field 'btnToL'", RelativeLayout.class);
    transferOfLocationView = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestTransferOfLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.free_tech_upgrade, "field 'btnMigration' and method 'onClickMigration'");
    target.btnMigration = Utils.castView(view, R.id.free_tech_upgrade, "field 'btnMigration'", RelativeLayout.class);
    freeTechUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMigration();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_plan, "method 'onClickUpgradePlan'");
    upgradePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpgradePlan();
      }
    });
  }

  @Override
  public void unbind() {
    AccountServicesFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToL = null;
    target.btnMigration = null;

    transferOfLocationView.setOnClickListener(null);
    transferOfLocationView = null;
    freeTechUpgradeView.setOnClickListener(null);
    freeTechUpgradeView = null;
    upgradePlanView.setOnClickListener(null);
    upgradePlanView = null;
  }
}
