/*
 * Fills the three LinearLayout fields of FeaturedPromoDialogFragment from an inflated view and
 * later clears them. It is the binding object that ButterKnife.bind uses for that fragment. The
 * constructor does all the lookups at once, and unbind undoes them and works only once.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FeaturedPromoDialogFragment_ViewBinding implements Unbinder {
  private FeaturedPromoDialogFragment target;

  public FeaturedPromoDialogFragment_ViewBinding(FeaturedPromoDialogFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and to be a LinearLayout; otherwise it fails
    // with an error that names the field.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentContainer'", LinearLayout.class);
    target.bottomBtnsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btns, "field 'bottomBtnsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeaturedPromoDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.contentContainer = null;
    target.bottomBtnsContainer = null;
  }
}
