/*
 * Finds the four views of one FAQ list row by resource id and stores them in a ViewHolder's
 * fields, then clears those fields on unbind.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HelpAndSupportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpAndSupportAdapter.ViewHolder target;

  public HelpAndSupportAdapter$ViewHolder_ViewBinding(HelpAndSupportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has another type.
    target.faqIconIv = Utils.findRequiredViewAsType(source, R.id.faq_icon, "field 'faqIconIv'", ImageView.class);
    target.faqTitleTv = Utils.findRequiredViewAsType(source, R.id.faq_title, "field 'faqTitleTv'", TextView.class);
    target.faqNoteTv = Utils.findRequiredViewAsType(source, R.id.faq_note, "field 'faqNoteTv'", TextView.class);
    target.tvNewBadge = Utils.findRequiredViewAsType(source, R.id.tv_new_badge, "field 'tvNewBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpAndSupportAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the target is nulled in the next step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqIconIv = null;
    target.faqTitleTv = null;
    target.faqNoteTv = null;
    target.tvNewBadge = null;
  }
}
