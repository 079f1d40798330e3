/*
 * Binds the prepaid number label into tvPrepaidNumber at construction and throws if
 * R.id.prepaid_number is missing or is not a TextView. unbind nulls that field and the target
 * link; a second unbind throws IllegalStateException.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AccountDetailsPrepaidFragment_ViewBinding implements Unbinder {
  private AccountDetailsPrepaidFragment target;

  public AccountDetailsPrepaidFragment_ViewBinding(AccountDetailsPrepaidFragment target,
      View source) {
    this.target = target;

    target.tvPrepaidNumber = Utils.findRequiredViewAsType(source, R.id.prepaid_number, "field 'tvPrepaidNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailsPrepaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrepaidNumber = null;
  }
}
