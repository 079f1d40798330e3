/*
 * Binds FbmAvailNowActivity's positive button and home text view by id and clears both on unbind.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FbmAvailNowActivity_ViewBinding implements Unbinder {
  private FbmAvailNowActivity target;

  public FbmAvailNowActivity_ViewBinding(FbmAvailNowActivity target) {
    // Looks views up under the window's decor view, which holds them once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public FbmAvailNowActivity_ViewBinding(FbmAvailNowActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", Button.class);
    target.tvGotoHome = Utils.findRequiredViewAsType(source, R.id.tvGotoHome, "field 'tvGotoHome'", TextView.class);
  }

  @Override
  public void unbind() {
    FbmAvailNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.btnPositive = null;
    target.tvGotoHome = null;
  }
}
