/*
 * Binds the pager from the fragment's layout into viewPager at construction and throws if
 * R.id.pager is missing or is not a ViewPager. unbind nulls that field and the target link; a
 * second unbind throws IllegalStateException.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AccountDetailsPostpaidFragment_ViewBinding implements Unbinder {
  private AccountDetailsPostpaidFragment target;

  public AccountDetailsPostpaidFragment_ViewBinding(AccountDetailsPostpaidFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AccountDetailsPostpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
