/*
 * Connects an accordion row's view holder to four child views of the row layout by id, and
 * releases them again on unbind. The constructor looks up each view and fills the holder's public
 * fields. Unbind nulls those fields and drops the holder, so a second unbind throws.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AccordionFragment$AccordionAdapter$AccordionViewHolder_ViewBinding implements Unbinder {
  private AccordionFragment.AccordionAdapter.AccordionViewHolder target;

  public AccordionFragment$AccordionAdapter$AccordionViewHolder_ViewBinding(AccordionFragment.AccordionAdapter.AccordionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has another type. The
    // quoted string names the field in that error.
    target.tvAccordionTitle = Utils.findRequiredViewAsType(source, R.id.tv_accordion_title, "field 'tvAccordionTitle'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", FrameLayout.class);
    target.viewClickable = Utils.findRequiredViewAsType(source, R.id.view_clickable, "field 'viewClickable'", LinearLayout.class);
    target.disclosureIndicator = Utils.findRequiredViewAsType(source, R.id.disclosure_indicator, "field 'disclosureIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccordionFragment.AccordionAdapter.AccordionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccordionTitle = null;
    target.viewContent = null;
    target.viewClickable = null;
    target.disclosureIndicator = null;
  }
}
