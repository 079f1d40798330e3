/*
 * Binds the five views of one add-on row onto the public fields of AddOnsAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id inside the inflated row. unbind
 * nulls the same fields and may run only once per binding.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class AddOnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddOnsAdapter.ViewHolder target;

  public AddOnsAdapter$ViewHolder_ViewBinding(AddOnsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has a different type.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
  }

  @Override
  public void unbind() {
    AddOnsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civIcon = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvValidity = null;
    target.btnSubscribe = null;
  }
}
