/*
 * Generated ButterKnife binder for DistrictMappingDialog that fills its dropdown and positive
 * button fields and makes a click on that button call dismissDialog. unbind clears both fields and
 * the click listener, and throws if called twice.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownDistrict;

public class DistrictMappingDialog_ViewBinding implements Unbinder {
  private DistrictMappingDialog target;

  private View viewBtnPositive;

  public DistrictMappingDialog_ViewBinding(final DistrictMappingDialog target, View source) {
    this.target = target;

    View view;
    target.dd_district = Utils.findRequiredViewAsType(source, R.id.dd_district, "field 'dd_district'", DropDownDistrict.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'dismissDialog'");
    // The view is found once, then cast to Button for the field and kept for the click listener,
    // so one id serves both.
    target.btn_positive = Utils.castView(view, R.id.btn_positive, "field 'btn_positive'", Button.class);
    viewBtnPositive = view;
    // DistrictMappingDialog replaces this listener in onCreateView when it has its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DistrictMappingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dd_district = null;
    target.btn_positive = null;

    viewBtnPositive.setOnClickListener(null);
    viewBtnPositive = null;
  }
}
